/*
 * Drives the notes tab of MainActivity under Robolectric the way a user would. Notes are seeded
 * straight into the "teacher-notes" realm, and the realm is read back to check what each gesture
 * stored. Every test builds a fresh MainActivity through openNotesTab, which sets the main field
 * that openedSheet and the view lookups read, so openNotesTab must run before any sheet is looked
 * up. Notes are compared as "title/text" strings both in the realm and on the cards, so one
 * equality checks order and content together. Sheets are opened by clicks and closed by forcing
 * the bottom sheet hidden, which is the path that saves them.
 */
package com.selrarix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selrarix.teacher.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.teacher.ui.TeacherNote;
import app.teacher.ui.TeacherNoteSheet;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The Notes tab of MainActivity: list, refresh, add, edit and delete notes, as a user reaches and
 * drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {
    /**
     * Set by openNotesTab and replaced on every call, so views looked up earlier belong to the
     * previous activity.
     */
    private MainActivity main;

    /**
     * Advances the main looper clock by one second, so tasks posted with delays up to that long,
     * such as fragment and sheet transitions, run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Notes already in the "teacher-notes" realm, as title/text pairs, in the given card colour. */
    private static void store(int colour, String... titleAndText) {
        // Realm must be initialised before the configuration and instance calls below. The app's
        // notes list is expected to open this same name, otherwise the stored notes would not
        // show.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("teacher-notes").schemaVersion(1L).build());
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Arguments are taken two at a time, so an odd count throws
            // ArrayIndexOutOfBoundsException on the last title.
            for (int i = 0; i < titleAndText.length; i += 2) {
                TeacherNote note = new TeacherNote();
                note.setName(titleAndText[i]);
                note.setNotes(titleAndText[i + 1]);
                // The card colour is stored through the rank setter, and the first test expects
                // the card background to carry this value.
                note.setRank(colour);
                realm.insert(note);
            }
        });
    }

    /**
     * Reads every TeacherNote from the default realm as "title/text". The tests compare against a
     * fixed order, so they rely on the results coming back in the order the notes were inserted.
     */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (TeacherNote note : Realm.getDefaultInstance().where(TeacherNote.class).findAll()) {
            names.add(note.getName() + "/" + note.getNotes());
        }
        return names;
    }

    private RecyclerView openNotesTab() {
        // A saved user name is committed before the activity is built, which is the state in which
        // the start screen sends a user to MainActivity. Commit writes it synchronously, so setup
        // already sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putString("userName", "Asha").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the bottom navigation item switches to the notes fragment. Idling lets the
        // fragment transaction and list binding finish before noteRecycler is looked up.
        main.bottomNav.findViewById(R.id.teacherNotesFragment).performClick();
        idle();
        return main.findViewById(R.id.noteRecycler);
    }

    /** Title/text of each card the list shows. */
    private static List<String> shown(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        // Only the children currently laid out are read, in their on-screen order, which covers
        // every note for the short lists these tests use.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.note_list_title)).getText() + "/"
                    + ((TextView) card.findViewById(R.id.note_list_description)).getText());
        }
        return cards;
    }

    private TeacherNoteSheet openedSheet() {
        // Returns the first TeacherNoteSheet attached to the activity. The AssertionError makes a
        // click that opened nothing fail clearly here, instead of as a null dereference later.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeacherNoteSheet) {
                return (TeacherNoteSheet) fragment;
            }
        }
        throw new AssertionError("no note sheet open");
    }

    /** Swipes the sheet down: the hidden state saves it. */
    private static void swipeAway(TeacherNoteSheet sheet) {
        // Setting the behaviour's state directly stands in for the drag gesture. The idle then
        // lets the dismissal, the save and the list update run.
        sheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        idle();
    }

    @Test
    public void listShowsStoredNotesAsCardsOrTheEmptyText() {
        // The first opening happens with an empty realm, so the empty text shows and the list is
        // gone.
        RecyclerView list = openNotesTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyNotes).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        store(Color.BLUE, "Exam", "Chapter 4 test", "Trip", "Zoo on Friday");
        // Notes stored after the first opening appear only once the tab is built again in a new
        // MainActivity.
        list = openNotesTab();
        assertEquals(View.GONE, main.findViewById(R.id.emptyNotes).getVisibility());
        assertEquals(List.of("Exam/Chapter 4 test", "Trip/Zoo on Friday"), shown(list));
        // The first card's background is the value stored as the rank, here blue.
        assertEquals(Color.BLUE, ((CardView) list.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void pullingTheListReloadsItAndStopsTheSpinner() throws Exception {
        RecyclerView list = openNotesTab();
        store(Color.RED, "Meeting", "Parents at 5");
        SwipeRefreshLayout swipe = main.findViewById(R.id.note_swipe);
        // One gesture is built from a shared down time: down at y 10, then ten moves of 60 pixels
        // every 10 ms ending at y 610, then up at 110 ms. This 600 pixel pull is expected to
        // exceed the layout's trigger distance and start refreshing.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener when the spinner's view animation ends, which needs a real
        // frame clock; Robolectric draws no frames, so the listener it holds is called here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        // The note stored after the list was first shown can only appear through the reload done
        // by the refresh listener. The spinner stopping shows that the listener also ends the
        // refresh.
        assertEquals(List.of("Meeting/Parents at 5"), shown(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void addingANoteStoresItAndListsItAtOnce() {
        RecyclerView list = openNotesTab();
        main.findViewById(R.id.addNote).performClick();
        idle();
        TeacherNoteSheet sheet = openedSheet();
        // The sheet for a new note hides its delete button, while the sheet for an existing note
        // shows it.
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.deleteNote).getVisibility());
        sheet.titleInput.setText("Homework");
        sheet.contentInput.setText("Page 12, all sums");
        swipeAway(sheet);
        // The new note is in the realm and on the list at once, without reopening the tab.
        assertEquals(List.of("Homework/Page 12, all sums"), stored());
        assertEquals(List.of("Homework/Page 12, all sums"), shown(list));
        assertEquals(View.GONE, main.findViewById(R.id.emptyNotes).getVisibility());
    }

    @Test
    public void anEmptyTitleIsNotSaved() {
        RecyclerView list = openNotesTab();
        main.findViewById(R.id.addNote).performClick();
        idle();
        TeacherNoteSheet sheet = openedSheet();
        sheet.contentInput.setText("text without a title");
        swipeAway(sheet);
        // Text without a title is refused with this toast, leaves the realm empty and keeps the
        // empty text showing.
        assertEquals("Empty Fields! Can't Save Note", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyNotes).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void editingANoteKeepsTheChangeWithoutACopy() {
        store(Color.GREEN, "Exam", "Chapter 4 test", "Trip", "Zoo on Friday");
        RecyclerView list = openNotesTab();
        // Taps the second card, so the sheet is expected to be filled with that note's fields.
        list.getChildAt(1).performClick();
        idle();
        TeacherNoteSheet sheet = openedSheet();
        assertEquals("Trip", sheet.titleInput.getText().toString());
        assertEquals("Zoo on Friday", sheet.contentInput.getText().toString());
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.deleteNote).getVisibility());
        sheet.titleInput.setText("Trip moved");
        sheet.contentInput.setText("Zoo on Monday");
        swipeAway(sheet);
        // Still two entries: the edit replaced the note in place rather than inserting another.
        assertEquals(List.of("Exam/Chapter 4 test", "Trip moved/Zoo on Monday"), stored());
        assertEquals(List.of("Exam/Chapter 4 test", "Trip moved/Zoo on Monday"), shown(list));
    }

    @Test
    public void deletingANoteRemovesItClosesTheSheetAndTheList() {
        store(Color.GREEN, "Exam", "Chapter 4 test", "Trip", "Zoo on Friday");
        RecyclerView list = openNotesTab();
        list.getChildAt(0).performClick();
        idle();
        TeacherNoteSheet sheet = openedSheet();
        sheet.getDialog().findViewById(R.id.deleteNote).performClick();
        idle();
        // The delete button removes the sheet fragment itself, with no swipe needed. The other
        // note stays in both the realm and the list.
        assertFalse(main.getSupportFragmentManager().getFragments().contains(sheet));
        assertEquals(List.of("Trip/Zoo on Friday"), stored());
        assertEquals(List.of("Trip/Zoo on Friday"), shown(list));
    }
}
