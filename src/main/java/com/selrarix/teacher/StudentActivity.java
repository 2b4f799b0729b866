/*
 * Shows one student's profile: name, roll, photo, rating, remarks, sections and attendance. The
 * student comes from App.sharedRealm, and the class name and header color come from the launching
 * intent. The student's current fields are written back to the class's student table. The last
 * remark title is read from the note table, and present and absent counts are added up over every
 * date of the class. DatabaseHelper is built with mode numbers 1, 2, 3 and 0 to reach these
 * tables.
 */
package com.selrarix.teacher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.ColorUtils;

import androidx.palette.graphics.Palette;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selrarix.teacher.assistant.R;

import androidx.appcompat.app.AppCompatActivity;

import app.teacher.ui.ClassInfo;
import app.teacher.ui.DatabaseHelper;
import app.teacher.ui.DateAdapter;
import app.teacher.ui.IdNamedRecord;
import app.teacher.ui.SyllabusScreenState;
import app.teacher.ui.LabelHolder;
import app.teacher.ui.RatingChangeListener;
import app.teacher.ui.ScreenCallback;
import app.teacher.ui.Student;
import app.teacher.ui.StudentActionClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;

public class StudentActivity extends AppCompatActivity {
    /**
     * Holds the intent color at first, used for the status bar and background; it is then replaced
     * by the student's own color, used only for the icon background.
     */
    public int color;
    public static final int DEFAULT_VALUE = 0;
    public String className;
    public Student student;
    /**
     * Both counts are added up over every date and label in onCreate and then shown as text.
     */
    public int presentCount = 0;
    public int absentCount = 0;
    public DatabaseHelper dbHelper;
    /**
     * Shows the student's photo when one is stored; it gets the student's color as background.
     */
    public ImageView StudentIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        ImageButton back, moreButton;
        RelativeLayout root;
        AppCompatTextView present, absent, notes, absentDates;
        ExtendedFloatingActionButton editButton;
        AppCompatRatingBar ratingBar;

        back = findViewById(R.id.student_back);
        root = findViewById(R.id.student_info_root);
        present = findViewById(R.id.student_info_present);
        absent = findViewById(R.id.student_info_absent);
        notes = findViewById(R.id.student_info_note);
        editButton = findViewById(R.id.student_info_edit);
        ratingBar = findViewById(R.id.student_info_rating);
        absentDates = findViewById(R.id.student_info_absent_list);

        Intent intent = getIntent();
        // The student is taken from a static field, so it has to be set before this screen opens;
        // if it is null, the student.getName() call just below throws.
        student = App.sharedRealm;
        if (intent != null) {
            // With no color extra it is 0, fully transparent black; its luminance is 0, so the
            // back icon is tinted white.
            color = intent.getIntExtra("color", DEFAULT_VALUE);
            className = intent.getStringExtra("className");
            // The position extra is read but its value is not kept.
            intent.getIntExtra("pos", DEFAULT_VALUE);
            // Pick a back icon tint that contrasts with the class color
            if (ColorUtils.calculateLuminance(color) < 0.5) back.setColorFilter(getResources().getColor(R.color.white));
            else back.setColorFilter(getResources().getColor(R.color.black));
        }
        DatabaseHelper db = new DatabaseHelper(this, className, student.getName(), student.getRoll(), 3);

        // The status bar and header use the intent color, not the student's stored color.
        getWindow().setStatusBarColor(color);
        root.setBackgroundColor(color);

        back.setOnClickListener(new StudentActionClickListener(this, 0));

        // Writes the current student's fields to its row (same name and roll) of the class's
        // student table, adding the row on the first opening. The section goes into the extra
        // column.
        dbHelper = new DatabaseHelper(1, this, className);
        String name = student.getName();
        String roll = student.getRoll();
        String section = student.getSection();
        int curColor = student.getColor();
        float rate = student.getRating();
        byte[] img = student.getImage();
        SQLiteDatabase liteDB = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("roll", roll);
        values.put("extra", section);
        values.put("color", curColor);
        values.put("rating", rate);
        values.put("image", img);
        // update returns the number of rows changed; 0 means no row has this name and roll, so a
        // row is inserted. If several rows match, all of them are updated.
        if (liteDB.update("student", values, "name=? AND roll=?", new String[]{name, roll}) == 0) liteDB.insert("student", null, values);

