package io.realm;

import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;

import app.model.BaseRealm;
import app.model.ColumnInfo;
import app.model.ImportFlag;
import app.model.ProxyState;
import app.model.Realm;
import app.model.RealmModel;
import app.model.internal.RealmObjectProxy;
import app.model.internal.Row;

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

    public static final class a extends ColumnInfo {
        public long fileNameIndex;
        public long filePathIndex;
        public long maxColumnIndex;

        public a(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PDFWatermarkFileInfo");
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.filePathIndex = addColumnDetails("filePath", "filePath", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.fileNameIndex = src.fileNameIndex;
            dst.filePathIndex = src.filePathIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PDFWatermarkFileInfo", 2, 0);
        builder.a("fileName", RealmFieldType.STRING, false, false, false);
        builder.a("filePath", RealmFieldType.STRING, false, false, false);
        EXPECTED_OBJECT_SCHEMA_INFO = builder.a();
    }

    public a columnInfo;
    public ProxyState<PDFWatermarkFileInfo> proxyState;

    public com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy() {
        proxyState.k();
    }

    @Override
    public void p() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (a) context.c();
        proxyState = new ProxyState<PDFWatermarkFileInfo>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public String realmGet$fileName() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.fileNameIndex);
    }

    @Override
    public void realmSet$fileName(String value) {
        setString(columnInfo.fileNameIndex, value);
    }

    @Override
    public String realmGet$filePath() {
        proxyState.c().f();
        return proxyState.d().l(columnInfo.filePathIndex);
    }

    @Override
    public void realmSet$filePath(String value) {
        setString(columnInfo.filePathIndex, value);
    }

    private void setString(long columnIndex, String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.c().a(columnIndex, row.b(), true);
            } else {
                row.c().a(columnIndex, row.b(), value, true);
            }
            return;
        }
        proxyState.c().f();
        if (value == null) {
            proxyState.d().h(columnIndex);
        } else {
            proxyState.d().a(columnIndex, value);
        }
    }

    @Override
    public ProxyState<?> u() {
        return proxyState;
    }

    /** getExpectedObjectSchemaInfo */
    public static OsObjectSchemaInfo E() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /** createColumnInfo */
    public static a a(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /** createOrUpdateUsingJsonObject: a new row with the fields the JSON names. */
    public static PDFWatermarkFileInfo a(Realm realm, JSONObject json, boolean update) {
        try {
            PDFWatermarkFileInfo obj = realm.a(PDFWatermarkFileInfo.class, true, Collections.<String>emptyList());
            if (json.has("fileName")) {
                obj.realmSet$fileName(json.isNull("fileName") ? null : json.getString("fileName"));
            }
            if (json.has("filePath")) {
                obj.realmSet$filePath(json.isNull("filePath") ? null : json.getString("filePath"));
            }
            return obj;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** copyOrUpdate: a managed object of this realm comes back as it is, any other is copied. */
    public static PDFWatermarkFileInfo b(Realm realm, a columnInfo, PDFWatermarkFileInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).u().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).u().c();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.v().equals(realm.v())) {
                return object;
            }
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PDFWatermarkFileInfo) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.b(PDFWatermarkFileInfo.class), columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.fileNameIndex, object.realmGet$fileName());
        builder.a(columnInfo.filePathIndex, object.realmGet$filePath());
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.a(realm, builder.a(), columnInfo, false, Collections.<String>emptyList());
        com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy realmObject = new com_raldator_module_pdf_watermark_ui_bean_PDFWatermarkFileInfoRealmProxy();
        objectContext.a();
        cache.put(object, realmObject);
        return realmObject;
    }

    /** Writes the fields that are set into a new row. */
    public static long insert(Realm realm, PDFWatermarkFileInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).u().c() != null
                && ((RealmObjectProxy) object).u().c().v().equals(realm.v())) {
            return ((RealmObjectProxy) object).u().d().b();
        }
        Table table = realm.b(PDFWatermarkFileInfo.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.w().a(PDFWatermarkFileInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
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
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** insertOrUpdate: writes every field, nulls included. */
    public static long a(Realm realm, PDFWatermarkFileInfo object, Map<RealmModel, Long> cache) {
        long rowIndex = insert(realm, object, cache);
        Table table = realm.b(PDFWatermarkFileInfo.class);
        a columnInfo = (a) realm.w().a(PDFWatermarkFileInfo.class);
        if (object.realmGet$fileName() == null) {
            Table.nativeSetNull(table.getNativePtr(), columnInfo.fileNameIndex, rowIndex, false);
        }
        if (object.realmGet$filePath() == null) {
            Table.nativeSetNull(table.getNativePtr(), columnInfo.filePathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** createDetachedCopy */
    public static PDFWatermarkFileInfo a(PDFWatermarkFileInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PDFWatermarkFileInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PDFWatermarkFileInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (PDFWatermarkFileInfo) cachedObject.object;
            }
            unmanagedObject = (PDFWatermarkFileInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$fileName(realmObject.realmGet$fileName());
        unmanagedObject.realmSet$filePath(realmObject.realmGet$filePath());
        return unmanagedObject;
    }
}
