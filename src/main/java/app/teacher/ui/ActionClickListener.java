/*
 * Handles a click whose behaviour is fixed by the mode given at construction, with owner, data and
 * view cast to different types in each branch. Mode 0 picks a random opaque colour, stores it on
 * the HomeFragment and redraws a round avatar preview from the fragment's searchText. Mode 1 and
 * every other mode open the same section dialog, for an AddStudentFragment or an
 * EditStudentFragment. They wire the dialog's close button to a DismissClickListener and its save
 * button to an AddItemClickListener. The save listener gets the two inputs, their layouts, the
 * shared list, the RecyclerView and the dialog.
 */
package app.teacher.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.assistant.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public final class ActionClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final Serializable data;
    public final View view;
    /**
     * Chooses the branch in onClick and so decides which types owner, data and view must hold; a
     * mismatched pairing fails with a ClassCastException only when the click happens.
     */
    public final int mode;

    public ActionClickListener(Fragment owner, Serializable data, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                Random random = (Random) data;
                ImageView preview = (ImageView) this.view;
                // Alpha is fixed at 255 and each channel is nextInt(256), so 0 to 255; for example
                // 255, 40, 200, 10 gives an opaque green. The result is kept in pendingCount so
                // the fragment holds on to the chosen colour after the preview is drawn.
                fragment.pendingCount = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                AvatarBuilder avatar = new AvatarBuilder();
                avatar.circular = true;
                avatar.width = 130;
                avatar.height = 130;
                // Redraws the preview as a 130 by 130 circle from the fragment's current
                // searchText and the colour just picked.
                preview.setImageDrawable(avatar.build(fragment.searchText, fragment.pendingCount));
                return;
            }

            case 1: {
                AddStudentFragment fragment = (AddStudentFragment) owner;
                ArrayList list = (ArrayList) data;
                RecyclerView sectionList = (RecyclerView) this.view;
                // The dialog is only created here; it is shown at the end, after both buttons have
                // listeners.
                AlertDialog dialog = new AlertDialog.Builder(fragment.requireActivity(), R.style.CutShapeTheme).create();
                // The view is inflated with no parent, so the root's layout_ attributes are not
                // applied. It is handed to the dialog below.
                View dialogView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.section_dialog, null);
                dialog.setView(dialogView);
                ((Button) dialogView.findViewById(R.id.sectionDialogClose)).setOnClickListener(new DismissClickListener(dialog, 1));
                TextInputLayout titleLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionTitleLayout);
                TextInputLayout valueLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionValueLayout);
                TextInputEditText title = (TextInputEditText) dialogView.findViewById(R.id.sectionTitle);
                TextInputEditText value = (TextInputEditText) dialogView.findViewById(R.id.sectionValue);
                ((Button) dialogView.findViewById(R.id.sectionDialogSave))
                        .setOnClickListener(new AddItemClickListener(fragment, title, titleLayout, value, valueLayout, list, sectionList, dialog, 0));
                dialog.show();
                return;
            }

            // Every mode other than 0 and 1 lands here and expects an EditStudentFragment as
            // owner.
            default: {
                EditStudentFragment fragment = (EditStudentFragment) owner;
                ArrayList list = (ArrayList) data;
                RecyclerView sectionList = (RecyclerView) this.view;
                AlertDialog dialog = new AlertDialog.Builder(fragment.requireActivity(), R.style.CutShapeTheme).create();
                View dialogView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.section_dialog, null);
                dialog.setView(dialogView);
                ((Button) dialogView.findViewById(R.id.sectionDialogClose)).setOnClickListener(new DismissClickListener(dialog, 3));
                TextInputLayout titleLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionTitleLayout);
                TextInputLayout valueLayout = (TextInputLayout) dialogView.findViewById(R.id.sectionValueLayout);
                TextInputEditText title = (TextInputEditText) dialogView.findViewById(R.id.sectionTitle);
                TextInputEditText value = (TextInputEditText) dialogView.findViewById(R.id.sectionValue);
                ((Button) dialogView.findViewById(R.id.sectionDialogSave))
                        .setOnClickListener(new AddItemClickListener(fragment, title, titleLayout, value, valueLayout, list, sectionList, dialog, 1));
                dialog.show();
                return;
            }
        }
    }
}
