/*
 * Runs DatabaseHelper against Robolectric's SQLite. The tests read an event back with its repeat
 * pattern and reminder, check that a changed exception row wins over the event row, and open each
 * per-class variant to check its file name.
 */
package app.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.reminder.Event;
import app.reminder.NotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes an event row with a fixed time, colour 7, and the notify and recurring flags set to
     * 1; it returns the row id from db.insert, which is -1 if the insert fails.
     */
    private static long insertEvent(SQLiteDatabase db, String table, String title, String date) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("date", date);
        values.put("time", "9:30 AM");
        values.put("is_notify", 1);
        values.put("is_recurring", 1);
        values.put("color", 7);
        return db.insert(table, null, values);
    }

    @Test
    public void eventIsReadBackWithItsPatternAndNotifications() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        int id = (int) insertEvent(db, "EVENT", "Staff meeting", "15-Mar-2027");
        Event event = DatabaseHelper.getEventById(db, id);
        // type is set on the object read back, because insertRecurringPattern takes the pattern
        // from the event it is given.
        event.type = "Repeat Weekly";
        DatabaseHelper.insertRecurringPattern(db, event);
        DatabaseHelper.insertNotification(db, new NotificationItem("10 minutes before", id, 3));

        assertEquals("Staff meeting", event.title);
        assertEquals("15-Mar-2027", event.date);
        // The stored 1 flags come back as true booleans.
        assertTrue(event.notify && event.recurring);
        Cursor pattern = DatabaseHelper.queryRecurringPatterns(db);
        assertTrue(pattern.moveToFirst());
        // Pattern columns: event id, type, then month, day of month and weekday.
        assertEquals(id, pattern.getInt(0));
        assertEquals("Repeat Weekly", pattern.getString(1));
        // March is month 2, the 15th of March 2027 is a Monday (day 2).
        assertEquals(Arrays.asList(2, 15, 2), Arrays.asList(pattern.getInt(2), pattern.getInt(3), pattern.getInt(4)));
        Cursor notifications = DatabaseHelper.queryNotifications(db, id);
        assertTrue(notifications.moveToFirst());
        // Column 2 holds the reminder's text and column 3 its number.
        assertEquals("10 minutes before", notifications.getString(2));
        assertEquals(3, notifications.getInt(3));
    }

    @Test
    public void changedExceptionRowWinsOverTheEvent() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        int id = (int) insertEvent(db, "EVENT", "Exam", "01-Jun-2027");
        ContentValues exception = new ContentValues();
        exception.put("event_id", id);
        exception.put("is_changed", 0);
        exception.put("title", "Unchanged copy");
        db.insert("EVENT_INSTANCE_EXCEPTION", null, exception);
        // A row with is_changed 0 is ignored, so the title stays "Exam".
        assertEquals("Exam", DatabaseHelper.getEventById(db, id).title);

        // The same ContentValues is reused, so the second insert adds a new row with is_changed 1;
        // the event now has two exception rows, and the changed one wins.
        exception.put("is_changed", 1);
        exception.put("title", "Exam moved");
        exception.put("date", "02-Jun-2027");
        db.insert("EVENT_INSTANCE_EXCEPTION", null, exception);
        Event event = DatabaseHelper.getEventById(db, id);
        assertEquals("Exam moved", event.title);
        assertEquals("02-Jun-2027", event.date);
    }

    @Test
    public void variantsCreateAndNameTheirFiles() {
        // Kind 1 opens the class's student store.
        DatabaseHelper students = new DatabaseHelper(1, context, "Maths");
        students.getWritableDatabase().execSQL("INSERT INTO student (name, roll, extra, color, rating) VALUES ('Ann', '1', 'Club~:Chess', 5, 4.5)");
        ArrayList list = students.getStudents();
        assertEquals(1, list.size());
        assertEquals("Ann", ((Student) list.get(0)).getName());
        // extra comes back through getSection(), with its "~:" joins intact.
        assertEquals("Club~:Chess", ((Student) list.get(0)).getSection());

        // Kind 2 opens the class's date list; ClassInfo.name holds the dateList column.
        DatabaseHelper dates = new DatabaseHelper(2, context, "Maths");
        dates.getWritableDatabase().execSQL("INSERT INTO date (dateList, monthList, dayList, numericDay) VALUES ('15-12-2026', 'December', 'Tue', '15')");
        assertEquals("15-12-2026", ((ClassInfo) dates.getDateList().get(0)).name);

        // A class, date, student and last argument 0 open that student's attendance for that day.
        DatabaseHelper attendance = new DatabaseHelper(context, "Maths", "15-12-2026", "Ann", 0);
        attendance.getWritableDatabase().execSQL("INSERT INTO attendance (date, attendance) VALUES ('15-12-2026', 'present')");
        assertEquals("present", ((LabelHolder) attendance.getAttendance().get(0)).label);
        attendance.clearTable();
        // After clearTable, getAttendance still returns one holder, with a null label.
        assertEquals(null, ((LabelHolder) attendance.getAttendance().get(0)).label);

        // File names follow from the constructor arguments: "Maths-database", "Maths-date-list",
        // and class + student + date + "attendance" with no separators.
        assertTrue(context.getDatabasePath("Maths-database").exists());
        assertTrue(context.getDatabasePath("Maths-date-list").exists());
        assertTrue(context.getDatabasePath("MathsAnn15-12-2026attendance").exists());
        // With 3 as the last argument the name becomes class-date-student-"remarks".
        assertTrue(new DatabaseHelper(context, "Maths", "15-12-2026", "Ann", 3).getDatabaseName().equals("Maths-15-12-2026-Ann-remarks"));
    }
}
