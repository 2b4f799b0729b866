/*
 * Validates a title and a subject field from an add-item dialog, then appends a "title: subject"
 * record to a shared list and redisplays it. On a valid click onClick adds an IdNamedRecord to
 * items, builds a fresh DateAdapter over the same list, copies the row listener from the adapter
 * currently on recyclerView, installs the new adapter and dismisses the dialog. Mode 0 treats host
 * as an AddStudentFragment and any other mode as an EditStudentFragment; in both, host is only
 * used for its context.
 */
package app.teacher.ui;

import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class AddItemClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment host;
    public final TextInputEditText titleField;
    public final TextInputLayout titleLayout;
    public final TextInputEditText subjectField;
    public final TextInputLayout subjectLayout;
    /**
     * The list is stored by reference, so records appended here also appear in the caller's list.
     */
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * 0 selects the AddStudentFragment branch; every other value takes the EditStudentFragment
     * branch, whose steps are otherwise the same.
     */
    public final int mode;

    public AddItemClickListener(
            com.google.android.material.bottomsheet.BottomSheetDialogFragment host,
            TextInputEditText titleField,
            TextInputLayout titleLayout,
            TextInputEditText subjectField,
            TextInputLayout subjectLayout,
            ArrayList items,
            RecyclerView recyclerView,
            androidx.appcompat.app.AlertDialog dialog,
            int mode
    ) {
        this.host = host;
        this.titleField = titleField;
        this.titleLayout = titleLayout;
        this.subjectField = subjectField;
        this.subjectLayout = subjectLayout;
        this.items = items;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.mode = mode;
    }

    public void onClick(View v) {
        switch (mode) {
            case 0: {
                AddStudentFragment f = (AddStudentFragment) host;
                Editable text = this.titleField.getText();
                Objects.requireNonNull(text);
                TextInputLayout errorTarget;
                String errorText;
                // The title is checked first, so when both fields are empty only the title layout
                // gets an error and the subject is not looked at.
                if (text.toString().isEmpty()) {
                    errorTarget = this.titleLayout;
                    errorText = "This field is Required";
                } else {
                    text = this.subjectField.getText();
                    Objects.requireNonNull(text);
                    if (text.toString().isEmpty()) {
                        errorTarget = this.subjectLayout;
                        errorText = "This filed is required";
                    } else {
                        // For title "Math" and subject "Algebra" the stored record text is "Math:
                        // Algebra".
                        this.items.add(new IdNamedRecord(this.titleField.getText().toString() + ": " + this.subjectField.getText().toString()));
                        DateAdapter adapter = new DateAdapter(f.requireContext(), this.items, 3);
                        // The new adapter keeps the row listener of the one it replaces.
                        adapter.listener = ((DateAdapter) this.recyclerView.getAdapter()).listener;
                        // The recycler's current adapter must already be a DateAdapter or the cast
                        // above throws; by then the record is already in items.
                        this.recyclerView.setAdapter(adapter);
                        // Dismissing and returning here skips the error step below, so setError
                        // runs only after a failed check.
                        this.dialog.dismiss();
                        return;
                    }
                }
                // Shows the message under whichever field failed, and the dialog stays open for
                // another try.
                errorTarget.setError(errorText);
            }
            break;
            default: {
                // A non-zero mode paired with any other host type fails here with
                // ClassCastException.
                EditStudentFragment f = (EditStudentFragment) host;
                Editable text = this.titleField.getText();
                Objects.requireNonNull(text);

                TextInputLayout errorTarget;
                String errorText;
                if (text.toString().isEmpty()) {
                    errorTarget = this.titleLayout;
                    errorText = "This field is Required";
                } else {
                    text = this.subjectField.getText();
                    Objects.requireNonNull(text);
                    if (text.toString().isEmpty()) {
                        errorTarget = this.subjectLayout;
                        errorText = "This filed is required";
                    } else {
                        this.items.add(new IdNamedRecord(this.titleField.getText().toString() + ": " + this.subjectField.getText().toString()));
                        final DateAdapter adapter = new DateAdapter(f.requireContext(), this.items, 3);
                        adapter.listener = ((DateAdapter) this.recyclerView.getAdapter()).listener;
                        this.recyclerView.setAdapter(adapter);
                        this.dialog.dismiss();
                        return;
                    }
                }
                errorTarget.setError(errorText);
            }
            break;
        }
    }
}
