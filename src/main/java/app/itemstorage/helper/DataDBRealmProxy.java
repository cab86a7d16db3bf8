/*
 * Maps the DataDB model onto a Realm table with six columns: five nullable strings and one
 * required integer. Each proxy instance wraps one row through proxyState, and every accessor reads
 * or writes that row at a column index held in columnInfo. Both fields are filled by
 * realm$injectObjectContext() from BaseRealm.objectContext, which copyOrUpdate sets just before
 * constructing a proxy and clears right after. The static helpers build rows from a JSON object,
 * from an unmanaged object through OsObjectBuilder, or by direct native writes in insert and
 * insertOrUpdate. createDetachedCopy copies a row back into a standalone DataDB, and equals and
 * hashCode identify a proxy by realm path, table name and row index.
 */
package app.itemstorage.helper;

import com.raldator.itemstorage.bean.DataDB;

import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.ImportFlag;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.ProxyState;
import io.realm.BaseRealm;
import io.realm.Realm;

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

public class DataDBRealmProxy extends DataDB implements RealmObjectProxy, DataDBRealmProxyInterface {

    /**
     * Resolves each property name to its column index once per schema, so the accessors do plain
     * long lookups instead of name searches on every call.
     */
    public static final class DataDBColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long timeIndex;
        public long pathIndex;
        public long addressIndex;
        public long remarksIndex;
        public long create_timeIndex;
        /**
         * Highest column index in the DataDB table schema; copyOrUpdate passes it to
         * OsObjectBuilder to size the builder.
         */
        public long maxColumnIndex;

