/*
 * Declares a realmGet$/realmSet$ pair for each of TimuBean's eleven fields. TimuBean implements
 * them over its own fields, and a proxy can override them to use a database row. Names and types
 * here must stay in step with TimuBean's fields.
 */
package io.realm;

/**
 * The fields of TimuBean as the Realm proxy reads and writes them.
 */
public interface TimuBeanRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$tx();

    void realmSet$tx(String value);

    String realmGet$driveType();

    void realmSet$driveType(String value);

    String realmGet$km();

    void realmSet$km(String value);

    String realmGet$question();

    void realmSet$question(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    RealmList<String> realmGet$options();

    void realmSet$options(RealmList<String> value);

    RealmList<Boolean> realmGet$answers();

    void realmSet$answers(RealmList<Boolean> value);

    String realmGet$parse();

    void realmSet$parse(String value);

    int realmGet$totalNum();

    void realmSet$totalNum(int value);

    int realmGet$cuoTiTotalNum();

    void realmSet$cuoTiTotalNum(int value);
}
