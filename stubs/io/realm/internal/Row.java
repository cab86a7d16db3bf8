/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/** One row of a table, addressed by column keys. */
public interface Row {

    String getString(long columnKey);

    long getLong(long columnKey);

    void setNull(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    OsList getValueList(long columnKey, RealmFieldType fieldType);

    /** The row's key. */
    long getIndex();

    Table getTable();
}
