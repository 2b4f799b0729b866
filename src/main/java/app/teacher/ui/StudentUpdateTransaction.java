/*
 * Realm transaction that holds a student and its edited values and passes them to
 * `EditStudentFragment.saveStudent`. That method sets each field and calls `copyToRealm`. The
 * rating widget and the sections builder are read only when the transaction runs, so changes made
 * before execution are saved and the widget is read on the thread that runs it.
 */
package app.teacher.ui;

import androidx.appcompat.widget.AppCompatRatingBar;

public final class StudentUpdateTransaction implements io.realm.Realm.Transaction {
    public final byte[] image;
    public final int color;
    public final String name;
    public final Student student;
    /**
     * Turned into a string only at save time.
     */
    public final StringBuilder sections;
    public final String roll;
    /**
     * A view, so it is read during `execute`, not in the constructor.
     */
    public final AppCompatRatingBar rating;
    public final int mode;

    public StudentUpdateTransaction(Student student, String name, int color, StringBuilder sections, String roll, AppCompatRatingBar rating, byte[] image, int mode) {
        this.mode = mode;
        this.student = student;
        this.name = name;
        this.color = color;
        this.sections = sections;
        this.roll = roll;
        this.rating = rating;
        this.image = image;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        // Mode 0, mode 1 and any other value all run the same save.
        switch (this.mode) {
            case 0x0:
               save(realm);
                return;
            case 0x1:
               save(realm);
                return;
            default:
                save(realm);
                return;
        }
    }

    private void save(io.realm.Realm realm) {
        final Student student = this.student;
        final String name = this.name;
        final int color = this.color;
        final StringBuilder sections = this.sections;
        final String roll = this.roll;
        final AppCompatRatingBar rating = this.rating;
        final byte[] image = this.image;
        // `saveStudent` throws NullPointerException when `student` is null, which cancels the
        // transaction.
        EditStudentFragment.saveStudent(student, name, color, sections, roll, rating, image, realm);
    }



}
