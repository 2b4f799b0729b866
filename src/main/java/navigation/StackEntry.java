/*
 * Holds one back stack entry: its context, destination and arguments, the host lifecycle state,
 * the provider of its view model store, its id and any saved state. Every field is final and is
 * set once, in constructor order. The constructor checks nothing, so null values are stored as
 * given.
 */
package navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.n_2;

/**
 * An entry of the navigation back stack.
 */
public final class StackEntry {
    public final Context context;
    public final Destination destination;
    public final Bundle arguments;
    public final n_2 hostLifecycleState;
    public final StoreProvider viewModelStoreProvider;
    public final String id;
    public final Bundle savedState;

    public StackEntry(Context context, Destination destination, Bundle arguments,
            n_2 hostLifecycleState, StoreProvider viewModelStoreProvider, String id,
            Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.id = id;
        this.savedState = savedState;
    }
}
