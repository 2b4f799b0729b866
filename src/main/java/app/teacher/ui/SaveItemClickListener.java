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
 * non-empty. The list is then rebuilt from the section string stored on items[position].
 */
public final class SaveItemClickListener implements android.view.View.OnClickListener {
    public final i3.h_2 host;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextInputEditText titleField;
    public final TextInputLayout titleLayout;
    public final e.l_2 dialog;
    public final ArrayList items;
    public final int position;
    public final ArrayList parsedItems;
    public final RecyclerView recyclerView;
    public final int mode;

    public SaveItemClickListener(
            i3.h_2 host,
            TextInputEditText inputField,
            TextInputLayout inputLayout,
            TextInputEditText titleField,
            TextInputLayout titleLayout,
            e.l_2 dialog,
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

                // The dialog is dismissed before parsing, so a parse failure still closes it.
                this.dialog.dismiss();

                try {
                    // Stored entries are separated by "~:"
                    String[] nameTokens = Student.class.cast(this.items.get(this.position)).getSection().split("~:");
                    // Clearing first makes parsedItems mirror only the stored entries. For
                    // example, "A~:B" gives records "A" and "B", and "A~:" gives just "A" because
                    // split drops trailing empties. An empty section yields one empty record.
                    this.parsedItems.clear();
                    String[] tokenArray = nameTokens;
                    int tokenCount = nameTokens.length;

                    for(int index = 0; index < tokenCount; ++index) {
                        String nameToken = tokenArray[index];
                        this.parsedItems.add(new IdNamedRecord(nameToken));
                    }

                    DateAdapter adapter = new DateAdapter(f.J(), this.parsedItems, 3);
                    this.recyclerView.setAdapter(adapter);
                    // This break leaves the switch. Without it, mode 0 would fall into the default
                    // branch and cast host to EditStudentFragment.
                    break;
                } catch (Exception e) {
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
                    // Same "~:"-separated format as in mode 0.
                    String[] nameTokens = Student.class.cast(this.items.get(this.position)).getSection().split("~:");
                    this.parsedItems.clear();
                    String[] tokenArray = nameTokens;
                    int tokenCount = nameTokens.length;

                    for(int index = 0; index < tokenCount; ++index) {
                        String nameToken = tokenArray[index];
                        this.parsedItems.add(new IdNamedRecord(nameToken));
                    }

                    DateAdapter adapter = new DateAdapter(f.J(), this.parsedItems, 3);
                    this.recyclerView.setAdapter(adapter);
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
