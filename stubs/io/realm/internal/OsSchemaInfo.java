/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** The schemas of all model classes, by class name. */
public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> objectSchemas = new HashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo objectSchema : objectSchemas) {
            this.objectSchemas.put(objectSchema.getClassName(), objectSchema);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo objectSchema = objectSchemas.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class '" + className + "' is not in the schema.");
        }
        return objectSchema;
    }
}
