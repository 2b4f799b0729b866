/*
 * Saves the edited section from the section dialog. It checks both fields, then replaces the item
 * at the given position with a "name: value" record. Next it writes all sections as one delimited
 * string to the SQLite student row and to the Realm student. Finally it rebuilds the list and
 * adapter from that string and closes the dialog. The items list belongs to the caller and is
 * changed in place. On an empty field it only sets an error on that field's layout and leaves the
 * dialog open.
 */
package app.teacher.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.StudentActivity;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Objects;

public final class SaveSectionListener implements View.OnClickListener {
    public final StudentActivity activity;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText valueInput;
    public final TextInputLayout valueLayout;
    public final ArrayList items;
    public final int position;
    public final RecyclerView list;
    public final AlertDialog dialog;

    public SaveSectionListener(StudentActivity activity, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText valueInput, TextInputLayout valueLayout, ArrayList items, int position, RecyclerView list, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.valueInput = valueInput;
        this.valueLayout = valueLayout;
        this.items = items;
        this.position = position;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = StudentActivity.DEFAULT_VALUE;

        StudentActivity activity = this.activity;
        TextInputEditText nameInput = this.nameInput;
        Editable name = nameInput.getText();
        // requireNonNull throws only if the field has no Editable at all. Empty text passes here
        // and is caught by the check below.
        Objects.requireNonNull(name);
        String error;
        TextInputLayout errorLayout;
        // The name is checked first, so with both fields empty only the name field shows an error.
        if (name.toString().isEmpty()) {
            error = "This field is Required";
            errorLayout = this.nameLayout;
        } else {
            TextInputEditText valueInput = this.valueInput;
            Editable value = valueInput.getText();
            Objects.requireNonNull(value);
            if (!value.toString().isEmpty()) {
                // Builds the stored text from both fields, so name "Hobby" and value "Chess" give
                // "Hobby: Chess".
                IdNamedRecord entry = new IdNamedRecord(nameInput.getText().toString() + ": " + valueInput.getText().toString());
                ArrayList items = this.items;
                int position = this.position;
                items.set(position, entry);

                // Sections are saved as one string joined by "~:".
                StringBuilder sections = new StringBuilder();
                // Every item is followed by the delimiter, so the items "A: 1" and "B: 2" give "A:
                // 1~:B: 2~:".
                for (IdNamedRecord item : (ArrayList<IdNamedRecord>) items) {
                    sections.append(item.getName());
                    sections.append("~:");
                }

                SQLiteOpenHelper helper = activity.dbHelper;
                // The row is matched by the student's roll.
                String[] args = {activity.student.getRoll()};
                String extra = sections.toString();
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("extra", extra);
                writableDatabase.update("student", values, "roll=?", args);
                Realm.getInstance(new RealmConfiguration.Builder().name("database-" + activity.className + ".db").schemaVersion(1L).allowWritesOnUiThread(true).build()).executeTransaction(realm -> activity.student.setSection(extra));

                // The list is rebuilt from the saved text, replacing the in-memory copy.
                String[] savedSections = extra.split("~:");
                items.clear();
                for (String section : savedSections) {
                    items.add(new IdNamedRecord(section));
                }
                DateAdapter adapter = new DateAdapter(activity, items, 3);
                // The new adapter takes over the current adapter's listener, so taps on sections
                // still reach the same handler.
                adapter.listener = ((DateAdapter) this.list.getAdapter()).listener;
                this.list.setAdapter(adapter);
                this.dialog.dismiss();
                return;
            }
            error = "This filed is required";
            errorLayout = this.valueLayout;
        }
        // This is reached only when a field is empty, and the dialog stays open for correction.
        errorLayout.setError(error);
    }
}
