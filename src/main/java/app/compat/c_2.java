package app.compat;

import com.google.android.material.shape.CornerSize;

/**
 * The size of a shape's corner.
 */
public interface c_2 extends CornerSize {
}
