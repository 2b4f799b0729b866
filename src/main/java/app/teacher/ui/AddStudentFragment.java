/*
 * Shows a bottom sheet dialog for entering a new student. It opens the Realm file named after the
 * `databaseName` given to the constructor and copies every stored Student into a list for the
 * section-row listener. The input views are then wired to listener objects that get `this`. The
 * name field gets a watcher with one random opaque color, and the add-section button, section
 * adapter and done button share a single sections list. The launchers are registered in the
 * constructor, and `onCreateDialog` must run before `onStart` because `onStart` uses the
 * `behavior` it assigns.
 */
package app.teacher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields are public so the listener objects that receive `this` can read and set them.
 */
public final class AddStudentFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Passed as the index to InitialLetterWatcher and NoteActionListener; the edit sheet passes 1
     * in the same places.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until `onCreateDialog` runs, and `onStart` dereferences it.
     */
    public BottomSheetBehavior behavior;
    /**
     * Registration happens in the constructor because AndroidX requires
     * `registerForActivityResult` to be called before the fragment is created.
     */
    public final androidx.activity.result.ActivityResultLauncher cameraLauncher;
    /**
     * Despite its name, this launcher uses the RequestPermission contract, so it is launched with
     * a permission string and returns a boolean.
     */
    public final androidx.activity.result.ActivityResultLauncher galleryLauncher;
    public holders.ValueHolder listener;
    public ImageButton avatarButton;
    public Bitmap avatarBitmap;
    /**
     * Selects the Realm file: "math" gives "database-math.db".
     */
    public final String databaseName;

    public AddStudentFragment(String databaseName) {
        // register the activity result launchers
        this.cameraLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.TakePicturePreview(),
                new results.ResultRouter(19, this)
        );
        this.galleryLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new handlers.PermissionContract(2)
        );
        this.databaseName = databaseName;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Opens the sheet fully instead of at peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Taps outside the sheet do not dismiss it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.student_bottomsheet, null);
        bottomSheetDialog.setContentView(view);

        TextInputLayout nameLayout = view.findViewById(R.id.student_name_layout),
                roll_layout = view.findViewById(R.id.student_roll_layout);
        TextInputEditText name = view.findViewById(R.id.student_name),
                roll = view.findViewById(R.id.student_roll);

        Context context = requireContext();
        // Realm must be initialised with a context before a configuration is built or an instance
        // is opened.
        io.realm.Realm.init(context);

        // get the bottom sheet behavior
        behavior = BottomSheetBehavior.from((View) view.getParent());
        // -1 is `PEEK_HEIGHT_AUTO`, so the peek height is computed automatically.
        behavior.setPeekHeight(-1);

        // configure the database
        io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
        // The query and copy below run on the main thread, where Realm otherwise throws.
        builder.allowQueriesOnUiThread(true);
        builder.allowWritesOnUiThread(true);
        builder.name("database-" + databaseName + ".db");
        // If the Student fields change, this number and a migration must change too, or opening an
        // existing file fails.
        builder.schemaVersion(1L);
        io.realm.RealmConfiguration config = builder.build();

        // Later `Realm.getDefaultInstance()` calls open this class's file until another sheet,
        // such as the note sheet, replaces the default.
        io.realm.Realm.setDefaultConfiguration(config);
        // get the realm instance
        io.realm.Realm realm = io.realm.Realm.getInstance(config);

        // get all the values
        RealmQuery query = realm.where(Student.class);
        // get all the values into a realmresult
        io.realm.RealmResults studentList = query.findAll();
        // A snapshot of the results at this moment; the list does not grow when students are added
        // later.
        ArrayList<Student> studentArrayList = new ArrayList<>(studentList);

        // image button
        // initiate the avatar button from xml layout
        avatarButton = view.findViewById(R.id.student_image);
        avatarButton.setOnClickListener(new app.teacher.common.ClickAction(8, this));
        // enable the drawing cache
        avatarButton.setDrawingCacheEnabled(true);

        // Each `nextInt(256)` gives 0 to 255 and alpha 255 makes the color opaque; for example 12,
        // 200 and 45 give 0xFF0CC82D. The same value goes to the watcher and to SaveClickListener.
        Random rand = new Random();
        // generate random color
        final int color = Color.argb(255, rand.nextInt(256),
                rand.nextInt(256), rand.nextInt(256));
        // set text change listener
        name.addTextChangedListener(new InitialLetterWatcher(this, color, DEFAULT_INDEX));

        /* Section Recycler View Configuration */
        ArrayList<IdNamedRecord> sections = new ArrayList<>();
        // get section recycler view
        RecyclerView sectionRecyclerView = view.findViewById(R.id.studentSectionRecycler);
        // define the layout manager
        sectionRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // set the recyclerview to perform optimization
        sectionRecyclerView.setHasFixedSize(true);
        // create section adapter
        DateAdapter adapter = new DateAdapter(requireContext(), sections, 3);
        // `sections` starts empty for a new student, and the adapter and every listener below hold
        // that same list.
        sectionRecyclerView.setAdapter(adapter);
        // set the adapter callback
        adapter.listener = new SectionRowClickListener(1, this, studentArrayList, sections, sectionRecyclerView);

        // get the extra space view
        View extraSpace = view.findViewById(R.id.extraSpace);
        int pixelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Half the full screen height, for example 2400 px becomes 1200 px.
        pixelHeight /= 2;
        // set the height of extra space
        extraSpace.setMinimumHeight(pixelHeight);

        // get the add section button
        Button addSection = view.findViewById(R.id.addSection);
        // Gets the same list and recycler as the adapter's listener.
        addSection.setOnClickListener(new ActionClickListener(this, sections, sectionRecyclerView, 1));

        AppCompatRatingBar rating = view.findViewById(R.id.studentRating);

        // apply the changes button
        MaterialButton done = view.findViewById(R.id.done);
        // add student listener
        done.setOnClickListener(new SaveClickListener(this, name,
                roll, nameLayout, roll_layout, sections, color, rating, 0));
        // add behavior call back
        behavior.addBottomSheetCallback(new NoteActionListener(this, DEFAULT_INDEX));

        return bottomSheetDialog;
    }

}
