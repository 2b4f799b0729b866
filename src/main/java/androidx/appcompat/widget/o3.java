/*
 * Reads ButtonSavedState back from a parcel: both createFromParcel overloads build the state from
 * the parcel, and newArray gives the typed array the Parcelable contract asks for. kind is stored,
 * but no method reads it, so every instance behaves the same.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.button.ButtonSavedState;

/**
 * Creates saved button states from a parcel; kind tells apart the owners' creators.
 */
public final class o3 implements Parcelable.ClassLoaderCreator<ButtonSavedState> {
    public final int kind;

    public o3(int kind) {
        this.kind = kind;
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new ButtonSavedState(source, loader);
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source) {
        // When the framework gives no loader, null is passed on.
        return new ButtonSavedState(source, null);
    }

    @Override
    public ButtonSavedState[] newArray(int size) {
        return new ButtonSavedState[size];
    }
}
