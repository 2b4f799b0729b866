/*
 * Shows attendance analytics for one class: a four-column grid of recorded dates and a pie chart
 * splitting students into present and absent for a chosen date. onCreateView loads the date list
 * from DatabaseHelper, wires the date adapter's listener and the info button, then calls
 * loadAttendance with today's date. loadAttendance resets the per-date collections and reads each
 * Student from the class's Realm file. It classifies every attendance record by its label and
 * feeds the two counts into a PieDataSet. The collections and name builders are shared fields
 * rewritten on every call.
 */
package app.teacher.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.teacher.common.ClickAction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.piechart.PieChart;
import com.selrarix.teacher.piechart.PieData;
import com.selrarix.teacher.piechart.PieDataSet;
import com.selrarix.teacher.piechart.PieEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AnalyticsFragment extends androidx.fragment.app.Fragment {
    /**
     * The first color goes to the first entry, Present, and the second to Absent, in the order
     * loadAttendance adds them.
     */
    public static final int[] CHART_COLORS = {Color.parseColor("#009D58"), Color.parseColor("#f1625f")};
    public PieChart pieChart;
    public final String className;
    public String currentDate;
    public PieDataSet chartData;
    public RecyclerView dateRecycler;
    public ArrayList dateList = new ArrayList();
    public ArrayList chartEntries;
    public DateAdapter dateAdapter;
    public final ArrayList absentStudents = new ArrayList();
    public final ArrayList presentStudents = new ArrayList();

    public final StringBuilder absentNames = new StringBuilder();

    public final StringBuilder presentNames = new StringBuilder();

    public final ArrayList absentStudentList = new ArrayList<>();
    public final ArrayList presentStudentList = new ArrayList<>();

    public AnalyticsFragment(String str) {
        this.className = str;
    }

    public final void loadAttendance(String date) {
        // Resetting first keeps counts from a previously shown date from adding to this one.
        this.absentStudents.clear();
        this.presentStudents.clear();
        this.presentStudentList.clear();
        this.absentStudentList.clear();
        this.presentNames.setLength(0);
        this.absentNames.setLength(0);

        io.realm.RealmConfiguration.Builder config = new io.realm.RealmConfiguration.Builder();
        config.allowQueriesOnUiThread(true);
        config.allowWritesOnUiThread(true);
        config.name("database-" + this.className + ".db");
        config.schemaVersion(1L);

        io.realm.Realm realm = io.realm.Realm.getInstance(config.build());

        for (Student student : new ArrayList<>(realm.where(Student.class).findAll())) {
            for (LabelHolder labelHolder : (ArrayList<LabelHolder>) new DatabaseHelper(requireContext(), this.className, date, student.getName(), 0).getAttendance()) {
                TagValue tagValue = new TagValue();
                // Any non-null label other than absent counts as present; a null label counts as
                // absent, the same rule AbsentFragment uses.
                if (labelHolder.label != null && !labelHolder.label.equals("absent")) {
                    tagValue.value = "present";
                    this.presentStudents.add(tagValue);
                    this.presentNames.append(student.getName());
                    this.presentStudentList.add(new StudentItem(student.getName(), student.getRoll(), student.getColor()));
                } else {
                    tagValue.value = "absent";
                    this.absentStudents.add(tagValue);
                    this.absentNames.append(student.getName());
                    this.absentStudentList.add(new StudentItem(student.getName(), student.getRoll(), student.getColor()));
                }
            }
        }
        realm.close();

        // The chart's center shows the date being displayed.
        this.pieChart.setCenterText(date);
        this.chartEntries = new ArrayList();
        // Slice values are record counts, not student counts: 18 present and 4 absent records give
        // slices of 18 and 4.
        this.chartEntries.add(new PieEntry(this.presentStudents.size(), "Present"));
        this.chartEntries.add(new PieEntry(this.absentStudents.size(), "Absent"));

        this.chartData = new PieDataSet(this.chartEntries);

        ArrayList chartColors = new ArrayList<>();
        for (int color : CHART_COLORS) {
            chartColors.add(color);
        }
        this.chartData.setColors(chartColors);

        this.chartData.setSliceSpace(2.0f);

        this.chartData.setValueTextColor(Color.WHITE);

        this.chartData.setValueTextSize(10.0f);

        this.chartData.setSelectionShift(5.0f);

        PieData pieData = new PieData(this.chartData);

        this.pieChart.setData(pieData);

        // Reveals the chart over 1400 ms, easing in and out.
        this.pieChart.animateY(1400, new AccelerateDecelerateInterpolator());
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_analytics, viewGroup, false);
        io.realm.Realm.init(requireContext());

        MaterialToolbar materialToolbar = view.findViewById(R.id.infoToolbar);
        // Sets the window status bar to the white color resource.
        requireActivity().getWindow().setStatusBarColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.white, requireContext().getTheme()));
        materialToolbar.setTitle(this.className);

        Context context = requireContext();

        this.dateList = new DatabaseHelper(2, context, this.className).getDateList();
        this.dateRecycler = view.findViewById(R.id.date_recycler);
        this.dateRecycler.setHasFixedSize(true);
        RecyclerView recyclerView = this.dateRecycler;
        // Four dates per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        this.dateAdapter = new DateAdapter(requireContext(), this.dateList, 0);
        this.dateRecycler.setAdapter(this.dateAdapter);

        // pieChart must be assigned before loadAttendance is first called below, since
        // loadAttendance writes to it directly.
        this.pieChart = view.findViewById(R.id.pieChart);
        this.dateAdapter.listener = new holders.ValueHolder(4, this);

        LinearLayout emptyState = view.findViewById(R.id.empty_analysis);
        // With no recorded dates the grid is hidden and the empty-state layout shown, yet the
        // chart is still loaded for today.
        if (this.dateList.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            this.dateRecycler.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            this.dateRecycler.setVisibility(View.VISIBLE);
        }

        // Today's date as two-digit day, two-digit month and four-digit year joined by dashes, in
        // the default locale.
        this.currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        loadAttendance(this.currentDate);

        FloatingActionButton classInfo = view.findViewById(R.id.class_info);
        classInfo.setOnClickListener(new ClickAction(3, this));

        return view;
    }
}
