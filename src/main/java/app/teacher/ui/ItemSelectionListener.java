/*
 * Callback that receives the studentId of a tapped row; RowClickListener action 0 calls it.
 */
package app.teacher.ui;

public interface ItemSelectionListener {
    void onItemSelected(int studentId);
}
