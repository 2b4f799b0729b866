/*
 * Gives ViewPager2 two pages for one class and date. FragmentStateAdapter creates each page on
 * demand through createFragment and can recreate it later with the same stored arguments.
 */
package app.teacher.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of ClassStudentDetails for one class and date: page 0 lists the present students and page 1
 * the absent ones, in the order of its tabs.
 */
public final class StudentPagerAdapter extends FragmentStateAdapter {
    public final String className;
    public final String date;

    public StudentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String className, String date) {
        super(fragmentManager, lifecycle);
        this.className = className;
        this.date = date;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gets AbsentFragment. getItemCount keeps positions to 0 and 1.
        if (position == 0) {
            return new PresentFragment(className, date);
        }
        return new AbsentFragment(className, date);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two. Adding a page means changing this count and createFragment
        // together.
        return 2;
    }
}
