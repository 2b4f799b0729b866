/*
 * Single-method callback interface whose implementers define the work onRefresh performs.
 */
package app.teacher.ui;

public interface RefreshListener {
    void onRefresh();
}
