/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One store per configuration name, kept in a file under the app's files directory. Every instance
 * of one file shares the same objects; queries return the stored objects themselves, and what a
 * transaction changes is written to the file when the transaction ends.
 */
public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> stores = new HashMap<>();

    private final File file;
    final LinkedHashMap<String, ArrayList<RealmModel>> tables;
    private boolean inTransaction;
    /** Instances getInstance handed out and close has not yet given back, as Realm counts them per thread. */
    private int references;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file, LinkedHashMap<String, ArrayList<RealmModel>> tables) {
        this.file = file;
        this.tables = tables;
        for (ArrayList<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                attach(object);
            }
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * In Realm, init already sets a default configuration; in this stub getDefaultInstance throws
     * until setDefaultConfiguration is also called.
     */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * Every thread shares one instance per file in this stub, with no thread checks, whereas Realm
     * gives each thread its own instance.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        File file = new File(applicationContext.getFilesDir(), configuration.getRealmFileName());
        String key = file.getAbsolutePath();
        Realm realm = stores.get(key);
        if (realm == null) {
            realm = new Realm(file, read(file));
            stores.put(key, realm);
        }
        realm.references++;
        return realm;
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, ArrayList<RealmModel>> read(File file) {
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try (ObjectInputStream in = new ModelInputStream(new FileInputStream(file))) {
            return (LinkedHashMap<String, ArrayList<RealmModel>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** Gives back one instance; once every one is given back, the store is closed until it is opened again. */
    public void close() {
        if (references > 0) {
            references--;
        }
    }

    private void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * If the transaction throws, its changes stay and are still written to the file, unlike Realm,
     * which cancels the transaction and rolls them back.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
            write();
        }
    }

    /** Runs the transaction at once, on the calling thread. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> table(Class<?> clazz) {
        ArrayList<RealmModel> table = tables.get(clazz.getName());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz.getName(), table);
        }
        return (List<E>) table;
    }

    private void attach(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    /**
     * Stores the passed object itself rather than a managed copy as Realm does, and a second
     * object with a primary key already in use is added instead of causing a throw.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        if (!table.contains(object)) {
            table.add(object);
            attach(object);
        }
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    /** Replaces the stored object with the same primary key, or adds the object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        for (int i = 0; key != null && i < table.size(); i++) {
            if (java.util.Objects.equals(RealmQuery.value(table.get(i), key), RealmQuery.value(object, key))) {
                table.set(i, object);
                attach(object);
                return object;
            }
        }
        return copyToRealm(object);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    void remove(RealmModel object) {
        checkInTransaction();
        for (ArrayList<RealmModel> table : tables.values()) {
            table.remove(object);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        tables.clear();
    }

    /** Resolves the stored model classes with the app's own class loader. */
    private static final class ModelInputStream extends ObjectInputStream {
        ModelInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass description) throws IOException, ClassNotFoundException {
            return Class.forName(description.getName(), false, Realm.class.getClassLoader());
        }
    }
}
