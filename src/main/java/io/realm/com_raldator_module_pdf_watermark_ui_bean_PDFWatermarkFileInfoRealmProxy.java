/*
 * Gives PDFWatermarkFileInfo its database form: a subclass whose realmGet$/realmSet$ read and
 * write two string columns of a row instead of the plain fields. Column positions are looked up by
 * name, and the expected schema declares both columns. A proxy works only when built inside the
 * set-context, construct, clear sequence, because the base constructor's realm$injectObjectContext
 * copies the thread's object context into proxyState. The static methods copy, insert, create from
 * JSON and detach objects, and their identity caches map one source object to one row or one copy.
 */
package io.realm;

import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs PDFWatermarkFileInfo with one row of the "PDFWatermarkFileInfo" table.
 */
public class com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy extends PDFWatermarkFileInfo implements RealmObjectProxy {

    /**
     * Indexes are found by column name in the schema on disk, so the code doesn't rely on column
     * order.
     */
    public static final class PDFWatermarkFileInfoColumnInfo extends ColumnInfo {
        public long fileNameIndex;
        public long filePathIndex;
        public long maxColumnIndex;

        public PDFWatermarkFileInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 2 is the number of column details added below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PDFWatermarkFileInfo");
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.filePathIndex = addColumnDetails("filePath", "filePath", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies all three values; a new column needs a line here as well as in the constructor.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PDFWatermarkFileInfoColumnInfo src = (PDFWatermarkFileInfoColumnInfo) rawSrc;
            final PDFWatermarkFileInfoColumnInfo dst = (PDFWatermarkFileInfoColumnInfo) rawDst;
            dst.fileNameIndex = src.fileNameIndex;
            dst.filePathIndex = src.filePathIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO;

    static {
        // Expected table: two string columns, each not primary key, not indexed and not required,
        // so both accept null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PDFWatermarkFileInfo", 2, 0);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("filePath", RealmFieldType.STRING, false, false, false);
        EXPECTED_OBJECT_SCHEMA_INFO = builder.build();
    }

    public PDFWatermarkFileInfoColumnInfo columnInfo;
    public ProxyState<PDFWatermarkFileInfo> proxyState;

    /**
     * proxyState has no initializer, so the value set by the base constructor's injection survives
     * here; setConstructionFinished marks the end of construction for setString.
     */
    public com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (PDFWatermarkFileInfoColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<PDFWatermarkFileInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$fileName() {
        // checkIfValid throws when the Realm has been closed or is used from another thread.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    @Override
    public void realmSet$fileName(String value) {
        setString(columnInfo.fileNameIndex, value);
    }

    @Override
    public String realmGet$filePath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.filePathIndex);
    }

    @Override
    public void realmSet$filePath(String value) {
        setString(columnInfo.filePathIndex, value);
    }

    /**
     * Both setters go through here, so each column follows the same rules for construction and
     * nulls.
     */
    private void setString(long columnIndex, String value) {
        // Before the proxy constructor finishes, a write can only be a default value from the
        // model's constructor. It is dropped unless the context accepts defaults:
        // createOrUpdateUsingJsonObject's createObjectInternal passes true, copyOrUpdate passes
        // false so the builder's values stand.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The table-level calls pass true to mark the value as a default.
                row.getTable().setNull(columnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction the Realm must still be usable, and Realm rejects row writes made
        // outside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnIndex);
        } else {
            proxyState.getRow$realm().setString(columnIndex, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static PDFWatermarkFileInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PDFWatermarkFileInfoColumnInfo(schemaInfo);
    }

    /** A new row with the fields the JSON names. */
    public static PDFWatermarkFileInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        try {
            // The row is created first; fields missing from the JSON keep the column's default.
            PDFWatermarkFileInfo obj = realm.createObjectInternal(PDFWatermarkFileInfo.class, true, Collections.<String>emptyList());
            if (json.has("fileName")) {
                // A JSON null sets the column to null; a missing key leaves it untouched.
                obj.realmSet$fileName(json.isNull("fileName") ? null : json.getString("fileName"));
            }
            if (json.has("filePath")) {
                obj.realmSet$filePath(json.isNull("filePath") ? null : json.getString("filePath"));
            }
            return obj;
        } catch (JSONException e) {
            // Rethrown unchecked so the method declares no JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    /** A managed object of this realm comes back as it is, any other is copied. */
    public static PDFWatermarkFileInfo copyOrUpdate(Realm realm, PDFWatermarkFileInfoColumnInfo columnInfo, PDFWatermarkFileInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes first: an object from a Realm on another thread throws even
            // if the file path matches.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Managed by this same file: returned as it is. An object managed by another file
            // falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache makes an object reached twice in one copy produce one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PDFWatermarkFileInfo) cachedRealmObject;
        }
        // Both values go into the builder, and createNewObject writes the row in one step.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PDFWatermarkFileInfo.class), columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.fileNameIndex, object.realmGet$fileName());
        builder.addString(columnInfo.filePathIndex, object.realmGet$filePath());
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor, whose injection reads it, and cleared
        // afterwards so a later construction can't reuse this row.
        objectContext.set(realm, builder.createNewObject(), columnInfo, false, Collections.<String>emptyList());
        com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy realmObject = new com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy();
        objectContext.clear();
        cache.put(object, realmObject);
        return realmObject;
    }

    /** Writes the fields that are set into a new row. */
    public static long insert(Realm realm, PDFWatermarkFileInfo object, Map<RealmModel, Long> cache) {
        // Already stored in this file: its row index is returned and no new row is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PDFWatermarkFileInfo.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the Realm's schema, since this path receives none from its
        // caller.
        PDFWatermarkFileInfoColumnInfo columnInfo = (PDFWatermarkFileInfoColumnInfo) realm.getSchema().getColumnInfo(PDFWatermarkFileInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Caching before the field writes lets the batch insert skip this object if it appears
        // again.
        cache.put(object, rowIndex);
        // Null fields are skipped here; insertOrUpdate writes nulls explicitly.
        if (object.realmGet$fileName() != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, object.realmGet$fileName(), false);
        }
        if (object.realmGet$filePath() != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, object.realmGet$filePath(), false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            PDFWatermarkFileInfo object = (PDFWatermarkFileInfo) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator gives one
            // row.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** Writes every field, nulls included. */
    public static long insertOrUpdate(Realm realm, PDFWatermarkFileInfo object, Map<RealmModel, Long> cache) {
        // insert creates the row and writes the non-null values; nulls are written after it. With
        // fileName "a.pdf" and filePath null, insert writes the name and this method nulls the
        // path.
        long rowIndex = insert(realm, object, cache);
        Table table = realm.getTable(PDFWatermarkFileInfo.class);
        PDFWatermarkFileInfoColumnInfo columnInfo = (PDFWatermarkFileInfoColumnInfo) realm.getSchema().getColumnInfo(PDFWatermarkFileInfo.class);
        if (object.realmGet$fileName() == null) {
            Table.nativeSetNull(table.getNativePtr(), columnInfo.fileNameIndex, rowIndex, false);
        }
        if (object.realmGet$filePath() == null) {
            Table.nativeSetNull(table.getNativePtr(), columnInfo.filePathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static PDFWatermarkFileInfo createDetachedCopy(PDFWatermarkFileInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null, the copy is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PDFWatermarkFileInfo unmanagedObject;
        if (cachedObject == null) {
            // A plain PDFWatermarkFileInfo fails the constructor's proxy check, so the copy is
            // unmanaged.
            unmanagedObject = new PDFWatermarkFileInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or shallower is reused. One made deeper, say cached at 3
            // and now reached at 1, is filled again and its depth lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (PDFWatermarkFileInfo) cachedObject.object;
            }
            unmanagedObject = (PDFWatermarkFileInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The managed object's getters read the row, so the copy holds the stored values.
        unmanagedObject.realmSet$fileName(realmObject.realmGet$fileName());
        unmanagedObject.realmSet$filePath(realmObject.realmGet$filePath());
        return unmanagedObject;
    }
}
