package app.compat;

import com.google.android.material.shape.Shapeable;

/**
 * A drawable whose shape can be set.
 */
public interface v_2 extends Shapeable {
}
