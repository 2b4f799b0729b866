/*
 * Realm model of one syllabus entry, keyed by a random UUID. RowClickListener reads `status` as 0,
 * 1 or 2 to pick a label.
 */
package app.teacher.ui;

import java.util.UUID;

public class SyllabusItem extends io.realm.RealmObject{
    /**
     * The primary key lets `equalTo("id", …).findFirst()` match at most one row.
     */
    @io.realm.annotations.PrimaryKey
    public String id;
    public String title, description;
    /**
     * A float, so only the exact values 0, 1 and 2 get their own labels.
     */
    public float status;
    public int order;

    public SyllabusItem() {
        setId(UUID.randomUUID().toString());
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public float getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(float status) {
        this.status = status;
    }

    public SyllabusItem(String title, String description, float status, int order){
        this.id = UUID.randomUUID().toString();
        this.title = title;
        this.description = description;
        this.status = status;
        this.order = order;
    }
}
