/*
 * An immutable pair of the notes fragment and a mode. Note sheets keep one as saveCallback to
 * reach the fragment, for example to call loadNotes.
 */
package app.teacher.ui;

import com.selrarix.teacher.TeacherNotesFragment;

/**
 * The notes screen as the note list and the note sheet see it. NoteActionListener reads mode after
 * a save.
 */
public final class NotesFragmentHolder {
    public final TeacherNotesFragment fragment;
    public final int mode;

    public NotesFragmentHolder(TeacherNotesFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
}
