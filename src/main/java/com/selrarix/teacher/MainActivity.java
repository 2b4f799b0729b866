package com.selrarix.teacher;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.m0_2;

import navui.DestinationListener;

import collection.EntryDeque;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrarix.teacher.assistant.R;

import base.BaseActivity;

import sequence.FilteredIterator;
import sequence.FilteredSequence;
import sequence.GeneratedSequence;
import sequence.MappedSequence;
import sequence.Sequences;

import java.lang.ref.WeakReference;

import navbar.NavBarView;

import core.ActivityHelper;
import core.ViewLookup;

import nav.BackStackEntry;
import nav.Destination;
import nav.NavigationController;

import select.ItemSelectHandler;

/**
 * Hosts the navigation fragment and keeps the bottom navigation bar in step with the navigation
 * controller.
 */
public class MainActivity extends BaseActivity {
    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.main_bottom_nav);
        Object helper = ActivityHelper.instance;
        View hostView;
        // Both branches fail loudly when the host view is missing, so the controller lookup below
        // never starts from null.
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = (View) ViewLookup.requireView(this, R.id.nav_host_fragment);
        } else {
            hostView = findViewById(R.id.nav_host_fragment);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Walk up from the host view and take the first navigation controller found
        GeneratedSequence parents = Sequences.generate(hostView, m0_2.q);
        m0_2 toController = m0_2.r;
        MappedSequence controllers = new MappedSequence(parents, toController, 1);
        FilteredSequence nonNullControllers = new FilteredSequence(controllers);
        FilteredIterator iterator = new FilteredIterator(nonNullControllers);
        // Takes the first controller found, or null if the walk finds none.
        NavigationController navController = (NavigationController) (!iterator.hasNext() ? null : iterator.next());
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362293");
        }

        // Bind the bottom navigation to the controller and sync it with the current destination
        NavBarView navigationBarView = bottomNav;
        navigationBarView.setOnItemSelectedListener(new ItemSelectHandler(2, navController));
        // Held weakly so the listener registered on the controller does not by itself keep the bar
        // view reachable.
        WeakReference weakReference = new WeakReference<>(navigationBarView);
        DestinationListener onDestinationChangedListener =
                new DestinationListener(weakReference, navController);
        navController.destinationListeners.add(onDestinationChangedListener);
        EntryDeque backStack = navController.backQueue;
        // The listener only reacts to later changes, so the current top destination is applied
        // now. With an empty back stack nothing is selected yet.
        if (!backStack.isEmpty()) {
            BackStackEntry entry = (BackStackEntry) backStack.last();
            Destination destination = entry.destination;
            entry.getArguments();
            onDestinationChangedListener.onDestinationChanged(navController, destination);
        }
    }
}
