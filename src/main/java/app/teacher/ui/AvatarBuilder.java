/*
 * The fields are read at each build, so changing one affects only drawables built later. A width
 * and height of -1 mean no intrinsic size.
 */
package app.teacher.ui;

/**
 * Builds a letter avatar: the text in white on a filled oval (or rectangle) of the given color.
 */
public final class AvatarBuilder {
    public boolean circular;
    public int width = -1;
    public int height = -1;

    public AvatarDrawable build(String text, int color) {
        return new AvatarDrawable(text, color, circular, width, height);
    }
}
