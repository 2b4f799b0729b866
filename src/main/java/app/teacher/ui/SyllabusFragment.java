/*
 * Shows a subject's syllabus with an overall progress bar and counts. loadProgress reads every
 * SyllabusItem from the subject's own Realm file and scores the items by status. It then fills the
 * progress bar and text views and sets up the list with an adapter whose host callback holds the
 * items and the open Realm. onCreateView binds the views, tints them with the subject color, then
 * calls loadProgress and wires the add button.
 */
package app.teacher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;

import app.teacher.common.ClickAction;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class SyllabusFragment extends androidx.fragment.app.Fragment {
    public static final int defaultValue = 0;
    public RecyclerView recyclerView;
    public final int color;
    public ProgressBar progressBar;
    public AppCompatTextView progressText;
    public AppCompatTextView totalText;
    public AppCompatTextView completedText;
    public AppCompatTextView onGoingText;
    public final String title;

    public SyllabusFragment(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public final void loadProgress() {
        io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
        builder.allowQueriesOnUiThread(true);
        builder.allowWritesOnUiThread(true);
        // Each subject uses its own file, so the title "Math" opens "syllabus-Math.db".
        builder.name("syllabus-" + this.title + ".db");
        builder.schemaVersion(1L);
        io.realm.Realm realm = io.realm.Realm.getInstance(builder.build());

        io.realm.RealmResults results = realm.where(SyllabusItem.class).findAll();
        // This plain copy of the results is shared by the adapter and the host callback below.
        ArrayList items = new ArrayList<>(results);
        ArrayList onGoingItems = new ArrayList<>();

        // Each item counts 2 when completed, 1 when on going.
        float total = 0.0F;
        float progress = 0.0F;
        int completed = 0;

        // total gains 2 per item and progress gains the item's status. Three items with statuses
        // 2, 1 and 0 therefore give total 6 and progress 3.
        for (SyllabusItem item : (ArrayList<SyllabusItem>) items) {
            total += 2.0F;
            progress += item.getStatus();
            // Only a status of exactly 2 counts as completed and exactly 1 as on going. Any other
            // value still adds to progress.
            if (item.getStatus() == 2.0F) {
                completed++;
                continue;
            }
            if (item.getStatus() == 1.0F) {
                // On-going items are copied into new SyllabusItem objects, which are used only to
                // collect their titles.
                onGoingItems.add(new SyllabusItem(item.getTitle(), item.getDescription(), item.getStatus(), item.getOrder()));
            }
        }

        StringBuilder titles = new StringBuilder();
        // Each title is followed by ", ", giving "Algebra, Geometry, " for two on-going items.
        for (SyllabusItem item : (ArrayList<SyllabusItem>) onGoingItems) {
            titles.append(item.getTitle());
            titles.append(", ");
        }

        // Removes the last comma by reversing, dropping the first one and reversing back.
        titles.reverse();
        // In the reversed text the first comma is the original's last one. " ,yrtemoeG ,arbeglA"
        // loses it and, reversed back, becomes "Algebra, Geometry " with a trailing space. With no
        // on-going items the text stays empty.
        String reversed = titles.toString().replaceFirst(",", "");
        StringBuilder onGoing = new StringBuilder(reversed);
        onGoing.reverse();

        this.onGoingText.setText(MessageFormat.format("On Going: {0}", onGoing));
        this.totalText.setText(MessageFormat.format("Total: {0}", Integer.valueOf(items.size())));
        this.completedText.setText(MessageFormat.format("Completed: {0}", Integer.valueOf(completed)));
        // The bar's maximum is the total score, so its fill matches the percentage below.
        this.progressBar.setMax((int) total);
        // The percentage is truncated toward zero, so progress 3 of 6 shows "50%" and 1 of 3 shows
        // "33%". With no items, 0/0 is NaN in float arithmetic and (int) NaN is 0, so the text is
        // "0%".
        this.progressText.setText(MessageFormat.format("{0}%", Integer.valueOf((int) (progress / total * 100.0F))));

        // The animated setProgress exists from API 24, and earlier versions set the value without
        // animation.
        if (Build.VERSION.SDK_INT >= 24) {
            this.progressBar.setProgress((int) progress, true);
        } else {
            this.progressBar.setProgress((int) progress);
        }

        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        Context context = this.requireContext();
        SyllabusListAdapter adapter = new SyllabusListAdapter(context, items);
        this.recyclerView.setAdapter(adapter);
        // Because items is statically an ArrayList, the more specific constructor is chosen, which
        // stores the Realm as second and the items as third.
        adapter.host = new SyllabusScreenState(this, items, realm);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syllabus, container, false);
        // Realm must be initialized before loadProgress opens the syllabus file.
        io.realm.Realm.init(this.requireContext());
        this.progressBar = (ProgressBar) view.findViewById(R.id.syllabusProgress);
        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.syllabusToolbar);
        toolbar.setTitle(this.title);
        int color = this.color;
        toolbar.setBackgroundColor(color);
        // The toolbar, the progress bar and the status bar all take the subject color.
        this.progressBar.setProgressTintList(ColorStateList.valueOf(color));
        this.requireActivity().getWindow().setStatusBarColor(color);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.syllabusRecycler);
        this.progressText = (AppCompatTextView) view.findViewById(R.id.syllabusProgressTv);
        this.totalText = (AppCompatTextView) view.findViewById(R.id.syllabusTotal);
        this.completedText = (AppCompatTextView) view.findViewById(R.id.syllabusCompleted);
        this.onGoingText = (AppCompatTextView) view.findViewById(R.id.syllabusOnGoingTv);

        // This is called after all text views and the list are bound, because loadProgress writes
        // to each of them.
        this.loadProgress();

        ((FloatingActionButton) view.findViewById(R.id.addSyllabus)).setOnClickListener(new ClickAction(10, this));

        return view;
    }

}
