/*
 * One click listener serves rows of several adapters. `action` decides what `owner` and its
 * listener are cast to and what happens with `position`. Action 0 reports a student id and 1 loads
 * attendance for a date. Action 2 reports a removal index, 3 opens a syllabus detail sheet, and
 * any other value opens the note sheet to edit a note. Each cast must match its action, or the
 * click throws ClassCastException.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selrarix.teacher.TeacherNotesFragment;
import com.selrarix.teacher.assistant.R;

import io.realm.RealmQuery;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class RowClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter<?> owner;
    /**
     * Fixed when the listener is built, so a row must get a new listener whenever it is bound to
     * another index.
     */
    public final int position;

    public RowClickListener(RecyclerView.Adapter<?> owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                DateAdapter adapter = (DateAdapter) this.owner;
                ItemSelectionListener listener = (ItemSelectionListener) adapter.listener;
                // The adapter's item at `position` must be a StudentItem.
                listener.onItemSelected(((StudentItem) adapter.items.get(position)).studentId);
                return;
            case 1:
                DateAdapter dateAdapter = (DateAdapter) this.owner;
                // The holder's `value` must be an AnalyticsFragment.
                holders.ValueHolder calendarManager = (holders.ValueHolder) dateAdapter.listener;
                AnalyticsFragment fragment = (AnalyticsFragment) calendarManager.value;
                ClassInfo date = (ClassInfo) fragment.dateList.get(position);
                String selectedDate = date.name;
                // `currentDate` is set before loading so the fragment's state already names the
                // date being shown.
                fragment.currentDate = selectedDate;
                fragment.loadAttendance(selectedDate);
                return;
            case 2:
                // The adapter's listener must implement IndexCallback and gets the stored index.
                DateAdapter adapter2 = (DateAdapter) this.owner;
                ((IndexCallback) adapter2.listener).onItemRemoved(position);
                return;
            case 3:
                SyllabusListAdapter adapter3 = (SyllabusListAdapter) owner;
                SyllabusScreenState actionListener = adapter3.host;
                final SyllabusItem current = (SyllabusItem) adapter3.items.get(position);
                String title = current.getTitle();
                SyllabusFragment syllabusFragment = (SyllabusFragment) actionListener.owner;
                // The screen state carries the open Realm in `second` and the displayed items in
                // `third`.
                io.realm.Realm realmInstance = (io.realm.Realm) actionListener.second;
                ArrayList<SyllabusItem> items = (ArrayList<SyllabusItem>) actionListener.third;
                Context context = syllabusFragment.requireActivity();

                int totalValue = SyllabusFragment.defaultValue;


                // A plain dialog rather than a fragment, so it is not recreated with the activity.
                final BottomSheetDialog syllabusBottomSheet = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
                Context context2 = syllabusFragment.requireContext();
                View view = LayoutInflater.from(context2).inflate(R.layout.syllabus_bottom_sheet, null);
                syllabusBottomSheet.setContentView(view);

                AppCompatTextView delete = view.findViewById(R.id.syllabusDelete);
                AppCompatTextView done = view.findViewById(R.id.syllabusDone);
                AppCompatTextView progressLabel = view.findViewById(R.id.syllabusOnGoing);

                AppCompatTextView syllabusTitle = view.findViewById(R.id.syllabusTitle);
                AppCompatTextView syllabusDescription = view.findViewById(R.id.syllabusDescription);
                AppCompatTextView syllabusStatus = view.findViewById(R.id.syllabusStatus);

                String syllabusStatusStr;

                // Status is a float compared exactly: 0, 1 and 2 get their labels, and any other
                // value, such as 1.5 or 3, shows "Not Yet Started".
                if(items.get(position).getStatus() == 0){
                    syllabusStatusStr = "Not Yet Started";
                }
                else if(items.get(position).getStatus() == 1){
                    syllabusStatusStr = "On Going";
                }
                else if(items.get(position).getStatus() == 2){
                    syllabusStatusStr = "Completed";
                }
                else{
                    syllabusStatusStr = "Not Yet Started";
                }

                // With title "Algebra" this shows "Title: Algebra".
                syllabusTitle.setText(MessageFormat.format("Title: {0}", items.get(position).getTitle()));
                syllabusDescription.setText(MessageFormat.format("Description: {0}", items.get(position).getDescription()));
                syllabusStatus.setText(MessageFormat.format("Status: {0}", syllabusStatusStr));

                delete.setOnClickListener(new SyllabusDeleteListener(syllabusFragment, realmInstance, items, position, syllabusBottomSheet));

                // Looks up the stored row by id for the two status handlers; `findFirst` returns
                // null when no row has that id.
                RealmQuery query = realmInstance.where(SyllabusItem.class);
                query.equalTo("id", items.get(position).getId());
                SyllabusItem syllabusItem = (SyllabusItem) query.findFirst();

                // The last argument tells the two buttons apart: 0 for done, 1 for on going.
                done.setOnClickListener(new DialogOptionClickListener(syllabusFragment, realmInstance, syllabusItem, syllabusBottomSheet,0));
                progressLabel.setOnClickListener(new DialogOptionClickListener(syllabusFragment, realmInstance, syllabusItem, syllabusBottomSheet,1));

                syllabusBottomSheet.show();

                return;
            default:
                // Any action other than 0 to 3 opens the note sheet; `owner` must be a DateAdapter
                // whose listener is a NotesFragmentHolder.
                final NotesFragmentHolder noteHolder = (NotesFragmentHolder) ((DateAdapter) owner).listener;
                final int noteIndex = TeacherNotesFragment.DEFAULT_VALUE;

                // create the note sheet for the selected note
                final TeacherNoteSheet noteSheet = new TeacherNoteSheet(
                        false, noteHolder.fragment.notes, position);

                // set the save callback
                noteSheet.saveCallback = new NotesFragmentHolder(noteHolder.fragment, 0x2);

                // show the note sheet
                noteSheet.show(noteHolder.fragment.requireActivity().getSupportFragmentManager(),
                        noteSheet.getTag());

        }
    }
}
