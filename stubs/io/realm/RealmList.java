/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of values: held in memory while unmanaged, in its row's cell while managed. */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final OsList osList;

    public RealmList() {
        unmanaged = new ArrayList<>();
        osList = null;
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanaged = null;
        this.osList = osList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // Managed reads check neither thread nor validity here, while Realm's RealmList calls
        // checkIfValid on its realm first.
        return osList == null ? unmanaged.get(index) : (E) osList.getValue(index);
    }

    @Override
    public int size() {
        return osList == null ? unmanaged.size() : osList.size();
    }

    @Override
    public void add(int index, E element) {
        if (osList == null) {
            unmanaged.add(index, element);
        } else {
            osList.insert(index, element);
        }
        modCount++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        return osList == null ? unmanaged.set(index, element) : (E) osList.set(index, element);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E remove(int index) {
        modCount++;
        return osList == null ? unmanaged.remove(index) : (E) osList.remove(index);
    }
}
