/*
 * Realm model for a stored item record: a name, a time string, an image path, an address, remarks
 * and a creation time. It also provides static helpers to save a record, delete by path, list all
 * records and look one up by path. The public getters and setters go through the realmGet$ and
 * realmSet$ accessors, which this class implements on its plain fields. The list and lookup
 * helpers return copies detached with copyFromRealm, so changing them does not write to the
 * database.
 */
package com.raldator.itemstorage.bean;

import app.itemstorage.helper.DataDBRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.List;

/**
 * 本地数据库
 **/
public class DataDB extends RealmObject implements DataDBRealmProxyInterface {

    public String name; // 名称
    public String time; // 日期时间
    public String path; // 图片路径
    public String address; // 地址
    public String remarks; // 备注
    public long create_time; // 创建时间

    public DataDB() {
        // 作为代理子类创建时先完成代理初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters go through the realmGet$ and realmSet$ accessors rather than the fields,
     * so a subclass that overrides the accessors is used.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getRemarks() {
        return realmGet$remarks();
    }

    public void setRemarks(String remarks) {
        realmSet$remarks(remarks);
    }

    public long getCreateTime() {
        return realmGet$create_time();
    }

    public void setCreateTime(long create_time) {
        realmSet$create_time(create_time);
    }

    //保存数据到realm
    public static void saveRecord(Realm realm, String name, String time, String path, String address, String remarks, long create_time) {
        //创建realm对象
        DataDB dataDB = new DataDB();
        // All fields are set before the object is passed to realm.copyToRealm.
        dataDB.setName(name);
        dataDB.setTime(time);
        dataDB.setPath(path);
        dataDB.setAddress(address);
        dataDB.setRemarks(remarks);
        dataDB.setCreateTime(create_time);

        //保存数据到数据库
        realm.beginTransaction();
        // copyToRealm stores a managed copy; the local dataDB object stays unmanaged.
        realm.copyToRealm(dataDB);
        realm.commitTransaction();
    }

    //    删除realm数据
    public static void delete(Realm realm, String path) {
        RealmQuery<DataDB> alarmListRealmQuery = realm.where(DataDB.class);
        // The string must match the field name path exactly, and matching is by exact equality.
        alarmListRealmQuery.equalTo("path", path);
        RealmResults<DataDB> personList = alarmListRealmQuery.findAll();
        // Deletes every record whose path matches; with no match, the transaction deletes nothing.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                personList.deleteAllFromRealm(); // 删除所有相关对象
            }
        });
    }

    //查找所有数据库
    public static List<DataDB> getAll(Realm realm) {
        RealmQuery<DataDB> all = realm.where(DataDB.class);
        RealmResults<DataDB> real = all.findAll();
        // Returns detached copies, or an empty list when no record is stored.
        List<DataDB> realmList = realm.copyFromRealm(real);
        return realmList;
    }

    //根据图片路径查找数据
    public static DataDB getDataByPath(Realm realm, String path) {
        RealmQuery<DataDB> alarmListRealmQuery = realm.where(DataDB.class);
        alarmListRealmQuery.equalTo("path", path);
        // Uses only the first match; other records with the same path are ignored. No match gives
        // null.
        RealmResults<DataDB> found = alarmListRealmQuery.findAll();
        DataDB dataDB = found.isEmpty() ? null : realm.copyFromRealm(found.get(0));
        return dataDB;
    }

    /**
     * These accessors read and write the plain fields directly, and the public getters and setters
     * call them.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public long realmGet$create_time() {
        return create_time;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$remarks() {
        return remarks;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$create_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$remarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

}
