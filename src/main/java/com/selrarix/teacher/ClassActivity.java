/*
 * Hosts one class's screens behind a bottom navigation bar and swaps a fragment into a single
 * container for each tab. The class title and colour come from the launching intent and are passed
 * into each new fragment's constructor, so they must be read before the navigation listener first
 * fires. Selecting the default tab at the end of onCreate triggers that listener and loads the
 * first fragment.
 */
package com.selrarix.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.selrarix.teacher.assistant.R;

import app.teacher.ui.AnalyticsFragment;
import app.teacher.ui.AttendanceFragment;
import app.teacher.ui.ClassFragment;
import app.teacher.ui.SyllabusFragment;

public class ClassActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {


    public String title;
    public int color = 0;

    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        final Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            // When an extra is missing, color falls back to 0 and title stays null, and those
            // values reach every fragment.
            color = intent.getIntExtra("color", 0);

            setTitle(title);
        }




        bottomNav = findViewById(R.id.class_bottom_nav);

        bottomNav.setOnItemSelectedListener(this);

        // This must come after setOnItemSelectedListener, because selecting the item calls this
        // activity's listener, which places the ClassFragment. If it ran earlier, no fragment
        // would load on start.
        bottomNav.setSelectedItemId(R.id.navClass);


    }
    

    /**
     * Each branch replaces the fragment in the container with a newly built instance, so the
     * previous tab's fragment is removed rather than kept. Returning true marks the tapped item as
     * selected.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.navSyllabus){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.class_nav_host_fragment,new SyllabusFragment(title, color), null).commit();

            return true;
        }

        if(item.getItemId() == R.id.navAnalytics){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.class_nav_host_fragment,new AnalyticsFragment(title), null).commit();

            return true;
        }

        if(item.getItemId() == R.id.navAttendance){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.class_nav_host_fragment,new AttendanceFragment(title, color), null).commit();

            return true;
        }

        if(item.getItemId() == R.id.navClass){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.class_nav_host_fragment,new ClassFragment(title, color), null).commit();

            return true;
        }

        // Ids that match no branch still return true, so the bar highlights them but the container
        // keeps its current fragment.
        return true;
    }
}
