/*
 * Second step of loading the bank: parses the text that QuestionUtil.prefetch stored and writes
 * every question into the default Realm in one transaction, reporting on the main thread. Called
 * before prefetch has finished, it gives onError without touching the database.
 */
package quiz.drive.core.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import io.realm.Realm;
import app.module.drivingtest.bean.TimuBean;
import storage.db.DataStore;

/**
 * 导入题库：把预读的题库写入 Realm
 */
public class CardDataRequester {

    public interface RequestCallback {
        void onError(String errorMsg);

        void onSuccess();
    }

    /** Imports the prefetched bank as TimuBean rows; answers on the main thread. */
    public static void request(Activity activity, RequestCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (QuestionUtil.bank == null) {
            main.post(() -> callback.onError("题库尚未读取"));
            return;
        }
        Realm realm = DataStore.getInstance().realm();
        try {
            JSONArray questions = new JSONArray(QuestionUtil.bank);
            realm.executeTransaction(r -> {
                try {
                    // createOrUpdate updates rows that share a primary key, so importing twice
                    // doesn't duplicate questions.
                    r.createOrUpdateAllFromJson(TimuBean.class, questions);
                } catch (Exception e) {
                    // Rethrowing unchecked makes executeTransaction cancel the transaction, so a
                    // bad question leaves no partial import, and the outer catch reports it.
                    throw new IllegalStateException(e);
                }
            });
            main.post(callback::onSuccess);
        } catch (Exception e) {
            main.post(() -> callback.onError("题库导入失败: " + e.getMessage()));
        }
    }
}
