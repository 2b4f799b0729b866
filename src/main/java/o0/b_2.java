package o0;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state on top of its parent's, which is f.
 */
public abstract class b_2 extends AbsSavedState {
    public final Parcelable f;

    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.f = getSuperState();
    }
}
