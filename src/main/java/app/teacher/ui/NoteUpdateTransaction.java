/*
 * Realm transaction that copies the note sheet's current title, content, size subtitle and color
 * onto an existing TeacherNote and writes it with `insertOrUpdate`. The listener's `host` must be
 * a TeacherNoteSheet.
 */
package app.teacher.ui;

import java.util.HashMap;
import java.util.Objects;

public final class NoteUpdateTransaction implements io.realm.Realm.Transaction {
    public final int color;
    public final NoteActionListener listener;
    public final TeacherNote note;
    public final String height, width;

    public NoteUpdateTransaction(NoteActionListener listener, TeacherNote note, String width, String height, int color) {
        this.listener = listener;
        this.note = note;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        // A null note throws here inside the transaction, and `executeTransaction` cancels the
        // write before rethrowing.
        final TeacherNote note = Objects.requireNonNull(this.note);
        TeacherNoteSheet noteSheet = (TeacherNoteSheet) this.listener.host;
        // get new text data
        note.setName(noteSheet.titleInput.getText().toString());
        note.setNotes(Objects.requireNonNull(noteSheet.contentInput.getText()).toString());
        // The subtitle has the same "width x height" form as in NoteCreateTransaction, for example
        // "720x1280".
        note.setSubtitle(this.width + "x" + height);
        note.setRank(this.color);

        realm.insertOrUpdate(note);
    }
}
