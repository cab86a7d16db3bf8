/*
 * Connects Realm's generic model operations to the proxy code for a single model class, DataDB.
 * Each dispatching method compares a class with DataDB and throws the mediator's missing-proxy
 * exception when it does not match. That class is either given by the caller, after checkClass, or
 * read from an object, as its superclass when the object is a RealmObjectProxy. Most methods
 * delegate to static methods of DataDBRealmProxy. The bulk insert is the exception: it inserts the
 * first element through the proxy, then writes the rest itself with native Table calls, keeping an
 * object-to-row cache across both steps.
 */
package io.realm;

import com.raldator.itemstorage.bean.DataDB;

import app.itemstorage.helper.DataDBRealmProxy;
import app.itemstorage.helper.DataDBRealmProxyInterface;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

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
public class ItemStorageModuleMediator extends RealmProxyMediator {

    /**
     * The single model class of this module; the set is unmodifiable, so callers of getModelClasses() cannot
     * change it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(1);
        modelClasses.add(com.raldator.itemstorage.bean.DataDB.class);
        // The unmodifiable wrapper is the only reference kept, so the one-element set cannot
        // change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            // The column info from realm.getSchema().getColumnInfo(...) is cast to
            // DataDBColumnInfo, so it must have been built for DataDB; update, cache and flags
            // pass through unchanged.
            return clazz.cast(DataDBRealmProxy.copyOrUpdate(realm, (DataDBRealmProxy.DataDBColumnInfo) realm.getSchema().getColumnInfo(com.raldator.itemstorage.bean.DataDB.class), (com.raldator.itemstorage.bean.DataDB) obj, update, cache, flags));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared set itself, the same instance on every call.
        return MODEL_CLASSES;
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // For a RealmObjectProxy instance the superclass is compared, so a subclass of DataDB still matches.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The object is cast to DataDB only after the class matched, and the caller's cache is
        // passed on as is.
        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            DataDBRealmProxy.insertOrUpdate(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Same class selection as insertOrUpdate, delegating to the proxy's insert instead.
        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            DataDBRealmProxy.insert(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        RealmProxyMediator.checkClass(clazz);

        // The name is returned only after checkClass and an exact match with DataDB.
        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return "DataDB";
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips the outer if and inserts nothing.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache maps each handled object to its row index; the single insert of the first
        // element and the loop below share it, so the loop can skip objects already written.
        Map cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first item to figure out which proxy class we are dealing with.
            object = iterator.next();
            // Only the first element's class decides whether the rest of the collection is handled
            // as DataDB.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                DataDBRealmProxy.insert(realm, (com.raldator.itemstorage.bean.DataDB) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                    // The table, its native pointer and the column info are fetched once and
                    // reused for every remaining element.
                    Table table = realm.getTable(com.raldator.itemstorage.bean.DataDB.class);
                    long tableNativePtr = table.getNativePtr();
                    DataDBRealmProxy.DataDBColumnInfo columnInfo = (DataDBRealmProxy.DataDBColumnInfo) realm.getSchema().getColumnInfo(com.raldator.itemstorage.bean.DataDB.class);
                    DataDBRealmProxyInterface object_DataDB;
                    while (iterator.hasNext()) {
                        // Elements after the first are cast to DataDB with no class check of their
                        // own, so an element of another model type fails here with
                        // ClassCastException.
                        object_DataDB = (com.raldator.itemstorage.bean.DataDB) iterator.next();
                        // An object already in the cache, for example the same reference listed
                        // twice, is skipped, so it gets no second row.
                        if(cache.containsKey(object_DataDB)) {
                            continue;
                        }
                        // A RealmObjectProxy whose realmGet$proxyState().getRealm$realm() is non-null and whose getPath() equals realm.getPath()
                        // keeps its existing row; its realmGet$proxyState().getRow$realm().getIndex() is cached and no new row is
                        // created.
                        if (object_DataDB instanceof RealmObjectProxy && ((RealmObjectProxy)object_DataDB).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object_DataDB).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_DataDB, ((RealmObjectProxy)object_DataDB).realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                        // The row is created and cached before any field is set. For two new
                        // objects, two rows are created, and each object maps to its own rowIndex.
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_DataDB, rowIndex);
                        String realmGet$name = object_DataDB.realmGet$name();
                        // A null name leaves that column as createRow made it, and the same rule
                        // applies to the four string fields that follow.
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
                        // create_time is written for every new row without a null check, since the
                        // value is passed straight to nativeSetLong.
                        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object_DataDB.realmGet$create_time(), false);
                    }
                } else {
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm,
                    Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                    List<String> excludeFields) {
        // The per-call context holds realm, row, column info, the default-value flag and the
        // excluded fields while the DataDB proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.checkClass(clazz);

            if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
                return clazz.cast(new DataDBRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally removes these values whether the method returns or throws.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                                  OsSchemaInfo schemaInfo) {
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            // Column info for DataDB is built by its proxy from schemaInfo; any other class
            // reaches the exception.
            return DataDBRealmProxy.createColumnInfo(schemaInfo);
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        // The proxy's static EXPECTED_OBJECT_SCHEMA_INFO value is put into a new map on each call.
        map.put(com.raldator.itemstorage.bean.DataDB.class, DataDBRealmProxy.EXPECTED_OBJECT_SCHEMA_INFO);
        return map;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm,
                        JSONObject json, boolean update)
            {
        // clazz comes from the caller, so it is validated before the comparison with DataDB.
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            return clazz.cast(DataDBRealmProxy.createOrUpdateUsingJsonObject(realm, json));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
                                      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.raldator.itemstorage.bean.DataDB.class)) {
            // The superclass is taken without an instanceof check, so realmObject is expected to
            // be a proxy. Depth starts at 0, so maxDepth counts from realmObject itself.
            return clazz.cast(DataDBRealmProxy.createDetachedCopy((com.raldator.itemstorage.bean.DataDB) realmObject, 0, maxDepth, cache));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // A constant true, whatever the state of the realm.
        return true;
    }
}
