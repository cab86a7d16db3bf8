/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import io.realm.BaseRealm;

import java.util.List;

/** The value list held in one cell of a row. */
public class OsList {
    private final UncheckedRow row;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    @SuppressWarnings("unchecked")
    private List<Object> values() {
        return (List<Object>) row.table.getValue(columnKey, row.rowKey);
    }

    public void addNull() {
        insert(size(), null);
    }

    public void addString(String value) {
        insert(size(), value);
    }

    public void addBoolean(boolean value) {
        insert(size(), value);
    }

    public void removeAll() {
        BaseRealm.checkInTransaction();
        values().clear();
    }

    public int size() {
        return values().size();
    }

    public Object getValue(int index) {
        return values().get(index);
    }

    public void insert(int index, Object value) {
        BaseRealm.checkInTransaction();
        values().add(index, value);
    }

    public Object set(int index, Object value) {
        BaseRealm.checkInTransaction();
        return values().set(index, value);
    }

    public Object remove(int index) {
        BaseRealm.checkInTransaction();
        return values().remove(index);
    }
}
