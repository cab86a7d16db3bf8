package app.itemstorage.helper;

import com.raldator.itemstorage.bean.DataDB;

import app.model.RealmModel;
import app.model.RealmObject;
import app.model.ImportFlag;
import app.model.ColumnInfo;
import app.model.internal.RealmObjectProxy;
import app.model.internal.Row;
import app.model.ProxyState;
import app.model.BaseRealm;
import app.model.Realm;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Backs DataDB with one row of the "DataDB" table. Every accessor goes through proxyState and
 * columnInfo, not through fields of DataDB.
 */
public class DataDBRealmProxy extends DataDB implements RealmObjectProxy, DataDBRealmProxyInterface {

    /**
     * Holds the column index of each field, looked up by name in the live schema, so the proxy
     * does not depend on column order.
     */
    public static final class DataDBColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long timeIndex;
        public long pathIndex;
        public long addressIndex;
        public long remarksIndex;
        public long create_timeIndex;
        public long maxColumnIndex;

        public DataDBColumnInfo(OsSchemaInfo schemaInfo) {
            // 6 must equal the number of fields resolved below and the field count given to the
            // builder in EXPECTED_OBJECT_SCHEMA_INFO. A new field changes all three places, and
            // the copy method below too.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DataDB");
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.timeIndex = this.addColumnDetails("time", "time", objectSchemaInfo);
            this.pathIndex = this.addColumnDetails("path", "path", objectSchemaInfo);
            this.addressIndex = this.addColumnDetails("address", "address", objectSchemaInfo);
            this.remarksIndex = this.addColumnDetails("remarks", "remarks", objectSchemaInfo);
            this.create_timeIndex = this.addColumnDetails("create_time", "create_time", objectSchemaInfo);
            // Read from the schema, not counted here. copyOrUpdate sizes its OsObjectBuilder with
            // this value.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be DataDBColumnInfo, or these casts throw ClassCastException.
            final DataDBColumnInfo srcInfo = (DataDBColumnInfo) src;
            final DataDBColumnInfo dstInfo = (DataDBColumnInfo) dst;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.timeIndex = srcInfo.timeIndex;
            dstInfo.pathIndex = srcInfo.pathIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.remarksIndex = srcInfo.remarksIndex;
            dstInfo.create_timeIndex = srcInfo.create_timeIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO;

    // Schema of the "DataDB" table as expected by this proxy
    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DataDB", 6, 0);
        // create_time alone is declared with its last flag set, which matches its primitive long
        // type. The five string columns are declared without it and can hold null.
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("time", RealmFieldType.STRING, false, false, false);
        builder.a("path", RealmFieldType.STRING, false, false, false);
        builder.a("address", RealmFieldType.STRING, false, false, false);
        builder.a("remarks", RealmFieldType.STRING, false, false, false);
        builder.a("create_time", RealmFieldType.INTEGER, false, false, true);
        EXPECTED_OBJECT_SCHEMA_INFO = builder.a();
    }

    public DataDBColumnInfo columnInfo;
    public ProxyState<DataDB> proxyState;

    public DataDBRealmProxy() {
        proxyState.k();
    }

