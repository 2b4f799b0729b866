/*
 * Turns shared element pairs into ActivityOptions for a scene transition started from the given
 * activity.
 */
package transition;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

/**
 * Scene transitions between activities.
 */
public final class TransitionHelper {

    // Each pair holds a shared View and its transition name.
    @SuppressWarnings("unchecked")
    public static ActivityOptions makeSceneTransition(Activity activity, Pair<?, ?>[] sharedElements) {
        // The cast is unchecked and only changes the static type, so callers must pass View and
        // String pairs.
        return ActivityOptions.makeSceneTransitionAnimation(activity,
                (Pair<View, String>[]) sharedElements);
    }
}
