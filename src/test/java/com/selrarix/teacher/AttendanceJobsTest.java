/*
 * Drives ClassActivity as a user would: tap a bottom nav item, let the main looper run, then read
 * the visible views. The data is put straight into the class's Realm files and SQLite helpers
 * first, so each screen starts with known contents. Screens load their data when shown, so a test
 * switches tabs away and back to see data stored after opening. The tall h1200dp screen keeps
 * every list row laid out, so reading RecyclerView children sees them all.
 */
package com.selrarix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.piechart.PieChart;

import app.teacher.ui.ClassInfo;
import app.teacher.ui.DatabaseHelper;
import app.teacher.ui.LabelHolder;
import app.teacher.ui.Student;
import app.teacher.ui.SyllabusItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Attendance, analytics, present/absent lists and syllabus, each driven through ClassActivity's
 * bottom nav as a class opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AttendanceJobsTest {
    /**
     * Used as the intent title and in the Realm file names "database-7B.db" and "syllabus-7B.db".
     */
    private static final String CLASS = "7B";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same dd-MM-yyyy form as the stored date strings, e.g. "01-03-2024".
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

    private static void idle() {
        // Runs the queued main-thread work and any posted delays of up to two seconds, so fragment
        // transactions and list layouts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As ItemClickListener2 opens a class from the home list. */
    private ClassActivity openClass(int navItem) {
        // setup() takes the activity through create, start and resume before the nav item is
        // tapped.
        Intent intent = new Intent(context, ClassActivity.class).putExtra("title", CLASS).putExtra("color", 0xFF3F51B5);
        ClassActivity activity = Robolectric.buildActivity(ClassActivity.class, intent).setup().get();
        idle();
        tab(activity, navItem);
        return activity;
    }

    private static void tab(ClassActivity activity, int navItem) {
        // performClick on the nav item, then idle, so the fragment swap completes before the
        // caller reads views.
        activity.findViewById(navItem).performClick();
        idle();
    }

    private Realm realm(String file) {
        // Opens the Realm file by name at schema version 1; the same name reaches the same file on
        // every call.
        Realm.init(context);
        return Realm.getInstance(new RealmConfiguration.Builder().name(file).schemaVersion(1L).build());
    }

    private void addStudents(String... names) {
        realm("database-" + CLASS + ".db").executeTransaction(r -> {
            for (int i = 0; i < names.length; i++) {
                // Ids and roll numbers run from 1 in argument order, all blue, with rating 0.
                r.insert(new Student(i + 1, String.valueOf(i + 1), names[i], "", Color.BLUE, 0f, null));
            }
        });
    }

    private void addTopics(String... titles) {
        realm("syllabus-" + CLASS + ".db").executeTransaction(r -> {
            for (String title : titles) {
                r.insert(new SyllabusItem(title, "about " + title, 0f, Color.GRAY));
            }
        });
    }

    private String mark(String date, String student) {
        // Exactly one holder is expected, and its label is null when the student has no mark for
        // that date.
        ArrayList<?> labels = new DatabaseHelper(context, CLASS, date, student, 0).getAttendance();
        assertEquals(1, labels.size());
        return ((LabelHolder) labels.get(0)).label;
    }

    /** A stored mark for a date, written as the attendance tab writes it (with the class's date list). */
    private void store(String date, String student, String label) throws Exception {
        // Writes the mark into the student's own attendance store and a matching row into the
        // class's date list, so analytics can find the date.
        SQLiteDatabase db = new DatabaseHelper(context, CLASS, date, student, 0).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("attendance", label);
        db.insert("attendance", null, values);
        db.close();
        Date day = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date);
        db = new DatabaseHelper(2, context, CLASS).getWritableDatabase();
        values = new ContentValues();
        values.put("dateList", date);
        // For "01-03-2024" these columns get "Mar", "Fri" and "01".
        values.put("monthList", new SimpleDateFormat("MMM", Locale.getDefault()).format(day));
        values.put("dayList", new SimpleDateFormat("EEE", Locale.getDefault()).format(day));
        values.put("numericDay", new SimpleDateFormat("dd", Locale.getDefault()).format(day));
        db.insert("date", null, values);
        db.close();
    }

    private int dateRows() {
        SQLiteDatabase db = new DatabaseHelper(2, context, CLASS).getReadableDatabase();
        // Counts raw rows, duplicates included, unlike getDateList.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM date", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    private static List<String> texts(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View row(View root, int listId, int position) {
        // position counts laid-out children, not adapter positions.
        return ((RecyclerView) root.findViewById(listId)).getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ticksAndRowTapsStoreTodaysMarks() {
        addStudents("Asha", "Ravi");
        ClassActivity activity = openClass(R.id.navAttendance);
        View root = activity.findViewById(R.id.class_nav_host_fragment);
        assertEquals(Arrays.asList("Asha", "Ravi"), texts(root, R.id.attendanceRecycler, R.id.student_list_name));
        // Showing the list stores nothing.
        assertEquals(0, dateRows());
        assertNull(mark(today, "Asha"));

        // Ticking Asha's box stores "present" for today.
        row(root, R.id.attendanceRecycler, 0).findViewById(R.id.attendanceCheck).performClick();
        View ravi = row(root, R.id.attendanceRecycler, 1);
        ravi.findViewById(R.id.student_list_root).performClick();
        assertTrue(((CheckBox) ravi.findViewById(R.id.attendanceCheck)).isChecked());
        assertEquals("present", mark(today, "Ravi"));
        ravi.findViewById(R.id.student_list_root).performClick();
        idle();
        assertEquals("present", mark(today, "Asha"));
        assertEquals("absent", mark(today, "Ravi"));

        ArrayList<?> dates = new DatabaseHelper(2, context, CLASS).getDateList();
        assertEquals(1, dates.size());
        ClassInfo date = (ClassInfo) dates.get(0);
        assertEquals(today, date.name);
        // The ClassInfo fields carry the date columns: code the month, subject the weekday and
        // section the two-digit day.
        assertEquals(new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date()), date.code);
        assertEquals(new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date()), date.subject);
        assertEquals(today.substring(0, 2), date.section);
        assertEquals(3, dateRows());

        // Coming back shows the stored marks, and binding them stores nothing more.
        tab(activity, R.id.navClass);
        tab(activity, R.id.navAttendance);
        root = activity.findViewById(R.id.class_nav_host_fragment);
        assertTrue(((CheckBox) row(root, R.id.attendanceRecycler, 0).findViewById(R.id.attendanceCheck)).isChecked());
        assertFalse(((CheckBox) row(root, R.id.attendanceRecycler, 1).findViewById(R.id.attendanceCheck)).isChecked());
        assertEquals(3, dateRows());
    }

    /** Draws the chart and checks its green Present and red Absent slices and its texts. */
    private static void assertChart(PieChart chart, String date, int present, int absent) {
        idle();
        List<Integer> colors = new ArrayList<>();
        List<Float> sweeps = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // A Canvas that records only the arcs and the texts drawn on it, so the chart can be
        // checked without pixels.
        chart.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                colors.add(paint.getColor());
                sweeps.add(sweep);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // texts is the failure message, so a mismatch shows everything the chart drew.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                String.valueOf(present), "Present", String.valueOf(absent), "Absent", date)));
        // Present is drawn first in green and Absent second in red.
        assertEquals(Arrays.asList(Color.parseColor("#009D58"), Color.parseColor("#f1625f")), colors);
        // Slices are shares of 360 degrees within 3 degrees, e.g. 2 present and 1 absent give 240
        // and 120.
        assertEquals(360f * present / (present + absent), sweeps.get(0), 3f);
        assertEquals(360f * absent / (present + absent), sweeps.get(1), 3f);
    }

    @Test
    public void analyticsShowsEachRecordedDate() throws Exception {
        addStudents("Asha", "Ravi", "Mina");
        ClassActivity activity = openClass(R.id.navAnalytics);
        // With no stored date, the empty message shows and the date list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_analysis).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.date_recycler).getVisibility());

        store("01-03-2024", "Asha", "present");
        store("01-03-2024", "Ravi", "absent");
        store(today, "Asha", "present");
        store(today, "Ravi", "present");
        store(today, "Mina", "absent");
        // Data stored after opening shows only once the tab is shown again.
        tab(activity, R.id.navClass);
        tab(activity, R.id.navAnalytics);
        View root = activity.findViewById(R.id.class_nav_host_fragment);
        assertEquals(View.GONE, root.findViewById(R.id.empty_analysis).getVisibility());
        List<String> cells = texts(root, R.id.date_recycler, R.id.selection_item_title);
        assertEquals(2, cells.size());
        // Today's cell comes first; it starts with its two-digit day and a space.
        assertTrue(cells.get(0), cells.get(0).startsWith(today.substring(0, 2) + " "));
        // A cell reads day, month name, a line break and weekday: "01 Mar\nFri".
        assertEquals("01 Mar\nFri", cells.get(1));
        PieChart chart = root.findViewById(R.id.pieChart);
        // Today: Asha and Ravi present and Mina absent, giving 2 and 1.
        assertChart(chart, today, 2, 1);

        row(root, R.id.date_recycler, 1).performClick();
        // Tapping the other date redraws the chart for it: Asha present, Ravi absent, and Mina,
        // unmarked, counted absent too, giving 1 and 2.
        assertChart(chart, "01-03-2024", 1, 2);
    }

    @Test
    public void presentAndAbsentListsOfTheChosenDate() throws Exception {
        addStudents("Asha", "Ravi", "Mina");
        store("01-03-2024", "Asha", "present");
        // Ravi was ticked, then unticked; Mina has no mark.
        store("01-03-2024", "Ravi", "absent");
        ClassActivity activity = openClass(R.id.navAnalytics);
        // The only stored date is cell 0; choosing it sets the date that class_info passes on.
        row(activity.findViewById(R.id.class_nav_host_fragment), R.id.date_recycler, 0).performClick();
        activity.findViewById(R.id.class_info).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassStudentDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(CLASS, intent.getStringExtra("className"));
        assertEquals("01-03-2024", intent.getStringExtra("date"));
        // The details screen is built from the intent it was started with.
        ClassStudentDetails details = Robolectric.buildActivity(ClassStudentDetails.class, intent).setup().get();
        idle();
        View root = details.getWindow().getDecorView();
        assertEquals(Arrays.asList("Asha"), texts(root, R.id.presentRecycler, R.id.class_info_list_name));
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        assertEquals(Arrays.asList("Ravi", "Mina"), texts(root, R.id.absentRecycler, R.id.class_info_list_name));
        // Their views made again (as on coming back to them) list each student once.
        FragmentManager pages = details.getSupportFragmentManager();
        // Detaching and reattaching makes each page's view anew; the counts of 1 and 2 show no
        // student is listed twice.
        for (Fragment page : new ArrayList<>(pages.getFragments())) {
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        // The "f0" and "f1" tags name the pager's first and second pages.
        assertEquals(1, ((RecyclerView) pages.findFragmentByTag("f0").getView().findViewById(R.id.presentRecycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) pages.findFragmentByTag("f1").getView().findViewById(R.id.absentRecycler)).getAdapter().getItemCount());

        MaterialToolbar toolbar = details.findViewById(R.id.attendanceToolbar);
        // The toolbar's navigation icon is an ImageButton child; tapping it finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(details.isFinishing());
    }

    @Test
    public void syllabusShowsTopicsAndProgress() {
        realm("syllabus-" + CLASS + ".db").executeTransaction(r -> {
            // The third argument sets the status: 2 Completed, 1 On Going, 0 Not Yet Started.
            r.insert(new SyllabusItem("Algebra", "", 2f, Color.RED));
            r.insert(new SyllabusItem("Geometry", "", 1f, Color.GREEN));
            r.insert(new SyllabusItem("Trigonometry", "", 0f, Color.BLUE));
        });
        ClassActivity activity = openClass(R.id.navSyllabus);
        View root = activity.findViewById(R.id.class_nav_host_fragment);
        assertEquals(Arrays.asList("Algebra", "Geometry", "Trigonometry"),
                texts(root, R.id.syllabusRecycler, R.id.syllabus_list_title));
        assertEquals(Arrays.asList("Completed", "On Going", "Not Yet Started"),
                texts(root, R.id.syllabusRecycler, R.id.syllabus_list_status));
        assertEquals("Total: 3", text(root, R.id.syllabusTotal));
        assertEquals("Completed: 1", text(root, R.id.syllabusCompleted));
        assertEquals("On Going: Geometry", text(root, R.id.syllabusOnGoingTv).trim());
        // Each topic counts up to 2, so the bar's max is 2 × 3 = 6 and its progress is 2 + 1 + 0 =
        // 3, which is 50%.
        assertEquals("50%", text(root, R.id.syllabusProgressTv));
        ProgressBar bar = root.findViewById(R.id.syllabusProgress);
        assertEquals(6, bar.getMax());
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void addingATopicNeedsATitle() {
        ClassActivity activity = openClass(R.id.navSyllabus);
        View root = activity.findViewById(R.id.class_nav_host_fragment);
        root.findViewById(R.id.addSyllabus).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Done with an empty title sets the field's error and keeps the sheet open.
        sheet.findViewById(R.id.new_syllabus_done).performClick();
        assertEquals("Please Enter A Title",
                String.valueOf(((TextInputLayout) sheet.findViewById(R.id.new_syllabus_title_layout)).getError()));
        assertTrue(sheet.isShowing());
        // Nothing was stored by the failed attempt.
        assertEquals("Total: 0", text(root, R.id.syllabusTotal));

        ((TextView) sheet.findViewById(R.id.new_syllabus_title)).setText("Calculus");
        ((TextView) sheet.findViewById(R.id.new_syllabus_description)).setText("Limits");
        sheet.findViewById(R.id.new_syllabus_done).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("Total: 1", text(root, R.id.syllabusTotal));
        assertEquals(Arrays.asList("Calculus"), texts(root, R.id.syllabusRecycler, R.id.syllabus_list_title));
        assertEquals(Arrays.asList("Not Yet Started"), texts(root, R.id.syllabusRecycler, R.id.syllabus_list_status));
        SyllabusItem stored = realm("syllabus-" + CLASS + ".db").where(SyllabusItem.class).findFirst();
        assertEquals("Limits", stored.getDescription());
        // The new topic's colour is stored in the field that getOrder reads, fully opaque.
        assertEquals(0xFF, Color.alpha(stored.getOrder()));
        View topic = row(root, R.id.syllabusRecycler, 0).findViewById(R.id.syllabus_list_root);
        // The row's background is painted with that stored colour.
        assertEquals(stored.getOrder(), ((ColorDrawable) topic.getBackground()).getColor());
    }

    private Dialog openTopic(View root, int position, String title) {
        // Tapping a row opens its sheet; the status check means only untouched topics are opened
        // this way.
        row(root, R.id.syllabusRecycler, position).findViewById(R.id.syllabus_list_root).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Title: " + title, text(sheet.getWindow().getDecorView(), R.id.syllabusTitle));
        assertEquals("Status: Not Yet Started", text(sheet.getWindow().getDecorView(), R.id.syllabusStatus));
        return sheet;
    }

    @Test
    public void topicsAreMarkedDoneOrOnGoingOrDeleted() {
        addTopics("Algebra", "Geometry", "Trigonometry");
        ClassActivity activity = openClass(R.id.navSyllabus);
        View root = activity.findViewById(R.id.class_nav_host_fragment);

        Dialog sheet = openTopic(root, 0, "Algebra");
        sheet.findViewById(R.id.syllabusDone).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("Completed: 1", text(root, R.id.syllabusCompleted));
        // Algebra done gives 2 of 6, shown as 33%.
        assertEquals("33%", text(root, R.id.syllabusProgressTv));

        sheet = openTopic(root, 1, "Geometry");
        // On Going sets Geometry's status to 1, so the progress becomes 3 of 6.
        sheet.findViewById(R.id.syllabusOnGoing).performClick();
        idle();
        assertEquals(Arrays.asList("Completed", "On Going", "Not Yet Started"),
                texts(root, R.id.syllabusRecycler, R.id.syllabus_list_status));
        assertEquals("On Going: Geometry", text(root, R.id.syllabusOnGoingTv).trim());

        sheet = openTopic(root, 2, "Trigonometry");
        sheet.findViewById(R.id.syllabusDelete).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("Total: 2", text(root, R.id.syllabusTotal));
        // Deleting Trigonometry leaves two topics, so the bar's max becomes 4 and 3 of 4 shows as
        // 75%.
        assertEquals("75%", text(root, R.id.syllabusProgressTv));
        assertEquals(Arrays.asList("Algebra", "Geometry"), texts(root, R.id.syllabusRecycler, R.id.syllabus_list_title));
        // The delete reaches the Realm file, not only the list.
        assertEquals(2, realm("syllabus-" + CLASS + ".db").where(SyllabusItem.class).findAll().size());
    }
}
