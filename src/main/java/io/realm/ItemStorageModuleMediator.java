package io.realm;

import com.raldator.itemstorage.bean.DataDB;

import app.itemstorage.helper.DataDBRealmProxy;
import app.itemstorage.helper.DataDBRealmProxyInterface;

import app.model.BaseRealm;
import app.model.RealmModel;
import app.model.ImportFlag;
import app.model.Realm;
import app.model.ColumnInfo;
import app.model.internal.RealmObjectProxy;
import i.b.u0.o_2;
import app.model.internal.Row;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@RealmModule
public class ItemStorageModuleMediator extends o_2 {

    /**
     * The single model class of this module; the set is unmodifiable, so callers of b() cannot
     * change it.
     */
    public static final Set<Class<? extends RealmModel>> a_4;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(1);
        modelClasses.add(com.raldator.itemstorage.bean.DataDB.class);
        a_4 = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E obj,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return clazz.cast(DataDBRealmProxy.copyOrUpdate(realm, (DataDBRealmProxy.DataDBColumnInfo) realm.w().a(com.raldator.itemstorage.bean.DataDB.class), (com.raldator.itemstorage.bean.DataDB) obj, update, cache, flags));
        } else {
            throw o_2.d(clazz);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> b() {
        return a_4;
    }

    @Override
    public void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // For an n_2 instance the superclass is compared, so a subclass of DataDB still matches.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            DataDBRealmProxy.insertOrUpdate(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
        } else {
            throw o_2.d(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            DataDBRealmProxy.insert(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
        } else {
            throw o_2.d(clazz);
        }
    }

    @Override
    public String b(final Class<? extends RealmModel> clazz) {
        o_2.c(clazz);

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return "DataDB";
        }
        throw o_2.d(clazz);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The same map is used for the first insert and for the loop below, so an object stored by
        // the first call is skipped there by containsKey.
        Map cache = new HashMap<>(objects.size());
        // An empty collection inserts nothing and throws nothing.
        if (iterator.hasNext()) {
            //  We access the first item to figure out which proxy class we are dealing with.
            object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                DataDBRealmProxy.insert(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
            } else {
                throw o_2.d(clazz);
            }
            // The first element decides the class; the rest are written inline without their own
            // class check, so a later element of another type fails at the cast in the loop.
            if (iterator.hasNext()) {
                if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                    // Table, native pointer and column info are looked up once and reused for
                    // every remaining row.
                    Table table = realm.b(com.raldator.itemstorage.bean.DataDB.class);
                    long tableNativePtr = table.getNativePtr();
                    DataDBRealmProxy.DataDBColumnInfo columnInfo = (DataDBRealmProxy.DataDBColumnInfo) realm.w().a(com.raldator.itemstorage.bean.DataDB.class);
                    DataDBRealmProxyInterface object_DataDB;
                    while (iterator.hasNext()) {
                        object_DataDB = (com.raldator.itemstorage.bean.DataDB) iterator.next();
                        // An object already handled in this call, including a repeated element of
                        // the collection, is skipped, so it never gets a second row.
                        if(cache.containsKey(object_DataDB)) {
                            continue;
                        }
                        // An n_2 object whose u().c() is non-null and whose v() equals realm.v()
                        // keeps its existing row; its u().d().b() is cached and no new row is
                        // created.
                        if (object_DataDB instanceof RealmObjectProxy && ((RealmObjectProxy)object_DataDB).u().c() != null && ((RealmObjectProxy)object_DataDB).u().c().v().equals(realm.v())) {
                            cache.put(object_DataDB, ((RealmObjectProxy)object_DataDB).u().d().b());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        // The row is cached right after creation and before any field is set.
                        cache.put(object_DataDB, rowIndex);
                        String realmGet$name = object_DataDB.realmGet$name();
                        // A null string is skipped, so that column is left as the new row already
                        // holds it.
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        }
                        String realmGet$time = object_DataDB.realmGet$time();
                        if (realmGet$time != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
                        }
                        String realmGet$path = object_DataDB.realmGet$path();
                        if (realmGet$path != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                        }
                        String realmGet$address = object_DataDB.realmGet$address();
                        if (realmGet$address != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                        }
                        String realmGet$remarks = object_DataDB.realmGet$remarks();
                        if (realmGet$remarks != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
                        }
                        // create_time is written for every row, with no null check.
                        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object_DataDB.realmGet$create_time(), false);
                    }
                } else {
                    throw o_2.d(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm,
                    Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                    List<String> excludeFields) {
        // The context is filled before the proxy is built and cleared in finally, even when the
        // class check throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.a((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            o_2.c(clazz);

            if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                return clazz.cast(new DataDBRealmProxy());
            } else {
                throw o_2.d(clazz);
            }
        } finally {
            objectContext.a();
        }
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz,
                                                                  OsSchemaInfo schemaInfo) {
        o_2.c(clazz);

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return DataDBRealmProxy.createColumnInfo(schemaInfo);
        }
        throw o_2.d(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        map.put(com.raldator.itemstorage.bean.DataDB.class, DataDBRealmProxy.EXPECTED_OBJECT_SCHEMA_INFO);
        return map;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Realm realm,
                        JSONObject json, boolean update)
            {
        o_2.c(clazz);

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            // The update flag is not passed on here; the result depends only on realm and json.
            return clazz.cast(DataDBRealmProxy.createOrUpdateUsingJsonObject(realm, json));
        } else {
            throw o_2.d(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E a(E realmObject, int maxDepth,
                                      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return clazz.cast(DataDBRealmProxy.createDetachedCopy((com.raldator.itemstorage.bean.DataDB) realmObject, 0, maxDepth, cache));
        } else {
            throw o_2.d(clazz);
        }
    }

    @Override
    public boolean c() {
        return true;
    }
}
