/*
 * Holds one label string, set once at construction.
 */
package app.teacher.ui;

public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
