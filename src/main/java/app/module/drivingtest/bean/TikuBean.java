/*
 * A Realm model with no stored fields, which only creates empty rows of its table.
 */
package app.module.drivingtest.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 题库: a question bank of the driving-test module's schema. No field of it is read.
 */
public class TikuBean extends RealmObject {

    public TikuBean() {
        // Only a generated proxy subclass passes this check; a plain new TikuBean() stays
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
