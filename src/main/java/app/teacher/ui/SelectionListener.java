/*
 * A one-method callback through which a student list reports a tapped row, its views, its position
 * and its selection state.
 */
package app.teacher.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Told when a student row is tapped, with the row's views for the shared-element open and whether
 * the list is selecting students.
 */
public interface SelectionListener {
    void onItemClick(ImageView iconView, TextView nameView, TextView rollView, int position, boolean editMode);
}
