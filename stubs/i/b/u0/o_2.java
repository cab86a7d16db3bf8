/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package i.b.u0;

import app.model.ColumnInfo;
import app.model.ImportFlag;
import app.model.Realm;
import app.model.RealmModel;
import app.model.internal.RealmObjectProxy;
import app.model.internal.Row;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** A module's mediator: dispatches each model class to its generated proxy. */
public abstract class o_2 {

    /** The expected schema of each model class. */
    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a();

    /** The table name of a model class. */
    public abstract String b(Class<? extends RealmModel> clazz);

    public abstract void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache);

    /** createColumnInfo */
    public abstract ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    /** The model classes. */
    public abstract Set<Class<? extends RealmModel>> b();

    public abstract void insert(Realm realm, Collection<? extends RealmModel> objects);

    /** newInstance: a proxy bound to the row. */
    public abstract <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    /** copyOrUpdate */
    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    /** insertOrUpdate */
    public abstract void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache);

    /** createOrUpdateUsingJsonObject */
    public abstract <E extends RealmModel> E a(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException;

    /** createDetachedCopy */
    public abstract <E extends RealmModel> E a(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    /** transformerApplied */
    public abstract boolean c();

    protected static void c(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RealmException d(Class<? extends RealmModel> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }
}
