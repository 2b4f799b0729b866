/*
 * Shows a splash screen with a quote and its author picked at random from twelve, drawn behind
 * translucent status and navigation bars. It reads the saved "userName" from "PREFS" and hands it
 * to a ScreenCallback in mode 7. That callback is posted on the main looper and runs after the
 * chosen quote's own delay in seconds.
 */
package com.selrarix.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrarix.teacher.assistant.R;

import androidx.appcompat.app.AppCompatActivity;
import app.teacher.ui.ScreenCallback;

import app.teacher.ui.Quote;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The translucent flags let the layout draw under the navigation and status bars.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        AppCompatTextView quoteView = findViewById(R.id.quoteTv);
        AppCompatTextView authorView = findViewById(R.id.authorTv);

        Random random = new Random();
        int lengthQuote;
        // Must equal the number of quotes added below: nextInt(12) gives 0 to 11. A value above
        // the list size makes quotes.get throw, and a quote added without raising it is never
        // shown.
        lengthQuote = 12;
        final int randomQuote = random.nextInt(lengthQuote);

        // Each Quote holds its text, a display time in seconds and the author, read back below as
        // first, second and third.
        ArrayList<Quote> quotes = new ArrayList<>();
        quotes.add(new Quote("“A good teacher is like a candle – it consumes itself to light the way for others.”", 6, "–Mustafa Kemal Ataturk"));
        quotes.add(new Quote("“When you study great teachers… you will learn much more from their caring and hard work than from their style.”", 7, "–William Glasser"));
        quotes.add(new Quote("“Wherever you find something extraordinary, you’ll find the fingerprints of a great teacher.”", 4, "–Arne Duncan"));
        quotes.add(new Quote("“It is the supreme art of the teacher to awaken joy in creative expression and knowledge.”", 6, "–Albert Einstein"));
        quotes.add(new Quote("“Let us remember: One book, one pen, one child, and one teacher can change the world.”", 7, "–Malala Yousafzai"));
        quotes.add(new Quote("“Technology is just a tool. In terms of getting the kids working together and motivating them, the teacher is the most important.”", 8, "–Bill Gates"));
        quotes.add(new Quote("“The art of teaching is the art of assisting discovery.”", 7, "–Mark Van Doren"));
        quotes.add(new Quote("“The task of the modern educator is not to cut down jungles, but to irrigate deserts.”", 5, " –C.S. Lewis"));
        quotes.add(new Quote("“If you don’t have a teacher you can’t have a disciple.”", 4, "–Dallas Willard"));
        quotes.add(new Quote("“It’s the teacher that makes the difference, not the classroom.”", 5, "–Michael Morpurgo"));
        quotes.add(new Quote("“The mediocre teacher tells. The good teacher explains. The superior teacher demonstrates. The great teacher inspires.”", 8, "–William Arthur Ward"));
        quotes.add(new Quote("“Great teachers emanate out of knowledge, passion and compassion.”", 5, "–A. P. J. Abdul Kalam"));

        // Example: randomQuote 3 picks the Einstein quote, whose second is 6, so the callback runs
        // after 6 × 1000 = 6000 ms.
        Quote q = quotes.get(randomQuote);
        quoteView.setText(q.first);
        authorView.setText(q.third);
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // An empty string is used when no name has been saved yet; either way it is passed on to
        // the callback.
        String name = sharedPreferences.getString("userName", "");
        // Continue after the quote's display time in seconds
        new Handler(Looper.myLooper()).postDelayed(new ScreenCallback(this, 7, name), q.second * 1000L);
    }
}
