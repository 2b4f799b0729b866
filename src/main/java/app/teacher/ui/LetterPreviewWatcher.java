/*
 * Previews a letter avatar while text is typed into a HomeFragment field, and stores the
 * upper-cased first letter in the fragment's searchText.
 */
package app.teacher.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.selrarix.teacher.HomeFragment;

public final class LetterPreviewWatcher implements TextWatcher {
    public final HomeFragment fragment;
    public final ImageView letterView;

    public LetterPreviewWatcher(HomeFragment fragment, ImageView letterView) {
        this.fragment = fragment;
        this.letterView = letterView;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            // 0 is View.VISIBLE; clearing the text never hides the view again, and searchText
            // keeps its last letter.
            this.letterView.setVisibility(0);
            String initial = String.valueOf(s.toString().toUpperCase().charAt(0));
            this.fragment.searchText = initial;
            // The fragment's pendingCount value serves as the avatar color and is read fresh on
            // each edit.
            int color = this.fragment.pendingCount;
            AvatarBuilder avatar = new AvatarBuilder();
            avatar.circular = true;
            avatar.width = 130;
            avatar.height = 130;
            Drawable avatarDrawable = avatar.build(initial, color);
            this.letterView.setImageDrawable(avatarDrawable);
        }

    }
}
