/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

/** What every realm instance shares: its path, thread, schema and the object context. */
public abstract class BaseRealm {

    /** Handed to a proxy's constructor: the realm, row and column info it binds to. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /**
     * Here one static flag is shared by every realm and thread; Realm tracks the write transaction
     * per instance and makes another thread's beginTransaction wait for the lock.
     */
    static boolean inTransaction;

    public final long threadId = Thread.currentThread().getId();
    final String path;
    final RealmSchema schema;

    BaseRealm(String path, RealmSchema schema) {
        this.path = path;
        this.schema = schema;
    }

    public String getPath() {
        return path;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** A realm is used on the thread that opened it. */
    public void checkIfValid() {
        // Only the thread is checked here; Realm also throws once the instance is closed.
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** Rows change only inside a write transaction. */
    public static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }
    }
}
