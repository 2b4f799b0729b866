/*
 * Every branch casts owner without checking, so a wrong owner throws ClassCastException on the
 * first click. Kinds 3 to 12 have their own branches, and any other value, including 0 to 2, falls
 * to the default and starts a new event. Each branch opens a screen, starts a launcher or closes
 * something, then returns.
 */
package app.teacher.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.ClassStudentDetails;
import com.selrarix.teacher.EditProfileActivity;
import com.selrarix.teacher.EditProfileFragment;
import com.selrarix.teacher.TeacherNotesFragment;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.NewEventActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import app.reminder.ReminderUtils;
import app.teacher.ui.AddStudentFragment;
import app.teacher.ui.AnalyticsFragment;
import app.teacher.ui.CreateItemClickListener;
import app.teacher.ui.EditStudentFragment;
import app.teacher.ui.NotesFragmentHolder;
import app.teacher.ui.RefreshOnDismissListener;
import app.teacher.ui.SyllabusFragment;
import app.teacher.ui.TeacherNoteSheet;

import io.realm.Realm;

import tasks.RealmTask;

import java.util.Date;

/**
 * One click listener for several screens. kind picks the branch, and owner must be the type that
 * branch casts to.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // The present/absent lists of the date shown in the chart.
                AnalyticsFragment fragment = (AnalyticsFragment) owner;
                // Passes the fragment's className and currentDate as extras, read at click time
                // rather than when the listener was made.
                fragment.startActivity(new Intent(fragment.requireContext(), ClassStudentDetails.class)
                        .putExtra("className", fragment.className).putExtra("date", fragment.currentDate));
                return;
            }
            case 4:
                ((ClassStudentDetails) owner).finish();
                return;
            case 5:
                ((EditProfileActivity) owner).onBackPressed();
                return;
            case 6:
                ((EditProfileFragment) owner).requireActivity().onBackPressed();
                return;
            case 7: {
                // Deletes the note being edited. dismiss() closes the sheet without the hidden
                // state, which would save the note again.
                TeacherNoteSheet sheet = (TeacherNoteSheet) owner;
                // executeTransaction runs synchronously on the default Realm, so the note is gone
                // before the list reloads. noteIndex must be a valid index into notes.
                Realm.getDefaultInstance().executeTransaction(new RealmTask(7, sheet.notes.get(sheet.noteIndex)));
                sheet.dismiss();
                // Reloading after the delete keeps the notes screen in step with the stored notes.
                sheet.saveCallback.fragment.loadNotes();
                return;
            }
            case 8:
                // The picture comes back to ResultRouter kind 19.
                ((AddStudentFragment) owner).cameraLauncher.launch(null);
                return;
            case 9:
                // The picture comes back to ResultRouter kind 20.
                ((EditStudentFragment) owner).pictureLauncher.launch(null);
                return;
            case 10: {
                SyllabusFragment fragment = (SyllabusFragment) owner;
                // The sheet opens expanded, so the whole form shows at once.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomSheetDialogStyle);
                View sheetView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.new_syllabus_bottom_sheet, null);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                TextInputEditText title = sheetView.findViewById(R.id.new_syllabus_title);
                TextInputLayout titleLayout = sheetView.findViewById(R.id.new_syllabus_title_layout);
                TextInputEditText description = sheetView.findViewById(R.id.new_syllabus_description);
                MaterialButton done = sheetView.findViewById(R.id.new_syllabus_done);
                // Done goes to CreateItemClickListener with the fields, the title layout and the
                // dialog, so it has what it needs to read the input and close the sheet.
                done.setOnClickListener(new CreateItemClickListener(fragment, title, titleLayout, description, bottomSheetDialog, 1));
                // Every dismissal, after a save or a cancel, runs RefreshOnDismissListener kind 1
                // for the fragment.
                bottomSheetDialog.setOnDismissListener(new RefreshOnDismissListener(1, fragment));
                bottomSheetDialog.show();
                return;
            }
            case 11: {
                TeacherNotesFragment fragment = (TeacherNotesFragment) owner;
                TeacherNoteSheet sheet = new TeacherNoteSheet(true, null, 0);
                // saveCallback is set before show so the sheet can reach the fragment after a
                // save; mode 0 is what NoteActionListener reads then.
                sheet.saveCallback = new NotesFragmentHolder(fragment, 0);
                sheet.show(fragment.requireActivity().getSupportFragmentManager(), sheet.getTag());
                return;
            }
            case 12:
                ((DialogInterface) owner).dismiss();
                return;
            default: {
                // A new event for today; the result comes back to ResultRouter kind 10.
                UpcomingEventsFragment fragment = (UpcomingEventsFragment) owner;
                // Today's date is formatted with ReminderUtils.dateFormat, so NewEventActivity
                // gets it in the app's own date format.
                fragment.resultLauncher.launch(new Intent(fragment.requireContext(), NewEventActivity.class)
                        .putExtra("date", ReminderUtils.dateFormat.format(new Date())));
            }
        }
    }
}
