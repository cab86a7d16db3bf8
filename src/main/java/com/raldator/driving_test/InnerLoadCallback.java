/*
 * Second stage of the first-run load: after CardDataRequester succeeds it clears "noInitTimu" so
 * later launches skip prefetching, then asks the activity to load questions with the original
 * listener; an error only shows a toast.
 */
package com.raldator.driving_test;

import android.util.Log;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.itemstorage.helper.ViewUtils;

import quiz.drive.core.data.CardDataRequester;

public class InnerLoadCallback implements CardDataRequester.RequestCallback {

    public final PrefetchCallback prefetch;

    public InnerLoadCallback(PrefetchCallback prefetch) {
        this.prefetch = prefetch;
    }


    @Override
    public void onError(String errorMsg) {
        Log.i("", "requestCardData: 333" + errorMsg);
        ViewUtils.showToast(prefetch.activity, errorMsg);
    }

    @Override
    public void onSuccess() {
        Log.i("", "success");
        PreferenceUtil.put("noInitTimu", false);
        prefetch.activity.callLoadQuestions(prefetch.callback);
    }
}
