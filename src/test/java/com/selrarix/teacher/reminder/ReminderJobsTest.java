/*
 * Drives the reminder screens end to end under Robolectric, acting as a user would: helpers open
 * Home, follow each started intent into the calendar, new-event or edit-event screen, fill and
 * save it, and hand the result back to the opener. Saves queue their AsyncTask work in a shared
 * list that setUp clears and runTasks drains, so anything asserted before the drain sees unsaved
 * state. Static state shared between tests (the shown month, the chosen period, the stored user
 * name) is reset before each test. Alarms are checked through the shadow AlarmManager, and list
 * rows by laying each RecyclerView out at full height.
 */
package com.selrarix.teacher.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.MainActivity;
import com.selrarix.teacher.assistant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.reminder.ReminderUtils;

/**
 * The reminder jobs: the calendar that Home's bell opens, a day's events, new, edit and
 * delete event, reminder choices, the Upcoming events tab by period, the alarm's notification and
 * the removal of past events.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    /**
     * Radio button ids of the reminder choice dialog, passed to pick and fill. As the alarm test
     * shows, MIN10, HOUR1 and DAY1 set the alarm 10 minutes, 1 hour and 1 day before the event,
     * and AT_TIME sets it at the event's time.
     */
    private static final int MIN10 = R.id.AlertDialogLayout_Notification_RadioButton_10minBefore;
    private static final int HOUR1 = R.id.AlertDialogLayout_Notification_RadioButton_1hourBefore;
    private static final int DAY1 = R.id.AlertDialogLayout_Notification_RadioButton_1dayBefore;
    private static final int AT_TIME = R.id.AlertDialogLayout_Notification_RadioButton_AtTheTimeOfEvent;

    /** AsyncTask work waits here until runTasks(), so a screen that reads before it ends is caught. */
    private static final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        // The queue is static, so work left by a previous test is dropped before the executor is
        // redirected.
        background.clear();
        // From here on every AsyncTask adds its work to the queue instead of running it, and
        // nothing runs until runTasks.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // ReminderActivity.calendar is static and the arrow buttons move it, so each test starts
        // on the current month; openDay reads the same field.
        ReminderActivity.calendar = Calendar.getInstance();
        // ReminderUtils.currentPeriod is static as well; choosePeriod changes it and the table
        // test prints it when it fails.
        ReminderUtils.currentPeriod = "Today";
        // commit writes synchronously, so the name is stored before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putString("userName", "Asha").commit();
    }

    // ---- steps a user takes ----

    private static void idle() {
        // Runs every message posted to the main looper, such as clicks that dialogs post and
        // onPostExecute callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runTasks() {
        // Takes work from the front, so it runs in queue order; the emptiness check is repeated on
        // each pass, so work queued by a running task is run too.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        // Results of background work are posted to the main thread, and idling after the drain
        // delivers them.
        idle();
    }

    private static Calendar day(int offset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Example: day(1, 8, 30) is tomorrow at 08:30:00. Milliseconds are left as they were,
        // which does no harm because alarms are compared through second().
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private static Calendar ofMonth(int dayOfMonth, int hour, int minute) {
        Calendar c = day(0, hour, minute);
        // Moves to the given day of the current month and keeps the time; the tests use days 1 to
        // 20, which every month has.
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c;
    }

    private static String date(Calendar c) {
        // Uses the same formatter as the screens, so the text equals their date labels and the
        // intent's "date" extra.
        return ReminderUtils.dateFormat.format(c.getTime());
    }

    private static MainActivity home() {
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static ReminderActivity openCalendar() {
        MainActivity main = home();
        // Clicking the bell only records the intent; the intent is checked and then used to build
        // the calendar screen.
        main.findViewById(R.id.reminder).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), next.getComponent().getClassName());
        ReminderActivity calendar = Robolectric.buildActivity(ReminderActivity.class, next).setup().get();
        idle();
        return calendar;
    }

    private static MainActivity openUpcoming() {
        MainActivity main = home();
        // The click switches Home to the Upcoming events fragment, and idle lets the navigation
        // finish.
        main.findViewById(R.id.upcomingEventsFragment).performClick();
        idle();
        return main;
    }

    private static void choosePeriod(Activity main, int item) {
        main.findViewById(R.id.UpcomingEventsFragment_ImageButton_Period).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never shown; its click listener is called directly with the chosen item, as
        // a tap would call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /** Taps the cell of the given day of the displayed month; returns the day's dialog. */
    private static AlertDialog openDay(ReminderActivity calendar, int dayOfMonth) {
        Calendar first = (Calendar) ReminderActivity.calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday, so the month's first weekday gives the number of leading
        // cells. Example: a month that starts on a Wednesday (DAY_OF_WEEK 4) has 3 leading cells,
        // so day 8 sits at position 3 + 8 - 1 = 10.
        int position = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
        GridView grid = calendar.findViewById(R.id.ReminderActivity_GridView_Calendar);
        View cell = grid.getAdapter().getView(position, null, grid);
        // Checks that the computed cell really shows the day, so a wrong offset fails here rather
        // than opening another day.
        assertEquals(String.valueOf(dayOfMonth), ((TextView) cell).getText().toString());
        // The position is passed as the item id too.
        grid.performItemClick(cell, position, position);
        idle();
        // The day dialog is the latest dialog the click showed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The shown rows of a list (scrolled through at full length), each as its texts joined by " ". */
    private static List<String> rows(View root, int listId, int... textIds) {
        idle();
        RecyclerView list = root.findViewById(listId);
        // At a height of 50000 pixels, layout binds a child for every item and not just a
        // screenful, so the whole list is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Skips children that are being removed (they have no adapter position) and rows the
            // adapter hides.
            if (list.getChildAdapterPosition(row) == RecyclerView.NO_POSITION || row.getVisibility() != View.VISIBLE) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (int id : textIds) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
            // With no text ids each row becomes an empty string; row() calls it that way only to
            // force layout.
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static View row(View root, int listId, int position) {
        // Forces a full layout first; otherwise the view holder lookup can give null for a
        // position that was never laid out.
        rows(root, listId);
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> dayRows(AlertDialog dialog) {
        return rows(dialog.getWindow().getDecorView(), R.id.AlertDialog_RecyclerView_ListEvents, R.id.LayoutCell_TextView_EventTitle);
    }

    private static List<String> upcomingRows(Activity main) {
        return rows(main.getWindow().getDecorView(), R.id.UpcomingEventsFragment_RecyclerView_Events,
                R.id.UpcomingLayoutCell_TextView_EventTitle, R.id.UpcomingLayoutCell_TextView_EventDate);
    }

    /** Opens a choice dialog from the given view and picks the given radio button in it. */
    private static void pick(Activity screen, int opener, int choice) {
        screen.findViewById(opener).performClick();
        idle();
        // The radio click alone applies the choice; no confirm button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(choice).performClick();
        idle();
    }

    private static void setTime(Activity screen, int hour, int minute) {
        screen.findViewById(R.id.Event_TextView_Time).performClick();
        // The time label opens a TimePickerDialog, which is the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The time set on the picker is taken only when the positive button is pressed.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static NewEventActivity newEvent(Calendar when) {
        // The "date" extra carries the day in ReminderUtils.dateFormat, the way the day dialog's
        // add button sends it, and the screen shows it as the event date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEventActivity.class).putExtra("date", date(when));
        return Robolectric.buildActivity(NewEventActivity.class, intent).setup().get();
    }

    /** Fills the new-event screen; repeat 0 leaves "Does not repeat". */
    private static NewEventActivity fill(NewEventActivity screen, String title, String note, int hour, int minute, int repeat, int... reminders) {
        ((EditText) screen.findViewById(R.id.Event_EditText_Title)).setText(title);
        ((EditText) screen.findViewById(R.id.Event_EditText_Note)).setText(note);
        setTime(screen, hour, minute);
        // The repeat dialog opens only for a nonzero radio id.
        if (repeat != 0) {
            pick(screen, R.id.Event_TextView_Repeat, repeat);
        }
        for (int reminder : reminders) {
            // Each reminder opens the add-notification dialog once, so passing the same id twice
            // adds two rows.
            pick(screen, R.id.Event_TextView_AddNotification, reminder);
        }
        return screen;
    }

    private static void save(Activity screen) {
        screen.findViewById(R.id.Event_Button_Save).performClick();
        // The edit screen asks for confirmation first, and its positive button must be pressed
        // before any save work is queued.
        if (screen instanceof EditEventActivity) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // The save work sits in the AsyncTask queue and has to be drained before the result is
        // checked.
        runTasks();
        // A save finishes the screen with RESULT_OK, and returnResult passes that code to the
        // opener.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** An event saved through the new-event screen, as the day dialog's add button opens it. */
    private static void create(Calendar when, String title, String note, int repeat, int... reminders) {
        // Hour and minute come from when, so create(day(2, 9, 30), ...) saves an event at 09:30
        // two days from now.
        save(fill(newEvent(when), title, note, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), repeat, reminders));
    }

    /** Starts the screen that the opener launched. */
    private static <T extends Activity> T follow(Activity opener, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        Intent next = shadowOf(opener).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void returnResult(Activity opener, Activity screen) {
        // The screen's own intent is passed as the request, which the shadow matches to find the
        // request code, so the opener's onActivityResult gets the screen's result code and no
        // data.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        idle();
    }

    private static AlarmManager alarmManager() {
        return RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    /** Trigger times (to the second) of the alarms still set: Robolectric keeps a cancelled one, Android drops it. */
    private static List<Long> liveAlarms() {
        // Trigger times are cut to seconds and sorted in ascending order, so a list of second()
        // values in time order compares equal.
        return shadowOf(alarmManager()).getScheduledAlarms().stream()
                .filter(a -> !shadowOf(a.operation).isCanceled())
                .map(a -> a.triggerAtTime / 1000).sorted().collect(Collectors.toList());
    }

    private static long second(Calendar c) {
        // Drops milliseconds, the same way liveAlarms does, since day() never clears them.
        return c.getTimeInMillis() / 1000;
    }

    private static void deleteRow(View row, int optionsId) {
        // A delete goes through the row's options popup and then a confirmation dialog whose
        // positive button is pressed.
        row.findViewById(optionsId).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Popup_Item_Delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---- jobs ----

    @Test
    public void bellOpensTheMonthGridAndTheArrowsChangeTheMonth() {
        ReminderActivity calendar = openCalendar();
        TextView title = calendar.findViewById(R.id.ReminderActivity_TextView_Month);
        GridView grid = calendar.findViewById(R.id.ReminderActivity_GridView_Calendar);
        Calendar month = Calendar.getInstance();
        assertEquals(ReminderUtils.monthYearFormat.format(month.getTime()), title.getText().toString());
        // 42 cells are six rows of seven, with room for cells before and after the month's days.
        assertEquals(42, grid.getAdapter().getCount());
        // Opening the last day checks the position formula at the far end of the grid.
        openDay(calendar, month.getActualMaximum(Calendar.DAY_OF_MONTH)).dismiss();

        calendar.findViewById(R.id.ReminderActivity_ImageButton_Next).performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(ReminderUtils.monthYearFormat.format(month.getTime()), title.getText().toString());
        // After Next, opening day 1 of the new month checks that the leading-cell count is worked
        // out again.
        openDay(calendar, 1).dismiss();

        calendar.findViewById(R.id.ReminderActivity_ImageButton_Previous).performClick();
        calendar.findViewById(R.id.ReminderActivity_ImageButton_Previous).performClick();
        // Two steps back from next month is the month before the current one.
        month.add(Calendar.MONTH, -2);
        assertEquals(ReminderUtils.monthYearFormat.format(month.getTime()), title.getText().toString());
    }

    @Test
    public void aDaysDialogListsItsEventsWithTheRecurringOnes() {
        // Assembly repeats weekly from the 1st, so it falls on the 8th but not on the 9th; Staff
        // lunch repeats monthly on the 20th.
        create(ofMonth(1, 9, 0), "Assembly", "", R.id.AlertDialogLayout_Repeat_RadioButton_Weekly);
        create(ofMonth(8, 11, 0), "Exam", "", 0);
        create(ofMonth(20, 10, 0), "Staff lunch", "", R.id.AlertDialogLayout_Repeat_RadioButton_Monthly);
        ReminderActivity calendar = openCalendar();

        AlertDialog dialog = openDay(calendar, 8);
        // Assembly at 9:00 comes before Exam at 11:00, and Staff lunch does not appear.
        assertEquals(Arrays.asList("Assembly", "Exam"), dayRows(dialog));
        Object grid = ((GridView) calendar.findViewById(R.id.ReminderActivity_GridView_Calendar)).getAdapter();
        // Cancelling the day dialog makes the calendar build a new grid adapter, which is checked
        // by identity.
        dialog.cancel();
        idle();
        assertNotSame(grid, ((GridView) calendar.findViewById(R.id.ReminderActivity_GridView_Calendar)).getAdapter());

        dialog = openDay(calendar, 9);
        // The 9th has no events, so the empty text is shown and the add button reads CREATE EVENT.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.AlertDialog_TextView_NoEvent).getVisibility());
        assertEquals("CREATE EVENT", ((TextView) dialog.findViewById(R.id.AlertDialog_Button_AddEvent)).getText().toString());
    }

    @Test
    public void newEventFromTheDayDialogIsSavedWithItsAlarmAndShown() {
        ReminderActivity calendar = openCalendar();
        openDay(calendar, 10).findViewById(R.id.AlertDialog_Button_AddEvent).performClick();
        NewEventActivity screen = follow(calendar, NewEventActivity.class);
        // The new-event screen opens on the day that was tapped.
        assertEquals(date(ofMonth(10, 0, 0)), ((TextView) screen.findViewById(R.id.Event_TextView_Date)).getText().toString());
        fill(screen, "Science fair", "Hall B", 14, 0, R.id.AlertDialogLayout_Repeat_RadioButton_Weekly, HOUR1);
        save(screen);
        returnResult(calendar, screen);
        assertEquals("Event created!", ShadowToast.getTextOfLatestToast());

        // The weekly event has a single live alarm: 14:00 minus the one-hour reminder is 13:00 on
        // the 10th.
        assertEquals(Collections.singletonList(second(ofMonth(10, 13, 0))), liveAlarms());
        assertEquals(Collections.singletonList("Science fair"), dayRows(openDay(calendar, 10)));
        // Weekly: the same weekday a week on shows it too.
        assertEquals(Collections.singletonList("Science fair"), dayRows(openDay(calendar, 17)));
    }

    @Test
    public void newEventFromTheUpcomingTabJoinsTheList() {
        MainActivity main = openUpcoming();
        // With nothing stored, the empty-list view is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyEvents).getVisibility());
        main.findViewById(R.id.addEvent).performClick();
        NewEventActivity screen = follow(main, NewEventActivity.class);
        // The tab's add button opens the new-event screen on today.
        assertEquals(date(day(0, 0, 0)), ((TextView) screen.findViewById(R.id.Event_TextView_Date)).getText().toString());
        // 23:59 keeps the event ahead of now, so the Today period lists it.
        fill(screen, "Book fair", "", 23, 59, 0);
        save(screen);
        returnResult(main, screen);

        // Each row reads as the title followed by the date.
        assertEquals(Collections.singletonList("Book fair " + date(day(0, 0, 0))), upcomingRows(main));
        assertEquals(View.GONE, main.findViewById(R.id.emptyEvents).getVisibility());
    }

    @Test
    public void reminderChoicesAreAddedChangedFromTheirDialogAndRemoved() {
        NewEventActivity screen = fill(newEvent(day(1, 0, 0)), "Staff meeting", "", 9, 30, 0, MIN10, DAY1);
        View content = screen.findViewById(android.R.id.content);
        int list = R.id.Event_RecyclerView_Notifications;
        int text = R.id.ReminderListLayout_TextView_Notification;
        // Reminders are listed in the order they were picked.
        assertEquals(Arrays.asList("10 minutes before", "1 day before"), rows(content, list, text));

        // Tapping a reminder's text opens its choice dialog again.
        row(content, list, 0).findViewById(text).performClick();
        idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog opens with the row's current choice already checked.
        assertEquals(MIN10, ((RadioGroup) choice.findViewById(R.id.AlertDialogLayout_RadioGroup)).getCheckedRadioButtonId());
        choice.findViewById(HOUR1).performClick();
        // A choice made in that dialog replaces the row in place rather than adding a new one.
        assertEquals(Arrays.asList("1 hour before", "1 day before"), rows(content, list, text));

        // The cancel button removes the 1 day before row.
        row(content, list, 1).findViewById(R.id.ReminderListLayout_ImageButton_Cancel).performClick();
        assertEquals(Collections.singletonList("1 hour before"), rows(content, list, text));
        save(screen);
        // Only the remaining reminder is scheduled: tomorrow at 09:30 minus one hour is 08:30.
        assertEquals(Collections.singletonList(second(day(1, 8, 30))), liveAlarms());
    }

    @Test
    public void eachReminderChoiceSetsItsAlarmTime() {
        create(day(2, 9, 30), "Sports day", "", 0, MIN10, HOUR1, DAY1, AT_TIME);
        // The event is two days ahead at 09:30. 1 day before is tomorrow at 09:30, 1 hour before
        // is 08:30, 10 minutes before is 09:20 and at the time is 09:30, here sorted by time.
        assertEquals(Arrays.asList(second(day(1, 9, 30)), second(day(2, 8, 30)), second(day(2, 9, 20)), second(day(2, 9, 30))),
                liveAlarms());
    }

    @Test
    public void editFromTheDayDialogReplacesTheEventAndItsAlarms() {
        create(ofMonth(10, 9, 30), "Parents meeting", "", 0, MIN10);
        ReminderActivity calendar = openCalendar();
        AlertDialog dialog = openDay(calendar, 10);
        // Tapping the event row itself, not its options button, opens the edit screen.
        row(dialog.getWindow().getDecorView(), R.id.AlertDialog_RecyclerView_ListEvents, 0).performClick();
        EditEventActivity screen = follow(calendar, EditEventActivity.class);
        View content = screen.findViewById(android.R.id.content);
        EditText title = screen.findViewById(R.id.Event_EditText_Title);
        assertEquals("Parents meeting", title.getText().toString());
        // The edit screen is filled from the stored event, with the time in 12-hour form.
        assertEquals("9:30 AM", ((TextView) screen.findViewById(R.id.Event_TextView_Time)).getText().toString());
        // The 10-minute reminder is removed and a 1-hour one is added, so the saved event holds
        // only the new choice.
        row(content, R.id.Event_RecyclerView_Notifications, 0).findViewById(R.id.ReminderListLayout_ImageButton_Cancel).performClick();
        pick(screen, R.id.Event_TextView_AddNotification, HOUR1);
        assertEquals(Collections.singletonList("1 hour before"), rows(content, R.id.Event_RecyclerView_Notifications, R.id.ReminderListLayout_TextView_Notification));
        title.setText("Parents evening");
        save(screen);
        returnResult(calendar, screen);

        assertEquals("Event edited!", ShadowToast.getTextOfLatestToast());
        // Once the result arrives, the day dialog is closed.
        assertFalse(dialog.isShowing());
        // The earlier 09:20 alarm is no longer live and only 08:30 is, so an edit cancels the
        // event's previous alarms.
        assertEquals(Collections.singletonList(second(ofMonth(10, 8, 30))), liveAlarms());
        // Opening the day again reads the renamed event back.
        assertEquals(Collections.singletonList("Parents evening"), dayRows(openDay(calendar, 10)));
    }

    @Test
    public void deleteFromTheDayDialogRemovesTheEventAndCancelsItsAlarm() {
        create(ofMonth(12, 9, 30), "Field trip", "", 0, HOUR1);
        create(ofMonth(12, 15, 0), "Club", "", 0);
        ReminderActivity calendar = openCalendar();
        AlertDialog dialog = openDay(calendar, 12);
        // The two events are listed by time.
        assertEquals(Arrays.asList("Field trip", "Club"), dayRows(dialog));
        deleteRow(row(dialog.getWindow().getDecorView(), R.id.AlertDialog_RecyclerView_ListEvents, 0), R.id.LayoutCell_ImageButton_Options);

        assertEquals("Event removed!", ShadowToast.getTextOfLatestToast());
        // The open dialog drops the row without being reopened.
        assertEquals(Collections.singletonList("Club"), dayRows(dialog));
        // Field trip held the only alarm and Club has no reminder, so no alarm is left.
        assertEquals(Collections.emptyList(), liveAlarms());
        dialog.dismiss();
        // Opening the day again reads from storage, so the delete was kept.
        assertEquals(Collections.singletonList("Club"), dayRows(openDay(calendar, 12)));
    }

    @Test
    public void anUpcomingRowIsEditedAndDeletedAndStaysDeleted() {
        create(day(1, 9, 30), "Sports day", "", 0, HOUR1);
        MainActivity main = openUpcoming();
        // Tomorrow is outside Today, so the 7-day period is chosen.
        choosePeriod(main, R.id.PopupPeriod_Item_Next7Days);
        String tomorrow = date(day(1, 0, 0));
        assertEquals(Collections.singletonList("Sports day " + tomorrow), upcomingRows(main));
        View row = row(main.getWindow().getDecorView(), R.id.UpcomingEventsFragment_RecyclerView_Events, 0);
        // The bell icon is shown because the event has a reminder.
        assertEquals(View.VISIBLE, row.findViewById(R.id.UpcomingLayoutCell_ImageButton_Notification).getVisibility());

        row.performClick();
        EditEventActivity screen = follow(main, EditEventActivity.class);
        ((EditText) screen.findViewById(R.id.Event_EditText_Title)).setText("Sports meet");
        save(screen);
        returnResult(main, screen);
        assertEquals(Collections.singletonList("Sports meet " + tomorrow), upcomingRows(main));
        // The saved edit keeps the one-hour reminder, now set for 08:30 tomorrow.
        assertEquals(Collections.singletonList(second(day(1, 8, 30))), liveAlarms());

        deleteRow(row(main.getWindow().getDecorView(), R.id.UpcomingEventsFragment_RecyclerView_Events, 0), R.id.UpcomingLayoutCell_ImageButton_Options);
        assertEquals("Event removed!", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), liveAlarms());
        assertEquals(Collections.emptyList(), upcomingRows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyEvents).getVisibility());
        // Choosing the period again reloads the list, and the event is still gone.
        choosePeriod(main, R.id.PopupPeriod_Item_Next7Days);
        assertEquals(Collections.emptyList(), upcomingRows(main));
    }

    /** Each repeat type in each period: which dates the Upcoming list gives it. */
    @Test
    public void upcomingListsEachRepeatTypeInEachPeriod() {
        // Started long ago, so that only the repeat rule brings them into a period.
        create(yearAgo(0), "D", "", R.id.AlertDialogLayout_Repeat_RadioButton_Daily);
        // 364 days is exactly 52 weeks, so W falls on today's weekday.
        create(day(-364, 9, 0), "W", "", R.id.AlertDialogLayout_Repeat_RadioButton_Weekly);
        create(yearAgo(0), "M", "", R.id.AlertDialogLayout_Repeat_RadioButton_Monthly);
        // Y started one year before tomorrow, so its yearly date is tomorrow.
        create(yearAgo(1), "Y", "", R.id.AlertDialogLayout_Repeat_RadioButton_Yearly);
        // Monthly on the day of the month a week after tomorrow: past the 7-day window.
        create(yearAgo(8), "N", "", R.id.AlertDialogLayout_Repeat_RadioButton_Monthly);
        MainActivity main = openUpcoming();
        // Each row holds the period item, then, for D, W, M, Y and N, the day offsets expected in
        // that period. Offset 0 is today and belongs to the 7- and 30-day periods only where a row
        // lists it. D shows once a day, W every seven days, Y tomorrow and N only within 30 days.
        Object[][] table = {
                // period item, days ahead listed for D, W, M, Y, N (today is 0)
                {R.id.PopupPeriod_Item_Today, range(0, 0), new int[]{0}, new int[]{0}, new int[]{}, new int[]{}},
                {R.id.PopupPeriod_Item_Next7Days, range(1, 7), new int[]{7}, new int[]{}, new int[]{1}, new int[]{}},
                {R.id.PopupPeriod_Item_Next30Days, range(1, 30), new int[]{7, 14, 21, 28}, new int[]{0}, new int[]{1}, new int[]{8}},
        };
        for (Object[] period : table) {
            choosePeriod(main, (Integer) period[0]);
            List<String> expected = new ArrayList<>();
            List<String> shown = upcomingRows(main);
            for (int type = 0; type < 5; type++) {
                for (int offset : (int[]) period[type + 1]) {
                    // Each expected row is the title letter plus the date of one offset; for
                    // example, type 3 with offset 1 gives "Y " and tomorrow's date.
                    expected.add("DWMYN".charAt(type) + " " + date(day(offset, 0, 0)));
                }
            }
            // Both lists are sorted, so only which rows appear counts, not the order the screen
            // uses.
            Collections.sort(expected);
            Collections.sort(shown);
            assertEquals("period " + ReminderUtils.currentPeriod, expected, shown);
        }
    }

    /** Repeats seen from Wednesday 29 September 2027: the next weekday and the next month's day count. */
    @Test
    public void upcomingRepeatsFindTheirNextDatesAcrossTheWeekAndTheMonth() throws Exception {
        Calendar thursday = Calendar.getInstance();
        // A Thursday on the 2nd of the month at 09:00, from which both events repeat.
        thursday.set(2027, Calendar.SEPTEMBER, 2, 9, 0, 0);
        create(thursday, "M", "", R.id.AlertDialogLayout_Repeat_RadioButton_Monthly);
        create(thursday, "W", "", R.id.AlertDialogLayout_Repeat_RadioButton_Weekly);
        MainActivity main = openUpcoming();
        // The Upcoming fragment is the nav host's primary navigation fragment; its period methods
        // are called directly with a chosen now instead of the clock.
        UpcomingEventsFragment upcoming = (UpcomingEventsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        Calendar now = Calendar.getInstance();
        now.set(2027, Calendar.SEPTEMBER, 29, 10, 0, 0);
        // Seen from a Wednesday at the end of the month, the monthly event's next date is the 2nd
        // of the next month, three days later, and the weekly event's next date is the following
        // day. The list is compared in the order returned.
        assertEquals(Arrays.asList("M 02-Oct-2027", "W 30-Sep-2027"), titlesAndDates(upcoming.getEventsForNext7Days(now.getTime())));
        // Over 30 days the weekly event adds four more Thursdays, the last of them 29 days after
        // now; the next one, 36 days on, is left out.
        assertEquals(Arrays.asList("M 02-Oct-2027", "W 30-Sep-2027", "W 07-Oct-2027", "W 14-Oct-2027", "W 21-Oct-2027", "W 28-Oct-2027"),
                titlesAndDates(upcoming.getEventsForNext30Days(now.getTime())));
    }

    private static List<String> titlesAndDates(List<?> events) {
        // Each item is cast to app.reminder.Event and read through its title and date fields; date
        // is already text.
        return events.stream().map(e -> ((app.reminder.Event) e).title + " " + ((app.reminder.Event) e).date).collect(Collectors.toList());
    }

    /** A row reused for another event shows that event's reminder, time and repeat marks again. */
    @Test
    public void aReusedUpcomingRowShowsTheMarksOfItsNewEvent() {
        // Plain is all day, with no repeat and no reminder.
        NewEventActivity plain = fill(newEvent(day(1, 0, 0)), "Plain", "", 9, 0, 0);
        ((android.widget.CheckBox) plain.findViewById(R.id.Event_CheckBox_AllDay)).setChecked(true);
        save(plain);
        create(day(1, 10, 0), "Daily", "", R.id.AlertDialogLayout_Repeat_RadioButton_Daily, HOUR1);
        MainActivity main = openUpcoming();
        choosePeriod(main, R.id.PopupPeriod_Item_Next7Days);
        RecyclerView list = main.findViewById(R.id.UpcomingEventsFragment_RecyclerView_Events);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound twice, to two different events, the way the list does when it reuses
        // a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Seven daily dates, then Plain.
        adapter.bindViewHolder(holder, 7);
        // Plain has no reminder, so the bell is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.UpcomingLayoutCell_ImageButton_Notification).getVisibility());
        // Binding the same holder to a Daily row again must show the bell, time and repeat views,
        // so each bind has to set their visibility both ways.
        adapter.bindViewHolder(holder, 0);
        for (int id : new int[]{R.id.UpcomingLayoutCell_ImageButton_Notification, R.id.UpcomingLayoutCell_LinearLayout_Time, R.id.UpcomingLayoutCell_LinearLayout_Loop}) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
        }
    }

    private static Calendar yearAgo(int offset) {
        // Example: yearAgo(8) is 09:00 eight days from today, one year back.
        Calendar c = day(offset, 9, 0);
        c.add(Calendar.YEAR, -1);
        return c;
    }

    private static int[] range(int from, int to) {
        // The range includes both ends: range(1, 7) gives 1 to 7, and range(0, 0) gives just 0.
        int[] days = new int[to - from + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = from + i;
        }
        return days;
    }

    @Test
    public void theAlarmPostsTheEventsNotification() {
        create(day(3, 9, 30), "Staff meeting", "Room 4", 0, AT_TIME);
        create(day(3, 10, 30), "Exam duty", "", 0, AT_TIME);
        // The alarms are copied and sorted by trigger time, so the first one fired belongs to the
        // 09:30 event.
        List<ScheduledAlarm> alarms = new ArrayList<>(shadowOf(alarmManager()).getScheduledAlarms());
        alarms.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A note becomes the notification text; without one, the text is the event's date and
        // time.
        String[][] expected = {{"Staff meeting", "Room 4"}, {"Exam duty", date(day(3, 0, 0)) + ", 10:30 AM"}};
        for (int i = 0; i < 2; i++) {
            // fireAlarm delivers the alarm's PendingIntent, and idle lets the work it starts post
            // the notification.
            shadowOf(alarmManager()).fireAlarm(alarms.get(i));
            idle();
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // The last posted notification belongs to the alarm that was just fired.
            Notification notification = posted.get(posted.size() - 1);
            assertEquals(expected[i][0], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(expected[i][1], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }

    @Test
    public void pastEventsLeaveTheUpcomingListAndOnlyThey() {
        // Times compared as text would put "11:59 PM" before most times of the day.
        create(day(0, 0, 0), "Past", "", 0);
        // Later at 23:59 is still ahead, while Past at 00:00 has already gone by whenever the test
        // runs.
        create(day(0, 23, 59), "Later", "", 0);
        // Daily starts at the same past time but repeats, so it has to stay.
        create(day(0, 0, 0), "Daily", "", R.id.AlertDialogLayout_Repeat_RadioButton_Daily);
        MainActivity main = openUpcoming();
        // The list is laid out once and the queued background work is then drained; choosing Today
        // again reloads the list from what that work left behind.
        upcomingRows(main);
        runTasks();
        choosePeriod(main, R.id.PopupPeriod_Item_Today);
        String today = date(day(0, 0, 0));
        List<String> shown = upcomingRows(main);
        Collections.sort(shown);
        // Of the three events, only Past is gone.
        assertEquals(Arrays.asList("Daily " + today, "Later " + today), shown);
    }
}
