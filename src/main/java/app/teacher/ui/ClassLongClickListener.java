/*
 * On a long press of a class row, opens a bottom sheet whose delete option is wired to
 * SyllabusDeleteListener. That listener receives the home fragment, the list, the row position and
 * a Realm instance, all taken from the adapter's host state. Returning true marks the long press
 * as consumed.
 */
package app.teacher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;

public final class ClassLongClickListener implements View.OnLongClickListener {
  public final ClassListAdapter adapter;
  public final int position;

  public ClassLongClickListener(ClassListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final boolean onLongClick(View v) {
    int position = this.position;
    // The host must already be set on the adapter, with a HomeFragment as owner, the Note list as
    // third and a Realm as second; any other types fail at these casts.
    SyllabusScreenState host = adapter.host;
    HomeFragment homeFragment = (HomeFragment) host.owner;
    ArrayList<Note> items = (ArrayList<Note>) host.third;
    io.realm.Realm realm = (io.realm.Realm) host.second;
    int defaultValue = HomeFragment.defaultValue;
    homeFragment.getClass();
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeFragment.requireActivity(), R.style.BottomSheetDialogStyle);
    LayoutInflater inflater = LayoutInflater.from(homeFragment.requireContext());
    View popupView = inflater.inflate(R.layout.bottom_sheet, null);
    bottomSheetDialog.setContentView(popupView);
    AppCompatTextView deleteButton = popupView.findViewById(R.id.bottom_delete);
    // The position is the one captured when the row was bound, not one looked up at press time.
    deleteButton.setOnClickListener(new SyllabusDeleteListener(homeFragment,items,position,realm,bottomSheetDialog));
    bottomSheetDialog.setCanceledOnTouchOutside(true);
    bottomSheetDialog.show();
    return true;
  }
}
