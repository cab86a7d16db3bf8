/*
 * Gives TikuBean its database form as a subclass bound to a row of the "TikuBean" table, which has
 * no columns. A proxy is only usable when built inside the set-context, construct, clear sequence
 * in copyOrUpdate: TikuBean's constructor calls realm$injectObjectContext, which copies the
 * thread's object context into proxyState. The static methods create, copy, insert and detach
 * objects, and their caches map one source object to one row or one copy.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import app.module.drivingtest.bean.TikuBean;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs TikuBean with one row of the "TikuBean" table. The model has no fields, so a row holds
 * no columns.
 */
public class TikuBeanRealmProxy extends TikuBean implements RealmObjectProxy {

    /**
     * With no columns, only the table's maximum column index is kept; super(0) reserves no column
     * details.
     */
    public static final class TikuBeanColumnInfo extends ColumnInfo {
        public long maxColumnIndex;

        public TikuBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(0);
            // Read from the schema actually on disk, not from the expected schema.
            this.maxColumnIndex = schemaInfo.getObjectSchemaInfo("TikuBean").getMaxColumnIndex();
        }

        /**
         * Copies the only value; a field added here needs a line in this method too.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            ((TikuBeanColumnInfo) dst).maxColumnIndex = ((TikuBeanColumnInfo) src).maxColumnIndex;
        }
    }

    /**
     * Expects a class named TikuBean with no properties.
     */
    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = new OsObjectSchemaInfo.Builder("TikuBean", 0, 0).build();

    /**
     * Both fields are set by realm$injectObjectContext, which runs inside TikuBean's constructor.
     */
    public TikuBeanColumnInfo columnInfo;
    public ProxyState<TikuBean> proxyState;

    /**
     * proxyState has no initializer, so the value set during super() survives and is non-null
     * here. This holds only when the thread's object context was set before construction.
     */
    public TikuBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context.
        if (proxyState != null) {
            return;
        }
        // Thread-local context that the caller fills just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TikuBeanColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TikuBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static TikuBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TikuBeanColumnInfo(schemaInfo);
    }

    /** No field to read, so a new row. */
    public static TikuBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Every call makes a new empty row, whatever the JSON or update flag hold.
        return realm.createObjectInternal(TikuBean.class, true, Collections.<String>emptyList());
    }

    public static TikuBean copyOrUpdate(Realm realm, TikuBeanColumnInfo columnInfo, TikuBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm at the same path is returned unchanged rather than
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache makes an object reached twice in one copy produce one row.
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (TikuBean) cached;
        }
        // No values are added to the builder, since the table has no columns.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(TikuBean.class), columnInfo.maxColumnIndex, flags);
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor, whose injection reads it, and cleared
        // afterwards so a later construction can't pick up this row.
        objectContext.set(realm, builder.createNewObject(), columnInfo, false, Collections.<String>emptyList());
        TikuBeanRealmProxy realmObject = new TikuBeanRealmProxy();
        objectContext.clear();
        cache.put(object, realmObject);
        return realmObject;
    }

    public static long insert(Realm realm, TikuBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already stored in this Realm, so the existing row index is returned and no row is
            // added.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The cache records the new row so the batch insert below skips this object.
        long rowIndex = OsObject.createRow(realm.getTable(TikuBean.class));
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TikuBean object = (TikuBean) objects.next();
            // Duplicates in the iterator give one row each, because inserted objects are skipped.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, TikuBean object, Map<RealmModel, Long> cache) {
        // With no columns there is nothing to update, so this is the same as insert.
        return insert(realm, object, cache);
    }

    public static TikuBean createDetachedCopy(TikuBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null, the copy is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A cached copy is reused at any depth, since there are no fields to fill again.
            return (TikuBean) cachedObject.object;
        }
        // A plain TikuBean fails the constructor's proxy check, so the copy is unmanaged.
        TikuBean unmanagedObject = new TikuBean();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        return unmanagedObject;
    }
}
