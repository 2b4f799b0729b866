/*
 * Builds SplashActivity, checks the quote it shows, then steps the main looper past its delay and
 * builds whichever activity the splash started. The saved "userName" preference decides the
 * target: with none the app goes to IntroActivity, and with a saved name it goes to MainActivity,
 * whose header is expected to show the name followed by a comma.
 */
package com.selrarix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.selrarix.teacher.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: SplashActivity shows a quote and, after its delay, opens the next screen. Run
 * alone (README) it prints where the app went and what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity startFromSplash() throws Exception {
        // Taken before setup, so the delay below is measured from when the splash was built.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String quote = ((TextView) splash.findViewById(R.id.quoteTv)).getText().toString();
        String author = ((TextView) splash.findViewById(R.id.authorTv)).getText().toString();
        System.out.println("Splash: " + quote + " " + author);
        // The quote must be wrapped in curly quotes, and the author, once trimmed, must begin with
        // a dash.
        assertTrue(quote.startsWith("“") && quote.endsWith("”") && author.trim().startsWith("–"));
        // Each quote stays its own 4 to 8 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3999 - SystemClock.uptimeMillis()));
        // Idling up to 3999 ms after the start must leave nothing started; for example, when setup
        // took 200 ms the looper idles for 3799 ms. The five further seconds reach past the eight
        // second upper bound, so by then the splash must have finished and started its next
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target class is taken from the component in the started intent. The activity is
        // built with that same intent, so any extras it carries reach the next screen.
        Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(target, next).setup().get();
        System.out.println("Went to " + screen.getClass().getSimpleName());
        return screen;
    }

    @Test
    public void firstRunGoesToIntro() throws Exception {
        assertEquals(IntroActivity.class, startFromSplash().getClass());
    }

    @Test
    public void savedNameGoesToTheHomeScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putString("userName", "Asha").putInt("userAvatar", R.drawable.avatar3).commit();
        Activity main = startFromSplash();
        assertEquals(MainActivity.class, main.getClass());
        TextView name = main.findViewById(R.id.userName);
        TextView greeting = main.findViewById(R.id.greetings);
        TextView date = main.findViewById(R.id.dateTv);
        System.out.println("Home: " + date.getText() + " / " + greeting.getText() + " " + name.getText());
        assertEquals("Asha,", name.getText().toString());
    }
}
