/*
 * Handles the home screen's clicks, with actionId choosing the action. 0 opens the profile editor
 * with a shared-element transition, 1 opens the reminder screen, 2 shows a bottom sheet for
 * creating a class, and any other value flips the class list sort order and reloads it. Each
 * branch works on the HomeFragment given at construction, reading and writing its fields.
 */
package app.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.EditProfileActivity;
import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.ReminderActivity;

import java.util.Random;

public final class HomeClickListener implements View.OnClickListener {
  public final int actionId;
  public final HomeFragment fragment;
  public HomeClickListener(HomeFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int i = actionId;
    HomeFragment fragment = this.fragment;
    switch (i) {
      case 0: {
        int dval = HomeFragment.defaultValue;
        fragment.getClass();
        Intent intent = new Intent(fragment.requireContext(), EditProfileActivity.class);
        // The fragment's profileIconButton is the shared element, paired under the transition name
        // "profile".
        fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), fragment.profileIconButton, "profile").toBundle());
        // Both navigation branches replace the default activity transition with a slide-in from
        // the left.
        fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        return;
      }
      case 1: {
        int dval = HomeFragment.defaultValue;
        fragment.getClass();
        fragment.startActivity(new Intent(fragment.requireContext(), ReminderActivity.class), null);
        fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        return;
      }
      case 2: {
        int dval = HomeFragment.defaultValue;
        fragment.getClass();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomSheetDialogStyle);
        View bottomSheetDialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.new_class_bottom_sheet, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of peeking.
        bottomSheetDialog.getBehavior().setState(3);
        TextInputEditText className = bottomSheetDialogView.findViewById(R.id.class_name);
        TextInputEditText classSubject = bottomSheetDialogView.findViewById(R.id.class_description);
        MaterialButton classDone = bottomSheetDialogView.findViewById(R.id.new_class_done);
        TextInputLayout inputLayout = bottomSheetDialogView.findViewById(R.id.class_name_layout);
        ImageView bottomSheetImage = bottomSheetDialogView.findViewById(R.id.class_img);
        Random random = new Random();
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        // A random opaque colour for the new class is stored on the fragment. Each channel runs
        // from 0 to 255, e.g. r=10, g=200, b=30 gives 0xFF0AC81E.
        fragment.pendingCount = Color.argb(255, r, g, b);
        className.addTextChangedListener(new LetterPreviewWatcher(fragment, bottomSheetImage));
        // The same Random instance is handed on to the image's click listener.
        bottomSheetImage.setOnClickListener(new ActionClickListener(fragment, random, bottomSheetImage, 0));
        // Sets a Realm default configuration for class.db, schema version 1, with UI-thread writes
        // allowed. This happens before the done button's listener is attached and before the sheet
        // is shown.
        io.realm.RealmConfiguration.Builder realmConfig = new io.realm.RealmConfiguration.Builder();
        realmConfig.allowWritesOnUiThread(true);
        realmConfig.name("class.db");
        realmConfig.schemaVersion(1L);
        io.realm.Realm.setDefaultConfiguration(realmConfig.build());
        classDone.setOnClickListener(new CreateItemClickListener(fragment, className, inputLayout, classSubject, bottomSheetDialog, 0));
        // Closing the sheet in any way triggers the refresh listener.
        bottomSheetDialog.setOnDismissListener(new RefreshOnDismissListener(0, fragment));
        bottomSheetDialog.show();
        return;
      }
      default: {
        // Any value other than "DESC" switches to "DESC", so the order alternates between the two
        // on each click.
        if (fragment.sortDirection.equals("DESC")) {
          fragment.sortDirection = "ASC";
        } else {
          fragment.sortDirection = "DESC";
        }
        fragment.loadClassList();
        return;
      }
    }
  }

}
