/*
 * Closes the given dialog when clicked. Every option, the default included, ends by dismissing
 * that same dialog.
 */
package app.teacher.ui;

import android.view.View;

import com.selrarix.teacher.StudentActivity;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int option;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        // Option 0 is passed by the section dialog in SyllabusScreenState. Options 1 to 3 and any
        // other value reach the same dismiss call.
        switch (this.option) {
            case 0: {
                int defaultValue = StudentActivity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            } case 1: {
                int defaultIndex = AddStudentFragment.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            } case 2: {
                int defaultIndex = AddStudentFragment.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            } case 3: {
                int defaultIndex = EditStudentFragment.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            } default: {
                int defaultIndex = EditStudentFragment.DEFAULT_INDEX;
                dialog.dismiss();
            }
        }

    }
}
