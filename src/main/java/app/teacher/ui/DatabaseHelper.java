/*
 * Wraps SQLite storage for several unrelated data sets, with one helper instance per database
 * file. The int variant picks which schema onCreate and onUpgrade build and which table clearTable
 * empties: 0 attendance, 1 student, 2 date, 3 notetable, and any other value (the single-context
 * constructor uses 4) the four event tables. The constructors derive the database file name and
 * version from their arguments. Static methods take an already-open SQLiteDatabase and work on the
 * event tables, while the instance list readers open their own readable database and close it
 * together with the cursor before returning.
 */
package app.teacher.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.reminder.Event;
import app.reminder.NotificationItem;
import app.reminder.ReminderUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class DatabaseHelper extends SQLiteOpenHelper {
  /**
   * Schema selector fixed at construction; onCreate, onUpgrade and clearTable switch on it, so a
   * helper only touches the tables its variant created.
   */
  public final int variant;

  public DatabaseHelper(int variant, Context context, String name) {
    // File name depends on variant: 2 gives name + "-date-list", anything else name + "-database";
    // e.g. name "Math" with variant 1 opens "Math-database". Version is fixed at 1.
    super(context, variant != 2 ? name + "-database" : name + "-date-list", null, 1);
    this.variant = variant;
  }

  /**
   * Stores the repeat rule for one event, keyed by event id (the RECURRING_PATTERN primary key),
   * with month, day of month and weekday taken from the event's date string.
   */
  public static void insertRecurringPattern(SQLiteDatabase db, Event event) {
    ContentValues values;
    values = new ContentValues();
    values.put("event_id", event.id);
    values.put("type", event.type);
    Calendar calendar = Calendar.getInstance();

    // If the date cannot be parsed, the exception is only logged and the calendar keeps the
    // current time, so the row records today's fields instead of the event's.
    try {
      Date date = ReminderUtils.dateFormat.parse(event.date);
      Objects.requireNonNull(date);
      calendar.setTime(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Calendar.MONTH is zero-based, so a date in March stores 2; DAY_OF_WEEK runs from 1 (Sunday)
    // to 7 (Saturday). The columns are declared TEXT, so SQLite stores these ints under text
    // affinity.
    values.put("month_of_year", calendar.get(Calendar.MONTH));
    values.put("day_of_month", calendar.get(Calendar.DAY_OF_MONTH));
    values.put("day_of_week", calendar.get(Calendar.DAY_OF_WEEK));
    // A second insert for the same event_id breaks the primary key; SQLiteDatabase.insert then
    // returns -1 instead of throwing.
    db.insert("RECURRING_PATTERN", (String) null, values);
  }

  /**
   * Returns every recurring pattern row unfiltered; the caller owns the cursor and must close it.
   */
  public static Cursor queryRecurringPatterns(SQLiteDatabase db) {
    return db.query("RECURRING_PATTERN", new String[]{"event_id", "type", "month_of_year", "day_of_month", "day_of_week"}, (String) null, (String[]) null, (String) null, (String) null, (String) null);
  }

  /**
   * Builds one Event for the id. It reads from the exception table when those rows mark the
   * instance as changed, and from EVENT otherwise.
   */
  public static Event getEventById(SQLiteDatabase db, int eventId) {
    // With no exception rows the flag stays 0 and EVENT is queried.
    byte shouldReturnExceptions = 0;
    Cursor cursorExceptions = queryEventExceptions(db, eventId);

    // Only the last exception row decides whether the exception data is used.
    while (cursorExceptions.moveToNext()) {
      if (cursorExceptions.getInt(cursorExceptions.getColumnIndex("is_changed")) == 1) {
        shouldReturnExceptions = 1;
      } else {
        shouldReturnExceptions = 0;
      }
    }
    cursorExceptions.close();

    Cursor cursor;
    if (shouldReturnExceptions != 0) {
      // Runs the same query again because the first cursor was consumed and closed.
      cursor = queryEventExceptions(db, eventId);
    } else {
      cursor = db.query("EVENT", new String[]{"id", "title", "is_allDay", "date", "month", "year", "time", "duration", "is_notify", "is_recurring", "note", "color", "location", "number", "mail", "parent_id"}, "id=?", new String[]{Integer.toString(eventId)}, (String) null, (String) null, (String) null);
    }

    Event event;
    // The update clause sets mail after each row's body, so every field is filled per row. With
    // several rows the last one wins, and with none the freshly built Event comes back with
    // default fields.
    for (event = new Event(); cursor.moveToNext(); event.mail = cursor.getString(cursor.getColumnIndex("mail"))) {
      event.id = cursor.getInt(cursor.getColumnIndex("id"));
      event.title = cursor.getString(cursor.getColumnIndex("title"));
      event.allDay = cursor.getInt(cursor.getColumnIndex("is_allDay")) == 1;
      event.date = cursor.getString(cursor.getColumnIndex("date"));
      event.month = cursor.getString(cursor.getColumnIndex("month"));
      event.year = cursor.getString(cursor.getColumnIndex("year"));
      event.time = cursor.getString(cursor.getColumnIndex("time"));
      event.duration = cursor.getString(cursor.getColumnIndex("duration"));
      event.notify = cursor.getInt(cursor.getColumnIndex("is_notify")) == 1;
      event.recurring = cursor.getInt(cursor.getColumnIndex("is_recurring")) == 1;
      event.note = cursor.getString(cursor.getColumnIndex("note"));
      event.color = cursor.getInt(cursor.getColumnIndex("color"));
      event.location = cursor.getString(cursor.getColumnIndex("location"));
      event.number = cursor.getString(cursor.getColumnIndex("number"));
    }

    cursor.close();
    return event;
  }

  /**
   * Columns mirror EVENT without parent_id, plus the is_changed and is_canceled flags, so
   * getEventById can read either cursor by the same column names. event_id is TEXT here and is
   * matched against the id's string form.
   */
  public static Cursor queryEventExceptions(SQLiteDatabase db, int eventId) {
    return db.query("EVENT_INSTANCE_EXCEPTION", new String[]{"id", "event_id", "is_changed", "is_canceled", "title", "is_allDay", "date", "month", "year", "time", "duration", "is_notify", "is_recurring", "note", "color", "location", "number", "mail"}, "event_id=?", new String[]{Integer.toString(eventId)}, (String) null, (String) null, (String) null);
  }

  /**
   * Notification rows for one event; the caller closes the cursor.
   */
  public static Cursor queryNotifications(SQLiteDatabase db, int eventId) {
    return db.query("NOTIFICATION", new String[]{"id", "event_id", "time", "channel_id"}, "event_id=?", new String[]{Integer.toString(eventId)}, (String) null, (String) null, (String) null);
  }

  public static void insertNotification(SQLiteDatabase db, NotificationItem notification) {
    ContentValues values = new ContentValues();
    values.put("event_id", notification.eventId);
    // The item's text field is what is stored in the time column.
    values.put("time", notification.text);
    values.put("channel_id", notification.channelId);
    db.insert("NOTIFICATION", (String) null, values);
  }

  public final ArrayList getStudents() {
    ArrayList students = new ArrayList();
    SQLiteDatabase db = getReadableDatabase();

    // GROUP BY name merges students who share a name into one row. The id column is MIN(roll), not
    // the table id, and rows are sorted by it ascending. With a single MIN aggregate, SQLite takes
    // the other columns from the row holding the smallest roll.
    Cursor c = db.rawQuery("SELECT MIN(roll) AS id, name, roll, extra, color, rating, image FROM student GROUP BY name ORDER BY id ASC", null);
    c.moveToFirst();

    while (true) {
      while (!c.isAfterLast()) {
        // Columns are read by position, with 0 the MIN(roll) value, 1 name and 2 roll. The Student
        // constructor takes roll before name, hence the reordered reads.
        int id = c.getInt(0);
        String roll = c.getString(2);
        String name = c.getString(1);
        String extra = c.getString(3);
        int color = c.getInt(4);
        float rating = c.getFloat(5);
        byte[] image = c.getBlob(6);

        students.add(new Student(id, roll, name, extra, color, rating, image));
        c.moveToNext();
      }

      c.isAfterLast();
      // The database is closed together with the cursor, so each call reopens the file and callers
      // get a detached list.
      c.close();
      db.close();
      return students;
    }
  }

  /**
   * Returns date rows newest first, one per distinct dateList value, in ClassInfo holders:
   * dateList goes to name, monthList to code, dayList to subject and numericDay to section.
   */
  public final ArrayList getDateList() {
    ArrayList dateList = new ArrayList();
    SQLiteDatabase db = getReadableDatabase();

    Cursor c = db.rawQuery("SELECT MIN(id) AS id, dateList,monthList,dayList,numericDay FROM date GROUP BY dateList ORDER BY id DESC", null);
    c.moveToFirst();

    while (true) {
      while (!c.isAfterLast()) {
        ClassInfo mClass = new ClassInfo();
        mClass.name = c.getString(1);
        mClass.code = c.getString(2);
        mClass.subject = c.getString(3);
        mClass.section = c.getString(4);
        dateList.add(mClass);
        c.moveToNext();
      }

      c.isAfterLast();
      c.close();
      db.close();
      return dateList;
    }
  }

  public final ArrayList getAttendance() {
    ArrayList attendance = new ArrayList();
    SQLiteDatabase db = getReadableDatabase();

    // MIN(id) with no GROUP BY makes this an aggregate query, which yields exactly one row even on
    // an empty table. Date and attendance come from the row with the smallest id, or are null when
    // the table is empty.
    Cursor c = db.rawQuery("SELECT MIN(id) AS id, date, attendance FROM attendance ORDER BY id DESC", null);
    c.moveToFirst();

    while (true) {
      while (!c.isAfterLast()) {
        String date = c.getString(1);
        String label = c.getString(2);
        // Only the attendance text is kept, wrapped in a LabelHolder.
        attendance.add(new LabelHolder(label));
        c.moveToNext();
      }

      c.isAfterLast();
      c.close();
      db.close();
      return attendance;
    }
  }

  /**
   * Lists every EVENT id from the given database and loads each full Event through getEventById,
   * which runs its own queries for each id.
   */
  public final ArrayList getAllEvents(SQLiteDatabase db) {
    ArrayList events = new ArrayList();
    Cursor cursor = db.query("EVENT", new String[]{"id"}, null, null, null, null, null);

    while (cursor.moveToNext()) {
      Event event = getEventById(this.getReadableDatabase(), cursor.getInt(cursor.getColumnIndex("id")));
      events.add(event);
    }

    cursor.close();
    return events;
  }

  /**
   * Empties the attendance table for variant 0 and the student table for every other variant.
   */
  public final void clearTable() {
    switch (variant) {
      case 0:
        this.getWritableDatabase().execSQL("DELETE FROM attendance");
        break;
      default:
        this.getWritableDatabase().execSQL("DELETE FROM student");
        break;

    }
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // Each variant creates only its own table; the default branch builds the four event tables for
    // the EVENTS_DB helper.
    switch (variant) {
      case 3:
        db.execSQL("CREATE TABLE notetable (id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT)");
        break;
      case 2:
        db.execSQL("CREATE TABLE date (id INTEGER PRIMARY KEY AUTOINCREMENT,dateList TEXT,monthList TEXT,dayList TEXT,numericDay TEXT)");
        break;
      case 1:
        db.execSQL("CREATE TABLE student (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, roll TEXT, extra TEXT, color INTEGER , rating FLOAT , image BLOB)");
        break;
      case 0:
        db.execSQL("CREATE TABLE attendance (id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT, attendance TEXT)");
        break;
      default:
        db.execSQL("CREATE TABLE EVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, is_allDay INT, date TEXT, month TEXT, year TEXT,time TEXT, duration TEXT,is_notify INT,is_recurring INT,note TEXT,color INTEGER,location TEXT,number TEXT,mail TEXT,parent_id TEXT)");
        db.execSQL("CREATE TABLE RECURRING_PATTERN (event_id INTEGER PRIMARY KEY, type TEXT, month_of_year TEXT, day_of_month TEXT, day_of_week TEXT)");
        db.execSQL("CREATE TABLE EVENT_INSTANCE_EXCEPTION (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, is_changed INT, is_canceled INT, title TEXT, is_allDay INT, date TEXT, month TEXT, year TEXT, time TEXT, duration TEXT, is_notify INT, is_recurring INT, note TEXT, color TEXT, location TEXT, number TEXT, mail TEXT)");
        db.execSQL("CREATE TABLE NOTIFICATION (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, time TEXT, channel_id INTEGER)");
        break;
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // An upgrade drops the variant's tables and recreates them, so all stored rows are discarded
    // rather than migrated.
    switch (variant) {
      case 3:
        db.execSQL("DROP TABLE IF EXISTS notetable");
        this.onCreate(db);
        break;
      case 2:
        db.execSQL("DROP TABLE IF EXISTS date");
        this.onCreate(db);
        break;
      case 1:
        db.execSQL("DROP TABLE IF EXISTS student");
        this.onCreate(db);
        break;
      case 0:
        db.execSQL("DROP TABLE IF EXISTS attendance");
        this.onCreate(db);
        break;
      default:
        db.execSQL("DROP TABLE IF EXISTS EVENT");
        db.execSQL("DROP TABLE IF EXISTS RECURRING_PATTERN");
        db.execSQL("DROP TABLE IF EXISTS EVENT_INSTANCE_EXCEPTION");
        db.execSQL("DROP TABLE IF EXISTS NOTIFICATION");
        this.onCreate(db);
        break;

    }
  }

  /**
   * Event database with a fixed file name and version 4; variant 4 falls to the default branches.
   */
  public DatabaseHelper(Context context) {
    super(context, "EVENTS_DB", (SQLiteDatabase.CursorFactory) null, 4);
    variant = 4;
  }

  public DatabaseHelper(Context context, String className, String date, String student, int variant) {
    // Variant 3 names the file className-date-student-remarks. Any other variant joins className,
    // student, date and "attendance" with no separators, so StudentListAdapter gets one file per
    // class, student and day.
    super(context, variant != 3 ? className + student + date + "attendance" : className + "-" + date + "-" + student + "-remarks", null, 1);
    this.variant = variant;
  }
}
