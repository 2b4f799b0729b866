/*
 * value is stored as Object, so each reader casts it to the type that its kind implies.
 */
package holders;

/**
 * Carries one screen to the listeners that act on it: kind 4 an AnalyticsFragment (date grid),
 * kind 5 the ClassFragment an AddStudentFragment refreshes.
 */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
