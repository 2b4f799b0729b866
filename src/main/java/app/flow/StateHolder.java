package app.flow;

import app.teacher.ui.TagValue;

import kotlin.jvm.internal.Intrinsics;

import p5.k_2;

public final class StateHolder extends k_2 implements ValueStore {
    private volatile Object _state;
    public int generation;

    public StateHolder(Object obj) {
        this._state = obj;
    }

    // An odd generation means an update is already running
    public final void setValue(Cloneable obj) {
        int version;
        Object newState = obj;
        if (obj == null) {
            newState = com.bumptech.glide.c_2.q;
        }
        synchronized (this) {
            // If areEqual reports the new value as matching the current one, the generation stays
            // unchanged.
            if (Intrinsics.areEqual(this._state, newState)) {
                return;
            }
            this._state = newState;
            int current = this.generation;
            if ((current & 1) != 0) {
                // Adding 2 keeps the generation odd and makes the running updater loop once more.
                this.generation = current + 2;
                return;
            }
            version = current + 1;
            this.generation = version;
        }
        // Example: caller A moves 0 to 1 while caller B moves 1 to 3. A then sees 3, retries, and
        // sets 4.
        while (true) {
            synchronized (this) {
                int latest = this.generation;
                if (latest == version) {
                    this.generation = version + 1;
                    return;
                }
                version = latest;
            }
        }
    }

    // A null value is stored as a placeholder object
    @Override
    public final Object getValue() {
        TagValue tagValue = com.bumptech.glide.c_2.q;
        Object obj = this._state;
        if (obj == tagValue) {
            return null;
        }
        return obj;
    }
}
