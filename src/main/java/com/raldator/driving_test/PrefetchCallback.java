/*
 * First stage of the first-run load: once the prefetch succeeds it starts a CardDataRequester
 * request continued by InnerLoadCallback, carrying the activity and ready listener through to
 * loadQuestions; errors show a toast.
 */
package com.raldator.driving_test;

import app.itemstorage.helper.ViewUtils;
import quiz.drive.core.data.CardDataRequester;
import quiz.drive.core.data.OnReadyListener;
import quiz.drive.core.data.QuestionUtil;

public class PrefetchCallback implements QuestionUtil.PrefetchListener {

    public final DrivingTestActivity activity;

    public final OnReadyListener callback;

    public PrefetchCallback(DrivingTestActivity activity, OnReadyListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CardDataRequester.request(activity, new InnerLoadCallback(this));
    }

    @Override
    public void onError(String errorMsg) {
        ViewUtils.showToast(activity, errorMsg);
    }
}
