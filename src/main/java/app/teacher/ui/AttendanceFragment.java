/*
 * Shows one class's students for taking attendance. The status bar and toolbar are tinted with the
 * class colour, and every Student record is read from the class's own Realm file into a list. That
 * list fills a RecyclerView through StudentListAdapter, or an empty placeholder is shown when
 * there are none. The same list is handed to the ScreenCallback that receives item clicks.
 */
package app.teacher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.selrarix.teacher.assistant.R;
import androidx.core.content.res.ResourcesCompat;
import handlers.PermissionContract;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public final class AttendanceFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public final String className;
    /**
     * Colour applied to the status bar, the toolbar and the adapter.
     */
    public final int color;
    /**
     * Filled from Realm in onCreateView and shared by reference with the adapter and its
     * ScreenCallback.
     */
    public ArrayList students;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;

    //Constructor
    public AttendanceFragment(String className, int color) {
        this.className = className;
        this.color = color;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View attendanceLayout = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Realm must be initialised before Realm.getInstance is called further down.
        Realm.init(requireContext());
        students = new ArrayList<>();
        requireActivity().getWindow().setStatusBarColor(color);

        MaterialToolbar toolbar = attendanceLayout.findViewById(R.id.attendanceToolbar);
        toolbar.setBackgroundColor(color);
        toolbar.setTitle(className);
        // light text on dark toolbar colors, dark text otherwise
        int textColorRes = ColorUtils.calculateLuminance(color) < 0.5 ? R.color.white : R.color.black;
        toolbar.setTitleTextColor(ResourcesCompat.getColor(requireActivity().getResources(), textColorRes, requireActivity().getTheme()));
        toolbar.setSubtitleTextColor(ResourcesCompat.getColor(requireActivity().getResources(), textColorRes, requireActivity().getTheme()));


        emptyView = attendanceLayout.findViewById(R.id.empty_student_list);
        recyclerView = attendanceLayout.findViewById(R.id.attendanceRecycler);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        students.clear();

        // Each class has its own Realm file, for example "database-7A.db" for class "7A";
        // SaveClickListener and SyllabusDeleteListener build the same name.
        String db = "database-" + className + ".db";
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        // The query below runs synchronously inside onCreateView, so UI-thread access has to be
        // allowed.
        config.allowQueriesOnUiThread(true);
        config.allowWritesOnUiThread(true);
        config.name(db);
        config.schemaVersion(1L);
        RealmQuery query = Realm.getInstance(config.build()).where(Student.class);
        RealmResults resource = query.findAll();
        // Copies the references from the results into a plain ArrayList, which the adapter and
        // callback share.
        students = new ArrayList(resource);

        // Exactly one of the placeholder and the list is visible, depending on whether any student
        // was found.
        if (students.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        StudentListAdapter attendanceAdapter = new StudentListAdapter(requireContext(), className, students, true, color);
        recyclerView.setAdapter(attendanceAdapter);
        // Item clicks go to ScreenCallback mode 1, which gets the same students list as the
        // adapter.
        attendanceAdapter.itemListener = new ScreenCallback(this, 1, students);
        attendanceAdapter.studentActionListener = new PermissionContract(1);


        return attendanceLayout;
    }
}
