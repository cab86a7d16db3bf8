/*
 * Queries TimuBean rows from the default Realm, optionally filtered by licence type and subject,
 * copies each into a plain AnswerItem, and hands the list to the callback on the main thread. The
 * query runs synchronously on the calling thread; only the callbacks are posted. The copy matters
 * because Realm objects can't be used on a thread other than the one that read them.
 */
package quiz.drive.core.data;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmList;
import app.module.drivingtest.bean.TimuBean;
import io.realm.RealmQuery;
import quiz.drive.core.model.AnswerItem;
import storage.db.DataStore;

/**
 * 读取题目：Realm 中的 TimuBean 转为答题卡
 */
public class CardDataLoader {

    public interface CardDataCallback {
        void onLoaded(ArrayList<AnswerItem> items);

        void onError(String error);

        void onSuccess();
    }

    /**
     * The questions of a licence type and subject (all of them where a filter is empty); answers on
     * the main thread, onLoaded then onSuccess.
     */
    public static void load(String driveType, String km, CardDataCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Realm realm = DataStore.getInstance().realm();
            RealmQuery<TimuBean> query = realm.where(TimuBean.class);
            // A null filter throws here and is reported through onError.
            if (!driveType.isEmpty()) query.equalTo("driveType", driveType);
            if (!km.isEmpty()) query.equalTo("km", km);
            ArrayList<AnswerItem> items = new ArrayList<>();
            for (TimuBean bean : query.findAll()) {
                items.add(toItem(bean));
            }
            main.post(() -> {
                callback.onLoaded(items);
                callback.onSuccess();
            });
        } catch (Exception e) {
            main.post(() -> callback.onError("题目读取失败: " + e.getMessage()));
        }
    }

    static AnswerItem toItem(TimuBean bean) {
        RealmList<String> options = bean.realmGet$options();
        RealmList<Boolean> answers = bean.realmGet$answers();
        boolean[] rightAnswers = new boolean[answers.size()];
        for (int i = 0; i < rightAnswers.length; i++) {
            // A null element counts as not right, so a null at position i gives false.
            rightAnswers[i] = Boolean.TRUE.equals(answers.get(i));
        }
        String pic = bean.realmGet$pic();
        String parse = bean.realmGet$parse();
        // Missing pic and parse become "", so the card never holds null for them.
        return new AnswerItem(bean.realmGet$tx(), bean.realmGet$question(), pic == null ? "" : pic,
                options.toArray(new String[0]), rightAnswers, parse == null ? "" : parse, bean.realmGet$cuoTiTotalNum());
    }
}
