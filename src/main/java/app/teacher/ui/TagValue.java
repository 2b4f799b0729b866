/*
 * Pairs a string with a mode; mode 1 prints it as "<value>", and any other mode uses Object's
 * default toString.
 */
package app.teacher.ui;

public final class TagValue {
    public final int mode;
    public String value;

    public TagValue() {
        this.mode = 0;
    }

    public TagValue(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }


    public String toString() {
        switch (this.mode) {
            default:
                return super.toString();
            case 1:
                // A null value prints as "<null>".
                return '<' + this.value + '>';
        }
    }
}
