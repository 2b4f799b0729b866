/*
 * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and do nothing.
 * The watcher only clears an error and never sets one, so an error must be set elsewhere.
 */
package app.teacher.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.EditProfileActivity;
import com.selrarix.teacher.EditProfileFragment;

/**
 * Watches the profile name field: once it holds text again, the "Please Fill Out This Field"
 * error goes. Kind 2 serves EditProfileActivity, kind 3 EditProfileFragment.
 */
public final class ProfileNameWatcher implements TextWatcher {
    public final int kind;
    public final Object host;

    public ProfileNameWatcher(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // Any kind other than 2 is taken as EditProfileFragment, so a wrong host throws
        // ClassCastException on the first keystroke.
        TextInputLayout layout = kind == 2 ? ((EditProfileActivity) host).userNameLayout : ((EditProfileFragment) host).userNameLayout;
        if (text.length() > 0) {
            // An empty field is left untouched. Deleting the last character shows no error unless
            // one is set again elsewhere.
            layout.setError(null);
        }
    }
}
