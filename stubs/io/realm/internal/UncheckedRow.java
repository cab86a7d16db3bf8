/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import app.model.internal.Row;
import io.realm.RealmFieldType;

public class UncheckedRow implements Row {
    final Table table;
    final long rowKey;

    UncheckedRow(Table table, long rowKey) {
        this.table = table;
        this.rowKey = rowKey;
    }

    @Override
    public String l(long columnKey) {
        return (String) table.getValue(columnKey, rowKey);
    }

    @Override
    public long b(long columnKey) {
        return (Long) table.getValue(columnKey, rowKey);
    }

    @Override
    public void h(long columnKey) {
        table.setValue(columnKey, rowKey, null);
    }

    @Override
    public void a(long columnKey, String value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void a(long columnKey, long value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public OsList a(long columnKey, RealmFieldType fieldType) {
        return new OsList(this, columnKey);
    }

    @Override
    public long b() {
        return rowKey;
    }

    @Override
    public Table c() {
        return table;
    }
}
