/*
 * Realm model for a named entry with a subtitle, notes text and an integer rank, with a getter and
 * setter for each field. The constructor gives every new instance a random UUID string.
 */
package app.teacher.ui;

import java.util.UUID;

public class TeacherNote extends io.realm.RealmObject {
    public String uuid;
    public int rank;
    public String notes;
    public String subtitle;
    public String name;

    public TeacherNote() {
        // Proxy objects are given their Realm context before setUuid runs in the constructor, as
        // in Note.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.setUuid(UUID.randomUUID().toString());
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getRank() {
        return this.rank;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getName() {
        return this.name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }
}
