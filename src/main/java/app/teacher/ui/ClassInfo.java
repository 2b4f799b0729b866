/*
 * Holds four mutable string fields describing a class, with no behavior.
 */
package app.teacher.ui;

public final class ClassInfo {
    public String section;
    public String subject;
    public String name;
    public String code;
}
