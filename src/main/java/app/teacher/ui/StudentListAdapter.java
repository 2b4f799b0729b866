/*
 * Binds a list of Student objects to RecyclerView rows that show name, roll, an avatar image and
 * today's attendance. Each bind opens that student's attendance database for today through
 * DatabaseHelper variant 0. The stored status appears either as a coloured P/A letter or, in
 * attendance mode, as a checkbox whose change listener receives that helper. Row click and
 * long-click listeners get the adapter, holder and position, and getSelectedStudents gathers the
 * students whose isActive flag is set.
 */
package app.teacher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public boolean initialized = false;
  /**
   * Single list reused and returned by getSelectedStudents.
   */
  public final ArrayList selectedStudents;
  public final ArrayList students;
  /**
   * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
   */
  public int lastAnimatedPosition;
  public StudentActionListener studentActionListener;
  public SelectionListener itemListener;
  public final Context context;
  public final int tintColor;
  public final String class_name;
  public final boolean attendanceMode;

  public StudentListAdapter(Context ctx, String cls, ArrayList list, boolean attendance_mode, int tint) {
    selectedStudents = new ArrayList<>();
    lastAnimatedPosition = -1;
    context = ctx;
    students = list;
    class_name = cls;
    attendanceMode = attendance_mode;
    tintColor = tint;
  }

  @Override
  public final int getItemCount() {
    return students.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, int finalPosition) {
    final StudentViewHolder holder = (StudentViewHolder) baseHolder;
    // Today's date as two-digit day, two-digit month and four-digit year. Together with the class
    // and student name, it selects the database file, so each student has a separate record per
    // day.
    String today = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
    DatabaseHelper attendanceHelper = new DatabaseHelper(context, class_name,
        today, ((Student) students.get(finalPosition)).getName(), 0);
    int mdrawable = R.drawable.ic_round_check_24;
    ArrayList attendance = attendanceHelper.getAttendance();
    String text = ((Student) students.get(finalPosition)).getName();
    holder.nameView.setText(text);
    text = ((Student) students.get(finalPosition)).getRoll();
    holder.rollView.setText(text);
    text = ((Student) students.get(finalPosition)).getName().toUpperCase().charAt(0) + "";
    int color = ((Student) students.get(finalPosition)).getColor();
    AvatarBuilder avatarBuilder = new AvatarBuilder();
    avatarBuilder.circular = true;
    avatarBuilder.width = 130;
    avatarBuilder.height = 130;
    // Circular 130 by 130 avatar showing the upper-cased first letter on the student's colour; it
    // is handed to the long-click listener.
    AvatarDrawable avatar = avatarBuilder.build(text, color);
    holder.avatarView.setBackgroundColor(color);
    Drawable checkDraw = ContextCompat.getDrawable(context, mdrawable);
    if (attendanceMode) {
      holder.checkBox.setVisibility(View.VISIBLE);
      holder.attendanceView.setVisibility(View.GONE);
    } else {
      holder.checkBox.setVisibility(View.GONE);
      holder.attendanceView.setVisibility(View.VISIBLE);
    }

    // A stored image blob is decoded and shown. Without one the image is cleared, so a recycled
    // holder does not keep another student's picture.
    byte[] o = ((Student) students.get(finalPosition)).getImage();
    Bitmap decodedByte = null;
    if (o != null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      decodedByte = BitmapFactory.decodeByteArray(o, 0, o.length, options);
      holder.avatarView.setImageBitmap(decodedByte);
    } else {
      holder.avatarView.setImageDrawable(null);
    }

    // Removing the old listener first stops the setChecked calls below from firing a listener left
    // over from the holder's previous binding.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.rootView.setOnClickListener(new SyllabusDeleteListener(this, holder, checkDraw, finalPosition, decodedByte));
    holder.rootView.setOnLongClickListener(new StudentLongClickListener(this, holder, checkDraw, finalPosition, avatar));
    holder.checkBox.setButtonTintList(ColorStateList.valueOf(tintColor));

    try {
      // getAttendance always returns one element, because its aggregate query yields one row. A
      // null label means nothing is recorded for today and shows as absent; any value other than
      // "absent" shows as present.
      if (((LabelHolder) attendance.get(0)).label == null || ((LabelHolder) attendance.get(0)).label.equals("absent")) {
        holder.attendanceView.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
        holder.attendanceView.setText("A");
        holder.checkBox.setChecked(false);
      } else {
        holder.attendanceView.setTextColor(context.getResources().getColor(android.R.color.holo_green_light));
        holder.attendanceView.setText("P");
        holder.checkBox.setChecked(true);
      }
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    // Attached only after the checked state is set, so it responds to user changes and not to the
    // binding itself.
    holder.checkBox.setOnCheckedChangeListener(new AttendanceToggleListener(this, attendanceHelper, today));

    // Slides each row in once, the first time a higher position is bound, and never in attendance
    // mode; scrolling back up does not replay it.
    if (!attendanceMode && finalPosition > lastAnimatedPosition) {
      Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
      holder.itemView.startAnimation(animation);
      lastAnimatedPosition = finalPosition;
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.student_list_item, parent, false);
    return new StudentViewHolder(itemView);
  }

  /**
   * Clears and refills the same list on each call, so a list returned earlier changes with the
   * next call.
   */
  public final ArrayList getSelectedStudents() {
    selectedStudents.clear();
    for (Student student : (ArrayList<Student>) students) {
      if (student.isActive()) {
        selectedStudents.add(student);
      }
    }
    return selectedStudents;
  }
}
