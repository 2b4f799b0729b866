/*
 * Reacts to a radio choice in EditEventActivity's dialogs. Mode 0 adds a NotificationItem built
 * from the chosen button's text and refreshes the notification list. Any other mode shows the
 * choice as the repeat setting. In both cases the dialog then closes.
 */
package app.reminder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selrarix.teacher.reminder.EditEventActivity;

public final class RepeatCheckListener implements RadioGroup.OnCheckedChangeListener {
  public final int mode;
  public final EditEventActivity activity;
  public final View view;

  public RepeatCheckListener(EditEventActivity activity, View v, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.view = v;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    switch(this.mode) {
      case 0:
        // checkedId is looked up in view, the dialog content passed in at construction, so the
        // checked button must be inside that view.
        RadioButton radioButton = view.findViewById(checkedId);
        String minutesText = radioButton.getText().toString();
        activity.notifications.add(new NotificationItem(minutesText));
        activity.notificationDialog.dismiss();
        activity.refreshNotifications();
        break;
      default:
        radioButton = view.findViewById(checkedId);
        String repeatText = radioButton.getText().toString();
        activity.repeatTextView.setText("Repeat " + repeatText);
        activity.repeatDialog.dismiss();
    }
  }
}
