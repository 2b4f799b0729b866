/*
 * Saves one attendance mark each time a checkbox changes. It first adds a row describing today's
 * date to a per-class date table, reached through a DatabaseHelper built from the adapter's
 * context and class name. It then writes "present" or "absent" into the attendance table for the
 * listener's date key. The adapter, helper and key are fixed at construction, so one listener
 * serves one date key.
 */
package app.teacher.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.CompoundButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AttendanceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StudentListAdapter adapter;
    public final DatabaseHelper dbHelper;
    public final String dateKey;

    public AttendanceToggleListener(StudentListAdapter adapter, DatabaseHelper dbHelper, String dateKey) {
        this.adapter = adapter;
        this.dbHelper = dbHelper;
        this.dateKey = dateKey;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        StudentListAdapter adapter = this.adapter;
        // These are four views of the current moment in the default locale: the full
        // day-month-year, the short month name, the short weekday name and the two-digit day of
        // the month.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date());
        String day = new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date());
        String numericDay = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());

        // Records today's date in the class date table.
        SQLiteDatabase dateDatabase = new DatabaseHelper(2, adapter.context, adapter.class_name).getWritableDatabase();
        ContentValues dateValues = new ContentValues();
        dateValues.put("dateList", date);
        dateValues.put("monthList", month);
        dateValues.put("dayList", day);
        dateValues.put("numericDay", numericDay);
        dateDatabase.insert("date", null, dateValues);
        dateDatabase.close();
        // A checked button means present and an unchecked one means absent.
        String attendance = isChecked ? "present" : "absent";
        SQLiteOpenHelper helper = this.dbHelper;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        String[] columns = {"date"};
        String dateKey = this.dateKey;
        String[] selectionArgs = {dateKey};
        // The limit "1" makes this a pure existence test, so the count is 0 or 1 however many rows
        // share the key.
        Cursor cursor = readableDatabase.query("attendance", columns, "date =?", selectionArgs, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();

        // When a row already carries the key it is overwritten rather than duplicated. The first
        // toggle for a date inserts a row, and every later toggle updates it to hold the latest
        // state.
        if (exists) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            String[] args = {dateKey};
            ContentValues values = new ContentValues();
            values.put("date", dateKey);
            values.put("attendance", attendance);
            writableDatabase.update("attendance", values, "date=?", args);
        } else {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("date", dateKey);
            values.put("attendance", attendance);
            writableDatabase.insert("attendance", null, values);
            writableDatabase.close();
        }

    }
}
