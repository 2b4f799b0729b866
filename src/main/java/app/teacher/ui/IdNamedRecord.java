/*
 * Realm model with a string id and a name. Both constructors give each new record a random UUID
 * string as its id. The proxy check lets Realm attach its object context when it creates the
 * instance.
 */
package app.teacher.ui;

import java.util.UUID;

public class IdNamedRecord extends io.realm.RealmObject {
    public String id;
    public String name;

    public IdNamedRecord() {
      if (this instanceof io.realm.internal.RealmObjectProxy) {
        ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
      }
        this.setId(UUID.randomUUID().toString());
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public IdNamedRecord(String name) {
      if (this instanceof io.realm.internal.RealmObjectProxy) {
        ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
      }
        // This constructor assigns id directly instead of calling setId, and sets the name as
        // well.
        this.id = UUID.randomUUID().toString();
        this.name = name;
    }
}
