/*
 * Realm model for a note with a title, a description and a color. Every new instance receives a
 * random UUID string in its constructor.
 */
package app.teacher.ui;

import java.util.UUID;

public class Note extends io.realm.RealmObject {
    public String uuid;
    public int color;
    public String description;
    public String title;

    public Note() {
        // Managed proxy instances get their Realm context injected before setUuid is called below.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.setUuid(UUID.randomUUID().toString());
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public int getColor() {
        return this.color;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
