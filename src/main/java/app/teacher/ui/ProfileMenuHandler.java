/*
 * Same avatar-pick and save behavior as EditProfileFragmentHandler, applied to the fields of an
 * EditProfileActivity instead of a fragment.
 */
package app.teacher.ui;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selrarix.teacher.EditProfileActivity;
import com.selrarix.teacher.assistant.R;

import java.util.Objects;

public final class ProfileMenuHandler implements Toolbar.OnMenuItemClickListener, ItemSelectionListener {
    public final EditProfileActivity activity;

    public ProfileMenuHandler(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // app.teacher.ui.ItemSelectionListener
    public final void onItemSelected(int i) {
        // Shows the chosen resource, remembers it in avatarIndex and saves it at once with apply,
        // which writes asynchronously.
        EditProfileActivity activity = this.activity;
        activity.editProfileButton.setImageResource(i);
        activity.avatarIndex = i;
        activity.prefsEditor.putInt("userAvatar", i);
        activity.prefsEditor.apply();
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EditProfileActivity activity = this.activity;
        // Only the save item acts, and an empty name blocks saving with a field error. On success
        // both keys are written, a toast is shown and onBackPressed leaves the screen. Every click
        // returns true.
        if (menuItem.getItemId() == R.id.save_profile) {
            if (Objects.requireNonNull(activity.userNameEdit.getText()).toString().isEmpty()) {
                activity.userNameLayout.setError("Please Fill Out This Field");
            } else {
                activity.prefsEditor.putInt("userAvatar", activity.avatarIndex);
                activity.prefsEditor.putString("userName", activity.userNameEdit.getText().toString());
                activity.prefsEditor.apply();
                Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            }
        }
        return true;
    }
}
