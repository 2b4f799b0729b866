/*
 * Shows one class's students in a list under a header tinted with the class color, and switches
 * between a normal mode and an edit (selection) mode. onCreateView binds the views and calls
 * refreshStudents. refreshStudents reloads the students from the class's Realm file, builds a new
 * adapter and rewires the back, delete and item callbacks according to editMode. onResume reloads
 * again. The item callback in SyllabusScreenState reads and changes this fragment's public fields,
 * such as editMode, backButton, titleView and deleteButton.
 */
package app.teacher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ClassFragment extends androidx.fragment.app.Fragment {
    public static final int defaultFlag = 0;
    public RecyclerView studentList;
    public ImageButton exportButton;
    public AppCompatTextView titleView;
    public ImageButton backButton;
    public TextView presentCountView;
    /**
     * This field is replaced by a fresh list on every refresh, and the adapter and item callback
     * keep the list from the refresh that built them.
     */
    public ArrayList students;
    public ImageButton deleteButton;
    public final int color;
    public String helper;
    public LinearLayout emptyView;
    /**
     * This is true while students are being selected. It is set by the item-click callback and
     * read by refreshStudents to pick the back-button icon and action.
     */
    public boolean editMode;
    public final String className;

    public ClassFragment(String className, int color) {
        this.className = className;
        this.color = color;
        // editMode starts false, so the first refresh sets up the normal header.
        this.editMode = false;
    }

    public final void refreshStudents() {
        // Clearing first empties the previous list, which the old adapter still holds, before a
        // new list replaces the field below.
        this.students.clear();
        io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
        builder.allowQueriesOnUiThread(true);
        builder.allowWritesOnUiThread(true);
        String className = this.className;
        // Each class has its own Realm file named from the class name, so class "7B" opens
        // "database-7B.db". The rating and section listeners open the same name with schema
        // version 1 to reach these students.
        builder.name("database-" + className + ".db");
        builder.schemaVersion(1L);
        io.realm.RealmResults results = io.realm.Realm.getInstance(builder.build()).where(Student.class).findAll();
        // The live results are copied into a plain list, so the adapter and callbacks index a
        // fixed list by position.
        ArrayList list = new ArrayList<>(results);
        this.students = list;

        if (list.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.studentList.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.studentList.setVisibility(View.VISIBLE);
        }

        StudentListAdapter adapter = new StudentListAdapter(this.requireContext(), this.className, this.students, false, this.color);
        this.studentList.setAdapter(adapter);

        // The delete button is rewired on each refresh, so it refers to the adapter now shown and
        // not to an earlier one.
        this.deleteButton.setOnClickListener(new ActionItemClickListener(this, 0, adapter));

        // In edit mode only the close icon and action 2 are set, and the delete button's
        // visibility is left unchanged.
        if (this.editMode) {
            this.backButton.setImageResource(R.drawable.ic_close);
            this.backButton.setOnClickListener(new ActionClickListener2(this, 2));
        } else {
            // Leaving edit mode resets the adapter's initialized flag, hides delete and restores
            // the class name as the title.
            adapter.initialized = false;
            // The stored students are the query's objects, so a selection left on them is cleared.
            for (Object student : list) ((Student) student).setActive(false);
            this.backButton.setImageResource(R.drawable.ic_round_arrow_back_ios_new_24);
            this.deleteButton.setVisibility(View.GONE);
            this.titleView.setText(className);
            this.backButton.setOnClickListener(new ActionClickListener2(this, 3));
        }

        // Shows how many students were loaded, so 12 students give "Number of Students: 12".
        this.presentCountView.setText(MessageFormat.format("Number of Students: {0}", Integer.valueOf(list.size())));

        // The item callback receives this fragment, the adapter and the list, so a tap can open a
        // student by position or update the selection header.
        adapter.itemListener = new SyllabusScreenState(this, adapter, list);
        adapter.studentActionListener = new ScreenCallback(this, 2, adapter);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        // Realm is initialized with the context before refreshStudents below opens the class file.
        io.realm.Realm.init(this.requireContext());

        MaterialCardView card = (MaterialCardView) view.findViewById(R.id.card);
        Window window = this.requireActivity().getWindow();
        int color = this.color;
        window.setStatusBarColor(color);
        card.setBackgroundColor(color);

        this.emptyView = (LinearLayout) view.findViewById(R.id.empty_student_list);
        this.students = new ArrayList<>();
        this.titleView = (AppCompatTextView) view.findViewById(R.id.class_title);
        this.backButton = (ImageButton) view.findViewById(R.id.class_back);
        this.exportButton = (ImageButton) view.findViewById(R.id.export);
        this.presentCountView = (TextView) view.findViewById(R.id.class_present_tv);
        this.studentList = (RecyclerView) view.findViewById(R.id.student_recycler);
        this.deleteButton = (ImageButton) view.findViewById(R.id.delete);
        this.deleteButton.setVisibility(View.GONE);
        this.titleView.setText(this.className);
        // Light text on dark header colors, dark text otherwise.
        if (ColorUtils.calculateLuminance(color) < 0.5D) {
            this.titleView.setTextColor(this.getResources().getColor(R.color.white));
            this.backButton.setColorFilter(this.getResources().getColor(R.color.white));
            this.presentCountView.setTextColor(this.getResources().getColor(R.color.white));
            this.exportButton.setColorFilter(this.getResources().getColor(R.color.white));
        } else {
            this.titleView.setTextColor(this.getResources().getColor(R.color.black));
            this.backButton.setColorFilter(this.getResources().getColor(R.color.black));
            this.presentCountView.setTextColor(this.getResources().getColor(R.color.black));
            this.exportButton.setColorFilter(this.getResources().getColor(R.color.black));
        }

        this.exportButton.setOnClickListener(new ActionClickListener2(this, 0));
        // This must run after every view field above is assigned, because refreshStudents writes
        // to emptyView, studentList, titleView and the buttons.
        this.refreshStudents();
        FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.addStudents);
        addButton.setOnClickListener(new ActionClickListener2(this, 1));
        this.studentList.setHasFixedSize(true);
        this.studentList.setItemAnimator(new DefaultItemAnimator());
        // Ties the add button's visibility to the list's scrolling.
        this.studentList.addOnScrollListener(new FabScrollListener(addButton));

        return view;
    }

    /**
     * Students deleted or edited on StudentActivity show when the list comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.refreshStudents();
    }

}
