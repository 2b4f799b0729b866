/*
 * Shows the students marked absent for one session date in one class database. onCreateView opens
 * the Realm file named from databaseKey and reads every Student. For each student it asks
 * DatabaseHelper for attendance on sessionDate and collects a StudentItem for each absent record
 * into absentStudents, which feeds a ClassInfoAdapter. An empty result swaps the list for a
 * message.
 */
package app.teacher.ui;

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

public final class AbsentFragment extends androidx.fragment.app.Fragment {
    public final String sessionDate;
    public final String databaseKey;
    public final ArrayList records = new ArrayList<>();
    public RecyclerView recyclerView;
    public final ArrayList absentStudents = new ArrayList<>();

    public AbsentFragment(String databaseKey, String sessionDate) {
        this.databaseKey = databaseKey;
        this.sessionDate = sessionDate;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_absent, viewGroup, false);
        // Realm must be initialized before getInstance is called below.
        io.realm.Realm.init(requireContext());

        this.recyclerView = inflate.findViewById(R.id.absentRecycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.recyclerView.setHasFixedSize(true);

        io.realm.RealmConfiguration.Builder config = new io.realm.RealmConfiguration.Builder();
        config.allowQueriesOnUiThread(true);
        config.allowWritesOnUiThread(true);
        // A key of 7A opens database-7A.db, with schema version 1.
        config.name("database-" + this.databaseKey + ".db");
        config.schemaVersion(1L);
        io.realm.Realm realm = io.realm.Realm.getInstance(config.build());

        // Both lists are fields that outlive the view, so without clearing, recreating the view
        // would add the same rows again.
        this.records.clear();
        this.absentStudents.clear();
        for (Student student : new ArrayList<>(realm.where(Student.class).findAll())) {
            Iterator iterator = new DatabaseHelper(requireContext(), this.databaseKey, this.sessionDate, student.getName(), 0).getAttendance().iterator();
            while (iterator.hasNext()) {
                LabelHolder labelHolder = (LabelHolder) iterator.next();

                TagValue tagValue = new TagValue();

                // A record with no label counts as absent, and any label other than absent is
                // skipped; a student with several absent records appears once per record.
                if (labelHolder.label != null && !labelHolder.label.equals("absent")) {
                    continue;
                }
                tagValue.value = "absent";
                this.records.add(tagValue);
                this.absentStudents.add(new StudentItem(student.getName(), student.getRoll(), student.getColor()));
            }
        }
        // All Realm reads happen inside the loop above, before the realm is closed.
        realm.close();

        ClassInfoAdapter absentAdapter = new ClassInfoAdapter(requireContext(), this.absentStudents);
        this.recyclerView.setAdapter(absentAdapter);

        AppCompatTextView noAbsenteesTv = inflate.findViewById(R.id.noAbsenteesTv);
        if (this.absentStudents.isEmpty()) {
            noAbsenteesTv.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            noAbsenteesTv.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }

        return inflate;
    }
}
