/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.List;

/** The rows a query found, read as managed objects. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Long> rowKeys;

    public RealmResults(Realm realm, Class<E> clazz, List<Long> rowKeys) {
        this.realm = realm;
        this.clazz = clazz;
        this.rowKeys = rowKeys;
    }

    @Override
    public E get(int index) {
        realm.checkIfValid();
        // A row deleted after the query stays in this list, whereas Realm's live results would
        // have dropped it.
        return realm.get(clazz, rowKeys.get(index));
    }

    @Override
    public int size() {
        return rowKeys.size();
    }

    /** Deletes every found row from the realm. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        BaseRealm.checkInTransaction();
        Table table = realm.getTable(clazz);
        for (long rowKey : rowKeys) {
            table.removeRow(rowKey);
        }
        boolean deleted = !rowKeys.isEmpty();
        rowKeys.clear();
        return deleted;
    }
}