        public DataDBColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six addColumnDetails calls below; a new field needs both a new
            // call and a larger count.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DataDB");
            // Internal and public names are the same string for every column, so no property is
            // stored under a different name.
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.timeIndex = this.addColumnDetails("time", "time", objectSchemaInfo);
            this.pathIndex = this.addColumnDetails("path", "path", objectSchemaInfo);
            this.addressIndex = this.addColumnDetails("address", "address", objectSchemaInfo);
            this.remarksIndex = this.addColumnDetails("remarks", "remarks", objectSchemaInfo);
            this.create_timeIndex = this.addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be DataDBColumnInfo or these casts throw ClassCastException;
            // every index in dst is overwritten with the one from src.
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
        // Capacity for six persisted properties and zero computed ones, matching the six
        // addPersistedProperty calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DataDB", 6, 0);
        // The three false flags mark name as not a primary key, not indexed and not required, so
        // the column may hold null; the next four strings use the same flags.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("remarks", RealmFieldType.STRING, false, false, false);
        // The final true makes create_time required, which is why the JSON import rejects a null
        // for it and why its setter has no null branch.
        builder.addPersistedProperty("create_time", RealmFieldType.INTEGER, false, false, true);
        EXPECTED_OBJECT_SCHEMA_INFO = builder.build();
    }

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext() runs, and every
     * accessor dereferences both.
     */
    public DataDBColumnInfo columnInfo;
    public ProxyState<DataDB> proxyState;

    public DataDBRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext() when this runs; once
        // construction is finished, setters take the checkIfValid() path instead of the
        // default-value path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when state exists means a second call never rebinds a proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that the creating code filled just before constructing the proxy, as
        // copyOrUpdate does with context.set(...).
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DataDBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DataDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called while the proxy is under construction
        // write to the row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$name() {
        // Each getter calls checkIfValid() on the owning realm before it touches the row. A new accessor
        // should do the same.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // While the proxy is under construction, the value is written as a default through the
        // table, with the final true flag, but only if the context accepted default values;
        // otherwise it is dropped and the row keeps what it was built with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, writes require checkIfValid() to pass, and a null value clears the
        // column instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeIndex);
    }

    @Override
    public void realmSet$time(String value) {
        // Same construction and null handling as realmSet$name, applied to the time column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeIndex, value);
    }

    @Override
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    @Override
    public void realmSet$path(String value) {
        // Same construction and null handling as realmSet$name, applied to the path column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
    }

    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        // Same construction and null handling as realmSet$name, applied to the address column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
    }

    @Override
    public String realmGet$remarks() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.remarksIndex);
    }

    @Override
    public void realmSet$remarks(String value) {
        // Same construction and null handling as realmSet$name, applied to the remarks column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarksIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remarksIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarksIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarksIndex, value);
    }

    @Override
    public long realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so a valid row always yields a number here, never a null.
        return proxyState.getRow$realm().getLong(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(long value) {
        // No null branch is needed: a primitive long cannot be null and the column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.create_timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.create_timeIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the bound realm and row; copyOrUpdate, insert and insertOrUpdate use it to
        // detect an object that already lives in a realm.
        return proxyState;
    }

    public static DataDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Column lookups happen here, once per schema, not on each accessor call.
        return new DataDBColumnInfo(schemaInfo);
    }

    public static DataDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json) {
        try {
            // A managed row is created first, then only keys present in json are applied: an
            // absent key leaves the column as created, and an explicit JSON null writes null. For
            // example, {"name":null,"time":"9"} sets name to null and time to "9" and leaves path,
            // address, remarks and create_time untouched.
            DataDB obj = realm.createObjectInternal(DataDB.class, true, Collections.emptyList());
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
                    // Fields handled above are already written when this throws; the
                    // IllegalArgumentException reaches the catch and is rethrown unchanged.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
                }
                // getLong throws the checked JSONException for a value that is not a number; the
                // catch below rethrows it without wrapping.
                obj.realmSet$create_time(json.getLong("create_time"));
            }
            return obj;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    public static DataDB copyOrUpdate(Realm realm, DataDBColumnInfo columnInfo, DataDB object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed is rejected when its realm's threadId differs, the case the
        // message calls another thread. It is returned as is when the realm path getPath() matches.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no realm yet falls through and is copied like an unmanaged object.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created during this copy, so the same
        // unmanaged object passed twice yields one row, not two.
        RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (DataDB) realmModel;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        DataDB realmObject;
        if (cachedRealmObject != null) {
            realmObject = (DataDB) cachedRealmObject;
        } else {
            Table table = realm.getTable(DataDB.class);
            // The new row is filled from every field of the source object, and the flags are
            // passed through to the builder.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.nameIndex, object.realmGet$name());
            builder.addString(columnInfo.timeIndex, object.realmGet$time());
            builder.addString(columnInfo.pathIndex, object.realmGet$path());
            builder.addString(columnInfo.addressIndex, object.realmGet$address());
            builder.addString(columnInfo.remarksIndex, object.realmGet$remarks());
            builder.addInteger(columnInfo.create_timeIndex, Long.valueOf(object.realmGet$create_time()));
            // The row is inserted with all six values in one step, so no partly filled row is ever
            // visible.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // Create the proxy between filling the context and the closing context.clear(). realm$injectObjectContext() takes
            // its column info and state from this same context.
            context.set(realm, row, realm.getSchema().getColumnInfo(DataDB.class), false, Collections.emptyList());
            realmObject = new DataDBRealmProxy();
            // Clearing right after construction keeps a later proxy constructed on this thread
            // from binding to this row.
            context.clear();
            ((Map) cache).put(object, realmObject);
        }
        return realmObject;
    }

    public static DataDB createDetachedCopy(DataDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond maxDepth or for null input, so a copy never goes deeper than the
        // caller asked.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed on the managed object and remembers the copy together with the
        // shallowest depth it was built at. Example: first seen at depth 2, then at depth 1, 1 <
        // 2, so the copy is reused, minDepth drops to 1 and the fields are refilled; seen again at
        // depth 3, 3 >= 1 returns the copy untouched.
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        DataDB standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new DataDB();
            // Registered before the fields are filled, with the current depth as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, standaloneObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (DataDB) cachedObject.object;
            }
            standaloneObject = (DataDB) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each read goes through a getter, so the source's realm must pass checkIfValid() for
        // every field.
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
        // Returns fixed text for an invalid object instead of reading the row, because the getters
        // would fail checkIfValid().
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as DataDB =
        // proxy[{name:a},{time:null},{path:null},{address:null},{remarks:null},{create_time:0}].
        StringBuilder stringBuilder = new StringBuilder("DataDB = proxy[");
        stringBuilder.append("{name:");
        // A null string prints as the word null; each getter is called twice here, reading the row
        // twice.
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
        // Built from the same three parts equals compares, so two proxies on one row hash alike
        // whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index folds into an int by XOR of its high and low 32 bits; for index 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain DataDB holding the same values is never equal
        // to a proxy.
        if (o == null || DataDBRealmProxy.class != o.getClass()) return false;
        DataDBRealmProxy aDataDB = (DataDBRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDataDB.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; any other mismatch returns false.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDataDB.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Realm and table already match at this point, so equality comes down to the row index
        // alone.
        return proxyState.getRow$realm().getIndex() == aDataDB.proxyState.getRow$realm().getIndex();
    }

    // Writes every field, clearing columns whose value is null
    public static long insertOrUpdate(Realm realm, DataDB object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // The realm is compared by path only; unlike copyOrUpdate, no thread check is made
            // here.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(DataDB.class);
        long tableNativePtr = table.getNativePtr();
        DataDBColumnInfo columnInfo = (DataDBColumnInfo) realm.getSchema().getColumnInfo(DataDB.class);
        long rowIndex = OsObject.createRow(table);
        // The new row index is recorded for the source object before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            // The final false on each native call marks the write as a regular value, not a
            // default.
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
        // create_time is always written, since a long has no null state to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object.realmGet$create_time(), false);
        return rowIndex;
    }

    // Writes only the fields that are set
    public static long insert(Realm realm, DataDB object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(DataDB.class);
        long tableNativePtr = table.getNativePtr();
        DataDBColumnInfo columnInfo = (DataDBColumnInfo) realm.getSchema().getColumnInfo(DataDB.class);
        long rowIndex = OsObject.createRow(table);
        // The new row index is recorded for the source object before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // A null string is skipped, so the column keeps the value the new row was created with.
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
        // create_time is written unconditionally, as in insertOrUpdate.
        Table.nativeSetLong(tableNativePtr, columnInfo.create_timeIndex, rowIndex, object.realmGet$create_time(), false);
        return rowIndex;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is, checked
        // or not; callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }

}
