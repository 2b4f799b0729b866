/*
 * Wraps one ActivityOptions; toBundle passes its bundle on, ready for startActivity.
 */
package transition;

import android.app.ActivityOptions;
import android.os.Bundle;

/**
 * Options for starting an activity with a transition.
 */
public final class TransitionOptions {
    public final ActivityOptions options;

    public TransitionOptions(ActivityOptions options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return this.options.toBundle();
    }
}
