package app.teacher.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.j4_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;

import app.color.ColorHelper;
import app.recycler.ListItemAnimator;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Lists one class's students from its own Realm file and switches the header between normal and
 * edit mode.
 */
public final class ClassFragment extends androidx.fragment.app.d0_2 {
    public static final int defaultFlag = 0;
    public RecyclerView studentList;
    public ImageButton exportButton;
    public AppCompatTextView titleView;
    public ImageButton backButton;
    public TextView presentCountView;
    public ArrayList students;
    public ImageButton deleteButton;
    public final int color;
    public j4_2 helper;
    public LinearLayout emptyView;
    public boolean editMode;
    public final String className;

    public ClassFragment(String className, int color) {
        this.className = className;
        this.color = color;
        this.editMode = false;
    }

    /**
     * Rebuilds the adapter and all its listeners from a fresh query each time, so any state on the
     * old adapter is dropped.
     */
    public final void refreshStudents() {
        // This empties the old list object before the field is replaced, so anything still holding
        // that object sees no rows.
        this.students.clear();
        io.realm.i0_2 builder = new io.realm.i0_2();
        builder.k = true;
        builder.d = true;
        String className = this.className;
        // For example, the class "10A" reads database-10A.db.
        builder.b("database-" + className + ".db");
        builder.c = 1L;
        io.realm.r0_2 results = io.realm.w_2.r(builder.a()).x(Student.class).b();
        ArrayList list = new ArrayList<>(results);
        this.students = list;

        // Exactly one of the empty view and the list is visible.
        if (list.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.studentList.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.studentList.setVisibility(View.VISIBLE);
        }

        StudentListAdapter adapter = new StudentListAdapter(this.J(), this.className, this.students, false, this.color);
        this.studentList.setAdapter(adapter);

        this.deleteButton.setOnClickListener(new ActionItemClickListener(this, 0, adapter));

        // Keeps the header in its current mode after the refresh. Leaving edit mode also hides the
        // delete button and restores the class name.
        if (this.editMode) {
            this.backButton.setImageResource(R.drawable.ic_close);
            this.backButton.setOnClickListener(new ActionClickListener2(this, 2));
        } else {
            adapter.initialized = false;
            this.backButton.setImageResource(R.drawable.ic_round_arrow_back_ios_new_24);
            this.deleteButton.setVisibility(View.GONE);
            this.titleView.setText(className);
            this.backButton.setOnClickListener(new ActionClickListener2(this, 3));
        }

        this.presentCountView.setText(MessageFormat.format("Number of Students: {0}", Integer.valueOf(list.size())));

        // The second argument is the adapter, not a list, so the first constructor runs. It stores
        // the adapter in second and the list in third, as onItemClick expects.
        adapter.clickListener = new SyllabusScreenState(this, adapter, list);
        adapter.itemCallback = new androidx.fragment.app.f_2(this, 2, adapter);

    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        io.realm.w_2.t(this.J());

        MaterialCardView card = (MaterialCardView) view.findViewById(R.id.card);
        Window window = this.I().getWindow();
        int color = this.color;
        window.setStatusBarColor(color);
        card.setBackgroundColor(color);

        this.emptyView = (LinearLayout) view.findViewById(R.id.empty_student_list);
        // Must be non-null before refreshStudents runs, because that method clears it first.
        this.students = new ArrayList<>();
        this.titleView = (AppCompatTextView) view.findViewById(R.id.class_title);
        this.backButton = (ImageButton) view.findViewById(R.id.class_back);
        this.exportButton = (ImageButton) view.findViewById(R.id.export);
        this.presentCountView = (TextView) view.findViewById(R.id.class_present_tv);
        this.studentList = (RecyclerView) view.findViewById(R.id.student_recycler);
        this.deleteButton = (ImageButton) view.findViewById(R.id.delete);
        this.deleteButton.setVisibility(View.GONE);
        this.titleView.setText(this.className);
        // Light text on dark header colors, dark text otherwise.
        if (ColorHelper.luminance(color) < 0.5D) {
            this.titleView.setTextColor(this.m().getColor(R.color.white));
            this.backButton.setColorFilter(this.m().getColor(R.color.white));
            this.presentCountView.setTextColor(this.m().getColor(R.color.white));
            this.exportButton.setColorFilter(this.m().getColor(R.color.white));
        } else {
            this.titleView.setTextColor(this.m().getColor(R.color.black));
            this.backButton.setColorFilter(this.m().getColor(R.color.black));
            this.presentCountView.setTextColor(this.m().getColor(R.color.black));
            this.exportButton.setColorFilter(this.m().getColor(R.color.black));
        }

        this.exportButton.setOnClickListener(new ActionClickListener2(this, 0));
        // Runs after every view lookup and after the students list is created, because it uses
        // both.
        this.refreshStudents();
        FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.addStudents);
        addButton.setOnClickListener(new ActionClickListener2(this, 1));
        this.studentList.setHasFixedSize(true);
        this.studentList.setItemAnimator(new ListItemAnimator());
        this.studentList.h(new FabScrollListener(addButton));

        return view;
    }

}
