/*
 * Lazily created singleton whose realm() returns Realm's default instance for the calling thread,
 * so it relies on Realm having been initialised and configured.
 */
package storage.db;

import io.realm.Realm;

/**
 * The quiz's store: the app's default Realm.
 */
public class DataStore {
    private static DataStore instance;

    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public Realm realm() {
        return Realm.getDefaultInstance();
    }
}
