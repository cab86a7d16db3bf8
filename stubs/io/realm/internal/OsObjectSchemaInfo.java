/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/** The columns of one model class: names, types and the primary key. */
public class OsObjectSchemaInfo {
    private final String className;
    final List<String> names = new ArrayList<>();
    final List<RealmFieldType> types = new ArrayList<>();
    long primaryKey = -1;

    private OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    /** The number of columns, which sizes an object builder. */
    public long getMaxColumnIndex() {
        return names.size();
    }

    public String getClassName() {
        return className;
    }

    public long getColumnKey(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Field '" + name + "' is not in class '" + className + "'.");
        }
        return index;
    }

    public static class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(className);
        }

        /**
         * This stub drops isIndexed and isRequired, so no column is indexed or refuses null; Realm
         * keeps both flags in the column schema and rejects null for a required column.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) {
                info.primaryKey = info.names.size();
            }
            return addPersistedValueListProperty(name, type, isRequired);
        }

        public Builder addPersistedValueListProperty(String name, RealmFieldType type, boolean isRequired) {
            info.names.add(name);
            info.types.add(type);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}
