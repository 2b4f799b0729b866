/*
 * Handles the save button of the add-student and edit-student sheets; mode 0 is add and any other
 * value is edit. Both branches reject a blank name or roll number with an error on its layout,
 * then join the names of the section records into one string. Add stores that string through
 * RealmTask in the class's extra Realm file, turns the avatar into PNG bytes and inserts a new
 * Student into the default Realm. It then closes the sheet and asks the ClassFragment to reload.
 * Edit turns the avatar into bytes the same way, updates the student found by
 * App.sharedRealm.getId() in the class database and recreates the activity.
 */
package app.teacher.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.App;
import com.selrarix.teacher.StudentActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import tasks.RealmTask;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class SaveClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialogFragment host;
    public final TextInputEditText nameInput;
    public final TextInputEditText rollInput;
    public final TextInputLayout nameLayout;
    public final TextInputLayout rollLayout;
    /**
     * Holds section records, read as IdNamedRecord in onClick, whose names are joined into one
     * string.
     */
    public final ArrayList students;
    /**
     * Passed on to the transactions; StudentInsertTransaction writes it to the Student's color
     * field.
     */
    public final int classId;
    public final AppCompatRatingBar ratingBar;

    public SaveClickListener(BottomSheetDialogFragment host, TextInputEditText nameInput, TextInputEditText rollInput, TextInputLayout nameLayout, TextInputLayout rollLayout, ArrayList students, int classId, AppCompatRatingBar ratingBar, int mode) {
        this.mode = mode;
        this.host = host;
        this.nameInput = nameInput;
        this.rollInput = rollInput;
        this.nameLayout = nameLayout;
        this.rollLayout = rollLayout;
        this.students = students;
        this.classId = classId;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AddStudentFragment fragment = (AddStudentFragment) host;
                // requireNonNull throws a NullPointerException if the field has no Editable.
                String name = Objects.requireNonNull(nameInput.getText()).toString();
                String roll = Objects.requireNonNull(rollInput.getText()).toString();
                // Only an empty string or exactly one space is rejected; a name of two spaces
                // passes.
                if (name.isEmpty() || name.equals(" ")) {
                    nameLayout.setError("Student Name is Required");
                    return;
                }
                if (roll.isEmpty() || roll.equals(" ")) {
                    rollLayout.setError("Student Roll Number is Required");
                    return;
                }
                // sections are stored as one string, each entry followed by "~:"
                StringBuilder builder = new StringBuilder();
                // Example: sections "Math" and "Art" give "Math~:Art~:"; an empty list gives "".
                for (IdNamedRecord section : (ArrayList<IdNamedRecord>) students) {
                    builder.append(section.getName());
                    builder.append("~:");
                }
                RealmConfiguration.Builder config = new RealmConfiguration.Builder();
                config.allowQueriesOnUiThread(true);
                config.allowWritesOnUiThread(true);
                // Uses the class's extra file, for example "extra-7A.db" when databaseName is
                // "7A".
                config.name("extra-" + fragment.databaseName + ".db");
                config.schemaVersion(1L);
                Realm extra = Realm.getInstance(config.build());
                // RealmTask 9 receives the joined section string and runs asynchronously.
                extra.executeTransactionAsync(new RealmTask(9, builder));
                extra.close();
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Throws if the drawable is not a BitmapDrawable or is null, and the catch
                    // then falls back to the view's drawing cache. PNG is lossless, so the quality
                    // value of 100 has no effect.
                    Bitmap bitmap = ((BitmapDrawable) fragment.avatarButton.getDrawable()).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] photo = stream.toByteArray();
                    // The last argument records which path produced the bytes;
                    // StudentInsertTransaction builds the same record for either value.
                    realm.executeTransaction(new StudentInsertTransaction(name, classId, builder, roll, ratingBar, photo, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap drawingCache = fragment.avatarButton.getDrawingCache();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    drawingCache.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] photo = stream.toByteArray();
                    realm.executeTransaction(new StudentInsertTransaction(name, classId, builder, roll, ratingBar, photo, 1));
                }
                realm.close();
                fragment.dismiss();
                ((ClassFragment) fragment.listener.value).refreshStudents();
                return;
            }

            default: {
                EditStudentFragment fragment = (EditStudentFragment) host;
                String name = Objects.requireNonNull(nameInput.getText()).toString();
                String roll = Objects.requireNonNull(rollInput.getText()).toString();
                if (name.isEmpty() || name.equals(" ")) {
                    nameLayout.setError("Student Name is Required");
                    return;
                }
                if (roll.isEmpty() || roll.equals(" ")) {
                    rollLayout.setError("Student Roll Number is Required");
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (IdNamedRecord section : (ArrayList<IdNamedRecord>) students) {
                    builder.append(section.getName());
                    builder.append("~:");
                }
                // The student being edited is identified by the id held in App.sharedRealm.
                String studentId = App.sharedRealm.getId();
                // Used if neither attempt produces bytes. If the fallback also throws, the finally
                // block still saves with these defaults and the exception then continues upward.
                byte[] photo = new byte[0];
                int variant = 2;
                try {
                    try {
                        Toast.makeText(fragment.requireContext(), "Try", Toast.LENGTH_SHORT).show();
                        Bitmap bitmap = ((BitmapDrawable) fragment.avatarButton.getDrawable()).getBitmap();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        photo = stream.toByteArray();
                        variant = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.requireContext(), "Caught", Toast.LENGTH_SHORT).show();
                        Bitmap drawingCache = fragment.avatarButton.getDrawingCache();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        drawingCache.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        photo = stream.toByteArray();
                        variant = 1;
                    }
                } finally {
                    // the student is updated even when the photo could not be read
                    RealmConfiguration.Builder config = new RealmConfiguration.Builder();
                    config.allowQueriesOnUiThread(true);
                    config.allowWritesOnUiThread(true);
                    config.name("database-" + ((StudentActivity) fragment.requireActivity()).className + ".db");
                    config.schemaVersion(1L);
                    RealmConfiguration configuration = config.build();
                    Realm realm = Realm.getInstance(configuration);
                    RealmQuery query = realm.where(Student.class);
                    // findFirst returns null when no record has this id, and that value is passed
                    // to the update as it is.
                    query.equalTo("id", studentId);
                    Student student = (Student) query.findFirst();
                    // The variant is 0 for the drawable path, 1 for the drawing cache and 2 when
                    // both failed.
                    realm.executeTransaction(new StudentUpdateTransaction(student, name, classId, builder, roll, ratingBar, photo, variant));
                    realm.close();
                    // The sheet closes and the student screen is rebuilt with the saved values.
                    fragment.dismiss();
                    fragment.requireActivity().recreate();
                }
                return;
            }
        }
    }
}
