/*
 * Realm library module that covers all of this library's Realm model classes.
 */
package com.raldator.itemstorage.bean;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class ItemStorageModule {
}
