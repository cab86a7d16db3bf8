/*
 * Exercises the Realm-backed beans through the default Realm: item records through DataDB's static
 * helpers, the question bank through Realm's JSON import, and document records through copyToRealm
 * and a path query. Where the test writes directly, it wraps the write in its own transaction. The
 * checks cover detached versus managed results, null strings, a repeated primary key, and how
 * detached copies are limited by depth.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldator.itemstorage.bean.DataDB;
import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;

import io.realm.internal.RealmObjectProxy;
import app.module.drivingtest.bean.TimuBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records saved, found, copied out and deleted through the project's mediators and proxies. */
@RunWith(RobolectricTestRunner.class)
public class RealmRecordsTest {

    @Test
    public void itemRecordsAreSavedFoundAndDeletedByPath() {
        Realm realm = Realm.getDefaultInstance();
        // The second record passes null for both address and remarks.
        DataDB.saveRecord(realm, "雨伞", "3月4日 10:05", "/a.png", "门后", "黑色", 100L);
        DataDB.saveRecord(realm, "钥匙", "3月5日 08:00", "/b.png", null, null, 200L);

        List<DataDB> all = DataDB.getAll(realm);
        assertEquals(2, all.size());
        DataDB first = all.get(0);
        // getAll returns detached copies in insertion order, not live proxies.
        assertFalse(first instanceof RealmObjectProxy);
        assertEquals(Arrays.asList("雨伞", "3月4日 10:05", "/a.png", "门后", "黑色", 100L),
                Arrays.asList(first.getName(), first.getTime(), first.getPath(), first.getAddress(), first.getRemarks(), first.getCreateTime()));
        // null strings stay null through the row and the detached copy
        assertNull(all.get(1).getAddress());
        assertNull(all.get(1).getRemarks());

        assertEquals("钥匙", DataDB.getDataByPath(realm, "/b.png").getName());
        // An unknown path gives null rather than throwing.
        assertNull(DataDB.getDataByPath(realm, "/none.png"));

        // A third record reuses /a.png. Deleting by that path removes both records that hold it,
        // leaving only /b.png out of three.
        DataDB.saveRecord(realm, "雨伞2", "", "/a.png", "", "", 300L);
        DataDB.delete(realm, "/a.png");
        all = DataDB.getAll(realm);
        assertEquals(1, all.size());
        assertEquals("/b.png", all.get(0).getPath());
    }

    @Test
    public void questionsImportFromJsonAndARepeatedIdUpdatesTheRow() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        JSONArray bank = new JSONArray("[{\"id\":\"1\",\"tx\":\"danxuan\",\"question\":\"Q1\",\"options\":[\"A\",\"B\"],\"answers\":[false,true],\"totalNum\":3},"
                + "{\"id\":\"2\",\"tx\":\"panduan\",\"question\":\"Q2\",\"options\":[\"对\",\"错\"],\"answers\":[true,false]},"
                + "{\"id\":\"1\",\"tx\":\"danxuan\",\"question\":\"Q1 again\",\"options\":[\"A\",\"B\",\"C\"],\"answers\":[false,false,true]}]");
        realm.beginTransaction();
        // The objects are applied in array order. The third shares id 1 with the first, so it
        // updates that row and two rows remain.
        realm.createOrUpdateAllFromJson(TimuBean.class, bank);
        realm.commitTransaction();

        List<TimuBean> questions = realm.copyFromRealm(realm.where(TimuBean.class).findAll());
        assertEquals(2, questions.size());
        TimuBean updated = questions.get(0);
        assertEquals("Q1 again", updated.realmGet$question());
        assertEquals(Arrays.asList("A", "B", "C"), updated.realmGet$options());
        assertEquals(Arrays.asList(false, false, true), updated.realmGet$answers());
        // a field the repeated object leaves out keeps its stored value
        assertEquals(3, updated.realmGet$totalNum());
        assertEquals(Arrays.asList("对", "错"), questions.get(1).realmGet$options());

        // the detached copy is a plain list, not the row's
        updated.realmGet$options().add("D");
        // The stored list still holds 3 entries, while the copy's list now has 4.
        assertEquals(3, realm.where(TimuBean.class).findAll().get(0).realmGet$options().size());
    }

    @Test
    public void detachedCopiesStopBelowTheirDepth() {
        Realm realm = Realm.getDefaultInstance();
        DataDB.saveRecord(realm, "雨伞", "t", "/a.png", "", "", 1L);
        DataDB managed = realm.where(DataDB.class).findAll().get(0);
        // A maximum depth of -1 is below the object's own level, so no copy is made. Depth 0
        // copies the object's own fields.
        assertNull(realm.getSchema().mediator(DataDB.class).createDetachedCopy(managed, -1, new java.util.HashMap<>()));
        assertEquals("雨伞", realm.getSchema().mediator(DataDB.class).createDetachedCopy(managed, 0, new java.util.HashMap<>()).getName());
    }

    @Test
    public void documentRecordsAreDeletedByPath() {
        Realm realm = Realm.getDefaultInstance();
        PDFWatermarkFileInfo info = new PDFWatermarkFileInfo();
        info.setFileName("a.docx");
        info.setFilePath("/docs/a.docx");
        realm.beginTransaction();
        // copyToRealm returns a managed proxy, not the plain object passed in.
        PDFWatermarkFileInfo managed = realm.copyToRealm(info);
        realm.commitTransaction();
        assertTrue(managed instanceof RealmObjectProxy);
        assertEquals(1, PDFWatermarkFileInfo.queryByPath(realm, "/docs/a.docx").size());

        realm.beginTransaction();
        PDFWatermarkFileInfo.queryByPath(realm, "/docs/a.docx").deleteAllFromRealm();
        realm.commitTransaction();
        assertEquals(0, PDFWatermarkFileInfo.queryByPath(realm, "/docs/a.docx").size());
        // Once its row is deleted, the proxy obtained earlier reports itself invalid.
        assertFalse(RealmObject.isValid(managed));
    }
}
