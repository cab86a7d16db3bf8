/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal.objectstore;

import app.model.ImportFlag;
import app.model.RealmList;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Collects the column values of one object, then writes them to a new or an existing row. */
public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values;

    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.values = new HashMap<>((int) maxColumnIndex);
    }

    public void a(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void a(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void a(long columnKey, RealmList<Boolean> list) {
        values.put(columnKey, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    public void b(long columnKey, RealmList<String> list) {
        values.put(columnKey, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    /** createNewObject */
    public UncheckedRow a() {
        long primaryKey = table.getPrimaryKey();
        long rowKey = primaryKey < 0 ? OsObject.createRow(table)
                : OsObject.createRowWithPrimaryKey(table, primaryKey, values.get(primaryKey));
        write(rowKey);
        return table.f(rowKey);
    }

    /** updateExistingObject: the row that holds the primary key value. */
    public void c() {
        long primaryKey = table.getPrimaryKey();
        Object primaryKeyValue = values.get(primaryKey);
        long rowKey = primaryKeyValue == null ? table.a(primaryKey) : table.a(primaryKey, (String) primaryKeyValue);
        write(rowKey);
    }

    private void write(long rowKey) {
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            table.setValue(value.getKey(), rowKey, value.getValue());
        }
    }
}
