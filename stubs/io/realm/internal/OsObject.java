/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        return table.createRow();
    }

    /** A new row holding the given primary key; a taken key throws. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumn, Object primaryKeyValue) {
        if (table.findFirst(primaryKeyColumn, primaryKeyValue) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowKey = table.createRow();
        table.setValue(primaryKeyColumn, rowKey, primaryKeyValue);
        return rowKey;
    }
}
