/*
 * A callback that receives the adapter position of a long-pressed student row.
 */
package app.teacher.ui;

/**
 * Told by StudentLongClickListener when a student row is long-pressed.
 */
public interface StudentActionListener {
    void onSelectionStarted(int position);
}
