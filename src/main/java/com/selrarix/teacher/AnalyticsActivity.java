/*
 * Shows the analytics screen by inflating its layout; the activity adds nothing else to the base
 * activity behaviour.
 */
package com.selrarix.teacher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selrarix.teacher.assistant.R;

public class AnalyticsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);
    }
}
