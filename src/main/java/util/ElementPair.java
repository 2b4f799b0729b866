package util;

import androidx.core.util.Pair;

/**
 * A shared element and its name.
 */
public class ElementPair<F, S> extends Pair<F, S> {

    public ElementPair(F first, S second) {
        super(first, second);
    }
}
