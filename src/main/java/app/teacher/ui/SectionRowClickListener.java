/*
 * Opens an edit dialog for one entry of sections when IndexCallback reports its position through
 * onItemRemoved. The entry's name is split at ':' into the title and value fields.
 * SaveItemClickListener gets the fields, the dialog, both lists, the position and the list view,
 * so it can write the edit back. kind only chooses the codes handed on: kind 1 passes 2 to the
 * close listener and 0 to the save listener, and kind 2 passes 4 and 1.
 */
package app.teacher.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

/**
 * Tap on a section row of the student sheets: opens the section dialog filled with that
 * "title: value" entry. Kind 1 serves AddStudentFragment, kind 2 EditStudentFragment.
 */
public final class SectionRowClickListener implements IndexCallback {
    public final int kind;
    public final Object fragment;
    public final ArrayList students;
    public final ArrayList sections;
    public final RecyclerView sectionList;

    public SectionRowClickListener(int kind, Object fragment, ArrayList students, ArrayList sections, RecyclerView sectionList) {
        this.kind = kind;
        this.fragment = fragment;
        this.students = students;
        this.sections = sections;
        this.sectionList = sectionList;
    }

    @Override
    public final void onItemRemoved(int position) {
        // fragment must be a BottomSheetDialogFragment that is attached; otherwise the cast or
        // requireActivity throws.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) fragment;
        AlertDialog dialog = new AlertDialog.Builder(sheet.requireActivity(), R.style.CutShapeTheme).create();
        View dialogView = LayoutInflater.from(sheet.requireActivity()).inflate(R.layout.section_dialog, null);
        dialog.setView(dialogView);
        ((Button) dialogView.findViewById(R.id.sectionDialogClose)).setOnClickListener(new DismissClickListener(dialog, kind == 1 ? 2 : 4));
        TextInputLayout titleLayout = dialogView.findViewById(R.id.sectionTitleLayout);
        TextInputLayout valueLayout = dialogView.findViewById(R.id.sectionValueLayout);
        TextInputEditText title = dialogView.findViewById(R.id.sectionTitle);
        TextInputEditText value = dialogView.findViewById(R.id.sectionValue);
        // The name is split at every colon, so "Note: a: b" fills only "Note" and "a", and the
        // rest is dropped. A name with no colon, or one ending in a colon, leaves the value field
        // blank. The title keeps its spacing, while the value is trimmed.
        String[] parts = ((IdNamedRecord) sections.get(position)).getName().split(":");
        title.setText(parts[0]);
        if (parts.length > 1) {
            value.setText(parts[1].trim());
        }
        ((Button) dialogView.findViewById(R.id.sectionDialogSave)).setOnClickListener(new SaveItemClickListener(
                sheet, title, titleLayout, value, valueLayout, dialog, students, position, sections, sectionList, kind - 1));
        // The dialog is shown only after both buttons have their listeners.
        dialog.show();
    }
}
