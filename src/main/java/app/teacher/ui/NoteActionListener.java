package app.teacher.ui;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.selrarix.teacher.TeacherNotesFragment;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Kind 0 expects an AddStudentFragment, kind 1 an EditStudentFragment and any other kind a
 * TeacherNoteSheet. Only position 5 triggers an action, and b() does nothing.
 */
public final class NoteActionListener extends i3.b_2 {
    public final i3.h_2 host;
    public final int kind;

    public NoteActionListener(i3.h_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void b(View view) {
    }

    @Override
    public void c(View view, int position) {
        switch (this.kind) {
            case 0: {
                if (5 == position) {
                    AddStudentFragment fragment = (AddStudentFragment) this.host;
                    fragment.O();
                    ClassFragment owner = (ClassFragment) fragment.listener.owner;
                    int flag = ClassFragment.defaultFlag;
                    owner.refreshStudents();
                }
                break;
            }
            case 1: {
                if (5 == position) {
                    EditStudentFragment fragment = (EditStudentFragment) this.host;
                    fragment.O();
                    fragment.avatarHandler.getClass();
                }
                break;
            }
            default: {
                Random random = new Random();
                // The color is drawn on every call, even when position is not 5.
                int itemColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                if (5 == position) {
                    TeacherNoteSheet sheet = (TeacherNoteSheet) this.host;
                    sheet.O();
                    Editable titleText = sheet.titleInput.getText();
                    Objects.requireNonNull(titleText);
                    if (!titleText.toString().isEmpty()) {
                        // Date uses day-month-year order and time uses a 24-hour clock, both in
                        // the default locale.
                        String date = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
                        String time = (new SimpleDateFormat("HH:mm:ss", Locale.getDefault())).format(new Date());
                        RealmQuery<TeacherNote> query = io.realm.w_2.q().x(TeacherNote.class);
                        // Looks up the note whose uuid matches notes[noteIndex]. requireNonNull
                        // below throws if none is stored.
                        query.a(((TeacherNote) sheet.notes.get(sheet.noteIndex)).getUuid());

                        TeacherNote note = (TeacherNote) query.c();
                        Objects.requireNonNull(note);
                        // An unchanged title updates the stored note, otherwise a new one is created
                        if (note.getName().equals(sheet.originalTitle)) {
                            RealmQuery<TeacherNote> updateQuery = io.realm.w_2.q().x(TeacherNote.class);
                            updateQuery.a(((TeacherNote) sheet.notes.get(sheet.noteIndex)).getUuid());
                            TeacherNote storedNote = (TeacherNote) updateQuery.c();
                            io.realm.w_2.q().o(new NoteUpdateTransaction(this, storedNote, date, time, itemColor));
                        } else {
                            io.realm.w_2.q().p(new NoteCreateTransaction(this, itemColor, date, time));
                        }
                    } else {
                        // An empty title only shows a toast; the callback below still runs.
                        Toast.makeText(sheet.J(), "Empty Fields! Can't Save Note", 0).show();
                    }

                    // saveCallback must be a NotesFragmentHolder. Mode 1 clears the input and
                    // other modes reload the notes. This runs whether or not anything was saved.
                    NotesFragmentHolder holder = (NotesFragmentHolder) sheet.saveCallback;
                    switch (holder.mode) {
                        case 1: {
                            TeacherNotesFragment notesFragment = holder.fragment;
                            notesFragment.clearInput();
                        }
                        break;
                        default: {
                            TeacherNotesFragment notesFragment = holder.fragment;
                            int defaultValue = TeacherNotesFragment.DEFAULT_VALUE;
                            notesFragment.loadNotes();
                        }
                        break;
                    }
                }
            }
        }
    }
}
