package app.compat;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The corners and edges of a shape.
 */
public class k_2 extends ShapeAppearanceModel {
}
