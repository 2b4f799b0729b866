/*
 * Lists the teacher's notes saved in a local Realm named "teacher-notes", with version 1 as the
 * default configuration. On each load the notes are copied into a list and shown through a
 * DateAdapter in mode 1. When there are none, an empty-state message is shown instead.
 * Pull-to-refresh posts a NotesReloadTask after 500 ms, and the add button uses ClickAction 11.
 */
package com.selrarix.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import app.teacher.common.ClickAction;

import app.teacher.ui.DateAdapter;
import app.teacher.ui.NotesFragmentHolder;
import app.teacher.ui.NotesReloadTask;
import app.teacher.ui.TeacherNote;

import java.util.ArrayList;

public class TeacherNotesFragment extends Fragment implements OnRefreshListener {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView noteRecycler;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced by a new copy of the Realm results on every load.
     */
    public ArrayList<TeacherNote> notes;
    public AppCompatTextView emptyNotesView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_teacher_notes, container, false);
        FloatingActionButton addNote;
        // Created before loadNotes, which clears it first.
        notes = new ArrayList<>();
        emptyNotesView = view.findViewById(R.id.emptyNotes);
        noteRecycler = view.findViewById(R.id.noteRecycler);
        noteRecycler.setHasFixedSize(true);
        swipeRefresh = view.findViewById(R.id.note_swipe);
        swipeRefresh.setOnRefreshListener(this);
        addNote = view.findViewById(R.id.addNote);
        addNote.setOnClickListener(new ClickAction(11, this));
        // Must follow the findViewById calls, since loadNotes changes the empty view and the
        // recycler.
        loadNotes();
        return view;
    }

    public final void loadNotes() {
        notes.clear();
        // Open the local notes realm and read every saved note
        Realm.init(requireContext());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // Needed because the findAll below runs on the main thread.
        configBuilder.allowQueriesOnUiThread(true);
        configBuilder.allowWritesOnUiThread(true);
        configBuilder.name("teacher-notes");
        configBuilder.schemaVersion(1L);
        // The default configuration is set again on every load, before getDefaultInstance reads
        // it.
        Realm.setDefaultConfiguration(configBuilder.build());
        RealmResults<TeacherNote> results;
        results = Realm.getDefaultInstance().where(TeacherNote.class).findAll();
        notes = new ArrayList<>(results);
        // Exactly one of the empty message and the list is visible.
        if (notes.isEmpty()) {
            emptyNotesView.setVisibility(View.VISIBLE);
            noteRecycler.setVisibility(View.GONE);
        } else {
            emptyNotesView.setVisibility(View.GONE);
            noteRecycler.setVisibility(View.VISIBLE);
        }
        DateAdapter adapter = new DateAdapter(requireActivity(), notes, 1);
        noteRecycler.setAdapter(adapter);
        // The listener is set after the adapter is attached, with DEFAULT_VALUE as its int
        // argument.
        adapter.listener = new NotesFragmentHolder(this, DEFAULT_VALUE);
    }

    @Override
    public final void onRefresh() {
        // The reload runs on the main looper half a second after the swipe.
        new Handler(Looper.myLooper()).postDelayed(new NotesReloadTask(13, this), 500);
    }
}
