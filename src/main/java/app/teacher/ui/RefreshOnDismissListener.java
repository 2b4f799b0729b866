/*
 * Reloads a fragment's list once a dialog closes: mode 0 reloads a HomeFragment's class list and
 * any other mode a SyllabusFragment's progress.
 */
package app.teacher.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.selrarix.teacher.HomeFragment;

public final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    public final Fragment host;
    public final int mode;

    /**
     * Takes mode first and host second, the reverse of the other listeners in this package.
     */
    public RefreshOnDismissListener(int mode, Fragment host) {
        this.mode = mode;
        this.host = host;
    }

    public void onDismiss(DialogInterface dialog) {
        switch (this.mode) {
            case 0: {
                HomeFragment fragment = (HomeFragment) this.host;
                fragment.getClass();
                fragment.loadClassList();
            }
            break;
            default: {
                SyllabusFragment fragment = (SyllabusFragment) this.host;
                fragment.getClass();
                fragment.loadProgress();
            }
        }

    }
}
