/*
 * Confirms an edit to one existing "input: title" row in a dialog-backed list. onClick checks the
 * input field and then the title field, marking the first empty one with an error and keeping the
 * dialog open; once both pass it closes the dialog, replaces the element at position in
 * parsedItems and tells the recycler's adapter that only that row changed. Unlike adding a row,
 * the adapter is kept and refreshed in place rather than rebuilt.
 */
package app.teacher.ui;

import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Mode 0 expects an AddStudentFragment and others an EditStudentFragment. Both fields must be
 * non-empty. The entry at position then becomes "input: title".
 */
public final class SaveItemClickListener implements android.view.View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment host;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextInputEditText titleField;
    public final TextInputLayout titleLayout;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ArrayList items;
    /**
     * Index into parsedItems; it must satisfy 0 <= position < size for the replacement to succeed.
     */
    public final int position;
    /**
     * The element at position is replaced in place, so this list's size never changes here.
     */
    public final ArrayList parsedItems;
    public final RecyclerView recyclerView;
    public final int mode;

    public SaveItemClickListener(
            com.google.android.material.bottomsheet.BottomSheetDialogFragment host,
            TextInputEditText inputField,
            TextInputLayout inputLayout,
            TextInputEditText titleField,
            TextInputLayout titleLayout,
            androidx.appcompat.app.AlertDialog dialog,
            ArrayList items,
            int position,
            ArrayList parsedItems,
            RecyclerView recyclerView,
            int mode
    ) {
        this.host = host;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.titleField = titleField;
        this.titleLayout = titleLayout;
        this.dialog = dialog;
        this.items = items;
        this.position = position;
        this.parsedItems = parsedItems;
        this.recyclerView = recyclerView;
        this.mode = mode;
    }

    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                AddStudentFragment f = (AddStudentFragment) this.host;
                f.getClass();
                Editable text = this.inputField.getText();
                Objects.requireNonNull(text);
                if (text.toString().isEmpty()) {
                    this.inputLayout.setError("This field is Required");
                    return;
                }

                text = this.titleField.getText();
                Objects.requireNonNull(text);
                if (text.toString().isEmpty()) {
                    this.titleLayout.setError("This filed is required");
                    return;
                }

                // The dialog closes before the update is tried, so a failure below leaves no
                // dialog and only a printed stack trace.
                this.dialog.dismiss();

                try {
                    // With input "Math" and title "Algebra", the row becomes "Math: Algebra".
                    this.parsedItems.set(this.position, new IdNamedRecord(this.inputField.getText().toString() + ": " + this.titleField.getText().toString()));
                    this.recyclerView.getAdapter().notifyItemChanged(this.position);
                    // This break leaves the switch; without it control would fall into the default
                    // branch and recast host as an EditStudentFragment.
                    break;
                } catch (Exception e) {
                    // An out-of-range position or a recycler with no adapter ends up here and is
                    // only logged.
                    Exception exception = e;
                    exception.printStackTrace();
                    return;
                }
            }
            default: {
                EditStudentFragment f = (EditStudentFragment) this.host;
                f.getClass();
                Editable text = this.inputField.getText();
                Objects.requireNonNull(text);
                if (text.toString().isEmpty()) {
                    this.inputLayout.setError("This field is Required");
                    return;
                }

                text = this.titleField.getText();
                Objects.requireNonNull(text);
                if (text.toString().isEmpty()) {
                    this.titleLayout.setError("This filed is required");
                    return;
                }

                this.dialog.dismiss();

                try {
                    this.parsedItems.set(this.position, new IdNamedRecord(this.inputField.getText().toString() + ": " + this.titleField.getText().toString()));
                    this.recyclerView.getAdapter().notifyItemChanged(this.position);
                }
                catch (Exception e) {
                    Exception exception = e;
                    exception.printStackTrace();
                    return;
                }
            }
            break;
        }
    }
}
