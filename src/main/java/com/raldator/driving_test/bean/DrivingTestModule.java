/*
 * Realm library module that covers all of this library's Realm model classes.
 */
package com.raldator.driving_test.bean;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class DrivingTestModule {
}
