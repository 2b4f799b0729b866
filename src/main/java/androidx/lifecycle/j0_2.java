package androidx.lifecycle;

/**
 * The fragment that reports an activity's lifecycle.
 */
public class j0_2 extends ReportFragment {
}
