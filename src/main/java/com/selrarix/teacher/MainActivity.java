/*
 * Sets up the main screen: the bottom navigation bar is linked to the nav host's NavController, so
 * taps switch destinations and the selected item follows navigation.
 */
package com.selrarix.teacher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrarix.teacher.assistant.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Public so that other code can reach the bar once onCreate has run; it is null before that.
     */
    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.main_bottom_nav);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Bind the bottom navigation to the controller and sync it with the current destination
        NavigationUI.setupWithNavController(bottomNav, navController);
    }
}
