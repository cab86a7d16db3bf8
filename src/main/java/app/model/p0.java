package app.model;

import app.model.internal.RealmObjectProxy;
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
public class p0 extends TikuBean implements RealmObjectProxy {

    public static final class a extends ColumnInfo {
        public long maxColumnIndex;

        public a(OsSchemaInfo schemaInfo) {
            super(0);
            this.maxColumnIndex = schemaInfo.a("TikuBean").a();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            ((a) dst).maxColumnIndex = ((a) src).maxColumnIndex;
        }
    }

    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = new OsObjectSchemaInfo.Builder("TikuBean", 0, 0).a();

    public a columnInfo;
    public ProxyState<TikuBean> proxyState;

    public p0() {
        proxyState.k();
    }

    @Override
    public void p() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (a) context.c();
        proxyState = new ProxyState<TikuBean>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> u() {
        return proxyState;
    }

    /** getExpectedObjectSchemaInfo */
    public static OsObjectSchemaInfo A() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /** createColumnInfo */
    public static a a(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /** createOrUpdateUsingJsonObject: no field to read, so a new row. */
    public static TikuBean a(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.a(TikuBean.class, true, Collections.<String>emptyList());
    }

    /** copyOrUpdate */
    public static TikuBean b(Realm realm, a columnInfo, TikuBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).u().c() != null
                && ((RealmObjectProxy) object).u().c().v().equals(realm.v())) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (TikuBean) cached;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.b(TikuBean.class), columnInfo.maxColumnIndex, flags);
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.a(realm, builder.a(), columnInfo, false, Collections.<String>emptyList());
        p0 realmObject = new p0();
        objectContext.a();
        cache.put(object, realmObject);
        return realmObject;
    }

    public static long insert(Realm realm, TikuBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).u().c() != null
                && ((RealmObjectProxy) object).u().c().v().equals(realm.v())) {
            return ((RealmObjectProxy) object).u().d().b();
        }
        long rowIndex = OsObject.createRow(realm.b(TikuBean.class));
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            TikuBean object = (TikuBean) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** insertOrUpdate */
    public static long a(Realm realm, TikuBean object, Map<RealmModel, Long> cache) {
        return insert(realm, object, cache);
    }

    /** createDetachedCopy */
    public static TikuBean a(TikuBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            return (TikuBean) cachedObject.object;
        }
        TikuBean unmanagedObject = new TikuBean();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        return unmanagedObject;
    }
}
