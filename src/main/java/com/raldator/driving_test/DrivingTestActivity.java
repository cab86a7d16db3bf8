/*
 * Runs a timed-free practice quiz: after a package check it loads the question list, either
 * through the first-run chain of PrefetchCallback and InnerLoadCallback (chosen by the
 * "noInitTimu" preference) or straight from CardDataLoader, then shuffles it, keeps at most 50
 * questions and hands them to an AnswerCardView pager. The pager's page-selected callback keeps
 * pageIndex, the arrow visibility and the position label in step. A correct answer posts
 * autoNextTask on uiHandler to advance after 500 ms, and any manual arrow click or page change
 * cancels that pending task. Leaving before the last page asks for confirmation, and answering on
 * the last page offers a finish dialog.
 */
package com.raldator.driving_test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.driving_test.view.AnswerCardView;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import quiz.drive.core.model.AnswerItem;
import quiz.drive.core.data.CardDataLoader;
import quiz.drive.core.data.OnReadyListener;
import quiz.drive.core.data.QuestionUtil;
import quiz.drive.core.util.MediaLoader;

import storage.db.DataStore;

import app.itemstorage.helper.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

public class DrivingTestActivity extends BFYBaseActivity {

    public ImageView screenImage;
    public TextView backText, upText, downText;
    public AnswerCardView answerCard;
    public TextView positionText;
    public ConstraintLayout bottomLayout, practiceGuideLayout;

    public TextView questionNumText;

    public DataStore repository;
    /**
     * currentIndex starts at 0 and is the page opened by showQuestion; pageIndex is the page the
     * pager last reported; questionCount is the list size after trimming.
     */
    public int currentIndex, questionCount, pageIndex;
    public ArrayList<AnswerItem> questionList;
    /**
     * Set by onPageSelected to whether the latest page change moved forward.
     */
    public boolean userNavigated;

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * activity, so autoNextTask runs there and can be cancelled with removeCallbacks.
     */
    public Handler uiHandler = new Handler();
    public Runnable autoNextTask = new Runnable() {
        @Override
        public void run() {// 自动跳到下一题
            // answerCard stays null until initViews binds it, so a task that fires before then
            // does nothing.
            if (getAnswerCardView() != null)
                getAnswerCardView().nextPage();
        }
    };

    private AnswerCardView getAnswerCardView() {
        return answerCard;
    }

    private ArrayList getQuestionList() {
        return questionList;
    }

    private TextView getPositionText() {
        return positionText;
    }

    /**
     * Public so InnerLoadCallback can restart loading with the original listener once the remote
     * request succeeds.
     */
    public void callLoadQuestions(OnReadyListener callback) {
        loadQuestions(callback);
    }

    private void callTrimQuestions() {
        trimQuestions();
    }

    private void callShowQuestion() {
        showQuestion();
    }

    private int getPageIndex() {
        return pageIndex;
    }

    private int getQuestionCount() {
        return questionCount;
    }

    private boolean setUserNavigated(boolean userNavigated) {
        this.userNavigated = userNavigated;
        return this.userNavigated;
    }

