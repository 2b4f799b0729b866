package com.selrarix.teacher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selrarix.teacher.assistant.R;

/**
 * Shows only the day-order layout. It reads no extras and sets no listeners.
 */
public class DayOrderActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_order);

    }
}
