/*
 * Routes Realm's generic model operations to the generated proxy for a single model class,
 * PDFWatermarkFileInfo. Each dispatching method settles on a class, compares it with
 * PDFWatermarkFileInfo, and delegates to the static method of the same purpose on the proxy, or
 * throws the mediator's missing-proxy exception. A Class argument is validated with checkClass
 * first. For an object argument, the class is read from the object, as its superclass when it is a
 * RealmObjectProxy. Unlike a hand-written bulk insert, both the first element and the remaining
 * elements of a collection are passed to the proxy.
 */
package io.realm;

import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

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
public class PDFWatermarkFileInfoModuleMediator extends RealmProxyMediator {

    /**
     * The single model class of this module; the set is unmodifiable, so callers of getModelClasses() cannot
     * change it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(1);
        modelClasses.add(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class);
        // The unmodifiable wrapper is the only reference kept, so the one-element set is fixed
        // after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            // The column info from realm.getSchema().getColumnInfo(...) is cast to the proxy's column type, so it must
            // have been built for this class.
            return clazz.cast(com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.copyOrUpdate(realm, (com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.PDFWatermarkFileInfoColumnInfo) realm.getSchema().getColumnInfo(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class), (com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo) obj, update, cache, flags));
        } else {
            // Reached when the object's class, or its superclass for a proxy, is not
            // PDFWatermarkFileInfo.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared set itself, the same instance on every call.
        return MODEL_CLASSES;
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // For a RealmObjectProxy instance the superclass is compared, so a subclass of the model class still
        // matches.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The object is cast to the model type only after the class matched; the caller's cache
        // goes to the proxy unchanged.
        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.insert(realm, (com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        RealmProxyMediator.checkClass(clazz);

        // The simple name is returned only after checkClass and an exact match.
        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            return "PDFWatermarkFileInfo";
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips the outer if, so nothing is inserted and no exception is
        // thrown.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first item to figure out which proxy class we are dealing with.
            object = iterator.next();
            // The first element's class alone decides how the whole collection is handled.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
                com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.insert(realm, (com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element, so the proxy's iterator overload
            // gets only the remaining elements. For four objects, one goes through the single
            // insert and three through the overload, all sharing one cache.
            if (iterator.hasNext()) {
                if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
                    com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.insert(realm, iterator, cache);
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
        // The per-call context is filled before checkClass and before the proxy is constructed, so
        // it holds these values while construction runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.checkClass(clazz);

            if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
                return clazz.cast(new com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally leaves nothing in the context after a return or a thrown
            // exception.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                                  OsSchemaInfo schemaInfo) {
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            // Column info is built by the proxy from schemaInfo; copyOrUpdate later casts the
            // schema's column info to the proxy's column info type.
            return com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        // A new map holding the proxy's expected schema info is built on each call.
        map.put(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class, com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm,
                        JSONObject json, boolean update)
            {
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            // json and the update flag go straight to the proxy, and the result is cast back to
            // clazz.
            return clazz.cast(com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
                                      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The superclass is taken without an instanceof check, so realmObject is expected to be a
        // proxy instance. Depth starts at 0, so maxDepth is counted from realmObject.
        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            return clazz.cast(com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.createDetachedCopy((com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Class selection is the same as in insert; only the delegated proxy method differs.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo.class)) {
            com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy.insertOrUpdate(realm, (com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // A constant true for this module.
        return true;
    }
}
