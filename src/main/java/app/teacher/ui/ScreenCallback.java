/*
 * Each interface method is meant for one kind and casts owner and target without checking kind. An
 * instance therefore works only when its caller invokes the method that matches its kind. The
 * instance itself never changes; the methods change the screens it points at.
 */
package app.teacher.ui;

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

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * One object for several callbacks, told apart by kind; owner and target are what each kind works
 * on.
 * Kind 3 only carries the home screen and its class list to ItemClickListener2.
 */
public final class ScreenCallback implements Runnable, SwipeRefreshLayout.OnRefreshListener, Palette.PaletteAsyncListener,
        SelectionListener, StudentActionListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ScreenCallback(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1: a row of the attendance list opens that student.
     */
    @Override
    public final void onItemClick(ImageView iconView, TextView nameView, TextView rollView, int position, boolean editMode) {
        AttendanceFragment fragment = (AttendanceFragment) owner;
        // The chosen Student goes into the static App.sharedRealm before the activity starts.
        // target must be the list the rows came from, so that position picks the same student.
        App.sharedRealm = (Student) ((ArrayList) target).get(position);
        // The extras carry the class name, the class colour and the row position.
        fragment.startActivity(new Intent(fragment.requireContext(), StudentActivity.class)
                .putExtra("className", fragment.className).putExtra("color", fragment.color).putExtra("pos", position));
    }

    /**
     * Kind 2: a long press in the class list. The header shows the selection count, or returns to
     * normal once nothing is selected.
     */
    @Override
    public final void onSelectionStarted(int position) {
        ClassFragment fragment = (ClassFragment) owner;
        StudentListAdapter adapter = (StudentListAdapter) target;
        int selected = adapter.getSelectedStudents().size();
        // editMode follows the count every time, so it turns false as soon as the last selection
        // is cleared.
        fragment.editMode = selected > 0;
        if (selected == 0) {
            // With nothing left selected, the fragment refreshes its list, and the selection
            // header below is not set.
            fragment.refreshStudents();
            return;
        }
        adapter.initialized = true;
        fragment.deleteButton.setVisibility(View.VISIBLE);
        fragment.backButton.setImageResource(R.drawable.ic_close);
        // The close button now runs ActionClickListener2 kind 2 instead of the normal back action.
        fragment.backButton.setOnClickListener(new ActionClickListener2(fragment, 2));
        // MessageFormat formats the count as a locale number, so 3 shows as "3" and 1000 may show
        // as "1,000".
        fragment.titleView.setText(MessageFormat.format("{0}", Integer.valueOf(selected)));
    }

    /**
     * Kind 4: pull to refresh on the home screen.
     */
    @Override
    public final void onRefresh() {
        ((HomeFragment) owner).loadClassList();
        ((SwipeRefreshLayout) target).setRefreshing(false);
    }

    /**
     * Kind 5 colours the image viewer from the photo, kind 6 the student header.
     */
    @Override
    public final void onGenerated(Palette palette) {
        if (kind == 5) {
            // Black is the fallback when the palette has no dominant swatch.
            int color = palette.getDominantColor(Color.BLACK);
            ((ImageView) target).setBackgroundColor(color);
            ((ImageViewerActivity) owner).getWindow().setStatusBarColor(color);
        } else {
            StudentActivity activity = (StudentActivity) owner;
            // The student's own colour is the fallback here, so the header keeps it when no
            // dominant swatch is found.
            int color = palette.getDominantColor(activity.color);
            ((View) target).setBackgroundColor(color);
            // The status bar gets the same colour as the header.
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Kind 7: after the splash quote, a first start goes to IntroActivity, where the name is
     * saved; later starts go to MainActivity.
     */
    @Override
    public final void run() {
        SplashActivity activity = (SplashActivity) owner;
        // target is the saved name; an empty string means none has been saved yet.
        boolean noName = ((String) target).isEmpty();
        activity.startActivity(new Intent(activity, noName ? IntroActivity.class : MainActivity.class));
        // finish removes the splash screen, so back does not return to it.
        activity.finish();
    }
}
