/*
 * Binds the TimuBean model to one row of the Realm "TimuBean" table. TimuBeanColumnInfo resolves
 * each field's column index from the schema, and each realmGet$/realmSet$ accessor reads or writes
 * that column through the row held in proxyState, after checking that the realm is valid. Data
 * comes in through several static methods. createOrUpdateUsingJsonObject reads JSON, copyOrUpdate
 * hands off to copy or update to write an unmanaged object through OsObjectBuilder, and the insert
 * and insertOrUpdate methods write straight to the native table. createDetachedCopy takes data
 * back out into a plain TimuBean. Existing rows are looked up by the nullable string primary key
 * "id". The thread-local BaseRealm.objectContext must be filled before a proxy is constructed and
 * cleared afterwards.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import app.module.drivingtest.bean.TimuBean;

/**
 * Extends TimuBean so it can stand in for it anywhere; the realmGet$/realmSet$ overrides send
 * field access to the bound row instead of Java fields.
 */
public class TimuBeanRealmProxy extends TimuBean
    implements RealmObjectProxy, TimuBeanRealmProxyInterface {

  /**
   * Keeps each field's column index for the table as opened, so accessors address columns by
   * number and never look them up by name at access time.
   */
  public static final class TimuBeanColumnInfo extends ColumnInfo {
    public long idIndex;
    public long txIndex;
    public long driveTypeIndex;
    public long kmIndex;
    public long questionIndex;
    public long picIndex;
    public long optionsIndex;
    public long answersIndex;
    public long parseIndex;
    public long totalNumIndex;
    public long cuoTiTotalNumIndex;
    /**
     * Read from the schema rather than counted here; copy and update size their OsObjectBuilder
     * with it.
     */
    public long maxColumnIndex;

    public TimuBeanColumnInfo(OsSchemaInfo schemaInfo) {
      // 11 is the number of columns registered below; each addColumnDetails call maps a Java field
      // name to the table column of the same name and returns its index.
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimuBean");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.txIndex = addColumnDetails("tx", "tx", objectSchemaInfo);
      this.driveTypeIndex = addColumnDetails("driveType", "driveType", objectSchemaInfo);
      this.kmIndex = addColumnDetails("km", "km", objectSchemaInfo);
      this.questionIndex = addColumnDetails("question", "question", objectSchemaInfo);
      this.picIndex = addColumnDetails("pic", "pic", objectSchemaInfo);
      this.optionsIndex = addColumnDetails("options", "options", objectSchemaInfo);
      this.answersIndex = addColumnDetails("answers", "answers", objectSchemaInfo);
      this.parseIndex = addColumnDetails("parse", "parse", objectSchemaInfo);
      this.totalNumIndex = addColumnDetails("totalNum", "totalNum", objectSchemaInfo);
      this.cuoTiTotalNumIndex = addColumnDetails("cuoTiTotalNum", "cuoTiTotalNum", objectSchemaInfo);
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be TimuBeanColumnInfo instances; any other ColumnInfo fails these
      // casts with a ClassCastException.
      final TimuBeanColumnInfo src = (TimuBeanColumnInfo) rawSrc;
      final TimuBeanColumnInfo dst = (TimuBeanColumnInfo) rawDst;
      // Every index field is copied, maxColumnIndex included, so dst resolves exactly the same
      // columns as src afterwards.
      dst.idIndex = src.idIndex;
      dst.txIndex = src.txIndex;
      dst.driveTypeIndex = src.driveTypeIndex;
      dst.kmIndex = src.kmIndex;
      dst.questionIndex = src.questionIndex;
      dst.picIndex = src.picIndex;
      dst.optionsIndex = src.optionsIndex;
      dst.answersIndex = src.answersIndex;
      dst.parseIndex = src.parseIndex;
      dst.totalNumIndex = src.totalNumIndex;
      dst.cuoTiTotalNumIndex = src.cuoTiTotalNumIndex;
      dst.maxColumnIndex = src.maxColumnIndex;
    }
  }

  /**
   * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
   * instance on every call.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned only in realm$injectObjectContext, from the thread's object context; every accessor
   * resolves its column index through it.
   */
  public TimuBeanColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs; while its isUnderConstruction() is true the
   * setters take their default-value branches.
   */
  public ProxyState<TimuBean> proxyState;
  /**
   * Cached wrapper for the options column, created on the first realmGet$options call and returned
   * unchanged from then on.
   */
  public RealmList<String> optionsList;
  /**
   * Cached wrapper for the answers column, filled the same way by realmGet$answers.
   */
  public RealmList<Boolean> answersList;

  public TimuBeanRealmProxy() {
    // proxyState must already be non-null here, and realm$injectObjectContext is what assigns it.
    // Ending construction switches the setters from their default-value branches to normal row
    // writes.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early once injected, so a second call cannot rebind this proxy to another realm, row
    // or column info.
    if (proxyState != null) {
      return;
    }
    // The context is per thread and must already have been filled with set(...), as
    // newProxyInstance, copyOrUpdate and the JSON importer do just before building a proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (TimuBeanColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<TimuBean>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // These two flags are what the setters consult while construction is still in progress; they
    // decide whether defaults are written and which list fields are skipped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    // checkIfValid comes before the read, so a closed realm or a call from another thread throws
    // instead of reading the row.
    proxyState.getRealm$realm().checkIfValid();
    // The id column is nullable in the schema, so this can return null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
  }

  /**
   * The id can only be given while proxyState.isUnderConstruction() is true, where the value is ignored. Any other
   * call throws, so the key is fixed once the row exists.
   */
  @Override
  public void realmSet$id(String value) {
    if (proxyState.isUnderConstruction()) {
      // Primary Key
      return;
    }
    // Validity is checked before throwing, so on a closed or wrong-thread realm that problem is
    // reported instead of the primary-key message.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$tx() {
    proxyState.getRealm$realm().checkIfValid();
    // A null column comes back as null; no replacement value is substituted.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.txIndex);
  }

  /**
   * When proxyState.isUnderConstruction() is true, the write goes to the row's table by row index and is skipped
   * entirely if proxyState.getAcceptDefaultValue$realm() is false. Otherwise null goes through setNull() and a non-null value
   * through setString(), since the string write takes no null.
   */
  @Override
  public void realmSet$tx(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // The trailing true marks this as a default-value write, which the Row setters used after
        // construction do not.
        row.getTable().setNull(columnInfo.txIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.txIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Past construction every write is validated first, as in the getters.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.txIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.txIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$driveType() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns null for a null column, like the other string getters.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.driveTypeIndex);
  }

  @Override
  public void realmSet$driveType(String value) {
    // Same two-phase write as realmSet$tx. During construction it writes through the table as a
    // default value or not at all; afterwards it writes through the row after a validity check.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.driveTypeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.driveTypeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.driveTypeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.driveTypeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$km() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kmIndex);
  }

  @Override
  public void realmSet$km(String value) {
    // Follows realmSet$tx exactly; only the column index differs.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.kmIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.kmIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.kmIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.kmIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$question() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionIndex);
  }

  @Override
  public void realmSet$question(String value) {
    // Same pattern again. A null value goes through setNull and anything else through setString.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.questionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.questionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.questionIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.questionIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$pic() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.picIndex);
  }

  @Override
  public void realmSet$pic(String value) {
    // Identical handling to the other nullable string setters, on the pic column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.picIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.picIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.picIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.picIndex, value);
  }

  @Override
  public RealmList<String> realmGet$options() {
    // The validity check runs even when the cached list is returned, so a stale proxy still fails
    // here.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (optionsList != null) {
      return optionsList;
    } else {
      // getValueList with STRING_LIST binds to the row's list column, and the managed RealmList
      // reads through it. Later changes to the row therefore show through the cached wrapper.
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
      optionsList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
      return optionsList;
    }
  }

  @Override
  public void realmSet$options(RealmList<String> value) {
    // When proxyState.isUnderConstruction() is true, the call returns early if proxyState.getAcceptDefaultValue$realm() is false or "options"
    // is listed in proxyState.getExcludeFields$realm(). In every other case it falls through to the normal write below.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("options")) {
        return;
      }
    }
    // Reached after construction, and also during construction when defaults are accepted and
    // options is not excluded. Either way the row's list is replaced as a whole.
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
    // removeAll() is called before the null check, so a null value still passes through it before the
    // method returns.
    osList.removeAll();
    if (value == null) {
      return;
    }

    for (String optionsItem : value) {
      // Null items are kept: they go in through addNull(), so the list length matches
      // the source.
      if (optionsItem == null) {
        osList.addNull();
      } else {
        osList.addString(optionsItem);
      }
    }
  }

  @Override
  public RealmList<Boolean> realmGet$answers() {
    // Same caching rule as realmGet$options: validity is checked first, and the wrapper is built
    // only once.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (answersList != null) {
      return answersList;
    } else {
      // BOOLEAN_LIST binds to the answers column; the wrapper is kept in answersList.
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.answersIndex, RealmFieldType.BOOLEAN_LIST);
      answersList = new RealmList<Boolean>(java.lang.Boolean.class, osList, proxyState.getRealm$realm());
      return answersList;
    }
  }

  @Override
  public void realmSet$answers(RealmList<Boolean> value) {
    // Mirrors realmSet$options: during construction it is skipped when defaults are refused or
    // "answers" is in the exclude list. The JSON importer puts it there when it fills the list
    // itself.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("answers")) {
        return;
      }
    }
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.answersIndex, RealmFieldType.BOOLEAN_LIST);
    // Clearing first makes every call a replacement. Passing null leaves an empty list, and
    // passing [true, null] leaves exactly two entries.
    osList.removeAll();
    if (value == null) {
      return;
    }

    // Null items are added with addNull, so positions match the source list one for one.
    for (Boolean answersItem : value) {
      if (answersItem == null) {
        osList.addNull();
      } else {
        // booleanValue() is only reached for non-null items; nulls took the addNull branch above.
        osList.addBoolean(answersItem.booleanValue());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$parse() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parseIndex);
  }

  @Override
  public void realmSet$parse(String value) {
    // Same nullable-string handling as realmSet$tx, applied to the parse column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.parseIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.parseIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.parseIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.parseIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$totalNum() {
    proxyState.getRealm$realm().checkIfValid();
    // The column stores a long and the cast keeps only its low 32 bits. A stored 4294967297 would
    // read back as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.totalNumIndex);
  }

  @Override
  public void realmSet$totalNum(int value) {
    // There is no null branch because an int cannot be null. During construction this is a single
    // default-value setLong, or nothing when defaults are refused.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.totalNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // The int widens to long for storage, so any int value reads back unchanged through
    // realmGet$totalNum.
    proxyState.getRow$realm().setLong(columnInfo.totalNumIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$cuoTiTotalNum() {
    proxyState.getRealm$realm().checkIfValid();
    // Same int narrowing of the stored long as realmGet$totalNum.
    return (int) proxyState.getRow$realm().getLong(columnInfo.cuoTiTotalNumIndex);
  }

  @Override
  public void realmSet$cuoTiTotalNum(int value) {
    // Same two-phase write as realmSet$totalNum, on the cuoTiTotalNum column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cuoTiTotalNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cuoTiTotalNumIndex, value);
  }

  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // 11 matches the nine plain and two list properties added below. For addPersistedProperty the
    // flags are primary key, indexed and required. id is primary, indexed and nullable, and only
    // the two integer columns are required.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TimuBean", 11, 0);
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("tx", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("driveType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("km", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("question", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("pic", RealmFieldType.STRING, false, false, false);
    // A value-list column takes a single required flag. false lets items be null, matching the
    // addNull paths in the setters and insert methods.
    builder.addPersistedValueListProperty("options", RealmFieldType.STRING_LIST, false);
    builder.addPersistedValueListProperty("answers", RealmFieldType.BOOLEAN_LIST, false);
    builder.addPersistedProperty("parse", RealmFieldType.STRING, false, false, false);
    // Required is true for both integer columns, which is why the JSON importer throws on a null
    // for them.
    builder.addPersistedProperty("totalNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("cuoTiTotalNum", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static TimuBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Each call resolves indices afresh from the schema passed in; nothing is cached here.
    return new TimuBeanColumnInfo(schemaInfo);
  }

  @SuppressWarnings("cast")
  public static TimuBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Records list fields present in the JSON, so a newly created object skips their default
    // values. Those lists are then filled from the JSON further down.
    final List<String> excludeFields = new ArrayList<String>(2);
    TimuBean obj = null;
    if (update) {
      Table table = realm.getTable(TimuBean.class);
      TimuBeanColumnInfo columnInfo = (TimuBeanColumnInfo) realm.getSchema().getColumnInfo(TimuBean.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = Table.NO_MATCH;
      // A JSON null id looks for the row whose key is null, since the key column allows null.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
      }
      // Only a match wraps the existing row. A miss leaves obj null, and the code falls through to
      // create a new object with this id.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Defaults are refused and nothing is excluded, so wrapping an existing row writes no
          // default values over its stored data.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TimuBean.class), false, Collections.<String>emptyList());
          obj = new TimuBeanRealmProxy();
        } finally {
          // Cleared in finally, so a failure while constructing cannot leave this row in the
          // thread's context for the next proxy built.
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched; excludeFields only has an effect on this
    // creation path.
    if (obj == null) {
      if (json.has("options")) {
        excludeFields.add("options");
      }
      if (json.has("answers")) {
        excludeFields.add("answers");
      }
      if (json.has("id")) {
        if (json.isNull("id")) {
          // The true argument lets construction write default values, except for the list fields
          // collected in excludeFields.
          obj = (TimuBeanRealmProxy) realm.createObjectInternal(TimuBean.class, null, true, excludeFields);
        } else {
          obj = (TimuBeanRealmProxy) realm.createObjectInternal(TimuBean.class, json.getString("id"), true, excludeFields);
        }
      } else {
        // Creation without an "id" key is refused. A key that is present with value null is
        // accepted and creates the null-key row.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    final TimuBeanRealmProxyInterface objProxy = (TimuBeanRealmProxyInterface) obj;
    // A field absent from the JSON is left untouched, so an update keeps its stored value; an
    // explicit JSON null is written as null.
    if (json.has("tx")) {
      if (json.isNull("tx")) {
        objProxy.realmSet$tx(null);
      } else {
        objProxy.realmSet$tx((String) json.getString("tx"));
      }
    }
    if (json.has("driveType")) {
      if (json.isNull("driveType")) {
        objProxy.realmSet$driveType(null);
      } else {
        objProxy.realmSet$driveType((String) json.getString("driveType"));
      }
    }
    if (json.has("km")) {
      if (json.isNull("km")) {
        objProxy.realmSet$km(null);
      } else {
        objProxy.realmSet$km((String) json.getString("km"));
      }
    }
    if (json.has("question")) {
      if (json.isNull("question")) {
        objProxy.realmSet$question(null);
      } else {
        objProxy.realmSet$question((String) json.getString("question"));
      }
    }
    if (json.has("pic")) {
      if (json.isNull("pic")) {
        objProxy.realmSet$pic(null);
      } else {
        objProxy.realmSet$pic((String) json.getString("pic"));
      }
    }
    // The lists are filled through ProxyUtils once the object exists, since creation skipped them
    // via excludeFields. Both run on the update path too.
    ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$options(), json, "options");
    ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$answers(), json, "answers");
    if (json.has("parse")) {
      if (json.isNull("parse")) {
        objProxy.realmSet$parse(null);
      } else {
        objProxy.realmSet$parse((String) json.getString("parse"));
      }
    }
    // Unlike the string fields, a JSON null here throws because the column is required. An absent
    // key leaves the stored value as it is.
    if (json.has("totalNum")) {
      if (json.isNull("totalNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'totalNum' to null.");
      } else {
        // getInt throws JSONException when the value cannot be read as a number, and that
        // exception propagates out of this method.
        objProxy.realmSet$totalNum((int) json.getInt("totalNum"));
      }
    }
    if (json.has("cuoTiTotalNum")) {
      if (json.isNull("cuoTiTotalNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cuoTiTotalNum' to null.");
      } else {
        objProxy.realmSet$cuoTiTotalNum((int) json.getInt("cuoTiTotalNum"));
      }
    }
    return obj;
  }

  public static TimuBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Filled before the proxy is constructed and cleared right after. realm$injectObjectContext
    // can then pick up this row, and no later proxy on this thread reuses it.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(TimuBean.class), false, Collections.<String>emptyList());
    TimuBeanRealmProxy obj = new TimuBeanRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Any proxy attached to a Realm on another thread is rejected before anything else. A proxy
   * already attached to a Realm with the same getPath() value is returned as it is, without copying.
   */
  public static TimuBean copyOrUpdate(Realm realm, TimuBeanColumnInfo columnInfo, TimuBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
        // Only thread ids are compared. A proxy from the same thread but another realm file passes
        // here and is copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to managed results for one import run, so a source reached
    // twice maps to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TimuBean) cachedRealmObject;
    }

    TimuBean realmObject = null;
    if (update) {
      Table table = realm.getTable(TimuBean.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = Table.NO_MATCH;
      // The key is read from the source object, which may itself be a proxy bound to a different
      // realm file.
      String primaryKeyValue = ((TimuBeanRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex != Table.NO_MATCH) {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new TimuBeanRealmProxy();
          // Cached before update runs, so later references to the same source reuse this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // With no row for this key, the object is copied as new instead. For example, update=true
        // with an id absent from the table creates a fresh row with that id.
        update = false;
      }
    }

    if (update) {
      // update rewrites every column of the row wrapped by realmObject from the values in object.
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static TimuBean copy(Realm realm, TimuBeanColumnInfo columnInfo, TimuBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Checked here as well because copy is public and can be called without going through
    // copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (TimuBean) cachedRealmObject;
    }

    TimuBeanRealmProxyInterface realmObjectSource = (TimuBeanRealmProxyInterface) newObject;

    Table table = realm.getTable(TimuBean.class);
    // The builder is sized by maxColumnIndex and carries the import flags. It gathers every value
    // and writes the row in one step.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    // All eleven columns are supplied, including the key and both lists, before the row is
    // created.
    builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.txIndex, realmObjectSource.realmGet$tx());
    builder.addString(columnInfo.driveTypeIndex, realmObjectSource.realmGet$driveType());
    builder.addString(columnInfo.kmIndex, realmObjectSource.realmGet$km());
    builder.addString(columnInfo.questionIndex, realmObjectSource.realmGet$question());
    builder.addString(columnInfo.picIndex, realmObjectSource.realmGet$pic());
    builder.addStringList(columnInfo.optionsIndex, realmObjectSource.realmGet$options());
    builder.addBooleanList(columnInfo.answersIndex, realmObjectSource.realmGet$answers());
    builder.addString(columnInfo.parseIndex, realmObjectSource.realmGet$parse());
    builder.addInteger(columnInfo.totalNumIndex, realmObjectSource.realmGet$totalNum());
    builder.addInteger(columnInfo.cuoTiTotalNumIndex, realmObjectSource.realmGet$cuoTiTotalNum());

    // createNewObject returns the new row, and newProxyInstance wraps it in a proxy using the
    // thread's object context.
    TimuBeanRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached under the source object, so a repeated source within the same call maps to this same
    // copy.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Returns the row index. An object already attached to a Realm with the same getPath() value returns
   * its own row index, and nothing is written.
   */
  public static long insert(Realm realm, TimuBean object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(TimuBean.class);
    // The writes below go through the native table pointer directly, and no proxy is built for the
    // new row.
    long tableNativePtr = table.getNativePtr();
    TimuBeanColumnInfo columnInfo = (TimuBeanColumnInfo) realm.getSchema().getColumnInfo(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((TimuBeanRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    // A null id searches for the null-key row, since the key column allows null.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a free key creates a row; this method does not overwrite a row that already exists.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // the primary key is already taken; this call throws
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the field writes. The cached value is the row index, not a proxy.
    cache.put(object, rowIndex);
    String realmGet$tx = ((TimuBeanRealmProxyInterface)object).realmGet$tx();
    // Null strings are skipped because the row is new and the column keeps its initial value.
    // insertOrUpdate, by contrast, writes null explicitly.
    if (realmGet$tx != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.txIndex, rowIndex, realmGet$tx, false);
    }
    String realmGet$driveType = ((TimuBeanRealmProxyInterface)object).realmGet$driveType();
    if (realmGet$driveType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, rowIndex, realmGet$driveType, false);
    }
    String realmGet$km = ((TimuBeanRealmProxyInterface)object).realmGet$km();
    if (realmGet$km != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, rowIndex, realmGet$km, false);
    }
    String realmGet$question = ((TimuBeanRealmProxyInterface)object).realmGet$question();
    if (realmGet$question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
    }
    String realmGet$pic = ((TimuBeanRealmProxyInterface)object).realmGet$pic();
    if (realmGet$pic != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.picIndex, rowIndex, realmGet$pic, false);
    }

    RealmList<String> optionsList = ((TimuBeanRealmProxyInterface) object).realmGet$options();
    // A null source list leaves the new row's list as created. Null items within a list are kept
    // with addNull.
    if (optionsList != null) {
      OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
      for (String optionsItem : optionsList) {
        if (optionsItem == null) {
          optionsOsList.addNull();
        } else {
          optionsOsList.addString(optionsItem);
        }
      }
    }

    RealmList<Boolean> answersList = ((TimuBeanRealmProxyInterface) object).realmGet$answers();
    if (answersList != null) {
      OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersIndex);
      for (Boolean answersItem : answersList) {
        if (answersItem == null) {
          answersOsList.addNull();
        } else {
          answersOsList.addBoolean(answersItem);
        }
      }
    }

    String realmGet$parse = ((TimuBeanRealmProxyInterface)object).realmGet$parse();
    if (realmGet$parse != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, rowIndex, realmGet$parse, false);
    }
    // The integers are written unconditionally since they cannot be null. The trailing false marks
    // these as ordinary writes, not default-value writes.
    Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$totalNum(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$cuoTiTotalNum(), false);
    return rowIndex;
  }

  /**
   * Batch form of insert. The table, native pointer and column info are resolved once, before the
   * loop.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(TimuBean.class);
    long tableNativePtr = table.getNativePtr();
    TimuBeanColumnInfo columnInfo = (TimuBeanColumnInfo) realm.getSchema().getColumnInfo(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    TimuBean object = null;
    while (objects.hasNext()) {
      object = (TimuBean) objects.next();
      // An element already in the cache is skipped, so an object repeated in the iterator is
      // inserted only once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
          if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A proxy already in this realm file is only recorded with its row index, and nothing
            // is written for it.
            cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        String primaryKeyValue = ((TimuBeanRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // As in the single insert, a taken key throws, which ends the loop at this element.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // the primary key is already taken; this call throws
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$tx = ((TimuBeanRealmProxyInterface)object).realmGet$tx();
        if (realmGet$tx != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.txIndex, rowIndex, realmGet$tx, false);
        }
        String realmGet$driveType = ((TimuBeanRealmProxyInterface)object).realmGet$driveType();
        if (realmGet$driveType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, rowIndex, realmGet$driveType, false);
        }
        String realmGet$km = ((TimuBeanRealmProxyInterface)object).realmGet$km();
        if (realmGet$km != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, rowIndex, realmGet$km, false);
        }
        String realmGet$question = ((TimuBeanRealmProxyInterface)object).realmGet$question();
        if (realmGet$question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
        }
        String realmGet$pic = ((TimuBeanRealmProxyInterface)object).realmGet$pic();
        if (realmGet$pic != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.picIndex, rowIndex, realmGet$pic, false);
        }

        RealmList<String> optionsList = ((TimuBeanRealmProxyInterface) object).realmGet$options();
        // Same list handling as the single insert: a null list is skipped and null items are kept.
        if (optionsList != null) {
          OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
          for (String optionsItem : optionsList) {
            if (optionsItem == null) {
              optionsOsList.addNull();
            } else {
              optionsOsList.addString(optionsItem);
            }
          }
        }

        RealmList<Boolean> answersList = ((TimuBeanRealmProxyInterface) object).realmGet$answers();
        if (answersList != null) {
          OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersIndex);
          for (Boolean answersItem : answersList) {
            if (answersItem == null) {
              answersOsList.addNull();
            } else {
              answersOsList.addBoolean(answersItem);
            }
          }
        }

        String realmGet$parse = ((TimuBeanRealmProxyInterface)object).realmGet$parse();
        if (realmGet$parse != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, rowIndex, realmGet$parse, false);
        }
        // Both integer columns are written for every inserted element, with no null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$totalNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$cuoTiTotalNum(), false);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, TimuBean object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(TimuBean.class);
    long tableNativePtr = table.getNativePtr();
    TimuBeanColumnInfo columnInfo = (TimuBeanColumnInfo) realm.getSchema().getColumnInfo(TimuBean.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((TimuBeanRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A missing key creates the row and an existing key reuses it. So unlike insert, a repeated id
    // raises no duplicate error.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$tx = ((TimuBeanRealmProxyInterface)object).realmGet$tx();
    if (realmGet$tx != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.txIndex, rowIndex, realmGet$tx, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.txIndex, rowIndex, false);
    }
    String realmGet$driveType = ((TimuBeanRealmProxyInterface)object).realmGet$driveType();
    if (realmGet$driveType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.driveTypeIndex, rowIndex, realmGet$driveType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.driveTypeIndex, rowIndex, false);
    }
    String realmGet$km = ((TimuBeanRealmProxyInterface)object).realmGet$km();
    if (realmGet$km != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.kmIndex, rowIndex, realmGet$km, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.kmIndex, rowIndex, false);
    }
    String realmGet$question = ((TimuBeanRealmProxyInterface)object).realmGet$question();
    if (realmGet$question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, rowIndex, false);
    }
    String realmGet$pic = ((TimuBeanRealmProxyInterface)object).realmGet$pic();
    if (realmGet$pic != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.picIndex, rowIndex, realmGet$pic, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.picIndex, rowIndex, false);
    }

    // removeAll() is called on the row's list before the null check, so it runs even when the source list
    // is null.
    OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
    optionsOsList.removeAll();
    RealmList<String> optionsList = ((TimuBeanRealmProxyInterface) object).realmGet$options();
    if (optionsList != null) {
     for (String optionsItem : optionsList) {
        if (optionsItem == null) {
          optionsOsList.addNull();
        } else {
          optionsOsList.addString(optionsItem);
        }
      }
    }

    // Cleared before the source list is read, so a null answers list leaves the stored list empty
    // rather than unchanged.
    OsList answersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.answersIndex);
    answersOsList.removeAll();
    RealmList<Boolean> answersList = ((TimuBeanRealmProxyInterface) object).realmGet$answers();
    if (answersList != null) {
     for (Boolean answersItem : answersList) {
        if (answersItem == null) {
          answersOsList.addNull();
        } else {
          answersOsList.addBoolean(answersItem);
        }
      }
    }

    String realmGet$parse = ((TimuBeanRealmProxyInterface)object).realmGet$parse();
    if (realmGet$parse != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.parseIndex, rowIndex, realmGet$parse, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.parseIndex, rowIndex, false);
    }
    // Integer columns are always overwritten from the source, as they have no null state.
    Table.nativeSetLong(tableNativePtr, columnInfo.totalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$totalNum(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cuoTiTotalNumIndex, rowIndex, ((TimuBeanRealmProxyInterface)object).realmGet$cuoTiTotalNum(), false);
    return rowIndex;
  }

  public static TimuBean createDetachedCopy(TimuBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth, or with a null source, there is nothing to copy. With maxDepth 0, a top
    // object at depth 0 is copied but depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    TimuBean unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new TimuBean();
      // Registered in the cache at the current depth before the fields are filled.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy already made at the same or a shallower depth is reused as it is. For example, one
      // cached at minDepth 1 and requested at depth 2 is returned unchanged.
      if (currentDepth >= cachedObject.minDepth) {
        return (TimuBean) cachedObject.object;
      } else {
        // When requested at a shallower depth than before, the same instance is refilled and
        // minDepth is lowered, for example from 2 to 1.
        unmanagedObject = (TimuBean) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    TimuBeanRealmProxyInterface unmanagedCopy = (TimuBeanRealmProxyInterface) unmanagedObject;
    TimuBeanRealmProxyInterface realmSource = (TimuBeanRealmProxyInterface) realmObject;
    // Each field is copied through the TimuBeanRealmProxyInterface accessors of the unmanaged
    // instance, reading the managed source column by column.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$tx(realmSource.realmGet$tx());
    unmanagedCopy.realmSet$driveType(realmSource.realmGet$driveType());
    unmanagedCopy.realmSet$km(realmSource.realmGet$km());
    unmanagedCopy.realmSet$question(realmSource.realmGet$question());
    unmanagedCopy.realmSet$pic(realmSource.realmGet$pic());

    // Deep copy of options
    unmanagedCopy.realmSet$options(new RealmList<String>());
    // The fresh RealmList is set first and then filled, so the detached copy holds its own list,
    // separate from the managed one.
    unmanagedCopy.realmGet$options().addAll(realmSource.realmGet$options());

    // Deep copy of answers
    unmanagedCopy.realmSet$answers(new RealmList<Boolean>());
    // Same for answers; null items in the managed list are carried over by addAll.
    unmanagedCopy.realmGet$answers().addAll(realmSource.realmGet$answers());

    unmanagedCopy.realmSet$parse(realmSource.realmGet$parse());
    unmanagedCopy.realmSet$totalNum(realmSource.realmGet$totalNum());
    unmanagedCopy.realmSet$cuoTiTotalNum(realmSource.realmGet$cuoTiTotalNum());

    return unmanagedObject;
  }

  public static TimuBean update(Realm realm, TimuBeanColumnInfo columnInfo, TimuBean realmObject, TimuBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Every column is rewritten from newObject, nulls and both lists included; realmObject is not
    // read, only returned.
    TimuBeanRealmProxyInterface realmObjectSource = (TimuBeanRealmProxyInterface) newObject;
    Table table = realm.getTable(TimuBean.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.txIndex, realmObjectSource.realmGet$tx());
    builder.addString(columnInfo.driveTypeIndex, realmObjectSource.realmGet$driveType());
    builder.addString(columnInfo.kmIndex, realmObjectSource.realmGet$km());
    builder.addString(columnInfo.questionIndex, realmObjectSource.realmGet$question());
    builder.addString(columnInfo.picIndex, realmObjectSource.realmGet$pic());
    builder.addStringList(columnInfo.optionsIndex, realmObjectSource.realmGet$options());
    builder.addBooleanList(columnInfo.answersIndex, realmObjectSource.realmGet$answers());
    builder.addString(columnInfo.parseIndex, realmObjectSource.realmGet$parse());
    builder.addInteger(columnInfo.totalNumIndex, realmObjectSource.realmGet$totalNum());
    builder.addInteger(columnInfo.cuoTiTotalNumIndex, realmObjectSource.realmGet$cuoTiTotalNum());

    // Writes the gathered values onto an existing row rather than creating one. The proxy passed
    // in as realmObject is the result.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Lets static helpers check which realm and row a proxy is bound to, as copyOrUpdate and the
    // insert methods do.
    return proxyState;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because the accessors below call checkIfValid and would throw on an invalid
    // object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("TimuBean = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tx:");
    stringBuilder.append(realmGet$tx() != null ? realmGet$tx() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{driveType:");
    stringBuilder.append(realmGet$driveType() != null ? realmGet$driveType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{km:");
    stringBuilder.append(realmGet$km() != null ? realmGet$km() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{question:");
    stringBuilder.append(realmGet$question() != null ? realmGet$question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pic:");
    stringBuilder.append(realmGet$pic() != null ? realmGet$pic() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{options:");
    // Lists are shown by size only, so three options print as RealmList<String>[3].
    stringBuilder.append("RealmList<String>[").append(realmGet$options().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{answers:");
    stringBuilder.append("RealmList<Boolean>[").append(realmGet$answers().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{parse:");
    stringBuilder.append(realmGet$parse() != null ? realmGet$parse() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{totalNum:");
    stringBuilder.append(realmGet$totalNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cuoTiTotalNum:");
    stringBuilder.append(realmGet$cuoTiTotalNum());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Keyed on the getPath() value, the table name and the row index, not on field values, so it stays in
   * step with equals.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Starting at 17 and multiplying by 31 before each term makes the result depend on the order
    // of path, table name and row index.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits. Index 4294967297 gives 4294967297 ^ 1 = 4294967296,
    // whose int cast is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Uses the same three keys as hashCode (the getPath() value, table name and row index), so equal
   * proxies always hash alike. Field values are not compared, so two rows holding identical data
   * are still unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The classes must match exactly, so a plain TimuBean never equals a proxy, even with
    // identical values.
    if (o == null || getClass() != o.getClass()) return false;

    TimuBeanRealmProxy aTimuBean = (TimuBeanRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aTimuBean.proxyState.getRealm$realm().getPath();
    // A null-safe comparison, in which two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aTimuBean.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared last, once path and table name already agree.
    if (proxyState.getRow$realm().getIndex() != aTimuBean.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

}
