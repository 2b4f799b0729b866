/*
 * A plain mutable holder. Each constructor fills only its own fields and leaves the rest at Java
 * defaults (0 or null).
 */
package app.teacher.ui;

/**
 * One row of a simple list. The avatar grids fill only studentId, with an avatar drawable id; the
 * present/absent lists fill name, roll and color.
 */
public final class StudentItem {
    public int studentId;
    public String name;
    public String roll;
    public int color;

    public StudentItem(int studentId) {
        this.studentId = studentId;
    }

    public StudentItem(String name, String roll, int color) {
        this.name = name;
        this.roll = roll;
        this.color = color;
    }
}
