package text;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * Text direction heuristics.
 */
public final class DirectionHeuristics {
    // First strong character decides; left to right when there is none.
    public static final TextDirectionHeuristicCompat defaultHeuristic =
            TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
}
