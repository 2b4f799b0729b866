/*
 * Callback that reports the index of a list item that was removed.
 */
package app.teacher.ui;

public interface IndexCallback {
  public abstract void onItemRemoved(int index);
}
