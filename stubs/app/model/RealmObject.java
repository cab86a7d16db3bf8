/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package app.model;

import app.model.internal.RealmObjectProxy;
import app.model.internal.Row;

public abstract class RealmObject implements RealmModel {

    /** An unmanaged object is always valid; a managed one while its row exists. */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return object != null;
        }
        Row row = ((RealmObjectProxy) object).u().d();
        return row != null && row.c().isValid(row.b());
    }
}
