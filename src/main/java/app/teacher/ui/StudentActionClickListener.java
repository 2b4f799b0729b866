/*
 * Dispatches clicks on a student screen by action code. Code 0 closes the screen with its exit
 * transition, 1 opens the edit-student dialog, 2 opens a bottom sheet whose delete option runs
 * ActionItemClickListener code 1, and any other code opens the image viewer. Each branch acts on
 * the activity captured at construction.
 */
package app.teacher.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrarix.teacher.ImageViewerActivity;
import com.selrarix.teacher.StudentActivity;
import com.selrarix.teacher.assistant.R;

import results.ResultRouter;

public final class StudentActionClickListener implements View.OnClickListener {
  public final int action;
  public final StudentActivity activity;

  public StudentActionClickListener(StudentActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int value = this.action;
    StudentActivity activity = this.activity;
    switch (value) {
      case 0: {
        int defaultValue = StudentActivity.DEFAULT_VALUE;
        activity.finishAfterTransition();
        return;
      }
      case 1: {
        int defaultValue = StudentActivity.DEFAULT_VALUE;
        activity.getClass();
        EditStudentFragment editStudentFragment = new EditStudentFragment();

        // The edit dialog gets a ResultRouter over this activity as its avatarHandler before it is
        // shown.
        ResultRouter resultRouter = new ResultRouter(18,activity);

        editStudentFragment.avatarHandler = resultRouter;
        editStudentFragment.show(activity.getSupportFragmentManager(), editStudentFragment.getTag());

        return;
      }

      case 2: {
        int defaultValue = StudentActivity.DEFAULT_VALUE;
        activity.getClass();
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);

        LayoutInflater inflater = LayoutInflater.from(activity);
        int bottomSheet = R.layout.bottom_sheet;
        View popupView = inflater.inflate(bottomSheet,null);
        bottomSheetDialog.setContentView(popupView);

        AppCompatTextView deleteButton = popupView.findViewById(R.id.bottom_delete);
        // Code 1 makes ActionItemClickListener treat the activity as target and this sheet as
        // payload, so a tap deletes the current student, dismisses the sheet and finishes the
        // screen.
        ActionItemClickListener actionItemClickListener = new ActionItemClickListener(activity,1,bottomSheetDialog);
        deleteButton.setOnClickListener(actionItemClickListener);
        bottomSheetDialog.show();
        return;
      }

      // Opens the viewer with the student's image bytes as the "image" extra.
      default: {
          int defaultValue = StudentActivity.DEFAULT_VALUE;
          activity.getClass();
          // Any code other than 0, 1 or 2 reaches this branch.
          Intent intent = new Intent(activity, ImageViewerActivity.class);
          byte[] image = activity.student.getImage();
          intent.putExtra("image", image);
          activity.startActivity(intent);

          return;
      }
    }
  }
}