    @Override
    public void p() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DataDBColumnInfo) context.c();
        this.proxyState = new ProxyState<DataDB>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public String realmGet$name() {
        // Each getter calls f() on the owning realm before it touches the row. A new accessor
        // should do the same.
        proxyState.c().f();
        return proxyState.d().l(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnInfo.nameIndex, row.b(), true);
            } else {
                row.c().a(columnInfo.nameIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnInfo.nameIndex);
            return;
        }
        proxyState.d().a(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$time() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.timeIndex);
    }

    @Override
    public void realmSet$time(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnInfo.timeIndex, row.b(), true);
            } else {
                row.c().a(columnInfo.timeIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnInfo.timeIndex);
            return;
        }
        proxyState.d().a(columnInfo.timeIndex, value);
    }

    @Override
    public String realmGet$path() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.pathIndex);
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnInfo.pathIndex, row.b(), true);
            } else {
                row.c().a(columnInfo.pathIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnInfo.pathIndex);
            return;
        }
        proxyState.d().a(columnInfo.pathIndex, value);
    }

    @Override
    public String realmGet$address() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnInfo.addressIndex, row.b(), true);
            } else {
                row.c().a(columnInfo.addressIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnInfo.addressIndex);
            return;
        }
        proxyState.d().a(columnInfo.addressIndex, value);
    }

    @Override
    public String realmGet$remarks() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.remarksIndex);
    }

    @Override
    public void realmSet$remarks(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnInfo.remarksIndex, row.b(), true);
            } else {
                row.c().a(columnInfo.remarksIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnInfo.remarksIndex);
            return;
        }
        proxyState.d().a(columnInfo.remarksIndex, value);
    }

    @Override
    public long realmGet$create_time() {
        proxyState.c().f();
        return proxyState.d().b(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.c().a(columnInfo.create_timeIndex, row.b(), value, true);
            return;
        }
        proxyState.c().f();
        proxyState.d().a(columnInfo.create_timeIndex, value);
    }

    @Override
    public ProxyState<?> u() {
        return proxyState;
    }

    public static DataDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DataDBColumnInfo(schemaInfo);
    }

    /**
     * A key missing from json leaves that field as the new object holds it. A JSON null clears a
     * string field, but for create_time it throws IllegalArgumentException. A non-numeric
     * create_time makes getLong throw.
     */
    public static DataDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json) {
        try {
            DataDB obj = realm.a(DataDB.class, true, Collections.emptyList());
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name(json.getString("name"));
                }
            }
            if (json.has("time")) {
                if (json.isNull("time")) {
                    obj.realmSet$time(null);
                } else {
                    obj.realmSet$time(json.getString("time"));
                }
            }
            if (json.has("path")) {
                if (json.isNull("path")) {
                    obj.realmSet$path(null);
                } else {
                    obj.realmSet$path(json.getString("path"));
                }
            }
            if (json.has("address")) {
                if (json.isNull("address")) {
                    obj.realmSet$address(null);
                } else {
                    obj.realmSet$address(json.getString("address"));
                }
            }
            if (json.has("remarks")) {
                if (json.isNull("remarks")) {
                    obj.realmSet$remarks(null);
                } else {
                    obj.realmSet$remarks(json.getString("remarks"));
                }
            }
            if (json.has("create_time")) {
                if (json.isNull("create_time")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
                }
                obj.realmSet$create_time(json.getLong("create_time"));
            }
            return obj;
        } catch (Throwable thrown) {
            // JSONException is checked. sneakyThrow passes it up unchanged, so this method needs
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static DataDB copyOrUpdate(Realm realm, DataDBColumnInfo columnInfo, DataDB object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed is rejected when its realm's a_4 differs, the case the
        // message calls another thread. It is returned as is when the realm path v() matches.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.u().c() != null) {
                BaseRealm otherRealm = proxy.u().c();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.v().equals(realm.v())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this pass comes back from cache. An object reached twice
        // therefore yields one row.
        RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (DataDB) realmModel;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        DataDB realmObject;
        if (cachedRealmObject != null) {
            realmObject = (DataDB) cachedRealmObject;
        } else {
            Table table = realm.b(DataDB.class);
            // All six columns are set, and null strings are passed through as null.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.a(columnInfo.nameIndex, object.realmGet$name());
            builder.a(columnInfo.timeIndex, object.realmGet$time());
            builder.a(columnInfo.pathIndex, object.realmGet$path());
            builder.a(columnInfo.addressIndex, object.realmGet$address());
            builder.a(columnInfo.remarksIndex, object.realmGet$remarks());
            builder.a(columnInfo.create_timeIndex, Long.valueOf(object.realmGet$create_time()));
            UncheckedRow row = builder.a();
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // Create the proxy between filling the context and the closing context.a(). p() takes
            // its column info and state from this same context.
            context.a(realm, row, realm.w().a(DataDB.class), false, Collections.emptyList());
            realmObject = new DataDBRealmProxy();
            context.a();
            ((Map) cache).put(object, realmObject);
        }
        return realmObject;
    }

    /**
     * Returns an unmanaged DataDB that holds the field values. It returns null when currentDepth
     * exceeds maxDepth or the input is null. cache keeps the shallowest depth at which each object
     * was copied.
     */
    public static DataDB createDetachedCopy(DataDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        DataDB standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new DataDB();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, standaloneObject));
        } else {
            // Example: an object first copied at depth 3 and met again at depth 1 is refilled, and
            // its entry is lowered to 1. Met later at depth 2, the copy is returned untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (DataDB) cachedObject.object;
            }
            standaloneObject = (DataDB) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        standaloneObject.realmSet$name(realmObject.realmGet$name());
        standaloneObject.realmSet$time(realmObject.realmGet$time());
        standaloneObject.realmSet$path(realmObject.realmGet$path());
        standaloneObject.realmSet$address(realmObject.realmGet$address());
        standaloneObject.realmSet$remarks(realmObject.realmGet$remarks());
        standaloneObject.realmSet$create_time(realmObject.realmGet$create_time());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked before any getter reads the row. Output looks like DataDB =
        // proxy[{name:a},{time:null},{path:null},{address:null},{remarks:null},{create_time:5}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DataDB = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remarks:");
        stringBuilder.append(realmGet$remarks() != null ? realmGet$remarks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        stringBuilder.append(realmGet$create_time());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from realm path, table name and row key, not from field values. Changing
        // a field keeps the hash, and two proxies of the same row hash alike.
        String realmName = proxyState.c().v();
        String tableName = proxyState.d().c().d();
        long rowIndex = proxyState.d().b();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: 0x100000002 ^ 0x1 = 0x100000003, which
        // truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DataDBRealmProxy.class != o.getClass()) return false;
        DataDBRealmProxy aDataDB = (DataDBRealmProxy)o;

        String path = proxyState.c().v();
        String otherPath = aDataDB.proxyState.c().v();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().c().d();
        String otherTableName = aDataDB.proxyState.d().c().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.d().b() == aDataDB.proxyState.d().b();
    }

    // Writes every field, clearing columns whose value is null
    public static long insertOrUpdate(Realm realm, DataDB object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm returns its row key with nothing written. In
        // every other case a new row is created.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.u().c() != null && proxy.u().c().v().equals(realm.v())) {
                return proxy.u().d().b();
            }
        }
        Table table = realm.b(DataDB.class);
        long tableNativePtr = table.getNativePtr();
        DataDBColumnInfo columnInfo = (DataDBColumnInfo) realm.w().a(DataDB.class);
        long rowIndex = OsObject.createRow(table);
        // The source object is mapped to its row key before any field is written.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$time = object.realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String realmGet$path = object.realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$remarks = object.realmGet$remarks();
        if (realmGet$remarks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarksIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object.realmGet$create_time(), false);
        return rowIndex;
    }

    // Writes only the fields that are set
    public static long insert(Realm realm, DataDB object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.u().c() != null && proxy.u().c().v().equals(realm.v())) {
                return proxy.u().d().b();
            }
        }
        Table table = realm.b(DataDB.class);
        long tableNativePtr = table.getNativePtr();
        DataDBColumnInfo columnInfo = (DataDBColumnInfo) realm.w().a(DataDB.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$time = object.realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        }
        String realmGet$path = object.realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$remarks = object.realmGet$remarks();
        if (realmGet$remarks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarksIndex, rowIndex, realmGet$remarks, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object.realmGet$create_time(), false);
        return rowIndex;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
