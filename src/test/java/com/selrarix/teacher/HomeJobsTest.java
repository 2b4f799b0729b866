/*
 * Robolectric tests that drive the app's home screens through their widgets and check what those
 * screens store and show. Shared state lives in the "PREFS" SharedPreferences (userName,
 * userAvatar) and in Realm files such as class.db and database-<title>.db. That state is seeded
 * before an activity is built, because the screens read it at setup. Each test clicks views and
 * then drains the main looper with idle() so posted work finishes. It then reads the next started
 * intent, the latest dialog or toast, or rows from a list it has laid out itself. Work that Glide
 * and Palette post from other threads is polled with waitFor.
 */
package com.selrarix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.ReminderActivity;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import app.teacher.ui.AvatarDrawable;
import app.teacher.ui.Note;
import app.teacher.ui.Student;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The home area's jobs as a user meets them: the first-run profile, the bottom bar, the home class
 * list (add, open, delete, sort, refresh), its shortcuts, profile editing and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The Robolectric application context; preferences, Realm stores and the queue of started
     * activities are all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every screen under test reads and writes the user name and avatar in this file, so tests
     * seed and check the profile here.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Runs everything queued on the main looper, so clicks, navigation and posted callbacks have
     * finished before an assertion reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Realm.init must come before getInstance. Each name selects its own file: class.db holds the
     * class list and database-Math.db the students of the class titled Math.
     */
    private Realm store(String name) {
        Realm.init(app);
        return Realm.getInstance(new RealmConfiguration.Builder().name(name).schemaVersion(1).build());
    }

    /**
     * Inserts one class into class.db in its own transaction; call it before main() so the home
     * list loads the class at setup.
     */
    private void seedClass(String title, String description, int color) {
        Note note = new Note();
        note.title = title;
        note.description = description;
        note.color = color;
        store("class.db").executeTransaction(realm -> realm.insert(note));
    }

    /**
     * The header and edit-profile checks expect "Asha" and avatar3, so the profile is committed
     * synchronously before MainActivity is set up.
     */
    private AppCompatActivity main() {
        prefs().edit().putString("userName", "Asha").putInt("userAvatar", R.drawable.avatar3).commit();
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * The visible bottom-bar screen is the primary navigation fragment of the nav host's child
     * manager; idling first lets a pending navigation complete.
     */
    private static Fragment tab(AppCompatActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Measures at 1080 px wide and at most 4000 px tall, then lays out, so the list binds its rows
     * and findViewHolderForAdapterPosition can return them. A row lying beyond that height is not
     * bound and the lookup returns null.
     */
    private static RecyclerView laidOut(View view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return (RecyclerView) view;
    }

    /**
     * Finds the list under root, lays it out and returns the item view bound at the given adapter
     * position.
     */
    private static View row(View root, int list, int position) {
        return laidOut(root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View homeRow(AppCompatActivity main, int position) {
        return row(main.getWindow().getDecorView(), R.id.recycler, position);
    }

    /**
     * Collects row titles in adapter order, the order the user sees; homeRow re-lays the list out
     * for each row.
     */
    private static List<String> titles(AppCompatActivity main) {
        RecyclerView recycler = laidOut(main.findViewById(R.id.recycler));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) homeRow(main, i).findViewById(R.id.class_list_title)).getText().toString());
        }
        return titles;
    }

    /** Gives work that Glide and Palette run off the main thread time to post back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, draining the looper each round so
        // posted callbacks run. On timeout it returns quietly and leaves the failure to the
        // assertions that follow.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Idles so click handlers have called startActivity, then pops the next recorded intent. It
     * returns null when nothing was started, which the intro test uses to show that a refused
     * submit opens nothing.
     */
    private Intent nextStarted() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Compares the class name of the intent's component; an intent without a component makes
     * getComponent return null and this throws.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void introStoresTheChosenAvatarAndTheNameThenOpensMain() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ImageButton profile = intro.findViewById(R.id.profile);
        // Sixteen avatars are listed, and userAvatar already holds avatar0 before any tap, so the
        // default is stored at setup.
        assertEquals(16, laidOut(intro.findViewById(R.id.avatar_recycler)).getAdapter().getItemCount());
        assertEquals(R.drawable.avatar0, prefs().getInt("userAvatar", 0));
        // Glide puts avatar0 on the profile button, then the tapped avatar.
        waitFor(() -> profile.getDrawable() != null);
        // Captured after the first load, so the later wait can tell the tapped avatar's drawable
        // from this one by identity.
        Drawable before = profile.getDrawable();
        // Tapping position 5 stores avatar5, so a list position maps to the avatar with the same
        // index.
        row(intro.getWindow().getDecorView(), R.id.avatar_recycler, 5).findViewById(R.id.avatar_list_image).performClick();
        idle();
        assertEquals(R.drawable.avatar5, prefs().getInt("userAvatar", 0));
        waitFor(() -> profile.getDrawable() != before && profile.getDrawable() != null);
        assertNotNull(before);
        assertNotNull(profile.getDrawable());
        assertNotSame(before, profile.getDrawable());

        TextView name = intro.findViewById(R.id.user_name_ed);
        // An empty name sets the layout error and starts no activity.
        intro.findViewById(R.id.profile_submit).performClick();
        assertEquals("Please Fill Out This Field", ((TextInputLayout) intro.findViewById(R.id.user_name_layout)).getError());
        assertNull(nextStarted());

        // With a name filled in, submit stores it and opens MainActivity.
        name.setText("Ravi");
        intro.findViewById(R.id.profile_submit).performClick();
        assertEquals("Ravi", prefs().getString("userName", ""));
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void bottomBarSwitchesBetweenTheFourScreens() {
        AppCompatActivity main = main();
        assertTrue(tab(main) instanceof HomeFragment);
        // Menu ids and expected fragment classes are paired by index; the loop ends on
        // homeFragment, so the last click returns from the profile tab to home.
        int[] items = {R.id.teacherNotesFragment, R.id.upcomingEventsFragment, R.id.editProfileFragment, R.id.homeFragment};
        List<Class<?>> screens = Arrays.asList(TeacherNotesFragment.class, UpcomingEventsFragment.class,
                EditProfileFragment.class, HomeFragment.class);
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens.get(i), tab(main).getClass());
        }
    }

    @Test
    public void homeShowsTheDayTheUserAndTheStoredClassesAndRefreshes() throws Exception {
        seedClass("Math", "", Color.BLUE);
        seedClass("Art", "Room 4", Color.RED);
        // Math has an empty description, so its row shows the count of students in
        // database-Math.db ("Total Students: 2"), while Art's row shows its description "Room 4".
        store("database-Math.db").executeTransaction(realm -> {
            realm.insert(new Student(1, "R1", "Ann", "", Color.GREEN, 0f, null));
            realm.insert(new Student(2, "R2", "Bob", "", Color.GREEN, 0f, null));
        });
        AppCompatActivity main = main();

        assertEquals(new SimpleDateFormat("dd-MM-yyyy, EEE", Locale.getDefault()).format(new Date()),
                ((TextView) main.findViewById(R.id.dateTv)).getText().toString());
        // Recomputes the greeting from the same boundaries: before 12 morning, 12 to 15 afternoon,
        // 16 to 20 evening, otherwise night; for example hour 15 gives Good Afternoon and hour 21
        // Good Night.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeting = hour < 12 ? "Good Morning" : hour < 16 ? "Good Afternoon" : hour < 21 ? "Good Evening" : "Good Night";
        assertEquals(greeting, ((TextView) main.findViewById(R.id.greetings)).getText().toString());
        // The name is shown with a trailing comma.
        assertEquals("Asha,", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        ImageButton avatar = main.findViewById(R.id.profile_icon);
        // getCreatedFromResId shows that the header drawable was made from avatar3's resource id.
        assertEquals(R.drawable.avatar3, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // The empty placeholder is hidden once classes exist.
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
        assertEquals(Arrays.asList("Math", "Art"), titles(main));
        assertEquals("Total Students: 2", ((TextView) homeRow(main, 0).findViewById(R.id.class_list_subtitle)).getText().toString());
        assertEquals("Room 4", ((TextView) homeRow(main, 1).findViewById(R.id.class_list_subtitle)).getText().toString());

        // Pull to refresh: the spinner's listener reloads the list and stops the spinner.
        seedClass("Bio", "Lab", Color.GRAY);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        // The swipe gesture is not performed; the refresh listener is read from the private field
        // by reflection and called directly in its place.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
        // Bio lands between Math and Art because the list keeps its titles in descending order.
        assertEquals(Arrays.asList("Math", "Bio", "Art"), titles(main));
    }

    @Test
    public void addClassSheetRefusesAnEmptyNameAndSavesTheClassInTheColourShown() {
        AppCompatActivity main = main();
        // With no classes seeded, the empty placeholder is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());

        main.findViewById(R.id.add).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView name = sheet.findViewById(R.id.class_name);
        TextInputLayout nameLayout = sheet.findViewById(R.id.class_name_layout);
        ImageView preview = sheet.findViewById(R.id.class_img);
        View done = sheet.findViewById(R.id.new_class_done);

        // Both the empty and the one-space name are refused, so a whitespace-only name counts as
        // empty. The error is cleared each round so the assertion sees a freshly set error, not
        // the previous one.
        for (String refused : new String[]{"", " "}) {
            nameLayout.setError(null);
            name.setText(refused);
            done.performClick();
            assertEquals("Please Enter Class Name", nameLayout.getError());
            assertTrue(sheet.isShowing());
        }

        // Typing a name shows a preview AvatarDrawable with the upper-cased first letter:
        // "biology" gives "B".
        name.setText("biology");
        assertEquals(View.VISIBLE, preview.getVisibility());
        AvatarDrawable shown = (AvatarDrawable) preview.getDrawable();
        assertEquals("B", shown.text);
        int first = shown.shapePaint.getColor();
        // Tapping the preview changes the colour and keeps the letter.
        preview.performClick();
        shown = (AvatarDrawable) preview.getDrawable();
        assertEquals("B", shown.text);
        assertNotEquals(first, shown.shapePaint.getColor());

        // Saving closes the sheet and stores the colour last shown, the one after the tap rather
        // than the first; the row background matches it.
        done.performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("biology"), titles(main));
        View row = homeRow(main, 0);
        assertEquals("Total Students: 0", ((TextView) row.findViewById(R.id.class_list_subtitle)).getText().toString());
        assertEquals(shown.shapePaint.getColor(), ((ColorDrawable) row.findViewById(R.id.list_root).getBackground()).getColor());
    }

    @Test
    public void tappingAClassOpensItWithItsTitleAndColour() {
        seedClass("Math", "Room 1", 0xFF3366CC);
        AppCompatActivity main = main();
        homeRow(main, 0).performClick();
        Intent intent = nextStarted();
        assertOpens(ClassActivity.class, intent);
        assertEquals("Math", intent.getStringExtra("title"));
        // The colour arrives as an int extra with its alpha intact, 0xFF3366CC.
        assertEquals(0xFF3366CC, intent.getIntExtra("color", 0));
    }

    @Test
    public void deletingAClassFromItsSheetTakesItOffTheList() {
        seedClass("Math", "", Color.BLUE);
        seedClass("Art", "Room 4", Color.RED);
        // Math, the class that is deleted, has one student stored in its own database-Math.db.
        store("database-Math.db").executeTransaction(realm -> realm.insert(new Student(1, "R1", "Ann", "", Color.GREEN, 0f, null)));
        AppCompatActivity main = main();
        // A long click opens the class's bottom sheet; performLongClick returns true only when a
        // listener handled it.
        assertTrue(homeRow(main, 0).performLongClick());
        idle();
        // The latest dialog is that sheet; its delete button closes it and removes only Math.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_delete).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Art"), titles(main));
    }

    @Test
    public void sortButtonFlipsTheOrderOfTheClasses() {
        seedClass("Algebra", "a", Color.RED);
        seedClass("Chemistry", "c", Color.GREEN);
        seedClass("Biology", "b", Color.BLUE);
        AppCompatActivity main = main();
        // Titles start in descending order whatever the insert order (Algebra, Chemistry, Biology
        // inserted), and each press of sort reverses them.
        assertEquals(Arrays.asList("Chemistry", "Biology", "Algebra"), titles(main));
        main.findViewById(R.id.sort_class).performClick();
        assertEquals(Arrays.asList("Algebra", "Biology", "Chemistry"), titles(main));
        main.findViewById(R.id.sort_class).performClick();
        assertEquals(Arrays.asList("Chemistry", "Biology", "Algebra"), titles(main));
    }

    @Test
    public void homeShortcutsOpenProfileRemindersAndTheDayOrder() {
        AppCompatActivity main = main();
        main.findViewById(R.id.profile_icon).performClick();
        assertOpens(EditProfileActivity.class, nextStarted());
        main.findViewById(R.id.reminder).performClick();
        assertOpens(ReminderActivity.class, nextStarted());
        main.findViewById(R.id.dayOrder).performClick();
        Intent dayOrder = nextStarted();
        assertOpens(DayOrderActivity.class, dayOrder);
        // The day-order intent is replayed into a new DayOrderActivity, which must stay open when
        // started from it.
        assertFalse(Robolectric.buildActivity(DayOrderActivity.class, dayOrder).setup().get().isFinishing());
    }

    /**
     * Returns the first ImageButton child of the toolbar, which the tests treat as its navigation
     * (back) button.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The edit-profile screen in root: shows, picks an avatar, refuses an empty name, saves and goes back. */
    private void editsTheProfile(View root, BooleanSupplier wentBack) {
        // Shared by the activity and the tab; wentBack hides how leaving is detected in each
        // (finishing versus navigating home).
        TextView name = root.findViewById(R.id.edit_user_name_ed);
        TextInputLayout nameLayout = root.findViewById(R.id.edit_user_name_layout);
        ImageButton avatar = root.findViewById(R.id.edit_profile);
        Toolbar toolbar = root.findViewById(R.id.edit_profile_toolbar);
        assertEquals("Asha", name.getText().toString());
        assertEquals(R.drawable.avatar3, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // Picking avatar 7 updates both the preference and the button at once, without the waiting
        // the intro screen needs.
        row(root, R.id.edit_avatar_recycler, 7).findViewById(R.id.avatar_list_image).performClick();
        assertEquals(R.drawable.avatar7, prefs().getInt("userAvatar", 0));
        assertEquals(R.drawable.avatar7, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // Save is triggered through the toolbar's save_profile menu item; an empty name sets the
        // error and the screen stays.
        name.setText("");
        toolbar.getMenu().performIdentifierAction(R.id.save_profile, 0);
        assertEquals("Please Fill Out This Field", nameLayout.getError());
        assertFalse(wentBack.getAsBoolean());
        name.setText("Ravi");
        // Typing a name clears the error straight away.
        assertNull(nameLayout.getError());
        toolbar.getMenu().performIdentifierAction(R.id.save_profile, 0);
        idle();
        assertEquals("Ravi", prefs().getString("userName", ""));
        // A successful save shows the "Saved" toast and then leaves the screen.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(wentBack.getAsBoolean());
    }

    @Test
    public void editProfileScreenFromHomeSavesNameAndAvatarAndGoesBack() {
        AppCompatActivity main = main();
        main.findViewById(R.id.profile_icon).performClick();
        Intent intent = nextStarted();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // The activity leaves by finishing itself.
        editsTheProfile(edit.getWindow().getDecorView(), edit::isFinishing);

        // A fresh instance checks that the toolbar's navigation button alone finishes the
        // activity.
        edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        navigationButton(edit.findViewById(R.id.edit_profile_toolbar)).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void profileTabSavesNameAndAvatarAndGoesBackHome() {
        AppCompatActivity main = main();
        main.findViewById(R.id.editProfileFragment).performClick();
        // The tab leaves by navigating back to HomeFragment; tab(main) is re-read on each check so
        // it sees the current screen.
        editsTheProfile(tab(main).requireView(), () -> tab(main) instanceof HomeFragment);

        // Restores the profile the first pass changed to Ravi and avatar7 before reopening the
        // tab.
        prefs().edit().putString("userName", "Asha").putInt("userAvatar", R.drawable.avatar3).commit();
        main.findViewById(R.id.editProfileFragment).performClick();
        assertTrue(tab(main) instanceof EditProfileFragment);
        navigationButton(tab(main).requireView().findViewById(R.id.edit_profile_toolbar)).performClick();
        assertTrue(tab(main) instanceof HomeFragment);
    }

    @Test
    public void photoViewerShowsTheStudentsPictureOnItsPaletteColour() throws Exception {
        // A 12 by 8 bitmap filled with one red, PNG-encoded, becomes the student's photo bytes;
        // PNG is lossless, so the viewer's bitmap can be checked at 12 by 8.
        Bitmap photo = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The student is placed in App.sharedRealm before StudentActivity is built with the class
        // name, colour and position 0.
        App.sharedRealm = new Student(1, "R1", "Ann", "", Color.BLUE, 3f, png.toByteArray());
        StudentActivity student = Robolectric.buildActivity(StudentActivity.class, new Intent(app, StudentActivity.class)
                .putExtra("className", "Math").putExtra("color", Color.BLUE).putExtra("pos", 0)).setup().get();
        student.findViewById(R.id.student_icon).performClick();
        Intent intent = nextStarted();
        assertOpens(ImageViewerActivity.class, intent);

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ImageView view = viewer.findViewById(R.id.profileView);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(8, shown.getHeight());
        // The expected colour comes from the same Palette call on the shown bitmap with black as
        // the fallback. Asserting that it differs from black rules out the fallback matching by
        // chance.
        int expected = Palette.from(shown).generate().getDominantColor(Color.BLACK);
        // The viewer sets its background colour asynchronously, so the check waits for the
        // ColorDrawable to appear.
        waitFor(() -> view.getBackground() instanceof ColorDrawable);
        assertNotEquals(Color.BLACK, expected);
        assertEquals(expected, ((ColorDrawable) view.getBackground()).getColor());
        // The status bar takes the same palette colour as the background.
        assertEquals(expected, viewer.getWindow().getStatusBarColor());
    }
}
