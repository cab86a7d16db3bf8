/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package app.model;

import app.model.internal.Row;

import java.util.List;

/** What a proxy is bound to: its realm and row, and how it is being built. */
public class ProxyState<E> {
    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    public void b(Row row) {
        this.row = row;
    }

    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean a() {
        return acceptDefaultValue;
    }

    public List<String> b() {
        return excludeFields;
    }

    public BaseRealm c() {
        return realm;
    }

    public Row d() {
        return row;
    }

    public boolean f() {
        return underConstruction;
    }

    public void k() {
        underConstruction = false;
    }
}
