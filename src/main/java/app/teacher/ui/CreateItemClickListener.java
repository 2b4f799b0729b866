/*
 * Handles the confirm button of a bottom-sheet form that creates a record through Realm. Mode 0
 * needs a HomeFragment and hands the input to a SyllabusScreenState transaction on the default
 * Realm; any other mode needs a SyllabusFragment, points the default Realm at that syllabus's own
 * file, picks a random color and runs a CreateSyllabusTransaction. Both branches queue the
 * transaction asynchronously, close their Realm handle and dismiss the sheet, while a blank input
 * instead sets an error and keeps the sheet open.
 */
package app.teacher.ui;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.HomeFragment;

import java.util.Objects;
import java.util.Random;

public final class CreateItemClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Fragment fragment;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextInputEditText titleField;
    public final BottomSheetDialog dialog;

    public CreateItemClickListener(
            Fragment fragment,
            TextInputEditText inputField,
            TextInputLayout inputLayout,
            TextInputEditText titleField,
            BottomSheetDialog dialog,
            int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.titleField = titleField;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                HomeFragment f = (HomeFragment) this.fragment;
                // Has no effect except throwing NullPointerException when the fragment is null.
                f.getClass();
                Editable text = this.inputField.getText();
                Objects.requireNonNull(text);
                // Rejects an empty name or one made of exactly one space; two spaces still pass.
                if (text.toString().isEmpty() || this.inputField.getText().toString().equals(" ")) {
                    this.inputLayout.setError("Please Enter Class Name");
                    return;
                }

                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                // executeTransactionAsync runs the transaction on a background thread, so its
                // writes land after this method returns.
                realm.executeTransactionAsync(new SyllabusScreenState(f, this.inputField, this.titleField));
                realm.close();
                this.dialog.dismiss();
            }
            break;
            default: {
                SyllabusFragment f = (SyllabusFragment) this.fragment;
                f.getClass();
                Editable text = this.inputField.getText();
                Objects.requireNonNull(text);
                if (text.toString().isEmpty() || this.inputField.getText().toString().equals("")) {
                    this.inputLayout.setError("Please Enter A Title");
                    return;
                }

                // Each syllabus is kept in its own Realm file
                io.realm.RealmConfiguration.Builder configBuilder = new io.realm.RealmConfiguration.Builder();
                configBuilder.allowWritesOnUiThread(true);
                // A syllabus titled "Math" is stored in the file "syllabus-Math.db".
                configBuilder.name("syllabus-" + f.title + ".db");
                configBuilder.schemaVersion(1L);
                // This replaces the process-wide default configuration, so later
                // Realm.getDefaultInstance() calls anywhere open this syllabus file until another
                // default is set.
                io.realm.Realm.setDefaultConfiguration(configBuilder.build());
                Random random = new Random();
                // Each channel is 0 to 255 with full alpha, so red 12, green 200 and blue 90 give
                // 0xFF0CC85A.
                int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                realm.executeTransactionAsync(new CreateSyllabusTransaction(this.inputField, this.titleField, color));
                realm.close();
                this.dialog.dismiss();
                // Refreshes the fragment's progress view once the sheet is closed.
                f.loadProgress();
            }
            break;
        }

    }
}
