/*
 * Routes Realm's generic model operations to the generated proxy code for two model classes,
 * TikuBean and TimuBean. Each dispatching method first settles on a model class, then compares it
 * with equals against TikuBean and then TimuBean. It calls the static method of the same purpose
 * on the matching proxy, or throws the mediator's missing-proxy exception when neither matches.
 * Methods given an object read the class from it, using the superclass for a RealmObjectProxy,
 * while methods given a Class run checkClass first. MODEL_CLASSES, the schema map, the simple
 * names and every branch must cover the same two classes.
 */
package io.realm;

import app.module.drivingtest.bean.TikuBean;
import app.module.drivingtest.bean.TimuBean;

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

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
public class DrivingTestModuleMediator extends RealmProxyMediator {

    /**
     * The two model classes this module dispatches on; the set is unmodifiable, so callers of getModelClasses()
     * cannot change it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(app.module.drivingtest.bean.TikuBean.class);
        modelClasses.add(app.module.drivingtest.bean.TimuBean.class);
        // The set is wrapped only after both classes are added, and the wrapped view is the only
        // reference kept, so its contents are fixed once the class is initialized.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller that changes the returned map does not
        // affect later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        // Each key here must also appear in MODEL_CLASSES, since both describe the same two model classes.
        map.put(app.module.drivingtest.bean.TikuBean.class, TikuBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(app.module.drivingtest.bean.TimuBean.class, TimuBeanRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public String getSimpleClassNameImpl(final Class<? extends RealmModel> clazz) {
        // Validation comes before any comparison; on a match the bare class name is returned, so
        // TimuBean.class gives "TimuBean".
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            return "TikuBean";
        }
        if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            return "TimuBean";
        }
        // Reached only when clazz equals neither model class; the method never returns null.
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // For a RealmObjectProxy instance the superclass is compared, so a subclass of a model class still
        // reaches that model's branch.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The object is cast to the matched model type before delegating, and the caller's cache
        // map is handed to the proxy as is.
        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            TikuBeanRealmProxy.insert(realm, (app.module.drivingtest.bean.TikuBean) object, cache);
        } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            TimuBeanRealmProxy.insert(realm, (app.module.drivingtest.bean.TimuBean) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                                                    OsSchemaInfo schemaInfo) {
        RealmProxyMediator.checkClass(clazz);

        // Column info is built by the matched proxy from schemaInfo; the branch order matches the
        // other methods, TikuBean before TimuBean.
        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            return TikuBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            return TimuBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, so every caller gets the same instance.
        return MODEL_CLASSES;
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips the outer if, so nothing is inserted and no exception is
        // thrown. The cache, sized from objects.size(), is shared by every insert in this call.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first item to figure out which proxy class we are dealing with.
            object = iterator.next();
            // Only the first element's class picks the branch for the whole collection; later
            // elements get no class check here and go to the same proxy.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
                TikuBeanRealmProxy.insert(realm, (app.module.drivingtest.bean.TikuBean) object, cache);
            } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
                TimuBeanRealmProxy.insert(realm, (app.module.drivingtest.bean.TimuBean) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element, so the iterator overload receives
            // only the rest and the first element is not inserted twice. For three TimuBeans, one
            // goes through the single insert and two through TimuBeanRealmProxy.insert(realm,
            // iterator, cache), all sharing one cache.
            if (iterator.hasNext()) {
                if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
                    TikuBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
                    TimuBeanRealmProxy.insert(realm, iterator, cache);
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
        // it holds realm, row, column info, the default-value flag and the excluded fields while
        // construction runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.checkClass(clazz);

            if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
                return clazz.cast(new TikuBeanRealmProxy());
            } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
                return clazz.cast(new TimuBeanRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally leaves no values in the context after a normal return, a failed
            // checkClass or the missing-proxy exception.
            objectContext.clear();
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            // The column info from realm.getSchema().getColumnInfo(...) is cast to the model's own type, so it must
            // have been built for that class.
            return clazz.cast(TikuBeanRealmProxy.copyOrUpdate(realm, (TikuBeanRealmProxy.TikuBeanColumnInfo) realm.getSchema().getColumnInfo(app.module.drivingtest.bean.TikuBean.class), (app.module.drivingtest.bean.TikuBean) obj, update, cache, flags));
        } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            // Same steps as the TikuBean branch, using TimuBean's column info; update, cache and
            // flags pass through unchanged.
            return clazz.cast(TimuBeanRealmProxy.copyOrUpdate(realm, (TimuBeanRealmProxy.TimuBeanColumnInfo) realm.getSchema().getColumnInfo(app.module.drivingtest.bean.TimuBean.class), (app.module.drivingtest.bean.TimuBean) obj, update, cache, flags));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Class selection is the same as in insert; only the delegated proxy method differs.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            TikuBeanRealmProxy.insertOrUpdate(realm, (app.module.drivingtest.bean.TikuBean) object, cache);
        } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            TimuBeanRealmProxy.insertOrUpdate(realm, (app.module.drivingtest.bean.TimuBean) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm,
                        JSONObject json, boolean update)
            throws JSONException {
        // clazz comes from the caller rather than from an object, so checkClass guards it before
        // the comparisons; json and update go straight to the matched proxy.
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            return clazz.cast(TikuBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            return clazz.cast(TimuBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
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
        // proxy instance; a plain model object's superclass would match neither branch and reach
        // the exception. Depth is passed as 0, so maxDepth is counted from realmObject itself.
        if (clazz.equals(app.module.drivingtest.bean.TikuBean.class)) {
            return clazz.cast(TikuBeanRealmProxy.createDetachedCopy((app.module.drivingtest.bean.TikuBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(app.module.drivingtest.bean.TimuBean.class)) {
            return clazz.cast(TimuBeanRealmProxy.createDetachedCopy((app.module.drivingtest.bean.TimuBean) realmObject, 0, maxDepth, cache));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
