/*
 * Serves two unrelated click actions chosen by mode, reading its four Object slots as different
 * types in each. Mode 0 checks a name field on the intro screen, saves it under "userName" through
 * the given SharedPreferences editor and opens MainActivity with a slide animation. Any other mode
 * prepares the reminder notification dialog: it reads the holder's current notification text,
 * checks the matching radio button and shows the dialog.
 */
package app.teacher.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;

import app.reminder.NotificationViewHolder;
import app.reminder.ReminderAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.IntroActivity;
import com.selrarix.teacher.MainActivity;
import com.selrarix.teacher.assistant.R;

import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    public final View field;
    /**
     * Holds a TextInputLayout in mode 0 and a NotificationViewHolder in other modes; a wrong type
     * fails on the cast in onClick.
     */
    public final Object layout;
    /**
     * Holds a SharedPreferences.Editor in mode 0 and an android.app.AlertDialog in other modes.
     */
    public final Object dialog;
    public final int mode;

    public DialogClickListener(Object host, View field, Object layout, Object dialog, int mode) {
        this.host = host;
        this.field = field;
        this.layout = layout;
        this.dialog = dialog;
        this.mode = mode;
    }

    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                IntroActivity host = (IntroActivity) this.host;
                TextInputEditText field = (TextInputEditText) this.field;
                TextInputLayout layout = (TextInputLayout) this.layout;
                android.content.SharedPreferences.Editor dialog = (SharedPreferences.Editor) this.dialog;
                host.getClass();
                Editable text = field.getText();
                Objects.requireNonNull(text);
                // An empty name keeps the user on the intro screen with an error under the field.
                if (text.toString().isEmpty()) {
                    layout.setError("Please Fill Out This Field");
                    return;
                } else {
                    android.content.SharedPreferences.Editor editor = dialog.putString("userName", field.getText().toString());
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so MainActivity can already read the name.
                    editor.apply();
                    IntroActivity activity = host;
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
            break;
            default: {
                ReminderAdapter host = (ReminderAdapter) this.host;
                RadioGroup field = (RadioGroup) this.field;
                NotificationViewHolder layout = (NotificationViewHolder) this.layout;
                Dialog dialog = (AlertDialog) this.dialog;
                host.getClass();
                // Preselect the radio button matching the current notification time
                int checkedId;
                String notificationText = layout.notificationText.getText().toString();
                // Only these three exact strings map to their own buttons; any other text,
                // including an empty one, checks the at-the-time-of-event button.
                switch (notificationText) {
                    case "1 day before":
                        checkedId = R.id.AlertDialogLayout_Notification_RadioButton_1dayBefore;
                        break;
                    case "1 hour before":
                        checkedId = R.id.AlertDialogLayout_Notification_RadioButton_1hourBefore;
                        break;
                    case "10 minutes before":
                        checkedId = R.id.AlertDialogLayout_Notification_RadioButton_10minBefore;
                        break;
                    default:
                        checkedId = R.id.AlertDialogLayout_Notification_RadioButton_AtTheTimeOfEvent;
                        break;
                }
                field.check(checkedId);
                // Shown after the check, so the dialog opens with the current choice already
                // selected.
                dialog.show();
            }
        }

    }
}
