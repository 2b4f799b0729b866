/*
 * Initializes Realm once when the application process starts, before any activity or fragment is
 * created.
 */
package com.selrarix.teacher;

import android.app.Application;

import io.realm.Realm;

import app.teacher.ui.Student;

public class App extends Application {
    public static Student sharedRealm;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
