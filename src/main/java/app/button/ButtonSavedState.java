/*
 * Saved view state for a checkable button, storing the checked flag after the parent state in a
 * Parcel.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o3;
import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new o3(8);
    public boolean checked;

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The looked-up loader is discarded; the parent state has already been read.
        if (classLoader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override // AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the parent state, then checked as 1 or 0, in the same order the constructor reads
        // them; any other order would misread the parcel.
        parcel.writeParcelable(getSuperState(), i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
