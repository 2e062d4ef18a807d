package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmIOException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Realm 0.80's Realm: one in-memory database per path, kept for the life of the
 * process, and opened as one instance. Each model class has a proxy, io.realm.<Model>RealmProxy,
 * whose static initTable builds the model's table "class_<Model>" when it is absent and whose
 * static validateTable checks it; both run the first time an instance uses the model. Stored
 * objects are instances of the proxy bound to a row.
 */
public final class Realm {

    private static final String DEFAULT_REALM_NAME = "default.realm";
    private static final long UNVERSIONED = -1;
    private static final Map<String, Realm> realms = new HashMap<String, Realm>();
    private static long lastId;

    private final String path;
    private final byte[] key;
    private final long id;
    private final ImplicitTransaction transaction = new ImplicitTransaction();
    private final Set<Class<?>> checkedClasses = new HashSet<Class<?>>();
    private long version = UNVERSIONED;
    private boolean migrating;

    private Realm(String path, byte[] key) {
        this.path = path;
        this.key = key;
        this.id = ++lastId;
    }

    /**
     * Opens default.realm in the app's files directory. A new database is unversioned until
     * this gives it version 0, the schema of the current models.
     */
    public static Realm getInstance(Context context, byte[] key) {
        Realm realm = open(new File(context.getFilesDir(), DEFAULT_REALM_NAME).getPath(), key);
        if (realm.version == UNVERSIONED) {
            realm.version = 0;
        }
        return realm;
    }

    /**
     * Runs the migration from the database's version, in one transaction and with the tables
     * taken as they are, and keeps the version it returns. Models are checked again on next use.
     */
    public static void migrateRealmAtPath(String path, byte[] key, RealmMigration migration) {
        Realm realm = open(path, key);
        realm.beginTransaction();
        realm.migrating = true;
        realm.version = migration.execute(realm, realm.version);
        realm.migrating = false;
        realm.checkedClasses.clear();
        realm.commitTransaction();
    }

    /**
     * One instance per path serves every thread, where Realm keeps an instance per thread and
     * throws when one is used from another thread.
     */
    private static synchronized Realm open(String path, byte[] key) {
        Realm realm = realms.get(path);
        if (realm == null) {
            realm = new Realm(path, key);
            realms.put(path, realm);
        } else if (!Arrays.equals(realm.key, key)) {
            throw new RealmIOException("The key does not open " + path);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        transaction.commitAndContinueAsRead();
    }

    /**
     * Removes every object of the class.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        getTable(clazz).clear();
    }

    /**
     * Every instance reads the one in-memory database, so a change is seen everywhere as soon as
     * it is made and there is nothing to refresh.
     */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    /**
     * Hands the parsed JSON to the proxy's static createOrUpdateUsingJsonObject, which updates the
     * object whose primary key the JSON names, or creates one. Needs a transaction.
     */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        getTable(clazz);
        try {
            return clazz.cast(callProxy(clazz, "createOrUpdateUsingJsonObject",
                    new Class<?>[] {Realm.class, JSONObject.class, boolean.class},
                    this, new JSONObject(json), true));
        } catch (JSONException e) {
            throw new RealmException("Could not create a JSON object from the string", e);
        }
    }

    /**
     * Outside a migration the model's table is built when absent and checked against the model
     * on first use, which also gives the proxy its column positions.
     */
    public Table getTable(Class<? extends RealmObject> clazz) {
        // Checked lazily, one model at a time; Realm checks every model when the instance opens,
        // so a schema mismatch it would report from getInstance shows up here only on the model's
        // first use.
        if (!migrating && !checkedClasses.contains(clazz)) {
            callProxy(clazz, "initTable", new Class<?>[] {ImplicitTransaction.class}, transaction);
            callProxy(clazz, "validateTable", new Class<?>[] {ImplicitTransaction.class}, transaction);
            checkedClasses.add(clazz);
        }
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    /**
     * An in-memory database stays open for the life of the process, so an instance never becomes
     * invalid.
     */
    void checkIfValid() {
    }

    /**
     * The in-memory database stays open for the life of the process, so closing an instance
     * frees nothing.
     */
    public void close() {
    }

    public String getPath() {
        return path;
    }

    long getId() {
        return id;
    }

    /**
     * Adds an empty row to the class's table. Needs a transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        Table table = getTable(clazz);
        return get(clazz, table.getRow(table.addEmptyRow()));
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = createObject(clazz);
        long column = getTable(clazz).getPrimaryKey();
        if (primaryKeyValue instanceof Number) {
            object.row.setLong(column, ((Number) primaryKeyValue).longValue());
        } else {
            object.row.setString(column, (String) primaryKeyValue);
        }
        return object;
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        return get(clazz, getTable(clazz).getRow(rowIndex));
    }

    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object;
        try {
            object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create the proxy of " + clazz.getName(), e);
        }
        object.realm = this;
        object.row = row;
        return object;
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
    }

    /**
     * A RuntimeException from the proxy, such as a failed check, is passed on as it is.
     */
    private static Object callProxy(Class<?> clazz, String methodName, Class<?>[] parameterTypes,
                                    Object... args) {
        try {
            return proxyClass(clazz).getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RealmException(methodName + " failed for " + clazz.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not call " + methodName + " of the proxy of " + clazz.getName(), e);
        }
    }
}
