/*
 * Serves four separate callbacks through three untyped fields whose meaning depends on the method
 * run: note insertion for HomeFragment, avatar choice for IntroActivity, section editing for
 * StudentActivity and student taps for ClassFragment. Each method casts owner, second and third to
 * the types it expects. An instance must therefore be built with the objects of the one role it
 * will serve, and any other method would throw ClassCastException. The two constructors differ
 * only in the order in which they store their arguments.
 */
package app.teacher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.App;
import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.IntroActivity;
import com.selrarix.teacher.StudentActivity;
import com.selrarix.teacher.assistant.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class SyllabusScreenState implements SelectionListener, io.realm.Realm.Transaction, ItemSelectionListener, IndexCallback {
    public final Object owner;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in order as owner, second and third. ClassFragment reaches this
     * constructor with (fragment, adapter, list), because its adapter is not an ArrayList.
     */
    public SyllabusScreenState(Object owner, Object second, Object third) {
        this.owner = owner;
        this.second = second;
        this.third = third;
    }

    /**
     * Java picks this constructor over the other whenever the second argument is statically an
     * ArrayList, because it is more specific. It stores that list as third and the last argument
     * as second. For example, the syllabus screen passes (fragment, items, realm) and ends up with
     * second = realm and third = items.
     */
    public SyllabusScreenState(Object owner, ArrayList list, Object second) {
        this.owner = owner;
        this.third = list;
        this.second = second;
    }

    // Runs inside a Realm transaction and stores a new note built from the two inputs.
    @Override
    public final void execute(io.realm.Realm realm) {
        // Expects the home fragment as owner and the title and description inputs as second and
        // third.
        HomeFragment fragment = (HomeFragment) this.owner;
        TextInputEditText titleInput = (TextInputEditText) this.second;
        TextInputEditText descriptionInput = (TextInputEditText) this.third;
        int defaultValue = HomeFragment.defaultValue;
        Note note = new Note();
        note.title = titleInput.getText().toString();
        Editable description = descriptionInput.getText();
        Objects.requireNonNull(description);
        note.description = description.toString();
        note.color = fragment.pendingCount;
        // realm.insert copies the unmanaged note into the open transaction without returning a
        // managed object.
        realm.insert(note);
    }

    @Override
    public final void onItemSelected(int avatar) {
        IntroActivity activity = (IntroActivity) this.owner;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        ImageButton avatarButton = (ImageButton) this.third;
        int defaultValue = IntroActivity.DEFAULT_VALUE;

        // The avatar is saved under "userAvatar" with apply, which writes in the background. The
        // same int is then handed to Glide's load, which treats an Integer as a resource id.
        editor.putInt("userAvatar", avatar);
        editor.apply();
        com.bumptech.glide.Glide.with(activity).load(avatar).into(avatarButton);
    }

    @Override
    public final void onItemRemoved(int position) {
        // Here owner is the student activity, second is the section list view and third is the
        // sections list.
        StudentActivity activity = (StudentActivity) this.owner;
        ArrayList sections = (ArrayList) this.third;
        RecyclerView recyclerView = (RecyclerView) this.second;
        int defaultValue = StudentActivity.DEFAULT_VALUE;

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CutShapeTheme).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.section_dialog, null);

        dialog.setView(dialogView);

        ((Button) dialogView.findViewById(R.id.sectionDialogClose)).setOnClickListener(new DismissClickListener(dialog, 0));

        TextInputLayout titleLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionTitleLayout);
        TextInputLayout valueLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionValueLayout);
        TextInputEditText titleInput = (TextInputEditText) dialogView.findViewById(R.id.sectionTitle);
        TextInputEditText valueInput = (TextInputEditText) dialogView.findViewById(R.id.sectionValue);

        // A section is stored as "title: value".
        String[] parts = ((IdNamedRecord) sections.get(position)).getName().split(":");

        try {
            titleInput.setText(parts[0]);
            valueInput.setText(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((Button) dialogView.findViewById(R.id.sectionDialogSave)).setOnClickListener(
                new SaveSectionListener(activity, titleInput, titleLayout, valueInput, valueLayout, sections, position, recyclerView, dialog));
        // Both buttons are wired before the dialog is shown. Save goes to SaveSectionListener,
        // which closes the dialog only when both fields are filled.
        dialog.show();
    }

    @Override
    public final void onItemClick(ImageView iconView, TextView nameView, TextView rollView, int position, boolean editMode) {
        ClassFragment fragment = (ClassFragment) this.owner;
        StudentListAdapter adapter = (StudentListAdapter) this.second;
        ArrayList students = (ArrayList) this.third;
        // The adapter reports the mode after the tap, and it is stored on the fragment so that a
        // later refresh keeps it.
        fragment.editMode = editMode;

        if (editMode) {
            fragment.backButton.setImageResource(R.drawable.ic_close);
            // In edit mode the title shows how many students are selected, for example "3".
            fragment.titleView.setText(MessageFormat.format("{0}", Integer.valueOf(adapter.getSelectedStudents().size())));
            // Deselecting the last student leaves edit mode and restores the normal back icon,
            // action 3, the hidden delete button and the class-name title, much as refreshStudents
            // does outside edit mode.
            if (adapter.getSelectedStudents().size() == 0) {
                fragment.editMode = false;
                adapter.initialized = false;
                fragment.backButton.setImageResource(R.drawable.ic_round_arrow_back_ios_new_24);
                fragment.backButton.setOnClickListener(new ActionClickListener2(fragment, 3));
                // 8 is View.GONE.
                fragment.deleteButton.setVisibility(8);
                fragment.titleView.setText(fragment.className);
            }
        } else {
            // Outside edit mode, the tapped student is put in the static App.sharedRealm before
            // the student screen starts, and its position travels in the intent as "pos".
            App.sharedRealm = (Student) students.get(position);
            // The icon, roll and name views are passed as shared elements named "student_icon",
            // "student_roll" and "student_name", so the transition animates them to views with the
            // same names.
            fragment.startActivity(new Intent(fragment.requireActivity(), StudentActivity.class).putExtra("className", fragment.className).putExtra("color", fragment.color).putExtra("pos", position),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), new Pair<>(iconView, "student_icon"),
                            new Pair<>(rollView, "student_roll"),
                            new Pair<>(nameView, "student_name")).toBundle());
        }
    }
}
