/*
 * Handles avatar picks and the save action for an EditProfileFragment, writing into that
 * fragment's shared preferences editor. Both callbacks read and change the fragment's fields
 * directly, so the fragment must have its views and prefsEditor set up before they run.
 */
package app.teacher.ui;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selrarix.teacher.EditProfileFragment;
import com.selrarix.teacher.assistant.R;

import java.util.Objects;

public final class EditProfileFragmentHandler implements ItemSelectionListener, Toolbar.OnMenuItemClickListener {
    public final EditProfileFragment fragment;

    public EditProfileFragmentHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override // app.teacher.ui.ItemSelectionListener
    public final void onItemSelected(int i) {
        // The selected value is used both as the image resource shown and as the int stored under
        // userAvatar. It is also kept in avatarIndex for a later save.
        EditProfileFragment editProfileFragment = this.fragment;
        editProfileFragment.editProfileButton.setImageResource(i);
        editProfileFragment.avatarIndex = i;
        editProfileFragment.prefsEditor.putInt("userAvatar", i);
        editProfileFragment.prefsEditor.apply();
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // An empty name sets an error on the layout and saves nothing. Otherwise avatar and name
        // are saved together, a toast confirms, and the screen goes back. True is returned for
        // every item, so each click counts as handled.
        EditProfileFragment editProfileFragment = this.fragment;
        if (menuItem.getItemId() == R.id.save_profile) {
            if (Objects.requireNonNull(editProfileFragment.userNameEdit.getText()).toString().isEmpty()) {
                editProfileFragment.userNameLayout.setError("Please Fill Out This Field");
            } else {
                editProfileFragment.prefsEditor.putInt("userAvatar", editProfileFragment.avatarIndex);
                editProfileFragment.prefsEditor.putString("userName", editProfileFragment.userNameEdit.getText().toString());
                editProfileFragment.prefsEditor.apply();
                Toast.makeText(editProfileFragment.requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                editProfileFragment.requireActivity().onBackPressed();
            }
        }
        return true;
    }
}
