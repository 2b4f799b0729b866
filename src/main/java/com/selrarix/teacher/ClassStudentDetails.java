/*
 * Shows a class's attendance for one date as two swipeable pages, present and absent, under
 * matching tabs. The class name and date come from the launching intent, label the toolbar, and
 * are handed to the pager adapter that builds the pages. A page-change callback and a tab listener
 * keep the tab row and the pager on the same position in both directions.
 */
package com.selrarix.teacher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.selrarix.teacher.assistant.R;

import app.teacher.common.ClickAction;
import app.teacher.ui.StudentPagerAdapter;

public class ClassStudentDetails extends AppCompatActivity {

    public static final int defaultIndex = 0;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public String className, date;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_student_details);

        MaterialToolbar toolbar = findViewById(R.id.attendanceToolbar);


        Intent intent = getIntent();
        if(intent != null){

            className = intent.getStringExtra("className");
            date = intent.getStringExtra("date");

            setTitle(className);
            // The date appears as the toolbar subtitle under the class name. If the intent carries
            // no extras, both values stay null.
            toolbar.setSubtitle(date);
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickAction(4, this));


        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // Tabs and pages are paired by index, so tab 0 matches page 0 and tab 1 matches page 1.
        // Reordering the tabs needs the same change in the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("Present"));
        tabLayout.addTab(tabLayout.newTab().setText("Absent"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        StudentPagerAdapter adapter = new StudentPagerAdapter(getSupportFragmentManager(), getLifecycle(), className, date);
        // With only two pages, a limit of 2 keeps the hidden page alive while the other is shown,
        // so swiping back does not rebuild it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // selectTab also fires onTabSelected, which sets the pager to the page it already
                // shows, so the two listeners do not keep bouncing.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
