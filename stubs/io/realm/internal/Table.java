/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import io.realm.BaseRealm;
import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The rows of one model class, in insertion order, each an array of column values. */
public class Table {
    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> byPointer = new HashMap<>();
    private static long nextPointer = 1;

    private final OsObjectSchemaInfo schema;
    private final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private final long pointer;
    private long nextRowKey;

    public Table(OsObjectSchemaInfo schema) {
        this.schema = schema;
        synchronized (byPointer) {
            pointer = nextPointer++;
            byPointer.put(pointer, this);
        }
    }

    public long getNativePtr() {
        return pointer;
    }

    public String getName() {
        return "class_" + schema.getClassName();
    }

    public long getPrimaryKey() {
        return schema.primaryKey;
    }

    public List<Long> rowKeys() {
        return new ArrayList<>(rows.keySet());
    }

    public boolean isValid(long rowKey) {
        return rows.containsKey(rowKey);
    }

    public UncheckedRow getUncheckedRow(long rowKey) {
        return new UncheckedRow(this, rowKey);
    }

    public long findFirstNull(long columnKey) {
        return findFirst(columnKey, null);
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    long findFirst(long columnKey, Object value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            if (Objects.equals(row.getValue()[(int) columnKey], value)) {
                return row.getKey();
            }
        }
        return NO_MATCH;
    }

    public void setNull(long columnKey, long rowKey, boolean isDefault) {
        setValue(columnKey, rowKey, null);
    }

    public void setString(long columnKey, long rowKey, String value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    /** Always throws: the primary key value is taken. */
    public static void throwDuplicatePrimaryKeyException(Object primaryKeyValue) {
        // This stub throws IllegalArgumentException; Realm throws
        // RealmPrimaryKeyConstraintException here, so code that catches that type will not see
        // this failure.
        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
    }

    public static long nativeFindFirstNull(long pointer, long columnKey) {
        return byPointer.get(pointer).findFirst(columnKey, null);
    }

    public static long nativeFindFirstString(long pointer, long columnKey, String value) {
        return byPointer.get(pointer).findFirst(columnKey, value);
    }

    public static void nativeSetString(long pointer, long columnKey, long rowKey, String value, boolean isDefault) {
        byPointer.get(pointer).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetNull(long pointer, long columnKey, long rowKey, boolean isDefault) {
        byPointer.get(pointer).setValue(columnKey, rowKey, null);
    }

    public static void nativeSetLong(long pointer, long columnKey, long rowKey, long value, boolean isDefault) {
        byPointer.get(pointer).setValue(columnKey, rowKey, value);
    }

    /** A new row: strings null, numbers 0, lists empty. */
    long createRow() {
        BaseRealm.checkInTransaction();
        Object[] values = new Object[schema.names.size()];
        for (int i = 0; i < values.length; i++) {
            RealmFieldType type = schema.types.get(i);
            if (type == RealmFieldType.INTEGER) {
                values[i] = 0L;
            } else if (type == RealmFieldType.STRING_LIST || type == RealmFieldType.BOOLEAN_LIST) {
                values[i] = new ArrayList<>();
            }
        }
        long rowKey = nextRowKey++;
        rows.put(rowKey, values);
        return rowKey;
    }

    public void removeRow(long rowKey) {
        BaseRealm.checkInTransaction();
        rows.remove(rowKey);
    }

    public Object getValue(long columnKey, long rowKey) {
        return row(rowKey)[(int) columnKey];
    }

    public void setValue(long columnKey, long rowKey, Object value) {
        BaseRealm.checkInTransaction();
        row(rowKey)[(int) columnKey] = value;
    }

    private Object[] row(long rowKey) {
        Object[] values = rows.get(rowKey);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values;
    }
}
