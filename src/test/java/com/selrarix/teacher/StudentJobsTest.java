/*
 * Exercises a class's screen, opened with a fixed title and colour passed as the "title" and
 * "color" extras. Students are added through the + sheet and checked on screen, in the class's
 * realm and, for the rating, in the class's SQLite student table. Helpers find views by id on an
 * activity, a dialog or a view, run pending main-looper tasks after every click, and take
 * whichever dialog opened last as the one to fill, so each step must open its dialog before the
 * next helper reads it. A student's sections are stored as one string of "title: value" pieces,
 * each ended by "~:". A student screen is reached by clicking a row, taking the intent that click
 * started and building StudentActivity from it.
 */
package com.selrarix.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.teacher.ui.AnalyticsFragment;
import app.teacher.ui.AttendanceFragment;
import app.teacher.ui.ClassFragment;
import app.teacher.ui.DatabaseHelper;
import app.teacher.ui.Student;
import app.teacher.ui.StudentListAdapter;
import app.teacher.ui.SyllabusFragment;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * A class's students: ClassActivity opened with the extras the home list passes, its
 * student list, the add and edit sheets, the student screen, deletes and the export.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest {
    /**
     * The class title. It also names the realm file "database-7B.db" that stored opens, and it is
     * the class argument given to the SQLite helper.
     */
    private static final String CLASS = "7B";
    /**
     * A class colour for which the header text is expected to be white.
     */
    private static final int DARK = 0xFF1A237E;
    /**
     * Kept so that comeBack can drive this same activity through its lifecycle.
     */
    private ActivityController<ClassActivity> classScreen;

    /**
     * Runs the tasks already due on the main looper without moving the clock, unlike the
     * one-second steps used where an animation has to finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ClassActivity open(int color) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassActivity.class)
                .putExtra("title", CLASS).putExtra("color", color);
        // setup runs create, start and resume, so the list and the first tab exist when this
        // returns.
        classScreen = Robolectric.buildActivity(ClassActivity.class, intent).setup();
        idle();
        return classScreen.get();
    }

    /** Back on the class screen after another screen covered it. */
    private void comeBack() {
        // Going through stop and restart makes the screen run whatever it does on returning to the
        // front, as after a StudentActivity on top of it finished.
        classScreen.pause().stop().restart().resume();
        idle();
    }

    private static String text(Object root, int id) {
        // Looks the id up on an activity, a dialog, or else a view. Any other root fails with
        // ClassCastException, and so does an id whose view is not a TextView.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    private static void click(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        // Every click is followed by an idle, so dialogs, list updates and started intents exist
        // before the next step.
        view.performClick();
        idle();
    }

    private static CharSequence error(Dialog dialog, int layoutId) {
        return ((TextInputLayout) dialog.findViewById(layoutId)).getError();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws for rows off screen. The tests only ask for rows near the top or in short lists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View studentRow(Activity activity, int position) {
        return row(activity.findViewById(R.id.student_recycler), position);
    }

    private static String sectionRow(RecyclerView list, int position) {
        return text(row(list, position), R.id.selection_item_title);
    }

    /** The section dialog on top: fills it and saves. */
    private static void saveSection(String title, String value) {
        // Relies on the section dialog being the latest dialog shown, so the add-section or row
        // click must come right before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.sectionTitle, title);
        type(dialog, R.id.sectionValue, value);
        click(dialog, R.id.sectionDialogSave);
    }

    private static Dialog startAdding(ClassActivity activity, String name, String roll) {
        click(activity, R.id.addStudents);
        // The sheet is the dialog shown by the + click. Name and roll are only typed here and are
        // not saved until done is clicked.
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet, R.id.student_name, name);
        type(sheet, R.id.student_roll, roll);
        return sheet;
    }

    /** Adds a student through the + sheet; sections are title, value pairs. */
    private static void addStudent(ClassActivity activity, String name, String roll, String... sections) {
        Dialog sheet = startAdding(activity, name, roll);
        // Sections come in pairs. Each pair opens a section dialog from the sheet, fills it and
        // saves it, so the sheet's list grows in the given order.
        for (int i = 0; i < sections.length; i += 2) {
            click(sheet, R.id.addSection);
            saveSection(sections[i], sections[i + 1]);
        }
        click(sheet, R.id.done);
    }

    private static List<Student> stored() {
        // Opens the class's realm on every call. The tests read the results by index in the order
        // the students were added.
        return Realm.getInstance(new RealmConfiguration.Builder().name("database-" + CLASS + ".db").schemaVersion(1L).build())
                .where(Student.class).findAll();
    }

    private static ActivityController<StudentActivity> openStudent(ClassActivity activity, int position) {
        studentRow(activity, position).performClick();
        idle();
        // A row click is expected to start StudentActivity rather than show it. The test builds
        // that activity itself from the started intent, so its extras are the ones the list
        // passed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<StudentActivity> controller = Robolectric.buildActivity(StudentActivity.class, next).setup();
        idle();
        return controller;
    }

    private static Fragment shownTab(ClassActivity activity) {
        // The fragment in the nav host is the tab currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.class_nav_host_fragment);
    }

    @Test
    public void classScreenOpensOnTheClassTabAndSwitchesTabs() {
        ClassActivity activity = open(0xFFFFEB3B);
        // The screen opens on ClassFragment. Each nav click below replaces the host's fragment
        // with the matching tab, ending back on the class tab.
        assertTrue(shownTab(activity) instanceof ClassFragment);
        // a light class colour gets black header text
        assertEquals(ContextCompat.getColor(activity, R.color.black),
                ((TextView) activity.findViewById(R.id.class_title)).getCurrentTextColor());
        View nav = activity.findViewById(R.id.class_bottom_nav);
        click(nav, R.id.navAttendance);
        assertTrue(shownTab(activity) instanceof AttendanceFragment);
        click(nav, R.id.navSyllabus);
        assertTrue(shownTab(activity) instanceof SyllabusFragment);
        click(nav, R.id.navAnalytics);
        assertTrue(shownTab(activity) instanceof AnalyticsFragment);
        click(nav, R.id.navClass);
        assertTrue(shownTab(activity) instanceof ClassFragment);
    }

    @Test
    public void studentListShowsTheClassStudentsAndHidesThePlusWhileScrollingDown() {
        ClassActivity activity = open(DARK);
        assertEquals(CLASS, text(activity, R.id.class_title));
        assertEquals(ContextCompat.getColor(activity, R.color.white),
                ((TextView) activity.findViewById(R.id.class_title)).getCurrentTextColor());
        // An empty class shows the empty text, hides the list and counts zero students.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_student_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.student_recycler).getVisibility());
        assertEquals("Number of Students: 0", text(activity, R.id.class_present_tv));

        // Twelve students fill more than a screen, which the scroll check below needs.
        for (int i = 1; i <= 12; i++) {
            addStudent(activity, "Student " + i, String.valueOf(i));
        }
        assertEquals("Number of Students: 12", text(activity, R.id.class_present_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_student_list).getVisibility());
        View first = studentRow(activity, 0);
        assertEquals("Student 1", text(first, R.id.student_list_name));
        assertEquals("1", text(first, R.id.student_list_roll));
        // A student not yet marked today shows "A".
        assertEquals("A", text(first, R.id.student_list_attendance_tv));
        // Even with no picture taken, the row's avatar is a bitmap.
        assertTrue(((ImageView) first.findViewById(R.id.student_list_image)).getDrawable() instanceof BitmapDrawable);
        // a row bound again to a student with no photo shows no photo of the student before
        ArrayList<Student> students = new ArrayList<>(stored());
        students.add(new Student(13, "13", "Student 13", "", Color.BLUE, 0f, null));
        // A separate adapter over the twelve stored students plus a thirteenth is bound twice to
        // one holder. It is bound first to index 0, which has a bitmap, then to index 12, so a
        // leftover image would fail the null check.
        StudentListAdapter adapter = new StudentListAdapter(activity, CLASS, students, false, DARK);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.findViewById(R.id.student_recycler), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 12);
        assertNull(((ImageView) holder.itemView.findViewById(R.id.student_list_image)).getDrawable());

        RecyclerView list = activity.findViewById(R.id.student_recycler);
        View plus = activity.findViewById(R.id.addStudents);
        // Scrolling down 400 pixels is expected to hide the + button once its animation has run in
        // the one-second step. Scrolling back up shows it again.
        list.scrollBy(0, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(plus.getVisibility() != View.VISIBLE);
        list.scrollBy(0, -400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, plus.getVisibility());
    }

    @Test
    public void addSheetChecksNameAndRollThenStoresTheStudent() {
        ClassActivity activity = open(DARK);
        Dialog sheet = startAdding(activity, "", "");
        // Pressing done with both fields empty reports the name first, and with only the name
        // filled it reports the roll. Nothing is stored until both are given.
        click(sheet, R.id.done);
        assertEquals("Student Name is Required", error(sheet, R.id.student_name_layout));
        type(sheet, R.id.student_name, "Asha");
        click(sheet, R.id.done);
        assertEquals("Student Roll Number is Required", error(sheet, R.id.student_roll_layout));
        assertTrue(stored().isEmpty());

        type(sheet, R.id.student_roll, "12");
        click(sheet, R.id.addSection);
        saveSection("Math", "90");
        click(sheet, R.id.done);
        assertFalse(sheet.isShowing());
        Student student = stored().get(0);
        assertEquals("Asha", student.getName());
        assertEquals("12", student.getRoll());
        // The single section Math 90 is stored as "Math: 90" followed by the "~:" ending.
        assertEquals("Math: 90~:", student.getSection());
        assertEquals("Number of Students: 1", text(activity, R.id.class_present_tv));
        assertEquals("Asha", text(studentRow(activity, 0), R.id.student_list_name));
    }

    @Test
    public void sheetSectionsAreCheckedListedAndEditable() {
        ClassActivity activity = open(DARK);
        Dialog sheet = startAdding(activity, "Asha", "12");
        click(sheet, R.id.addSection);
        Dialog section = ShadowDialog.getLatestDialog();
        // The section dialog checks the title first and then the value, each with its own message.
        // It closes only when both are filled.
        click(section, R.id.sectionDialogSave);
        assertEquals("This field is Required", error(section, R.id.sectionTitleLayout));
        type(section, R.id.sectionTitle, "Math");
        click(section, R.id.sectionDialogSave);
        assertEquals("This filed is required", error(section, R.id.sectionValueLayout));
        type(section, R.id.sectionValue, "90");
        click(section, R.id.sectionDialogSave);
        assertFalse(section.isShowing());
        click(sheet, R.id.addSection);
        saveSection("Art", "B");

        RecyclerView sections = sheet.findViewById(R.id.studentSectionRecycler);
        assertEquals("Math: 90", sectionRow(sections, 0));
        assertEquals("Art: B", sectionRow(sections, 1));
        // Tapping a listed section opens the same dialog filled with that section. Saving replaces
        // that row instead of adding a new one.
        row(sections, 1).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Art", text(edit, R.id.sectionTitle));
        assertEquals("B", text(edit, R.id.sectionValue));
        type(edit, R.id.sectionValue, "A");
        click(edit, R.id.sectionDialogSave);
        assertEquals("Art: A", sectionRow(sections, 1));

        click(sheet, R.id.done);
        // Two sections give two pieces in list order, with the edited value included: Math 90 then
        // Art A become "Math: 90~:Art: A~:".
        assertEquals("Math: 90~:Art: A~:", stored().get(0).getSection());
    }

    @Test
    public void pictureTakenBecomesTheAvatarAndIsStored() {
        ClassActivity activity = open(DARK);
        Dialog sheet = startAdding(activity, "Asha", "12");
        click(sheet, R.id.student_image);
        // The picture button starts the camera for a result. The reply is fed back through the
        // activity with the bitmap in the "data" extra.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        // The very bitmap returned is the one shown in the sheet, not a copy.
        assertSame(photo, ((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.student_image)).getDrawable()).getBitmap());

        click(sheet, R.id.done);
        // The picture is stored as bytes. Decoding them gives back the 40 by 30 size, and the list
        // row shows a bitmap of that width.
        byte[] image = stored().get(0).getImage();
        Bitmap kept = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(40, kept.getWidth());
        assertEquals(30, kept.getHeight());
        ImageView avatar = studentRow(activity, 0).findViewById(R.id.student_list_image);
        assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void studentScreenShowsTheStudentWithItsAttendance() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1", "Math", "90");
        addStudent(activity, "Ben", "2", "Art", "B");
        // Asha is marked present today on the attendance tab; Ben is not marked
        View nav = activity.findViewById(R.id.class_bottom_nav);
        click(nav, R.id.navAttendance);
        // Checking the first attendance row marks the first student present today. The class list
        // then shows P for that student and A for the other.
        row(activity.findViewById(R.id.attendanceRecycler), 0).findViewById(R.id.attendanceCheck).performClick();
        idle();
        click(nav, R.id.navClass);
        assertEquals("P", text(studentRow(activity, 0), R.id.student_list_attendance_tv));
        assertEquals("A", text(studentRow(activity, 1), R.id.student_list_attendance_tv));

        StudentActivity ben = openStudent(activity, 1).get();
        // The student screen receives the class name from the intent the row started.
        assertEquals(CLASS, ben.className);
        assertEquals("Ben", text(ben, R.id.student_info_name));
        assertEquals("2", text(ben, R.id.student_info_roll));
        // The unmarked student has zero present and one absent, and today's date in dd-MM-yyyy
        // form appears in the absent list.
        assertEquals("0", text(ben, R.id.student_info_present));
        assertEquals("1", text(ben, R.id.student_info_absent));
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        assertTrue(text(ben, R.id.student_info_absent_list).contains(today));
        // Only the student's own section is listed, not the other student's.
        assertEquals("Art: B", sectionRow(ben.findViewById(R.id.sectionRecycler), 0));
        assertTrue(((ImageView) ben.findViewById(R.id.student_icon)).getDrawable() instanceof BitmapDrawable);

        StudentActivity asha = openStudent(activity, 0).get();
        assertEquals("1", text(asha, R.id.student_info_present));
        assertEquals("0", text(asha, R.id.student_info_absent));
        // A student with no absences hides the absent list altogether.
        assertEquals(View.GONE, asha.findViewById(R.id.student_info_absent_list).getVisibility());
    }

    @Test
    public void changedRatingIsThereWhenTheStudentIsOpenedAgain() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1");
        StudentActivity student = openStudent(activity, 0).get();
        ((RatingBar) student.findViewById(R.id.student_info_rating)).setRating(4f);
        // Back finishes the student screen. Building it again from a new row click must read back
        // the rating that was set.
        click(student, R.id.student_back);
        StudentActivity again = openStudent(activity, 0).get();
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.student_info_rating)).getRating(), 0f);
        // opening it again keeps the one row of the student in the class's student table
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(1, activity, CLASS).getReadableDatabase(), "student"));
    }

    @Test
    public void sectionEditedOnTheStudentScreenIsKeptForThatStudentOnly() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Ben", "2", "Art", "B");
        addStudent(activity, "Asha", "1", "Math", "90", "Art", "C");
        StudentActivity student = openStudent(activity, 1).get();
        // The second row holds the Art section of the second student added.
        row(student.findViewById(R.id.sectionRecycler), 1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Art", text(dialog, R.id.sectionTitle));
        type(dialog, R.id.sectionValue, "");
        click(dialog, R.id.sectionDialogSave);
        // Clearing the value is refused with the same message the add sheet uses.
        assertEquals("This filed is required", error(dialog, R.id.sectionValueLayout));
        type(dialog, R.id.sectionValue, "A");
        click(dialog, R.id.sectionDialogSave);
        assertFalse(dialog.isShowing());
        assertEquals("Art: A", sectionRow(student.findViewById(R.id.sectionRecycler), 1));

        click(student, R.id.student_back);
        // The reopened screen shows the edited value. The first student's realm sections are still
        // only Art B, so the edit stays with the student it was made on.
        RecyclerView again = openStudent(activity, 1).get().findViewById(R.id.sectionRecycler);
        assertEquals("Math: 90", sectionRow(again, 0));
        assertEquals("Art: A", sectionRow(again, 1));
        assertEquals("Art: B~:", stored().get(0).getSection());
    }

    @Test
    public void editSheetIsFilledFromTheStudentAndSavesIntoIt() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1", "Math", "90");
        addStudent(activity, "Ben", "2", "Art", "B");
        ActivityController<StudentActivity> screen = openStudent(activity, 1);
        // The edit icon opens the student sheet filled from the student shown.
        click(screen.get(), R.id.student_info_edit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Ben", text(sheet, R.id.student_name));
        assertEquals("2", text(sheet, R.id.student_roll));
        // only Ben's own sections, none of Asha's
        RecyclerView sections = sheet.findViewById(R.id.studentSectionRecycler);
        // There is only one row, so the sheet must not keep the sections of the student added
        // before.
        assertEquals(1, sections.getAdapter().getItemCount());
        assertEquals("Art: B", sectionRow(sections, 0));

        type(sheet, R.id.student_name, "");
        click(sheet, R.id.done);
        // The edit sheet keeps the same name check as the add sheet.
        assertEquals("Student Name is Required", error(sheet, R.id.student_name_layout));
        type(sheet, R.id.student_name, "Benji");
        type(sheet, R.id.student_roll, "22");
        click(sheet, R.id.addSection);
        saveSection("Music", "C");
        ((RatingBar) sheet.findViewById(R.id.studentRating)).setRating(5f);
        click(sheet, R.id.done);
        assertFalse(sheet.isShowing());
        // The student screen that stayed open shows the new name, roll, rating and added section
        // without being rebuilt, with the new section after the existing one.
        StudentActivity shown = screen.get();
        assertEquals(5f, ((RatingBar) shown.findViewById(R.id.student_info_rating)).getRating(), 0f);
        assertEquals(5f, stored().get(1).getRating(), 0f);
        assertEquals("Benji", text(shown, R.id.student_info_name));
        assertEquals("22", text(shown, R.id.student_info_roll));
        assertEquals("Music: C", sectionRow(shown.findViewById(R.id.sectionRecycler), 1));
        // The realm keeps the old section before the new one. The other student is untouched and
        // no student was added.
        assertEquals("Art: B~:Music: C~:", stored().get(1).getSection());
        assertEquals("Math: 90~:", stored().get(0).getSection());
        assertEquals(2, stored().size());
    }

    @Test
    public void studentDeletedOnItsScreenIsGoneFromTheClassList() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1");
        addStudent(activity, "Ben", "2");
        StudentActivity student = openStudent(activity, 0).get();
        click(student, R.id.student_info_more);
        // The more button opens a dialog whose delete entry finishes the student screen.
        click(ShadowDialog.getLatestDialog(), R.id.bottom_delete);
        assertTrue(student.isFinishing());
        // The class list reflects the delete only after the class screen comes back to the front.
        comeBack();
        assertEquals("Number of Students: 1", text(activity, R.id.class_present_tv));
        assertEquals("Ben", text(studentRow(activity, 0), R.id.student_list_name));
    }

    @Test
    public void selectedStudentsAreDeletedAndCloseLeavesEditMode() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1");
        addStudent(activity, "Ben", "2");
        addStudent(activity, "Cleo", "3");
        View delete = activity.findViewById(R.id.delete);
        // A long click enters edit mode: the delete button shows and the title turns into the
        // count of selected students.
        studentRow(activity, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("1", text(activity, R.id.class_title));
        studentRow(activity, 2).performClick();
        idle();
        assertEquals("2", text(activity, R.id.class_title));
        // Tapping the same row twice selects and then unselects it, so the count stays at two.
        // Taps in edit mode select rows instead of opening a student.
        studentRow(activity, 1).performClick();
        studentRow(activity, 1).performClick();
        idle();
        assertEquals("2", text(activity, R.id.class_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Deleting the first and third students leaves the middle one. The title and the delete
        // button return to normal.
        click(activity, R.id.delete);
        assertEquals("Number of Students: 1", text(activity, R.id.class_present_tv));
        assertEquals("Ben", text(studentRow(activity, 0), R.id.student_list_name));
        assertEquals(CLASS, text(activity, R.id.class_title));
        assertEquals(View.GONE, delete.getVisibility());

        // the close icon leaves edit mode, and what was selected does not stay selected
        addStudent(activity, "Dev", "4");
        studentRow(activity, 0).performLongClick();
        idle();
        // In edit mode the back icon only leaves edit mode and does not finish the screen.
        click(activity, R.id.class_back);
        assertFalse(activity.isFinishing());
        assertEquals(CLASS, text(activity, R.id.class_title));
        assertEquals(View.GONE, delete.getVisibility());
        // Long clicking another row now counts one, so the earlier selection was cleared. Deleting
        // it leaves a single student in both the list and the realm.
        studentRow(activity, 1).performLongClick();
        idle();
        assertEquals("1", text(activity, R.id.class_title));
        click(activity, R.id.delete);
        assertEquals("Ben", text(studentRow(activity, 0), R.id.student_list_name));
        assertEquals(1, stored().size());

        // unselecting the last one by a tap leaves edit mode too: back is back again
        studentRow(activity, 0).performLongClick();
        // The tap unselects the only selected row and so leaves edit mode, which lets the
        // following back finish the screen.
        studentRow(activity, 0).performClick();
        idle();
        assertEquals(CLASS, text(activity, R.id.class_title));
        click(activity, R.id.class_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exportWritesTheClassStudentsToASpreadsheet() throws Exception {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1", "Math", "90");
        addStudent(activity, "Ben", "2");
        click(activity, R.id.export);
        // The export reports the written file's path in a toast. An .xlsx file is a zip archive.
        File file = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(file.getName().endsWith(".xlsx"));
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // All entries are decompressed into one buffer and searched as text, so the check holds
        // wherever inside the workbook the names and the section are kept.
        try (ZipFile book = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> entries = book.entries(); entries.hasMoreElements(); ) {
                book.getInputStream(entries.nextElement()).transferTo(content);
            }
        }
        String cells = content.toString("UTF-8");
        assertTrue(cells.contains("Asha"));
        assertTrue(cells.contains("Ben"));
        assertTrue(cells.contains("Math: 90"));
    }

    @Test
    public void studentPhotoOpensInTheViewer() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1");
        StudentActivity student = openStudent(activity, 0).get();
        // Tapping the photo starts ImageViewerActivity with the "image" extra equal to the bytes
        // stored for the student. That screen is expected to decode them into a bitmap view.
        click(student, R.id.student_icon);
        Intent viewer = shadowOf(student).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(stored().get(0).getImage(), viewer.getByteArrayExtra("image"));
        Activity shown = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        assertTrue(((ImageView) shown.findViewById(R.id.profileView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backClosesTheStudentAndTheClassScreens() {
        ClassActivity activity = open(DARK);
        addStudent(activity, "Asha", "1");
        StudentActivity student = openStudent(activity, 0).get();
        // Back finishes the student screen. On the class screen, outside edit mode, back finishes
        // that screen too.
        click(student, R.id.student_back);
        assertTrue(student.isFinishing());
        click(activity, R.id.class_back);
        assertTrue(activity.isFinishing());
    }
}
