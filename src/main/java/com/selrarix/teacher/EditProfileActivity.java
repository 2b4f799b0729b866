/*
 * Lets the user change the display name and avatar kept in the private PREFS preferences. Views,
 * toolbar handlers and the preferences editor are set up once in onCreate. onResume then reloads
 * the stored avatar and name and rebuilds the avatar grid, so the screen shows the saved values
 * each time it returns to the foreground. Toolbar menu clicks and avatar picks both go to a
 * ProfileMenuHandler built on this activity, and the name field reports edits through a
 * ProfileNameWatcher.
 */
package com.selrarix.teacher;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import app.teacher.common.ClickAction;
import app.teacher.ui.DateAdapter;
import app.teacher.ui.ProfileMenuHandler;
import app.teacher.ui.ProfileNameWatcher;
import app.teacher.ui.StudentItem;

import java.util.ArrayList;

public class EditProfileActivity extends AppCompatActivity {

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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);


        toolbar = findViewById(R.id.edit_profile_toolbar);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_round_arrow_back_ios_new_24, getTheme());
        // The tint is applied before the icon is set, and the icon drawable comes from the
        // activity theme so it matches the current styling.
        toolbar.setNavigationIconTint(getResources().getColor(android.R.color.holo_blue_dark));
        toolbar.setNavigationIcon(drawable);
        toolbar.setOnMenuItemClickListener(new ProfileMenuHandler(this));

        toolbar.setNavigationOnClickListener(new ClickAction(5, this));


        prefs = getSharedPreferences("PREFS",MODE_PRIVATE);
        // One editor is kept for the activity's lifetime as a public field. Changes staged on it
        // are not stored until apply or commit is called on it.
        prefsEditor = prefs.edit();

        editProfileButton = findViewById(R.id.edit_profile);
        userNameEdit = findViewById(R.id.edit_user_name_ed);
        // Added once here, not on every resume, so each edit runs one watcher.
        userNameEdit.addTextChangedListener(new ProfileNameWatcher(2, this));
        userNameLayout = findViewById(R.id.edit_user_name_layout);

        avatarRecycler = findViewById(R.id.edit_avatar_recycler);



    }


    @Override
    public final void onResume() {
        super.onResume();
        // The stored value is a drawable resource id, not a grid position. The default 0 means
        // nothing has been saved, and setImageResource(0) leaves the button without an image.
        avatarIndex = prefs.getInt("userAvatar", defaultValue);

        editProfileButton.setImageResource(prefs.getInt("userAvatar", defaultValue));
        // Setting the text here also fires the name watcher added in onCreate, once on every
        // resume.
        userNameEdit.setText(prefs.getString("userName", ""));






        // The layout manager, item list and adapter are all recreated on each resume. Four columns
        // lay the sixteen avatars out in four rows of four.
        avatarRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        avatarRecycler.setHasFixedSize(true);

        // List order fixes grid position: avatar0 sits at the top left and avatar15 at the bottom
        // right, reading each row left to right.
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
        final DateAdapter adapter = new DateAdapter(EditProfileActivity.this, items, 2);
        // The listener is set before the adapter is attached, so it is already in place when the
        // first rows are bound.
        adapter.listener = new ProfileMenuHandler(EditProfileActivity.this);

        avatarRecycler.setAdapter(adapter);
    }
}