        liteDB.close();

        editButton.setOnClickListener(new StudentActionClickListener(this, 1));

        db = new DatabaseHelper(this, className, student.getName(), student.getRoll(), 3);
        SQLiteDatabase database = db.getReadableDatabase();
        // Keeps one row per title, with that title's smallest id, sorted by that id in descending
        // order, so the last row is the title that appeared first. Example: A with ids 1 and 4 and
        // B with id 2 give rows B(2), A(1), so remarks ends as "A".
        Cursor cursor = database.rawQuery("SELECT MIN(id) AS id, title FROM notetable GROUP BY title ORDER BY id DESC", null);
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // remarks stays null.
        cursor.moveToFirst();
        String remarks = null;
        // Keep the title of the last row returned
        while (!cursor.isAfterLast()) {
            remarks = cursor.getString(1);
            cursor.moveToNext();
        }
        cursor.isAfterLast();
        cursor.close();
        database.close();
        // A null or empty title hides the remarks view, but the text is set either way.
        if (remarks != null && !remarks.isEmpty()) notes.setVisibility(View.VISIBLE);
        else notes.setVisibility(View.GONE);
        notes.setText(MessageFormat.format("Remarks: \n{0}", remarks));
        moreButton = findViewById(R.id.student_info_more);
        moreButton.setOnClickListener(new StudentActionClickListener(this, 2));

        AppCompatTextView nameText = findViewById(R.id.student_info_name);
        nameText.setText(student.getName());
        AppCompatTextView rollText = findViewById(R.id.student_info_roll);
        rollText.setText(student.getRoll());
        StudentIcon = findViewById(R.id.student_icon);
        byte[] icon = student.getImage();
        // Without a stored image the icon keeps its default look and no palette is made.
        if (icon != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bmp = BitmapFactory.decodeByteArray(icon, 0, icon.length, options);
            StudentIcon.setImageBitmap(bmp);
            // The palette is built in the background, and the mode 6 callback gets the root layout
            // once it is ready.
            new Palette.Builder(bmp).generate(new ScreenCallback(this, 6, root));
        }

        StudentIcon.setOnClickListener(new StudentActionClickListener(this, 3));

        RecyclerView sectionRecycler = findViewById(R.id.sectionRecycler);
        sectionRecycler.setLayoutManager(new LinearLayoutManager(this));
        sectionRecycler.setHasFixedSize(true);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ArrayList<IdNamedRecord> sections = new ArrayList<>();
        // Sections are stored as one string joined by "~:". Example: "Math~:Art" gives two
        // records, and an empty string gives one empty record.
        for (String s : student.getSection().split("~:")) sections.add(new IdNamedRecord(s));
        DateAdapter sectionAdapter = new DateAdapter(this, sections, 3);
        sectionRecycler.setAdapter(sectionAdapter);
        // The listener gets the same list and recycler the adapter uses.
        sectionAdapter.listener = new SyllabusScreenState(this, sections, sectionRecycler);

        // From here on color holds the student's stored color, which only the icon background
        // uses.
        color = student.getColor();
        ratingBar.setRating(student.getRating());

        db = new DatabaseHelper(2, this,className);

        // Count attendance over every recorded date of the class
        ArrayList<ClassInfo> dateList = db.getDateList();
        for (ClassInfo date : dateList) {
            // A new helper per date, keyed by class, date and student name, reads that day's
            // attendance labels.
            db = new DatabaseHelper(this, className, date.name, student.getName(), 0);
            ArrayList<LabelHolder> att = db.getAttendance();
            for (LabelHolder at : att) {
                // A null label counts as absent, and any label other than "absent" counts as
                // present. Example: "present", null, "absent" give present 1 and absent 2, with
                // both dates added to the list.
                if ((at.label == null || at.label.equals("absent"))) {
                    absentCount++;
                    absentDates.append("\n" + date.name);
                } else presentCount++;
            }
        }
        StudentIcon.setBackgroundColor(color);
        // With no absences the list of absent dates is hidden.
        if (absentCount == DEFAULT_VALUE) absentDates.setVisibility(View.GONE);

        // Concatenation turns the count into text; setText with an int would look it up as a
        // string resource id.
        present.setText(presentCount+"");
        absent.setText(absentCount +"");
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }
}
