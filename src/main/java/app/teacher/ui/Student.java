/*
 * Realm model of one student. Both constructors give a new random UUID id. The full constructor
 * sets every field except `active`, which stays false, and `number`, which has no setter.
 */
package app.teacher.ui;

import java.util.UUID;

public class Student extends io.realm.RealmObject {
    /**
     * `section` holds the student's sections as one string, which the edit sheet splits on "~:".
     */
    public String id, section, name, roll;
    public boolean active;
    /**
     * Encoded picture bytes that the edit sheet decodes with BitmapFactory; null means there is no
     * picture.
     */
    public byte[] image;
    public int number;
    public int color;
    public float rating;

    public Student() {
        setId(UUID.randomUUID().toString());
    }


    /**
     * Sets the id field directly, while the no-arg constructor goes through `setId`.
     */
    public Student(int number, String roll, String name, String section, int color, float rating, byte[] image) {
        this.id = UUID.randomUUID().toString();
        this.number = number;
        this.roll = roll;
        this.name = name;
        this.color = color;
        this.section = section;
        this.rating = rating;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public String getSection() {
        return section;
    }

    public int getNumber() {
        return number;
    }

    public byte[] getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public String getRoll() {
        return roll;
    }

    public boolean isActive() {
        return active;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
