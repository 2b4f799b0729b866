/*
 * Keeps two copies of a student's rating in step: one in SQLite keyed by roll and one on the
 * activity's Realm object. It does so whether the change came from the user or from code.
 */
package app.teacher.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.RatingBar;

import com.selrarix.teacher.StudentActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Writes each rating change into the student table and onto the stored student.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final StudentActivity activity;

    public RatingChangeListener(StudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int defaultValue = StudentActivity.DEFAULT_VALUE;
        String[] args = new String[1];

        StudentActivity activity = this.activity;
        // A failure in either write is caught and printed. If the SQLite update throws, the Realm
        // write is skipped.
        try {
            SQLiteOpenHelper helper = activity.dbHelper;
            // The roll is the key for the SQLite update, and a roll with no matching row updates
            // nothing.
            args[0] = activity.student.getRoll();
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("rating", Float.valueOf(rating));
            writableDatabase.update("student", values, "roll=?", args);
            // Opens the class's Realm file by the same name pattern as the class list. The rating
            // is set inside a transaction, as Realm requires for changes to managed objects.
            Realm.getInstance(new RealmConfiguration.Builder().name("database-" + activity.className + ".db").schemaVersion(1L).allowWritesOnUiThread(true).build()).executeTransaction(realm -> activity.student.setRating(rating));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
