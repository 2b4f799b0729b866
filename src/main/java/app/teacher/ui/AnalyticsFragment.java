package app.teacher.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickAction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.piechart.PieChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AnalyticsFragment extends androidx.fragment.app.d0_2 {
    /**
     * The first color is for the Present slice and the second for Absent, matching the entry order
     * in loadAttendance.
     */
    public static final int[] CHART_COLORS = {Color.parseColor("#009D58"), Color.parseColor("#f1625f")};
    public PieChart pieChart;
    public final String className;
    public String currentDate;
    public k4.w_2 chartData;
    public RecyclerView dateRecycler;
    public ArrayList dateList = new ArrayList();
    public ArrayList chartEntries;
    public ItemListAdapter dateAdapter;
    public final ArrayList absentStudents = new ArrayList();
    public final ArrayList presentStudents = new ArrayList();

    public final StringBuilder absentNames = new StringBuilder();

    public final StringBuilder presentNames = new StringBuilder();

    public final ArrayList absentStudentList = new ArrayList<>();
    public final ArrayList presentStudentList = new ArrayList<>();

    public AnalyticsFragment(String str) {
        this.className = str;
    }

    /**
     * Reloads one date's attendance into the lists and redraws the pie chart for it.
     */
    public final void loadAttendance(String date) {
        this.absentStudents.clear();
        this.presentStudents.clear();
        this.presentStudentList.clear();
        this.absentStudentList.clear();

        io.realm.i0_2 config = new io.realm.i0_2();
        config.k = true;
        config.d = true;
        config.b("database-" + this.className + ".db");
        config.c = 1L;

        io.realm.w_2 realm = io.realm.w_2.r(config.a());

        for (Student student : new ArrayList<>(realm.x(Student.class).b())) {
            for (LabelHolder labelHolder : (ArrayList<LabelHolder>) new DatabaseHelper(J(), this.className, date, student.getName(), 0).getAttendance()) {
                TagValue tagValue = new TagValue();
                // A null or "absent" label counts as absent and any other label as present. Slices
                // count records, not distinct students.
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

        this.pieChart.setCenterText(date);
        this.chartEntries = new ArrayList();
        // Entry 0 is Present and entry 1 is Absent; CHART_COLORS relies on this order.
        this.chartEntries.add(new k4.x_2(this.presentStudents.size(), 0, "Present"));
        this.chartEntries.add(new k4.x_2(this.absentStudents.size(), 1, "Absent"));

        this.chartData = new k4.w_2(this.chartEntries);

        ArrayList chartColors = new ArrayList<>();
        for (int color : CHART_COLORS) {
            chartColors.add(color);
        }
        this.chartData.a = chartColors;

        this.chartData.t = k4.b0_2.b(2.0f);

        this.chartData.b.clear();
        this.chartData.b.add(-1);

        ((k4.f_2) this.chartData).m = k4.b0_2.b(10.0f);

        this.chartData.t = k4.b0_2.b(5.0f);

        k4.v_2 pieData = new k4.v_2(this.chartData);

        this.pieChart.setData(pieData);
        k4.b_2 chartBase = this.pieChart;
        k4.g_2 easingFunction = e3.d_2.h;
        k4.c_2 chartAnimator = chartBase.r;

        // Animates phaseY from 0 to 1 over 1400 ms. The animator's update listener receives every
        // frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f);
        animator.setInterpolator(easingFunction);
        animator.setDuration(1400);
        animator.addUpdateListener(chartAnimator.a);

        animator.start();
    }

    @Override // androidx.fragment.app.d0_2
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_analytics, viewGroup, false);
        io.realm.w_2.t(J());

        MaterialToolbar materialToolbar = view.findViewById(R.id.infoToolbar);
        I().getWindow().setStatusBarColor(a0.p_2.b(J().getResources(), R.color.white, J().getTheme()));
        materialToolbar.setTitle(this.className);

        Context context = J();

        // The date list is loaded once per view creation. An empty list shows the empty state in
        // place of the dates.
        this.dateList = new DatabaseHelper(2, context, this.className).getDateList();
        this.dateRecycler = view.findViewById(R.id.date_recycler);
        this.dateRecycler.setHasFixedSize(true);
        RecyclerView recyclerView = this.dateRecycler;
        J();
        recyclerView.setLayoutManager(new GridLayoutManager(4));

        this.dateAdapter = new ItemListAdapter(J(), this.dateList, 0);
        this.dateRecycler.setAdapter(this.dateAdapter);

        this.pieChart = view.findViewById(R.id.pieChart);
        this.dateAdapter.listener = new l0.c_2(4, this);

        LinearLayout emptyState = view.findViewById(R.id.empty_analysis);
        if (this.dateList.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            this.dateRecycler.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            this.dateRecycler.setVisibility(View.VISIBLE);
        }

        // The chart opens on today's attendance. The date string is the lookup key, so its
        // zero-padded day-month-year pattern has to match how dates were stored.
        this.currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        loadAttendance(this.currentDate);

        FloatingActionButton classInfo = view.findViewById(R.id.class_info);
        classInfo.setOnClickListener(new ClickAction(3, this));

        return view;
    }
}
