package app.teacher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

/**
 * Bottom sheet for a new note (isNew true) or for editing notes[noteIndex]. It opens collapsed.
 */
public final class TeacherNoteSheet extends sheet.SheetFragment {
    public static final int DEFAULT_POSITION = 0;
    public final boolean isNew;
    public BottomSheetBehavior behavior;
    public String originalTitle;
    public TextInputEditText titleInput;
    public TextInputEditText contentInput;
    public ArrayList notes;
    public int noteIndex;
    public NoteSheetHolder saveCallback;

    /**
     * For a new note, notes stays null and noteIndex stays 0. Only the editing path reads them.
     */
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
        // Collapsed, unlike the student sheets, which open expanded.
        behavior.F(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        sheet.SheetDialog bottomSheetDialog = (sheet.SheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        final View view = View.inflate(getContext(), R.layout.teacher_note_bottomsheet, null);
        bottomSheetDialog.setContentView(view);

        this.titleInput = view.findViewById(R.id.titleEditText);
        this.contentInput = view.findViewById(R.id.contentEditText);
        TextInputLayout titleLayout = view.findViewById(R.id.titleLayout);
        TextInputLayout contentLayout = view.findViewById(R.id.contentLayout);

        behavior = BottomSheetBehavior.x((View) view.getParent());
        behavior.E(-1);

        Context context = requireContext();
        io.realm.w_2.t(context);


        // configure the database
        io.realm.i0_2 builder = new io.realm.i0_2();
        builder.k = true;
        builder.d = true;
        // The note file has no ".db" suffix and is separate from the per-class student files.
        builder.b("teacher-notes");
        builder.c = 1L;
        io.realm.j0_2 config = builder.a();

        io.realm.w_2.w(config);

        final ImageButton delete = view.findViewById(R.id.deleteNote);

        delete.setOnClickListener(new handlers.ClickAction(7, this));

        // A new note has nothing stored yet, so delete is shown only when editing.
        delete.setVisibility(this.isNew ? View.GONE : View.VISIBLE);

        // get the extra space view
        View extraSpace = view.findViewById(R.id.extraSpace);
        int pixelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        pixelHeight /= 2;
        // set the height of extra space
        extraSpace.setMinimumHeight(pixelHeight);

        this.behavior.s(new NoteActionListener(this, 0x2));

        // noteIndex must be a valid index into notes. originalTitle keeps the title as loaded,
        // before any edit.
        if (!this.isNew) {
            this.titleInput.setText(((SyllabusTopic) this.notes.get(noteIndex)).getName());
            this.contentInput.setText(((SyllabusTopic) this.notes.get(noteIndex)).getNotes());

            originalTitle = ((SyllabusTopic) this.notes.get(noteIndex)).getName();
        }

        return bottomSheetDialog;
    }
}
