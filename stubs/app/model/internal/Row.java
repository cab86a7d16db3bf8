/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package app.model.internal;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.Table;

/** One row of a table, addressed by column keys. */
public interface Row {

    String l(long columnKey);

    long b(long columnKey);

    void h(long columnKey);

    void a(long columnKey, String value);

    void a(long columnKey, long value);

    OsList a(long columnKey, RealmFieldType fieldType);

    /** The row's key. */
    long b();

    Table c();
}