    private int setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this.pageIndex;
    }

    private void callUpdateNavArrows(int pagerIndex, int questionCount) {
        updateNavArrows(pagerIndex, questionCount);
    }

    private ConstraintLayout getPracticeGuideLayout() {
        return practiceGuideLayout;
    }

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, DrivingTestActivity.class);
        // A null or empty token is stored as "", so the extra read back in initBaseView is never
        // null.
        if (security == null || security.equals("")) {
            security = "";
        }
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_driving_test;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String security = getIntent().getStringExtra("security");
        // When the package check fails, only the warning text is shown and the method returns, so
        // no data is loaded and initViews never binds views or click listeners.
        if ( !SecurityVerify.securityPackageName(getPackageName(), security)) {
            findViewById(R.id.tv_Security).setVisibility(View.VISIBLE);
            return;
        } else {
            findViewById(R.id.tv_Security).setVisibility(View.GONE);
        }
        MediaLoader.init(this, "");
        repository = DataStore.getInstance();
        // The listener runs after loadQuestions has stored the list; shuffling before trimming
        // makes the kept 50 a random sample, e.g. 120 loaded questions are shuffled and the first
        // 50 remain.
        initData(new OnReadyListener() {
            @Override
            public void success() {
                Log.e("asasffasa", "" + getQuestionList().size());
                Collections.shuffle(getQuestionList());
                callTrimQuestions();
                Log.e("asasffasa", "" + getQuestionList().size());
                callShowQuestion();
            }
        });
        // Views are bound after loading has started; showQuestion returns early while
        // questionNumText is still null, so it depends on the load finishing after this point.
        initViews();
        ViewUtils.applyStatusBarPadding(this, screenImage);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    public final void initData(OnReadyListener callback) {
        // "noInitTimu" defaults to true, so the first launch takes the prefetch path;
        // InnerLoadCallback sets it to false on success so later launches load directly.
        if (PreferenceUtil.getBoolean("noInitTimu", true)) {
            QuestionUtil.prefetch(this, new PrefetchCallback(this, callback));
        } else {
            loadQuestions(callback);
        }
    }

    public final void initViews() {
        screenImage = findViewById(R.id.iv_screen);
        backText = findViewById(R.id.tv_back);
        upText = findViewById(R.id.tv_up);
        downText = findViewById(R.id.tv_down);
        answerCard = findViewById(R.id.answerCardView);
        positionText = findViewById(R.id.tv_tm_pos);
        bottomLayout = findViewById(R.id.cl_bottom);
        practiceGuideLayout = findViewById(R.id.cl_practice_guide);
        questionNumText = findViewById(R.id.tv_tm_num);

        ViewUtils.addPressScaleEffect(backText);
        ViewUtils.addPressScaleEffect(upText);
        ViewUtils.addPressScaleEffect(downText);

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaaaa", "back");
                // Confirmation is needed everywhere except the last page: with 50 questions,
                // pageIndex 49 finishes at once, while pageIndex 10 opens the exit dialog, where
                // choice 2 finishes.
                if (getPageIndex() < getQuestionCount() - 1) {
                    MediaLoader.showExitDialog(DrivingTestActivity.this, new MediaLoader.DialogCallback() {
                        @Override
                        public void onResult(int which) {
                            if (which == 2) {
                                finish();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    finish();
                }
            }
        });
        upText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page index 4 both arrows do nothing while MediaLoader reports paging as
                // locked.
                if (getPageIndex() == 4 && MediaLoader.isPagingLocked()) {
                    return;
                }
                // Cancelling the pending auto-advance stops a correct answer followed by a click
                // from moving two pages.
                uiHandler.removeCallbacks(autoNextTask);
                getAnswerCardView().previousPage();
            }
        });
        downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPageIndex() == 4 && MediaLoader.isPagingLocked()) {
                    return;
                }
                uiHandler.removeCallbacks(autoNextTask);
                getAnswerCardView().nextPage();
            }
        });
        practiceGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asffasafs", "111");
                // Storing the flag keeps showPracticeGuideDelayed from showing the guide again on
                // later launches.
                PreferenceUtil.put("practiceGuide", true);
                getPracticeGuideLayout().setVisibility(View.GONE);
            }
        });
    }

    /**
     * The loader reports items through onLoaded and completion through onSuccess; the ready
     * listener runs only from onSuccess, so it expects onLoaded to have set the list first, and an
     * error only shows a toast.
     */
    public final void loadQuestions(OnReadyListener callback) {
        CardDataLoader.load(
                "",
                "",
                new CardDataLoader.CardDataCallback() {
                    @Override
                    public void onLoaded(ArrayList<AnswerItem> items) {
                        setQuestionList(items);
                    }

                    @Override
                    public void onError(String error) {
                        Log.i("", "requestCardDataXXX: 333" + error);
                        ViewUtils.showToast(DrivingTestActivity.this, error);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("", "successXXX");
                        callback.success();
                    }
                }
        );
    }

    /**
     * Replaces the list reference; the questions themselves are not copied.
     */
    private ArrayList setQuestionList(ArrayList list) {
        questionList = list;
        return questionList;
    }

    /**
     * Needs a non-null list; lists of 50 or fewer are left as they are, longer ones are cut to
     * their first 50 entries.
     */
    public final void trimQuestions() {
        if (getQuestionList().size() > 50) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < 50; i++) {
                list.add(getQuestionList().get(i));
            }
            setQuestionList(list);
        }
    }

    public final void showQuestion() {
        // The guide is scheduled before the early-return checks, so it is shown even when no
        // question can be displayed.
        showPracticeGuideDelayed();
        if (getQuestionList() == null || questionNumText == null) {
            return;
        }
        questionCount = questionList.size();
        // Keeps the starting page inside the list, e.g. currentIndex 60 with 50 questions becomes
        // 49; an empty list gives -1.
        if (currentIndex >= questionCount) {
            currentIndex = questionCount - 1; // 确保不越界
        }
        updateNavArrows(currentIndex, questionCount);
        questionNumText.setText(String.valueOf(questionCount));

        bottomLayout.setVisibility(View.VISIBLE);
        answerCard.setData(
                true,
                true,
                true,
                false,
                false,
                false,
                questionList,
                new AnswerCardView.OnAnswerSelectedListener() {
                    @Override
                    public void onAnswerSelected(AnswerItem item, boolean isCorrect) {
                        // Only correct answers advance on their own; a wrong answer stays on the
                        // page.
                        if (isCorrect) {// 延迟自动跳到下一题
                            uiHandler.postDelayed(autoNextTask, 500);
                        }
                        // The finish dialog uses choice 1 to close, unlike the exit dialog, which
                        // uses choice 2.
                        if (getPageIndex() == getQuestionCount() - 1) {
                            MediaLoader.showFinishDialog(DrivingTestActivity.this, new MediaLoader.DialogCallback() {
                                @Override
                                public void onResult(int which) {
                                    if (which == 1) {
                                        finish();
                                    }
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    }
                    @Override
                    public void onPageSelected(int position) {
                        // Any page change cancels the pending auto-advance so it cannot skip the
                        // page just reached.
                        uiHandler.removeCallbacks(autoNextTask);
                        setUserNavigated(false);
                        // userNavigated is true only when the new position is past the previous
                        // pageIndex, e.g. moving from 3 to 4 but not from 4 to 3.
                        if (position > getPageIndex()) {
                            setUserNavigated(true);
                        }
                        setPageIndex(position);
                        callUpdateNavArrows(position, getQuestionCount());
                        if (getPositionText() == null){
                            return;
                        }
                        // Positions are zero-based, so the label shows position + 1, e.g. page 0
                        // shows "1".
                        getPositionText().setText(String.valueOf(position + 1));
                    }
                }
        );
        // Opened after setData so the pager already holds the questions it is asked to show.
        answerCard.setCurrentPage(currentIndex);
    }

    public final void showPracticeGuideDelayed() {
        // Each call schedules its own delayed task 500 ms later; the visibility change is wrapped
        // in runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaLoader.update();
                if (!PreferenceUtil.getBoolean("practiceGuide", false)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getPracticeGuideLayout() != null) {
                                getPracticeGuideLayout().setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500);
    }

    public final void updateNavArrows(int position, int total) {
        // Returns while views are unbound, since page callbacks can arrive before initViews.
        if (upText == null) {
            return;
        }
        // INVISIBLE keeps the arrows' space in the layout; with 50 questions, position 0 hides the
        // up arrow and 49 hides the down arrow.
        if (position == 0) {
            upText.setVisibility(View.INVISIBLE);
        } else {
            upText.setVisibility(View.VISIBLE);
        }
        if (position >= total - 1) {
            downText.setVisibility(View.INVISIBLE);
        } else {
            downText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-text handler and does not call the superclass, so the activity leaves
        // only through finish.
        if (getPageIndex() < getQuestionCount() - 1) {
            MediaLoader.showExitDialog(this, new MediaLoader.DialogCallback() {
                @Override
                public void onResult(int which) {
                    if (which == 2) {
                        finish();
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            finish();
        }
    }

}
