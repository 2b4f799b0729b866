/*
 * Both methods ignore their argument and kind, so every instance acts the same and nothing is
 * stored or changed.
 */
package handlers;

import androidx.activity.result.ActivityResultCallback;

import app.teacher.ui.StudentActionListener;

/**
 * Callbacks that capture nothing, so there is nothing for them to change: kinds 2 and 4 receive
 * the answer to the student sheets' permission request (once granted, the avatar is tapped again),
 * kind 1 a long press in the attendance list, which has no selection mode.
 */
public final class PermissionContract implements ActivityResultCallback, StudentActionListener {
    public final int kind;

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object granted) {
    }

    @Override
    public final void onSelectionStarted(int position) {
    }
}
