/*
 * Robolectric tests for DrivingTestActivity. start() launches the activity through its own
 * startActivity intent, checks that the licence gate stopped setup, and then replays the setup a
 * passed check would run, so each test begins with a loaded, shuffled question bank. Helpers
 * settle the main looper, page to a card until its holder is bound, and find questions by type or
 * options by correctness. The tests cover bank import and reload, answering danxuan, panduan and
 * duoxuan cards, auto-advance, the finish and exit dialogs, the paging lock, data swaps in
 * AnswerCardView, the fifty-question cap and the option icons.
 */
package com.raldator.driving_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.raldator.driving_test.view.AnswerCardView;

import app.driving.answer.holder.AnswerViewHolder;
import app.itemstorage.helper.ViewUtils;
import io.realm.Realm;
import app.module.drivingtest.bean.TimuBean;
import quiz.drive.core.data.QuestionUtil;
import quiz.drive.core.model.AnswerItem;
import quiz.drive.core.util.MediaLoader;
import storage.db.DataStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The quiz, started as its callers start it and run behind the licence check as a passed one would. */
@RunWith(RobolectricTestRunner.class)
public class DrivingTestActivityTest {

    @After
    public void lockPagingAgain() {
        // The paging lock is static and one test unlocks it. Restoring it after every test keeps
        // later tests from starting unlocked.
        MediaLoader.setPagingLocked(true);
    }

    static DrivingTestActivity start() {
        // Goes through the activity's own static starter; the Intent it queues is read back and
        // used to build the activity, so the test uses the same extras a caller would.
        DrivingTestActivity.startActivity(RuntimeEnvironment.getApplication(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DrivingTestActivity activity = Robolectric.buildActivity(DrivingTestActivity.class, intent).setup().get();
        // the licence check refuses: the label shows and the screen stops there
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_Security).getVisibility());
        assertEquals(null, activity.questionList);

        // what initBaseView runs after a passed check
        MediaLoader.init(activity, "");
        activity.repository = DataStore.getInstance();
        // The callback runs once the bank is loaded: it shuffles, applies the cap with
        // trimQuestions, and shows the first card. Because of the shuffle, tests locate questions
        // by type with indexOf rather than by fixed position.
        activity.initData(() -> {
            Collections.shuffle(activity.questionList);
            activity.trimQuestions();
            activity.showQuestion();
        });
        activity.initViews();
        ViewUtils.applyStatusBarPadding(activity, activity.screenImage);
        // Lets the load callback, the first layout and any posted work run before the activity is
        // returned.
        settle();
        return activity;
    }

