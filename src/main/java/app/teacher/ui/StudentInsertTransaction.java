/*
 * Realm transaction that builds one Student and inserts it. The record takes the name, the class
 * id, the joined section string, the roll number, the rating bar's value and the photo bytes. Both
 * switch branches set the same fields in the same way, so mode does not change what is stored.
 */
package app.teacher.ui;

import androidx.appcompat.widget.AppCompatRatingBar;

import io.realm.Realm;

public final class StudentInsertTransaction implements Realm.Transaction {
    public final String studentName;
    public final int classId;
    public final StringBuilder groups;
    public final String rollNumber;
    public final AppCompatRatingBar ratingBar;
    public final byte[] photo;
    public final int mode;

    public StudentInsertTransaction(String studentName, int classId, StringBuilder groups, String rollNumber, AppCompatRatingBar ratingBar, byte[] photo, int mode) {
        this.mode = mode;
        this.studentName = studentName;
        this.classId = classId;
        this.groups = groups;
        this.rollNumber = rollNumber;
        this.ratingBar = ratingBar;
        this.photo = photo;
    }

    @Override
    public final void execute(Realm realm) {
        switch (mode) {
            case 0:
                Student student = new Student();
                student.name = studentName;
                // The class id is stored in the Student's color field.
                student.color = classId;
                student.section = groups.toString();
                student.roll = rollNumber;
                // The rating is read from the bar when execute runs, not when the transaction is
                // built.
                student.rating = ratingBar.getRating();
                student.image = photo;
                // insert adds a new object without returning a managed copy.
                realm.insert(student);
                break;

            default:
                Student studentData = new Student();
                studentData.name = studentName;
                studentData.color = classId;
                studentData.section = groups.toString();
                studentData.roll = rollNumber;
                studentData.rating = ratingBar.getRating();
                studentData.image = photo;
                realm.insert(studentData);
                break;

        }
    }
}
