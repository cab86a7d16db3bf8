/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** One thread's handle on the default realm. */
public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static String defaultPath;
    private static RealmSchema defaultSchema;
    private static ThreadLocal<Realm> instances = new ThreadLocal<>();

    private Realm(String path, RealmSchema schema) {
        super(path, schema);
    }

    /**
     * Sets up the default realm, empty, from the app's @RealmModule classes: each module's
     * mediator is io.realm.&lt;module's simple name&gt;Mediator.
     */
    public static synchronized void init(Context context, Object... modules) {
        // Realm's own init takes only the context, with modules named in a RealmConfiguration;
        // here the modules come straight in and the schema is built from them.
        List<RealmProxyMediator> mediators = new ArrayList<>();
        List<OsObjectSchemaInfo> objectSchemas = new ArrayList<>();
        for (Object module : modules) {
            String name = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                RealmProxyMediator mediator = (RealmProxyMediator) Class.forName(name).getDeclaredConstructor().newInstance();
                mediators.add(mediator);
                objectSchemas.addAll(mediator.getExpectedObjectSchemaInfoMap().values());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not find " + name, e);
            }
        }
        RealmSchema schema = new RealmSchema(mediators, new OsSchemaInfo(objectSchemas));
        for (OsObjectSchemaInfo objectSchema : objectSchemas) {
            schema.tables.put(objectSchema.getClassName(), new Table(objectSchema));
        }
        // The path is only recorded: rows live in memory and every init starts them empty, while
        // Realm keeps its data in this file across launches.
        defaultPath = new File(context.getFilesDir(), "default.realm").getPath();
        defaultSchema = schema;
        instances = new ThreadLocal<>();
        inTransaction = false;
    }

    /** The default realm of this thread. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultSchema == null) {
            throw new IllegalStateException("Call Realm.init(Context, modules) before using Realm.");
        }
        // Here there is one cached instance per thread with no reference count and no close,
        // unlike Realm, which counts each getDefaultInstance and needs a matching close.
        Realm realm = instances.get();
        if (realm == null) {
            realm = new Realm(defaultPath, defaultSchema);
            instances.set(realm);
        }
        return realm;
    }

    /** Begins a write transaction. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Commits the write transaction. */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /** Runs the transaction in a write transaction of its own. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // When the body throws, this clears the flag but keeps any rows already changed,
            // whereas Realm's executeTransaction cancels the transaction and rolls the changes
            // back.
            inTransaction = false;
        }
    }

    /** Copies an unmanaged object into the realm and returns its managed proxy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        // A null object fails here on getClass with a NullPointerException, where Realm rejects it
        // with an IllegalArgumentException.
        return schema.mediator(object.getClass()).copyOrUpdate(this, object, false, new HashMap<>(), new HashSet<>());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** A detached copy of a managed object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (!RealmObject.isValid(realmObject) || !(realmObject instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return schema.mediator(realmObject.getClass()).createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
    }

    /** Detached copies of managed objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    /** A new row without a primary key, as a proxy. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        Table table = getTable(clazz);
        return get(clazz, OsObject.createRow(table), acceptDefaultValue, excludeFields);
    }

    /** A new row with the given primary key, as a proxy. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        Table table = getTable(clazz);
        return get(clazz, OsObject.createRowWithPrimaryKey(table, table.getPrimaryKey(), primaryKeyValue), acceptDefaultValue, excludeFields);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return schema.table(clazz);
    }

    /** Creates or updates (by primary key) one object per element of the array. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) throws JSONException {
        checkIfValid();
        RealmProxyMediator mediator = schema.mediator(clazz);
        for (int i = 0; i < json.length(); i++) {
            mediator.createOrUpdateUsingJsonObject(clazz, this, json.getJSONObject(i), true);
        }
    }

    /** The proxy of one row. */
    public <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        return schema.mediator(clazz).newInstance(clazz, this, getTable(clazz).getUncheckedRow(rowKey), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E get(Class<E> clazz, long rowKey) {
        return get(clazz, rowKey, false, Collections.emptyList());
    }
}
