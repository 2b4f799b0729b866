/*
 * Builds a list of present entries for one class. It reads every student from the class's Realm
 * file, loads each student's attendance labels through DatabaseHelper, and adds a row for each
 * label that is set and is not "absent". The rows go to ClassInfoAdapter, and an empty result
 * shows the no-present text in place of the list. All of this runs on the main thread when the
 * view is created.
 */
package app.teacher.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the students that have at least one present attendance label in this class's database.
 */
public final class PresentFragment extends androidx.fragment.app.Fragment {
    /**
     * ownerName selects both the Realm file and the attendance database; ownerKey is passed
     * through to DatabaseHelper.
     */
    public final String ownerName, ownerKey;
    public PresentFragment(String ownerName, String ownerKey) {
        this.ownerName = ownerName;
        this.ownerKey = ownerKey;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_present, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.presentRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        Context context = requireContext();
        io.realm.Realm.init(context);
        String prefix = "database-";

        // For a class named "Math" this opens "database-Math.db".
        String databaseName = prefix + ownerName + ".db";
        io.realm.RealmConfiguration.Builder configuration = new io.realm.RealmConfiguration.Builder();
        configuration.allowQueriesOnUiThread(true);
        configuration.allowWritesOnUiThread(true);
        configuration.name(databaseName);
        configuration.schemaVersion(1L);
        io.realm.Realm realmInstance = io.realm.Realm.getInstance(configuration.build());
        io.realm.RealmResults studentsResults = realmInstance.where(Student.class).findAll();
        // Student fields are read inside the loop, before realmInstance.close below, because
        // managed objects cannot be read once the Realm is closed.
        ArrayList<Student> studentList = new ArrayList<>(studentsResults);

        ArrayList<TagValue> present = this.presentItems;
        ArrayList<StudentItem> presentStudents = this.presentStudents;
        // Both lists are cleared first, so a recreated view does not add to the rows of an earlier
        // one.
        present.clear();
        presentStudents.clear();
        Iterator<Student> students = studentList.iterator();
        while (students.hasNext()) {
            Student student = students.next();
            Context context2 = requireContext();
            // A helper is created for each student, and its getAttendance result is cast to a list
            // of LabelHolder.
            DatabaseHelper database2 = new DatabaseHelper(context2, ownerName, ownerKey, student.getName(), 0);
            ArrayList<LabelHolder> labels = (ArrayList<LabelHolder>) database2.getAttendance();
            for (LabelHolder event : labels) {
                // A TagValue is created for every label but kept only for present ones.
                TagValue tagValue = new TagValue();
                // Each present label adds one row, so a student with three labelled entries
                // appears three times.
                if (event.label != null && !event.label.equals("absent")) {
                    // A null label is skipped along with "absent", so any other text counts as
                    // present. For example, the labels "present", "absent" and null yield one row.
                    tagValue.value = "present";
                    present.add(tagValue);
                    String name = student.getName();
                    String roll = student.getRoll();
                    int color = student.getColor();
                    presentStudents.add(new StudentItem(name, roll, color));
                }
            }
        }
        realmInstance.close();
        // RecyclerView adapter
        Context context2 = requireContext();
        // The adapter receives the presentStudents list itself.
        recyclerView.setAdapter(new ClassInfoAdapter(context2, presentStudents));
        AppCompatTextView noPresentText = view.findViewById(R.id.noPresentTv);
        // The check runs after the loop, so a class with no students, or with only absent or unset
        // labels, shows noPresentTv.
        if (presentStudents.isEmpty()) {
            noPresentText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noPresentText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * These lists belong to the fragment and are filled anew each time its view is created.
     */
    public final ArrayList presentItems = new ArrayList();
    /**
     * These are raw lists. presentItems gains one "present" TagValue for each entry added to
     * presentStudents, so both lists have the same length after onCreateView.
     */
    public final ArrayList presentStudents = new ArrayList();
}
