/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/** The column keys of one model class, by field name. */
public abstract class ColumnInfo {
    private final Map<String, Long> columnKeys;

    protected ColumnInfo(int columnCount) {
        columnKeys = new HashMap<>(columnCount);
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long columnKey = objectSchemaInfo.getColumnKey(internalName);
        columnKeys.put(javaName, columnKey);
        return columnKey;
    }

    public long getColumnKey(String javaName) {
        Long columnKey = columnKeys.get(javaName);
        if (columnKey == null) {
            throw new IllegalArgumentException("Invalid field name: '" + javaName + "'.");
        }
        return columnKey;
    }

    public abstract void copy(ColumnInfo src, ColumnInfo dst);
}
