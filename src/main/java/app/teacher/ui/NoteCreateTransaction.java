/*
 * Realm transaction that builds a new TeacherNote from the open note sheet and inserts it. The
 * listener's `host` must be a TeacherNoteSheet, or the cast throws.
 */
package app.teacher.ui;

import java.util.Objects;

public final class NoteCreateTransaction implements io.realm.Realm.Transaction {
    public final int color;
    public final NoteActionListener listener;
    public final String height, width;

    public NoteCreateTransaction(NoteActionListener listener, int color, String width, String height) {
        this.listener = listener;
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        final TeacherNote note = new TeacherNote();
        TeacherNoteSheet noteSheet = (TeacherNoteSheet) this.listener.host;

        // get new text data
        note.setName(noteSheet.titleInput.getText().toString());
        // Content goes through `requireNonNull`, but the title text does not.
        note.setNotes(Objects.requireNonNull(noteSheet.contentInput.getText()).toString());
        note.setRank(this.color);
        // The two strings are joined with "x": width "720" and height "1280" give "720x1280".
        note.setSubtitle(this.width + "x" + height);
        realm.insert(note);
    }
}
