package androidx.fragment.app;

import android.app.Activity;

/**
 * An activity that hosts fragments.
 */
public abstract class g0_2 extends Activity {
}
