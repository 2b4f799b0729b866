/*
 * Bottom sheet for creating or editing a teacher note. For an existing note the constructor keeps
 * the notes list and index, and `onCreateDialog` fills the inputs from that entry. The input
 * fields are public so NoteCreateTransaction and NoteUpdateTransaction can read them.
 * `onCreateDialog` also makes the "teacher-notes" Realm the default, hides delete for a new note
 * and attaches a NoteActionListener with index 0x2.
 */
package app.teacher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

import app.teacher.common.ClickAction;

public final class TeacherNoteSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * When true, `notes` stays null and `noteIndex` stays 0, so neither may be used.
     */
    public final boolean isNew;
    public BottomSheetBehavior behavior;
    /**
     * Title as it was when the sheet opened; set only for an existing note.
     */
    public String originalTitle;
    public TextInputEditText titleInput;
    public TextInputEditText contentInput;
    public ArrayList notes;
    public int noteIndex;
    /**
     * Assigned by the caller after construction; RowClickListener sets it before showing the
     * sheet.
     */
    public NotesFragmentHolder saveCallback;

    public TeacherNoteSheet(boolean isNew, ArrayList notes, int noteIndex) {
        this.isNew = isNew;

        if (!isNew) {
            this.notes = notes;
            this.noteIndex = noteIndex;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Unlike the student sheets, this one opens collapsed at the automatic peek height.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        final View view = View.inflate(getContext(), R.layout.teacher_note_bottomsheet, null);
        bottomSheetDialog.setContentView(view);

        this.titleInput = view.findViewById(R.id.titleEditText);
        this.contentInput = view.findViewById(R.id.contentEditText);
        TextInputLayout titleLayout = view.findViewById(R.id.titleLayout);
        TextInputLayout contentLayout = view.findViewById(R.id.contentLayout);

        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(-1);

        Context context = requireContext();
        io.realm.Realm.init(context);


        // configure the database
        io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
        builder.allowQueriesOnUiThread(true);
        builder.allowWritesOnUiThread(true);
        // This is a separate file from the per-class student databases.
        builder.name("teacher-notes");
        builder.schemaVersion(1L);
        io.realm.RealmConfiguration config = builder.build();

        // Replaces whatever default an earlier sheet set, so later `getDefaultInstance()` calls
        // open the notes file.
        io.realm.Realm.setDefaultConfiguration(config);

        final ImageButton delete = view.findViewById(R.id.deleteNote);

        delete.setOnClickListener(new ClickAction(7, this));

        // A new note has nothing stored to delete.
        delete.setVisibility(this.isNew ? View.GONE : View.VISIBLE);

        // get the extra space view
        View extraSpace = view.findViewById(R.id.extraSpace);
        int pixelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Half the full screen height, for example 2400 px becomes 1200 px.
        pixelHeight /= 2;
        // set the height of extra space
        extraSpace.setMinimumHeight(pixelHeight);

        this.behavior.addBottomSheetCallback(new NoteActionListener(this, 0x2));

        if (!this.isNew) {
            this.titleInput.setText(((TeacherNote) this.notes.get(noteIndex)).getName());
            this.contentInput.setText(((TeacherNote) this.notes.get(noteIndex)).getNotes());

            // Kept separately because the title input can change while the sheet is open.
            originalTitle = ((TeacherNote) this.notes.get(noteIndex)).getName();
        }

        return bottomSheetDialog;
    }
}
