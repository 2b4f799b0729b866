/*
 * Turns a bottom sheet being hidden into the follow-up work for whichever sheet it is attached to.
 * An add-student sheet is dismissed and its owning ClassFragment reloads its students; an
 * edit-student sheet is only dismissed; a note sheet is dismissed, its title checked, the note
 * written to the default Realm as an update or a new row, and the notes fragment reloads its list.
 */
package app.teacher.ui;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selrarix.teacher.TeacherNotesFragment;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Kind 0 expects an AddStudentFragment, kind 1 an EditStudentFragment and any other kind a
 * TeacherNoteSheet. Only position 5 triggers an action, and onSlide() does nothing.
 */
public final class NoteActionListener extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialogFragment host;
    public final int kind;

    public NoteActionListener(BottomSheetDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onSlide(View view, float offset) {
    }

    @Override
    public void onStateChanged(View view, int position) {
        switch (this.kind) {
            case 0: {
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so dragging the sheet fully down is what
                // fires this.
                if (5 == position) {
                    AddStudentFragment fragment = (AddStudentFragment) this.host;
                    fragment.dismiss();
                    // The fragment's listener value must be a ClassFragment, or this cast throws
                    // after the sheet is already dismissed.
                    ClassFragment owner = (ClassFragment) fragment.listener.value;
                    int flag = ClassFragment.defaultFlag;
                    owner.refreshStudents();
                }
                break;
            }
            case 1: {
                if (5 == position) {
                    EditStudentFragment fragment = (EditStudentFragment) this.host;
                    fragment.dismiss();
                    // Has no effect except throwing NullPointerException when the fragment has no
                    // avatarHandler.
                    fragment.avatarHandler.getClass();
                }
                break;
            }
            default: {
                Random random = new Random();
                // A new opaque random color is drawn on each call and passed to both the update
                // and the create transaction.
                int itemColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                if (5 == position) {
                    TeacherNoteSheet sheet = (TeacherNoteSheet) this.host;
                    sheet.dismiss();
                    Editable titleText = sheet.titleInput.getText();
                    Objects.requireNonNull(titleText);
                    // Only the title is checked; an empty title saves nothing and shows a short
                    // toast instead.
                    if (!titleText.toString().isEmpty()) {
                        // Date and time are formatted separately, as day-month-year and a 24-hour
                        // clock, in the device locale.
                        String date = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
                        String time = (new SimpleDateFormat("HH:mm:ss", Locale.getDefault())).format(new Date());
                        // An opened note updates the stored note, otherwise a new one is created
                        if (!sheet.isNew) {
                            RealmQuery<TeacherNote> updateQuery = io.realm.Realm.getDefaultInstance().where(TeacherNote.class);
                            // The stored note is found by the uuid of the list entry at noteIndex,
                            // so that index must still be valid in sheet.notes.
                            updateQuery.equalTo("uuid", ((TeacherNote) sheet.notes.get(sheet.noteIndex)).getUuid());
                            TeacherNote storedNote = (TeacherNote) updateQuery.findFirst();
                            // executeTransaction runs synchronously on this thread, so the write
                            // is finished before the notes are reloaded below.
                            io.realm.Realm.getDefaultInstance().executeTransaction(new NoteUpdateTransaction(this, storedNote, date, time, itemColor));
                        } else {
                            io.realm.Realm.getDefaultInstance().executeTransaction(new NoteCreateTransaction(this, itemColor, date, time));
                        }
                    } else {
                        Toast.makeText(sheet.requireContext(), "Empty Fields! Can't Save Note", Toast.LENGTH_SHORT).show();
                    }

                    // saveCallback must be a NotesFragmentHolder; its fragment reloads the notes.
                    // This runs whether or not anything was saved.
                    NotesFragmentHolder holder = (NotesFragmentHolder) sheet.saveCallback;
                    // With only a default case, every holder mode reaches loadNotes.
                    switch (holder.mode) {
                        default: {
                            TeacherNotesFragment notesFragment = holder.fragment;
                            int defaultValue = TeacherNotesFragment.DEFAULT_VALUE;
                            notesFragment.loadNotes();
                        }
                        break;
                    }
                }
            }
        }
    }
}
