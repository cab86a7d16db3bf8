/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The model classes of the configured modules, their mediators, tables and column infos. */
public class RealmSchema {
    final List<RealmProxyMediator> mediators;
    final OsSchemaInfo schemaInfo;
    final Map<String, Table> tables = new HashMap<>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(List<RealmProxyMediator> mediators, OsSchemaInfo schemaInfo) {
        this.mediators = mediators;
        this.schemaInfo = schemaInfo;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = modelClass(clazz);
        ColumnInfo columnInfo = columnInfos.get(modelClass);
        if (columnInfo == null) {
            columnInfo = mediator(modelClass).createColumnInfo(modelClass, schemaInfo);
            columnInfos.put(modelClass, columnInfo);
        }
        return columnInfo;
    }

    Table table(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = modelClass(clazz);
        return tables.get(mediator(modelClass).getSimpleClassNameImpl(modelClass));
    }

    RealmProxyMediator mediator(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = modelClass(clazz);
        for (RealmProxyMediator mediator : mediators) {
            if (mediator.getModelClasses().contains(modelClass)) {
                return mediator;
            }
        }
        throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }

    /** A proxy class stands for the model class it extends. */
    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClass(Class<? extends RealmModel> clazz) {
        if (io.realm.internal.RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmModel>) clazz.getSuperclass();
        }
        return clazz;
    }
}
