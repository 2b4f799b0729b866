package androidx.fragment.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrarix.teacher.App;
import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.ImageViewerActivity;
import com.selrarix.teacher.IntroActivity;
import com.selrarix.teacher.MainActivity;
import com.selrarix.teacher.SplashActivity;
import com.selrarix.teacher.StudentActivity;
import com.selrarix.teacher.assistant.R;

import app.teacher.ui.ActionClickListener2;
import app.teacher.ui.AttendanceFragment;
import app.teacher.ui.ClassFragment;
import app.teacher.ui.SelectionListener;
import app.teacher.ui.Student;
import app.teacher.ui.StudentActionListener;
import app.teacher.ui.StudentListAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * One object for several callbacks, told apart by kind; g and h are what each kind works on.
 * Kind 3 only carries the home screen and its class list to ItemClickListener2.
 */
public final class f_2 implements Runnable, SwipeRefreshLayout.OnRefreshListener, Palette.PaletteAsyncListener,
        SelectionListener, StudentActionListener {
    public final Object g;
    public final int kind;
    public final Object h;

    public f_2(Object g, int kind, Object h) {
        this.g = g;
        this.kind = kind;
        this.h = h;
    }

    /**
     * Kind 1: a row of the attendance list opens that student.
     */
    @Override
    public final void onItemClick(ImageView iconView, TextView nameView, TextView rollView, int position, boolean editMode) {
        AttendanceFragment fragment = (AttendanceFragment) g;
        App.sharedRealm = (Student) ((ArrayList) h).get(position);
        fragment.startActivity(new Intent(fragment.requireContext(), StudentActivity.class)
                .putExtra("className", fragment.className).putExtra("color", fragment.color).putExtra("pos", position));
    }

    /**
     * Kind 2: a long press in the class list. The header shows the selection count, or returns to
     * normal once nothing is selected.
     */
    @Override
    public final void onSelectionStarted(int position) {
        ClassFragment fragment = (ClassFragment) g;
        StudentListAdapter adapter = (StudentListAdapter) h;
        int selected = adapter.getSelectedStudents().size();
        fragment.editMode = selected > 0;
        if (selected == 0) {
            fragment.refreshStudents();
            return;
        }
        adapter.initialized = true;
        fragment.deleteButton.setVisibility(View.VISIBLE);
        fragment.backButton.setImageResource(R.drawable.ic_close);
        fragment.backButton.setOnClickListener(new ActionClickListener2(fragment, 2));
        fragment.titleView.setText(MessageFormat.format("{0}", Integer.valueOf(selected)));
    }

    /**
     * Kind 4: pull to refresh on the home screen.
     */
    @Override
    public final void onRefresh() {
        ((HomeFragment) g).loadClassList();
        ((SwipeRefreshLayout) h).setRefreshing(false);
    }

    /**
     * Kind 5 colours the image viewer from the photo, kind 6 the student header.
     */
    @Override
    public final void onGenerated(Palette palette) {
        if (kind == 5) {
            int color = palette.getDominantColor(Color.BLACK);
            ((ImageView) h).setBackgroundColor(color);
            ((ImageViewerActivity) g).getWindow().setStatusBarColor(color);
        } else {
            StudentActivity activity = (StudentActivity) g;
            int color = palette.getDominantColor(activity.color);
            ((View) h).setBackgroundColor(color);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Kind 7: after the splash quote, a first start goes to IntroActivity, where the name is
     * saved; later starts go to MainActivity.
     */
    @Override
    public final void run() {
        SplashActivity activity = (SplashActivity) g;
        boolean noName = ((String) h).isEmpty();
        activity.startActivity(new Intent(activity, noName ? IntroActivity.class : MainActivity.class));
        activity.finish();
    }
}
