/*
 * Shows the intro screen where the user picks an avatar and enters a name, using one shared
 * preferences editor for the "PREFS" file. The profile image starts as the first avatar and that
 * choice is written under "userAvatar" right away. A four-column grid lists sixteen avatars
 * through a DateAdapter, and its listener gets the same editor and the profile button. The submit
 * button's DialogClickListener gets the name field, its layout and that editor too, so any avatar
 * or name it saves goes to the same file.
 */
package com.selrarix.teacher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrarix.teacher.assistant.R;

import androidx.appcompat.app.AppCompatActivity;

import app.teacher.ui.DateAdapter;
import app.teacher.ui.DialogClickListener;
import app.teacher.ui.SyllabusScreenState;
import app.teacher.ui.StudentItem;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity
{
    /**
     * Passed as the last argument of the submit button's DialogClickListener.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_intro);
        final SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // One editor is shared by the defaults written here, the avatar grid listener and the
        // submit listener.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        final TextInputEditText nameInput = findViewById(R.id.user_name_ed);
        final TextInputLayout nameInputLayout = findViewById(R.id.user_name_layout);
        final FloatingActionButton submitButton = findViewById(R.id.profile_submit);
        final RecyclerView avatarRecyclerView = findViewById(R.id.avatar_recycler);
        final ImageButton profileImageButton = findViewById(R.id.profile);
        // Four columns, so the sixteen avatars fill four rows.
        avatarRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        avatarRecyclerView.setHasFixedSize(true);
        // Resource ids avatar0 to avatar15 in order; the grid shows them in this order.
        final ArrayList<StudentItem> studendIds = new ArrayList<>();
        studendIds.add(new StudentItem(R.drawable.avatar0));
        studendIds.add(new StudentItem(R.drawable.avatar1));
        studendIds.add(new StudentItem(R.drawable.avatar2));
        studendIds.add(new StudentItem(R.drawable.avatar3));
        studendIds.add(new StudentItem(R.drawable.avatar4));
        studendIds.add(new StudentItem(R.drawable.avatar5));
        studendIds.add(new StudentItem(R.drawable.avatar6));
        studendIds.add(new StudentItem(R.drawable.avatar7));
        studendIds.add(new StudentItem(R.drawable.avatar8));
        studendIds.add(new StudentItem(R.drawable.avatar9));
        studendIds.add(new StudentItem(R.drawable.avatar10));
        studendIds.add(new StudentItem(R.drawable.avatar11));
        studendIds.add(new StudentItem(R.drawable.avatar12));
        studendIds.add(new StudentItem(R.drawable.avatar13));
        studendIds.add(new StudentItem(R.drawable.avatar14));
        studendIds.add(new StudentItem(R.drawable.avatar15));
        // Shows avatar0 as a circle on the profile button before the user picks anything.
        Glide.with(this)
               .load(R.drawable.avatar0)
               .circleCrop()
               .into(profileImageButton);
        // Saves avatar0 under "userAvatar" so the stored value matches the image shown before any
        // pick.
        editor.putInt("userAvatar", R.drawable.avatar0);
        editor.apply();
        final DateAdapter avatarAdapter = new DateAdapter(this, studendIds, 2);
        // The listener is given the editor and the profile button, the same objects the defaults
        // above were written to.
        avatarAdapter.listener = new SyllabusScreenState(this, editor, profileImageButton);
        avatarRecyclerView.setAdapter(avatarAdapter);
        // The name field, its layout and the shared editor go to the listener together with
        // DEFAULT_VALUE.
        submitButton.setOnClickListener(
                new DialogClickListener(this, nameInput, nameInputLayout, editor, DEFAULT_VALUE));
    }
}