    static void settle() {
        // Ten 20 ms steps advance the fake clock by 200 ms, running posted and delayed tasks that
        // fall within that time, including tasks posted by earlier steps.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Shows the page and waits for frames until its card is bound (a page change rebinds every card). */
    static AnswerViewHolder page(DrivingTestActivity activity, int position) {
        activity.answerCard.setCurrentPage(position);
        // The pager's first child is the RecyclerView that holds its pages, and the holder is
        // looked up there by adapter position.
        RecyclerView pages = (RecyclerView) activity.answerCard.viewPager.getChildAt(0);
        for (int i = 0; i < 5; i++) {
            settle();
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
            if (holder != null) return (AnswerViewHolder) holder;
            // Forcing a layout makes the pager bind the target card if earlier passes did not.
            // Five tries, about one second of fake time, are made before giving up.
            pages.requestLayout();
        }
        throw new AssertionError("page " + position + " is never bound");
    }

    static int indexOf(DrivingTestActivity activity, String type, int skip) {
        for (int i = 0; i < activity.questionList.size(); i++) {
            // skip counts down past earlier matches and is only decremented when the type matches.
            // Post-decrement compares before decrementing, so skip 0 returns the first question of
            // the type and skip 1 the second.
            if (activity.questionList.get(i).getType().equals(type) && skip-- == 0) return i;
        }
        throw new AssertionError("no " + type);
    }

    static int right(AnswerItem item, boolean right) {
        for (int i = 0; i < item.getRightAnswers().length; i++) {
            // With right true this finds the first correct option, with false the first incorrect
            // one. For answers {false, true, false, false}, true gives 1 and false gives 0.
            if (item.getRightAnswers()[i] == right) return i;
        }
        throw new AssertionError();
    }

    static String text(DrivingTestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstStartImportsTheBankAndTheSecondLoadsIt() {
        // The first start in a fresh environment imports the bank: nine questions, the counter at
        // 1 of 9, the bottom bar shown, the noInitTimu flag cleared and nine rows stored.
        DrivingTestActivity first = start();
        assertEquals(9, first.questionList.size());
        assertEquals("9", text(first, R.id.tv_tm_num));
        assertEquals("1", text(first, R.id.tv_tm_pos));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_bottom).getVisibility());
        assertFalse(PreferenceUtil.getBoolean("noInitTimu", true));
        assertEquals(9, Realm.getDefaultInstance().where(TimuBean.class).findAll().size());

        // The practice guide appears only after a delay; 600 ms of fake time is enough, and a tap
        // hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_practice_guide).getVisibility());
        first.findViewById(R.id.cl_practice_guide).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.cl_practice_guide).getVisibility());

        // a second start reads what is stored and imports nothing
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting row "9" before the second start proves the list comes from storage: a re-import
        // would give nine questions, while reading what is stored gives eight. The guide does not
        // reappear on the second start.
        realm.where(TimuBean.class).equalTo("id", "9").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        DrivingTestActivity second = start();
        assertEquals(8, second.questionList.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, second.findViewById(R.id.cl_practice_guide).getVisibility());
    }

    @Test
    public void aRightSingleChoiceMarksItAndMovesOn() {
        DrivingTestActivity activity = start();
        int index = indexOf(activity, "danxuan", 0);
        AnswerViewHolder holder = page(activity, index);
        AnswerItem item = holder.question;
        // Taps the first correct option, so the test works whatever order the shuffle produced.
        int right = right(item, true);
        holder.getOptionView(right).performClick();

        assertTrue(item.isSubmitted());
        assertEquals(ContextCompat.getColor(activity, R.color.cl_00960e), holder.getOptionView(right).getCurrentTextColor());
        assertEquals(View.VISIBLE, holder.clParse.getVisibility());
        // The analysis title ends with a single option letter from A to D.
        assertTrue(holder.tvParseTitle.getText().toString().matches("正确答案：[ABCD]"));
        // 500 ms plus a settle is enough for the pager to move one card forward by itself after a
        // right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertEquals(index + 1, activity.answerCard.viewPager.getCurrentItem());
    }

    @Test
    public void aWrongAnswerShowsTheWrongAndTheRightMarkAndTheLastCardFinishes() {
        DrivingTestActivity activity = start();
        int index = indexOf(activity, "panduan", 0);
        AnswerViewHolder holder = page(activity, index);
        AnswerItem item = holder.question;
        // The first wrong option is chosen and takes the color_dc2121_100 colour.
        int wrong = right(item, false);
        holder.getOptionView(wrong).performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.color_dc2121_100), holder.getOptionView(wrong).getCurrentTextColor());
        // the right option that was not chosen keeps its colour and shows its letter as correct
        assertEquals(ContextCompat.getColor(activity, R.color.color_070517_100), holder.getOptionView(right(item, true)).getCurrentTextColor());
        assertIcon(activity, holder.getCorrectIcon(right(item, true)), (Spanned) holder.getOptionView(right(item, true)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A wrong answer does not auto-advance: after 600 ms the pager is still on the same card.
        assertEquals(index, activity.answerCard.viewPager.getCurrentItem());

        // The last card is answered so the finish dialog appears. A duoxuan card needs two picks
        // and the submit button; other types submit on one tap.
        int last = activity.questionList.size() - 1;
        AnswerViewHolder lastPage = page(activity, last);
        if (lastPage.question.getType().equals("duoxuan")) {
            lastPage.getOptionView(0).performClick();
            lastPage.getOptionView(1).performClick();
            PreferenceUtil.put("isShowDxtTips", false);
            lastPage.tvSure.performClick();
        } else {
            lastPage.getOptionView(0).performClick();
        }
        // The finish dialog's positive button closes the activity once the looper runs.
        AlertDialog finish = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次练习已完成", shadowOf(finish).getMessage().toString());
        finish.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiChoiceTogglesAndAsksForTwoAnswersOnce() {
        DrivingTestActivity activity = start();
        AnswerViewHolder holder = page(activity, indexOf(activity, "duoxuan", 0));
        AnswerItem item = holder.question;
        // Two taps on option 0 toggle it on and off, and the third leaves it selected. Submitting
        // with one selection shows a toast and does not submit.
        holder.getOptionView(0).performClick();
        holder.getOptionView(0).performClick();
        assertFalse(item.getSelected()[0]);
        holder.getOptionView(0).performClick();
        holder.tvSure.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请至少选择两个答案", toast.getText().toString());
        assertFalse(item.isSubmitted());

        // A second selection lets the submit succeed, and the submit button is hidden.
        holder.getOptionView(1).performClick();
        holder.tvSure.performClick();
        assertTrue(item.isSubmitted());
        assertEquals(View.GONE, holder.tvSure.getVisibility());

        // bound again, the submitted card keeps its submit button hidden and a tap records nothing
        int[] reported = {0};
        holder.bind();
        holder.answerListener = (answered, correct) -> reported[0]++;
        assertEquals(View.GONE, holder.tvSure.getVisibility());
        holder.tvSure.performClick();
        assertEquals(0, reported[0]);
        // isCorrect must agree with whether the right answers are exactly options 0 and 1, the two
        // selected.
        assertEquals(QuestionUtil.isCorrect(item), item.getRightAnswers()[0] && item.getRightAnswers()[1]
                && !item.getRightAnswers()[2] && !item.getRightAnswers()[3]);
    }

    @Test
    public void analysisTipsPagingAndTheExitDialog() {
        DrivingTestActivity activity = start();
        AnswerViewHolder holder = page(activity, indexOf(activity, "danxuan", 0));
        holder.getOptionView(0).performClick();
        // Removes the pending auto-advance so the card stays in place for the checks below.
        activity.uiHandler.removeCallbacks(activity.autoNextTask);
        // Each tap toggles isParseShown, and showing the analysis hides the parse tips icon.
        holder.clShowParse.performClick();
        assertTrue(holder.question.isParseShown());
        assertEquals(View.GONE, holder.ivParseTips.getVisibility());
        holder.clShowParse.performClick();
        assertFalse(holder.question.isParseShown());

        // The title's first character carries a clickable span that toggles the tips image. 300 ms
        // lets the resize finish; a shown image is then taller than 1 px, and a hidden one is
        // exactly 1 px.
        ClickableSpan tip = ((Spanned) holder.tvTitle.getText()).getSpans(0, 1, ClickableSpan.class)[0];
        tip.onClick(holder.tvTitle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(holder.question.isTipShown());
        assertTrue(holder.ivTips.getLayoutParams().height > 1);
        tip.onClick(holder.tvTitle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, holder.ivTips.getLayoutParams().height);

        // tv_down and tv_up page forward and back and update the position counter. On the first
        // card tv_up is invisible.
        page(activity, 0);
        activity.findViewById(R.id.tv_down).performClick();
        settle();
        assertEquals("2", text(activity, R.id.tv_tm_pos));
        activity.findViewById(R.id.tv_up).performClick();
        settle();
        assertEquals("1", text(activity, R.id.tv_tm_pos));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_up).getVisibility());

        // past the fifth question is locked until it is paid for
        page(activity, 4);
        // With the lock on, tv_down leaves the pager at index 4; after unlocking, the same tap
        // reaches index 5.
        activity.findViewById(R.id.tv_down).performClick();
        settle();
        assertEquals(4, activity.answerCard.viewPager.getCurrentItem());
        MediaLoader.setPagingLocked(false);
        activity.findViewById(R.id.tv_down).performClick();
        settle();
        assertEquals(5, activity.answerCard.viewPager.getCurrentItem());

        // tv_back opens an exit dialog instead of finishing, and the dialog's negative button is
        // the one that finishes.
        activity.findViewById(R.id.tv_back).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(activity.isFinishing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newDataGetsItsOwnLayoutsAndPagingSurvivesOneCardAndNoListener() {
        DrivingTestActivity activity = start();
        // ac marks options 0 and 2 as the right answers.
        boolean[] ac = {true, false, true, false};
        AnswerCardView card = activity.answerCard;
        boolean firstIsMulti = activity.questionList.get(0).getType().equals("duoxuan");
        ArrayList<AnswerItem> swapped = new ArrayList<>(activity.questionList);
        // The first item is replaced with the other kind, so the card must change layout. Only a
        // duoxuan card has tvSure, so tvSure is null exactly when the new first item is danxuan,
        // which means the old one was duoxuan.
        swapped.set(0, item(firstIsMulti ? "danxuan" : "duoxuan", ac, new boolean[4]));
        card.setData(true, true, true, false, false, false, swapped, null);
        assertEquals(firstIsMulti, page(activity, 0).tvSure == null);

        // leaving page 0 in answer mode submits its selection, with no listener to tell
        swapped.get(0).getSelected()[0] = true;
        // Only the sixth flag differs from the call above. Option 0 is selected first so that
        // there is something to submit.
        card.setData(true, true, true, false, false, true, swapped, null);
        page(activity, 1);
        assertTrue(swapped.get(0).isSubmitted());

        // a list of one card selects its only page
        page(activity, 3);
        // The current page, 3, lies beyond the new one-item list, so the card has to fall back to
        // position 0.
        card.setData(true, true, true, false, false, true, new ArrayList<>(swapped.subList(0, 1)), null);
        assertEquals(0, page(activity, 0).getAdapterPosition());
    }

    static AnswerItem item(String type, boolean[] right, boolean[] user) {
        // Builds a four-option item of the given type with the given right and user answers. The
        // last argument, 2, is the count that buildAnswerTitle shows in the title further down.
        AnswerItem item = new AnswerItem(type, "题目", "", new String[]{"甲", "乙", "丙", "丁"}, right, "", 2);
        item.setUserAnswers(user);
        return item;
    }

    @Test
    public void aFailedImportShowsItsError() {
        DrivingTestActivity activity = start();
        // Wraps a PrefetchCallback in an InnerLoadCallback and reports an import error through it.
        // The message reaches the user unchanged as a toast.
        new InnerLoadCallback(new PrefetchCallback(activity, () -> { })).onError("题库导入失败");
        assertEquals("题库导入失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void correctnessTheFiftyCapTheWrongCountAndTheOptionIcons() {
        boolean[] ac = {true, false, true, false};
        // isCorrect needs the selection to equal the right answers exactly: a missing right option
        // and an extra wrong one both fail.
        assertTrue(QuestionUtil.isCorrect(item("duoxuan", ac, new boolean[]{true, false, true, false})));
        assertFalse(QuestionUtil.isCorrect(item("duoxuan", ac, new boolean[]{true, false, false, false})));
        assertFalse(QuestionUtil.isCorrect(item("duoxuan", ac, new boolean[]{true, true, true, false})));

        DrivingTestActivity activity = start();
        ArrayList<AnswerItem> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) many.add(item("danxuan", ac, new boolean[4]));
        // Sixty questions are set directly, and trimQuestions cuts them to fifty.
        activity.questionList = many;
        activity.trimQuestions();
        assertEquals(50, activity.questionList.size());

        AnswerViewHolder holder = page(activity, 0);
        AnswerItem answered = item("duoxuan", ac, new boolean[]{true, true, false, false});
        answered.setSubmitted(true);
        // The holder is bound to a submitted duoxuan item where options 0 and 1 were chosen and 0
        // and 2 are right.
        holder.setData(activity, answered, true, true, true, false, null);
        Spanned title = holder.buildAnswerTitle("duoxuan", "题目");
        // The title is two leading spaces, the text, and then the count from the item. Only the
        // bracketed count carries the colour span.
        assertEquals("  题目(已答错2次)", title.toString());
        ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("(已答错2次)", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());

        // Icons by outcome: option 0 was chosen and right, 1 chosen and wrong, 2 right but not
        // chosen, 3 neither. Once the item is unsubmitted, a chosen option 1 shows its selected
        // icon instead.
        assertIcon(activity, R.mipmap.ic_option_right_driving, holder.buildOptionText(0));
        assertIcon(activity, R.mipmap.ic_option_error_driving, holder.buildOptionText(1));
        assertIcon(activity, R.mipmap.ic_option_correct_c_driving, holder.buildOptionText(2));
        assertIcon(activity, R.mipmap.ic_option_d_driving, holder.buildOptionText(3));
        answered.setSubmitted(false);
        answered.getSelected()[1] = true;
        assertIcon(activity, R.mipmap.ic_option_select_b_driving, holder.buildOptionText(1));
    }

    static void assertIcon(DrivingTestActivity activity, int icon, Spanned option) {
        // Compares the first character's image span with the expected mipmap pixel by pixel,
        // because drawables loaded separately are not equal objects.
        ImageSpan span = option.getSpans(0, 1, ImageSpan.class)[0];
        BitmapDrawable expected = (BitmapDrawable) ContextCompat.getDrawable(activity, icon);
        assertTrue(((BitmapDrawable) span.getDrawable()).getBitmap().sameAs(expected.getBitmap()));
    }
}
