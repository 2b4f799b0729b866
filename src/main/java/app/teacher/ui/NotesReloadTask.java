/*
 * kind is stored, but run ignores it, so owner must always be a TeacherNotesFragment.
 */
package app.teacher.ui;

import com.selrarix.teacher.TeacherNotesFragment;

/**
 * Delayed work of a pull-to-refresh. Kind 13: reload the notes, then stop the spinner.
 */
public final class NotesReloadTask implements Runnable {
    public final int kind;
    public final Object owner;

    public NotesReloadTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TeacherNotesFragment fragment = (TeacherNotesFragment) owner;
        // The spinner stops only after loadNotes returns.
        fragment.loadNotes();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
