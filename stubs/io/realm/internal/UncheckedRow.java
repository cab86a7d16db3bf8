/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

public class UncheckedRow implements Row {
    final Table table;
    final long rowKey;

    UncheckedRow(Table table, long rowKey) {
        this.table = table;
        this.rowKey = rowKey;
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.getValue(columnKey, rowKey);
    }

    @Override
    public long getLong(long columnKey) {
        return (Long) table.getValue(columnKey, rowKey);
    }

    @Override
    public void setNull(long columnKey) {
        table.setValue(columnKey, rowKey, null);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public OsList getValueList(long columnKey, RealmFieldType fieldType) {
        return new OsList(this, columnKey);
    }

    @Override
    public long getIndex() {
        return rowKey;
    }

    @Override
    public Table getTable() {
        return table;
    }
}
