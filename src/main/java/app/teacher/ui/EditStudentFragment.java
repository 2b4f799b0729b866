package app.teacher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.selrarix.teacher.App;
import com.selrarix.teacher.StudentActivity;
import com.selrarix.teacher.assistant.R;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Random;

/**
 * Bottom sheet for editing App.selectedStudent, using the same layout as AddStudentFragment with
 * fields prefilled.
 */
public class EditStudentFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public BottomSheetBehavior behavior;
    public final androidx.activity.result.ActivityResultLauncher pictureLauncher;
    public final androidx.activity.result.ActivityResultLauncher galleryLauncher;
    public Student student;
    public ImageButton avatarButton;
    public results.ResultRouter avatarHandler;
    public Bitmap avatarBitmap;

    /**
     * Launchers must be registered before the fragment is created, so this happens in the
     * constructor.
     */
    public EditStudentFragment() {
        // register the activity result launchers
        this.pictureLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.TakePicturePreview(),
                new results.ResultRouter(20, this)
        );
        this.galleryLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new handlers.PermissionContract(4)
        );
    }

    /**
     * Copies the values onto student and writes it through realm. A null student throws
     * NullPointerException. The rating is read from the bar at call time, and sections are stored
     * as the builder's joined text.
     */
    public static void saveStudent(Student student, String name, int color, StringBuilder sections, String roll, AppCompatRatingBar rating, byte[] image, io.realm.Realm realm) {
        Objects.requireNonNull(student);
        // update the values
        student.setName(name);
        student.setColor(color);
        student.setSection(sections.toString());
        student.setRoll(roll);
        student.setRating(rating.getRating());
        student.setImage(image);

        // write the student to the realm
        realm.copyToRealm(student);
    }

    @Override
    public final void onStart() {
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.student_bottomsheet, null);
        bottomSheetDialog.setContentView(view);

        // App.selectedStudent must be set before this sheet is shown. Otherwise the getName call
        // below throws NullPointerException.
        this.student = App.sharedRealm;

        // get the bottom sheet behavior
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(-1);

        // get the text layouts
        TextInputLayout nameLayout = view.findViewById(R.id.student_name_layout),
                roll_layout = view.findViewById(R.id.student_roll_layout);
        // get the text inputs
        TextInputEditText name = view.findViewById(R.id.student_name),
                roll = view.findViewById(R.id.student_roll);

        Context context = requireContext();
        // realm app initialisation
        io.realm.Realm.init(context);

        // configure the database
        io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
        builder.allowQueriesOnUiThread(true);
        builder.allowWritesOnUiThread(true);
        // The file of the class whose StudentActivity opened this sheet.
        builder.name("database-" + ((StudentActivity) requireActivity()).className + ".db");
        builder.schemaVersion(1L);
        io.realm.RealmConfiguration config = builder.build();

        io.realm.Realm.setDefaultConfiguration(config);
        // get the realm instance
        io.realm.Realm realm = io.realm.Realm.getInstance(config);

        // get all the values
        RealmQuery query = realm.where(Student.class);
        // get all the values into a realmresult
        io.realm.RealmResults studentList = query.findAll();
        ArrayList<Student> studentArrayList = new ArrayList<>(studentList);

        new DatabaseHelper(1, context, null);

        // image button
        // initiate the avatar button from xml layout
        this.avatarButton = view.findViewById(R.id.student_image);
        this.avatarButton.setOnClickListener(new app.teacher.common.ClickAction(9, this));
        // enable the drawing cache
        avatarButton.setDrawingCacheEnabled(true);

        name.setText(student.getName());
        roll.setText(student.getRoll());

        // set the image
        byte[] image = student.getImage();

        // if image isn't empty
        if (image != null) {
            // create the bitmap options for creating bitmap from byte array
            BitmapFactory.Options options = new BitmapFactory.Options();
            // create new bitmap from the byte array
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
            // set the bitmap image to the avatar button
            avatarButton.setImageBitmap(bitmap);
        }

        // A new color is drawn on every opening. The save listener receives this value, not
        // student.getColor().
        Random rand = new Random();
        // generate random color
        final int color = Color.argb(255, rand.nextInt(256),
                rand.nextInt(256), rand.nextInt(256));
        // set text change listener
        name.addTextChangedListener(new InitialLetterWatcher(this, color, 1));

        // configure the database
        io.realm.RealmConfiguration.Builder builder2 = new io.realm.RealmConfiguration.Builder();
        builder2.allowQueriesOnUiThread(true);
        builder2.allowWritesOnUiThread(true);
        // A second file holding IdNamedRecord rows. Its records are loaded before the student's
        // own sections.
        builder2.name("extra-" + ((StudentActivity) requireActivity()).className + ".db");
        builder2.schemaVersion(1L);
        io.realm.RealmConfiguration config2 = builder2.build();

        // open the realm instance
        io.realm.Realm extraRealm = io.realm.Realm.getInstance(config2);

        /* Section Recycler View Configuration */

        // get section recycler view
        RecyclerView sectionRecycler = view.findViewById(R.id.studentSectionRecycler);
        // define the layout manager
        sectionRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // set the recyclerview to perform optimization
        sectionRecycler.setHasFixedSize(true);
        // get all the values into a realmresult
        io.realm.RealmResults results = extraRealm.where(IdNamedRecord.class).findAll();
        // move all the values to the list
        ArrayList<IdNamedRecord> sectionList = new ArrayList<>(results);

        // If the stored section is null, the exception is caught and the recycler is left with no
        // adapter and no callback.
        try {
            // Sections are stored as one string joined by "~:", e.g. "A~:B" gives "A" and "B". An
            // empty string still yields one empty entry.
            String[] sections = this.student.getSection().split("~:");
            for (String date : sections)
                sectionList.add(new IdNamedRecord(date));


            // create section adapter
            DateAdapter sectionAdapter = new DateAdapter(requireContext(), sectionList, 3);
            sectionRecycler.setAdapter(sectionAdapter);
            // set the adapter callback
            sectionAdapter.listener = new SectionRowClickListener(2, this, studentArrayList, sectionList, sectionRecycler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // get the extra space view
        View extraSpace = view.findViewById(R.id.extraSpace);
        // Half the full display height, e.g. 2400 px gives 1200 px for the spacer.
        int pixelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        pixelHeight /= 2;
        // set the height of extra space
        extraSpace.setMinimumHeight(pixelHeight);

        // get the add section button
        Button addSection = view.findViewById(R.id.addSection);
        addSection.setOnClickListener(new ActionClickListener(this, sectionList, sectionRecycler, 2));

        AppCompatRatingBar rating = view.findViewById(R.id.studentRating);
        // Restores the stored rating. The save listener below gets mode 1, the edit path.
        rating.setRating(student.getRating());

        // apply the changes button
        MaterialButton done = view.findViewById(R.id.done);
        // add student listener
        done.setOnClickListener(new SaveClickListener(this, name
                , roll, nameLayout, roll_layout, sectionList, color, rating, 1));
        // add behavior call back
        behavior.addBottomSheetCallback(new NoteActionListener(this, 1));

        return bottomSheetDialog;
    }

}
