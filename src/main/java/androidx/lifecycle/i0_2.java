/*
 * Every reported event goes through report. It skips activities that are not a LifecycleOwner or
 * whose lifecycle is not a LifecycleRegistry, so such activities are ignored without any error.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports an activity's lifecycle to its LifecycleRegistry from the framework's callbacks, just
 * after the activity is created, started and resumed, and just before it is paused, stopped and
 * destroyed. The plain callbacks report nothing.
 */
public final class i0_2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Both instanceof checks guard the casts that follow. When a check fails, the event is dropped
     * rather than an exception thrown.
     */
    private static void report(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * The post hooks fire after the activity's own onCreate, onStart and onResume, so observers
     * see a state the activity has already entered.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        report(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        report(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        report(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        // The pre hooks fire before the activity's own onPause, onStop and onDestroy, so observers
        // leave a state before the activity does.
        report(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        report(activity, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        report(activity, Lifecycle.Event.ON_DESTROY);
    }

    /**
     * The classic callbacks must still be implemented. Leaving them empty keeps each event from
     * being reported twice.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
