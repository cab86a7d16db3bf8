/*
 * A Realm model for one question: its text, picture reference, options with a Boolean list marking
 * the right ones, explanation and two counters. Each field has a realmGet$/realmSet$ pair from
 * TimuBeanRealmProxyInterface. Here the pair reads and writes the plain field, and a managed proxy
 * instance is prepared through the constructor's injection call.
 */
package app.module.drivingtest.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TimuBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 题目: one question of the bank. id is the primary key; tx is its type (danxuan, panduan,
 * duoxuan), answers marks which options are right.
 */
public class TimuBean extends RealmObject implements TimuBeanRealmProxyInterface {

    /**
     * id, tx, driveType, km, question, pic and parse are null on a newly built unmanaged object
     * until they are set.
     */
    public String id;
    public String tx;
    public String driveType;
    public String km;
    public String question;
    public String pic;
    /**
     * Both lists are null on a new unmanaged object because they have no initializer; callers must
     * assign them before adding items.
     */
    public RealmList<String> options;
    public RealmList<Boolean> answers;
    public String parse;
    /**
     * totalNum and cuoTiTotalNum start at 0.
     */
    public int totalNum;
    public int cuoTiTotalNum;

    public TimuBean() {
        // 作为代理子类创建时先完成代理初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These accessors are the points a proxy subclass overrides to reach the database row, as the
     * PDFWatermarkFileInfo proxy does for its own model. Code that may hold a managed object
     * should go through them rather than the fields.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$tx() {
        return tx;
    }

    @Override
    public void realmSet$tx(String value) {
        tx = value;
    }

    @Override
    public String realmGet$driveType() {
        return driveType;
    }

    @Override
    public void realmSet$driveType(String value) {
        driveType = value;
    }

    @Override
    public String realmGet$km() {
        return km;
    }

    @Override
    public void realmSet$km(String value) {
        km = value;
    }

    @Override
    public String realmGet$question() {
        return question;
    }

    @Override
    public void realmSet$question(String value) {
        question = value;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public void realmSet$pic(String value) {
        pic = value;
    }

    @Override
    public RealmList<String> realmGet$options() {
        return options;
    }

    @Override
    public void realmSet$options(RealmList<String> value) {
        options = value;
    }

    @Override
    public RealmList<Boolean> realmGet$answers() {
        return answers;
    }

    @Override
    public void realmSet$answers(RealmList<Boolean> value) {
        answers = value;
    }

    @Override
    public String realmGet$parse() {
        return parse;
    }

    @Override
    public void realmSet$parse(String value) {
        parse = value;
    }

    @Override
    public int realmGet$totalNum() {
        return totalNum;
    }

    @Override
    public void realmSet$totalNum(int value) {
        totalNum = value;
    }

    @Override
    public int realmGet$cuoTiTotalNum() {
        return cuoTiTotalNum;
    }

    @Override
    public void realmSet$cuoTiTotalNum(int value) {
        cuoTiTotalNum = value;
    }
}
