package app.ui;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * Inflates an action mode's menu.
 */
public class ActionMenuInflater extends SupportMenuInflater {

    public ActionMenuInflater(Context context) {
        super(context);
    }
}
