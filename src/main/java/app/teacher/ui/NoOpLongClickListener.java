/*
 * Consumes a long press by returning true, without doing anything else.
 */
package app.teacher.ui;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View v) {
    return true;
  }
}
