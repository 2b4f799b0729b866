/*
 * Fragment form of the profile editor, editing the name and avatar kept in the app's private PREFS
 * preferences, the same file the home screen reads. Views, toolbar handlers and the preferences
 * editor are bound in onCreateView, where the layout is inflated. onResume reloads the saved
 * avatar and name and rebuilds the avatar grid each time the fragment becomes visible. Toolbar
 * menu clicks and avatar picks both go to an EditProfileFragmentHandler built on this fragment,
 * and name edits go through a ProfileNameWatcher.
 */
package com.selrarix.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import app.teacher.common.ClickAction;
import app.teacher.ui.EditProfileFragmentHandler;
import app.teacher.ui.ProfileNameWatcher;
import app.teacher.ui.DateAdapter;
import app.teacher.ui.StudentItem;

import java.util.ArrayList;

public class EditProfileFragment extends Fragment {


    //Profile options menu
    public MaterialToolbar toolbar;

    public ImageButton editProfileButton;

    public TextInputEditText userNameEdit;
    public TextInputLayout userNameLayout;

    public RecyclerView avatarRecycler;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public int avatarIndex;

    public static final int defaultValue = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflate.inflate(R.layout.fragment_edit_profile, container, false);
        // Inflate the layout for this fragment
        toolbar = view.findViewById(R.id.edit_profile_toolbar);
        // requireActivity throws if the fragment is detached. onCreateView runs only while the
        // fragment is attached, so the theme lookup succeeds here.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_arrow_back_ios_new_24, requireActivity().getTheme());
        toolbar.setNavigationIconTint(getResources().getColor(android.R.color.holo_blue_dark));
        toolbar.setNavigationIcon(drawable);
        toolbar.setOnMenuItemClickListener(new EditProfileFragmentHandler(this));

        toolbar.setNavigationOnClickListener(new ClickAction(6, this));


        // Preferences are opened by name through the host activity. Any screen that opens PREFS in
        // private mode therefore reads and writes the same values.
        prefs = requireActivity().getSharedPreferences("PREFS",Context.MODE_PRIVATE);
        // The editor lives as long as the fragment and is a public field. Nothing it stages is
        // stored until apply or commit is called.
        prefsEditor = prefs.edit();

        editProfileButton = view.findViewById(R.id.edit_profile);
        userNameEdit = view.findViewById(R.id.edit_user_name_ed);
        // Added once per view, not on every resume, so each edit runs one watcher.
        userNameEdit.addTextChangedListener(new ProfileNameWatcher(3, this));
        userNameLayout = view.findViewById(R.id.edit_user_name_layout);

        avatarRecycler = view.findViewById(R.id.edit_avatar_recycler);



        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is a drawable resource id, not an index. The default 0 means no avatar has been
        // saved, and the button is then left without an image.
        avatarIndex = prefs.getInt("userAvatar", defaultValue);

        editProfileButton.setImageResource(prefs.getInt("userAvatar", defaultValue));
        // The watcher added in onCreateView also sees this setText, on every resume.
        userNameEdit.setText(prefs.getString("userName", ""));



        // A new layout manager, list and adapter are built on each resume. requireContext is used
        // because the fragment is attached while it is resumed.
        avatarRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        avatarRecycler.setHasFixedSize(true);

        // List order sets grid position: sixteen avatars in four rows of four, avatar0 first and
        // avatar15 last.
        final ArrayList<StudentItem> items = new ArrayList<>();
        items.add(new StudentItem(R.drawable.avatar0));
        items.add(new StudentItem(R.drawable.avatar1));
        items.add(new StudentItem(R.drawable.avatar2));
        items.add(new StudentItem(R.drawable.avatar3));
        items.add(new StudentItem(R.drawable.avatar4));
        items.add(new StudentItem(R.drawable.avatar5));
        items.add(new StudentItem(R.drawable.avatar6));
        items.add(new StudentItem(R.drawable.avatar7));
        items.add(new StudentItem(R.drawable.avatar8));
        items.add(new StudentItem(R.drawable.avatar9));
        items.add(new StudentItem(R.drawable.avatar10));
        items.add(new StudentItem(R.drawable.avatar11));
        items.add(new StudentItem(R.drawable.avatar12));
        items.add(new StudentItem(R.drawable.avatar13));
        items.add(new StudentItem(R.drawable.avatar14));
        items.add(new StudentItem(R.drawable.avatar15));
        final DateAdapter adapter = new DateAdapter(requireContext(), items, 2);
        // Avatar picks are sent to the same handler type as the toolbar menu. It is assigned
        // before setAdapter, so the first bind already has it.
        adapter.listener = new EditProfileFragmentHandler(EditProfileFragment.this);

        avatarRecycler.setAdapter(adapter);
    }

}
