/*
 * Each instance holds a kind and the screen that asked, and onActivityResult casts owner and
 * result to the types that kind implies. A wrong pairing throws ClassCastException. Kinds 19 and
 * 20 do the same work on different fragment types.
 */
package results;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import app.teacher.ui.AddStudentFragment;
import app.teacher.ui.EditStudentFragment;

/**
 * Activity results, routed by kind to the screen that asked: 10 a new or edited event, 18 the
 * student screen after an edit, 19 and 20 the photo taken for a student.
 */
public final class ResultRouter implements ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public ResultRouter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 10:
                // Only RESULT_OK reloads the list, so a cancelled event screen leaves it as it
                // was.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    ((UpcomingEventsFragment) owner).updateEventList();
                }
                return;
            case 18:
                // The student screen shows the edited student again.
                ((Activity) owner).recreate();
                return;
            case 19: {
                // A cancelled capture gives null and keeps the letter avatar.
                if (result != null) {
                    AddStudentFragment fragment = (AddStudentFragment) owner;
                    // The bitmap is kept in avatarBitmap as well as shown, so other code can read
                    // it from the fragment.
                    fragment.avatarBitmap = (Bitmap) result;
                    fragment.avatarButton.setImageBitmap(fragment.avatarBitmap);
                }
                return;
            }
            // Kind 20, and any kind not listed above, lands here and treats owner as an
            // EditStudentFragment.
            default: {
                if (result != null) {
                    EditStudentFragment fragment = (EditStudentFragment) owner;
                    fragment.avatarBitmap = (Bitmap) result;
                    fragment.avatarButton.setImageBitmap(fragment.avatarBitmap);
                }
            }
        }
    }
}
