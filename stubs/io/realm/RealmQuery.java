/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Rows of one model class whose string fields equal the given values. */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<Long, String> equalTo = new HashMap<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.put(realm.getSchema().getColumnInfo(clazz).getColumnKey(fieldName), value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        Table table = realm.getTable(clazz);
        // The row keys are gathered once; Realm's RealmResults are live and follow later writes,
        // and these do not.
        List<Long> found = new ArrayList<>();
        for (long rowKey : table.rowKeys()) {
            boolean matches = true;
            for (Map.Entry<Long, String> condition : equalTo.entrySet()) {
                matches &= Objects.equals(table.getValue(condition.getKey(), rowKey), condition.getValue());
            }
            if (matches) {
                found.add(rowKey);
            }
        }
        return new RealmResults<>(realm, clazz, found);
    }
}
