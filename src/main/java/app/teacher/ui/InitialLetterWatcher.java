/*
 * Keeps a student form's avatar in step with the name being typed: after each edit it draws a
 * round 130 by 130 avatar from the text's upper-cased first letter in the fixed color given at
 * construction. Mode 0 writes to an AddStudentFragment and any other mode to an
 * EditStudentFragment, and in both the drawn avatar replaces the button image only while that
 * fragment holds no picked bitmap.
 */
package app.teacher.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class InitialLetterWatcher implements TextWatcher {
    public final BottomSheetDialogFragment owner;
    /**
     * Avatar background color, the same for every letter this watcher draws.
     */
    public final int color;
    public final int mode;

    public InitialLetterWatcher(BottomSheetDialogFragment owner, int color, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.color = color;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0: {
                // Clearing the text draws nothing, so the button keeps the last letter it showed.
                if (!s.toString().isEmpty()) {
                    // Typing "maths" gives the letter "M".
                    String initial = String.valueOf(s.toString().toUpperCase().charAt(0));
                    int color = this.color;
                    AvatarBuilder avatarBuilder = new AvatarBuilder();
                    avatarBuilder.circular = true;
                    avatarBuilder.width = 130;
                    avatarBuilder.height = 130;
                    Drawable avatar = avatarBuilder.build(initial, color);
                    AddStudentFragment fragment = (AddStudentFragment) this.owner;
                    // Only show the letter avatar while no photo has been picked
                    if (fragment.avatarBitmap == null) {
                        fragment.avatarButton.setImageDrawable(avatar);
                    }
                }
            }
            break;
            default: {
                if (!s.toString().isEmpty()) {
                    String initial = String.valueOf(s.toString().toUpperCase().charAt(0));
                    int color = this.color;
                    AvatarBuilder avatarBuilder = new AvatarBuilder();
                    avatarBuilder.circular = true;
                    avatarBuilder.width = 130;
                    avatarBuilder.height = 130;
                    Drawable avatar = avatarBuilder.build(initial, color);
                    // A non-zero mode paired with an AddStudentFragment owner throws
                    // ClassCastException here.
                    EditStudentFragment fragment = (EditStudentFragment) this.owner;
                    if (fragment.avatarBitmap == null) {
                        fragment.avatarButton.setImageDrawable(avatar);
                    }
                }
            }
        }

    }
}
