/*
 * A view model that records whether its state is saved automatically and can clear the G flag of a
 * fragment.
 */
package androidx.fragment.app;

import androidx.lifecycle.s0_2;

/**
 * The view model that keeps retained fragments across configuration changes.
 */
public final class y0_2 extends s0_2 {
    public final boolean stateAutomaticallySaved;

    public y0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }

    // Stops retaining the fragment.
    public void f(d0_2 fragment) {
        // Only the flag changes; the fragment is not removed from any store here.
        fragment.G = false;
    }
}
