/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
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

    /**
     * This stub ignores the flags; in Realm, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET makes the
     * builder skip writing a value that is unchanged.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.values = new HashMap<>((int) maxColumnIndex);
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addBooleanList(long columnKey, RealmList<Boolean> list) {
        values.put(columnKey, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    public void addStringList(long columnKey, RealmList<String> list) {
        values.put(columnKey, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    public UncheckedRow createNewObject() {
        long primaryKey = table.getPrimaryKey();
        long rowKey = primaryKey < 0 ? OsObject.createRow(table)
                : OsObject.createRowWithPrimaryKey(table, primaryKey, values.get(primaryKey));
        write(rowKey);
        return table.getUncheckedRow(rowKey);
    }

    /** Writes the values into the row that holds the primary key value. */
    public void updateExistingObject() {
        long primaryKey = table.getPrimaryKey();
        Object primaryKeyValue = values.get(primaryKey);
        long rowKey = primaryKeyValue == null ? table.findFirstNull(primaryKey) : table.findFirstString(primaryKey, (String) primaryKeyValue);
        write(rowKey);
    }

    private void write(long rowKey) {
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            table.setValue(value.getKey(), rowKey, value.getValue());
        }
    }
}
