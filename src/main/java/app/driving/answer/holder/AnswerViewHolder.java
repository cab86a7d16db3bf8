/*
 * Binds one quiz question (an AnswerItem) to a card view. The card shows a title with a type icon
 * and an optional wrong-answer count, an image or a video, up to four options, a submit button for
 * "duoxuan" questions, and a collapsible explanation rendered in a WebView. setData must run
 * before bind, because bind and every helper read the question, context and flags that setData
 * stores. Option taps go through onOptionClick, which updates the question's selection and answer
 * state, reports the result to the listener, and then redraws through refreshOptions and
 * refreshParse. The explanation panel's height animates between a collapsed size and a size
 * derived from the WebView content height, which is measured after the page loads.
 */
package app.driving.answer.holder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.driving_test.R;
import com.raldator.driving_test.adapter.AnswerCardAdapter;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import quiz.drive.core.model.AnswerItem;
import quiz.drive.core.data.QuestionUtil;
import quiz.drive.core.util.MediaLoader;
import app.driving.answer.widget.CenterImageSpan;
import app.util.ui.metrics.ScreenUtil;
import app.util.ui.metrics.DensityConverter;
import com.bumptech.glide.Glide;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import pl.droidsonroids.gif.GifImageView;

/**
 * View references are looked up once in the constructor. The public state fields below are
 * overwritten by setData on every bind, and all drawing is derived from the current question plus
 * those flags.
 */
public class AnswerViewHolder extends RecyclerView.ViewHolder {
    // 题目标题
    public TextView tvTitle;

    // 题目标题的图片
    public ImageView ivTitleImage;
    // 题目标题的图片(当为视频时显示)
    public GifImageView gifTitle;
    // 选项A
    public TextView tvOptionA;
    // 选项B
    public TextView tvOptionB;
    // 选项C
    public TextView tvOptionC;
    // 选项D
    public TextView tvOptionD;
    // 提交按钮
    public TextView tvSure;
    // 解析内容
    public ConstraintLayout clParse;
    // 解析标题
    public TextView tvParseTitle;
    // 解析描述
    public WebView wvParseDesc;
    // 显示解析和收起解析的区域
    public ConstraintLayout clShowParse;
    // 是否是点击查看答案的提示
    public ImageView ivParseTips;
    // 点击显示解析的箭头
    public ImageView ivParse;
    // 题目类型提示
    public ImageView ivTips;
    /**
     * Scroll container. The explanation toggle in setData scrolls it fully down when the
     * explanation opens and fully up when it closes.
     */
    public NestedScrollView svAnswer;
    /**
     * Set by setData. bind casts it to Activity when the media is an mp4, so it must be an
     * Activity for video questions.
     */
    public Context context;
    // 题目内容
    public AnswerItem question = null;
    // 点击选择答案的回调
    public AnswerCardAdapter.OnAnswerClickListener answerListener;
    /**
     * Content height of the explanation WebView, stored by the delayed task in onPageFinished. It
     * stays 0 until that task runs, so toggling earlier animates to just the 150dp base.
     */
    public int parseHeight;
    /**
     * When false, refreshParse keeps the explanation hidden and setData attaches no toggle
     * listener.
     */
    public boolean parseEnabled;
    /**
     * When true, buildAnswerTitle makes the type icon at the start of the title tappable, and each
     * tap toggles the animated type tip.
     */
    public boolean clickableTitle;
    /**
     * When true, buildAnswerTitle appends the question's wrong count in red.
     */
    public boolean showWrongCount;
    /**
     * Holder-level flag, separate from question.isSubmitted(). When it is true, onOptionClick
     * still toggles selections but never records answers or calls the listener, and refreshOptions
     * leaves tvSure alone.
     */
    public boolean submitted;

    /**
     * Only looks up child views. tvSure is null-checked wherever it is used, so a layout without a
     * submit button is tolerated.
     */
    public AnswerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.tvTitle = itemView.findViewById(R.id.tv_tm);
        this.ivTitleImage = itemView.findViewById(R.id.iv_tm);
        this.gifTitle = itemView.findViewById(R.id.giv_tm);
        this.tvOptionA = itemView.findViewById(R.id.tv_option_a);
        this.tvOptionB = itemView.findViewById(R.id.tv_option_b);
        this.tvOptionC = itemView.findViewById(R.id.tv_option_c);
        this.tvOptionD = itemView.findViewById(R.id.tv_option_d);
        this.clParse = itemView.findViewById(R.id.cl_parse);
        this.tvParseTitle = itemView.findViewById(R.id.tv_parse_title);
        this.wvParseDesc = itemView.findViewById(R.id.tv_parse_desc);
        this.clShowParse = itemView.findViewById(R.id.cl_show_parse);
        this.ivParseTips = itemView.findViewById(R.id.iv_parse_tips);
        this.ivParse = itemView.findViewById(R.id.iv_parse);
        this.ivTips = itemView.findViewById(R.id.iv_tips);
        this.tvSure = itemView.findViewById(R.id.tv_sure);
        this.svAnswer = itemView.findViewById(R.id.sv_answer);
    }

    /**
     * Renders the whole card from question and reattaches every option listener, so a recycled
     * holder acts on its current question. Call it only after setData.
     */
    public void bind() {
        // 为题目标题赋值
        tvTitle.setText(buildAnswerTitle(question.getType(), question.getTitle()));
        // LinkMovementMethod lets the ClickableSpan that buildAnswerTitle puts on the type icon
        // receive taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // 配置题目标题的图片
        if (question.getMedia().equals("")) {
            ivTitleImage.setVisibility(View.GONE);
            gifTitle.setVisibility(View.GONE);
        } else if (question.getMedia().contains("mp4")) {
            ivTitleImage.setVisibility(View.GONE);
            gifTitle.setVisibility(View.VISIBLE);
            // Target width passed to MediaLoader.show: the width MediaLoader reports for the
            // Activity, minus 40dp converted to pixels.
            int width = MediaLoader.getWidth((Activity) context) - DensityConverter.dp2px(40);
            MediaLoader.show(QuestionUtil.getMedia(question), gifTitle, null, null, width);
        } else {
            ivTitleImage.setVisibility(View.VISIBLE);
            gifTitle.setVisibility(View.GONE);
            // Normalises the name to a .png file. Example: "abc.webp" becomes "abc.png", then
            // "abc_png", then "abc.png" again. A name such as "a.b.jpg" ends as "a_b_jpg", because
            // only "_png" is turned back into an extension.
            String mediaName = question.getMedia().replace("webp", "png").replace(".", "_").replace("_png", ".png");
            String url = "http://images.example/DrivingTestBook/tikuPhoto/" + mediaName;
            Glide.with(context).load(url).dontAnimate().into(ivTitleImage);
        }
        // 刷新选项卡的显示
        refreshOptions();
        // 刷新解析的显示，第一次显示的时候会赋值
        refreshParse();
        // Indices 0 to 3 map to options A to D. Each listener ignores taps once the question is
        // marked submitted, which freezes the answer after the first submission.
        tvOptionA.setOnClickListener(view -> {
            if (question.isSubmitted()) return;
            onOptionClick(0);
        });

        tvOptionB.setOnClickListener(view -> {
            if (question.isSubmitted()) return;
            onOptionClick(1);
        });

        tvOptionC.setOnClickListener(view -> {
            if (question.isSubmitted()) return;
            onOptionClick(2);
        });

        tvOptionD.setOnClickListener(view -> {
            if (question.isSubmitted()) return;
            onOptionClick(3);
        });

        // Only "duoxuan" questions use the submit button. It is hidden when either the holder or
        // the question is already submitted.
        if (question.getType().equals("duoxuan")) {
            if (tvSure == null) return;
            tvSure.setVisibility(submitted || question.isSubmitted() ? View.GONE : View.VISIBLE);
            tvSure.setOnClickListener(view -> {
                if (question.isSubmitted()) return;
                // Counts the selected options. Fewer than two blocks submission with a toast only
                // while the "isShowDxtTips" preference is still true. The preference is cleared
                // the first time the toast shows, so later submits with zero or one selection go
                // through.
                int size = 0;
                for (boolean selected : question.getSelected()) {
                    if (selected) size++;
                }
                if (size < 2 && PreferenceUtil.getBoolean("isShowDxtTips", true)) {
                    ToastUtils.showShort("请至少选择两个答案");
                    PreferenceUtil.put("isShowDxtTips", false);
                    return;
                }
                // 1001 is a sentinel index meaning "submit". onOptionClick skips the selection
                // toggle for it and goes straight to recording the answers.
                onOptionClick(1001);
            });
        }
        // Wraps the explanation HTML in a page whose CSS makes images 300px wide and text bold, at
        // sp2px(16) * 480 / densityDpi px. The multiplication happens before the integer division.
        // For example, 48 * 480 / 480 = 48 at 480 dpi, and 24 * 480 / 240 = 48 at 240 dpi.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Document doc = Jsoup.parse("<html>\n" +
                "<head><style>img {width:300px;}html {font-weight:bold;font-size:" + DensityConverter.sp2px(16) * 480 / displayMetrics.densityDpi + "px}</style>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" +
                "</head><body>" +
                question.getParse() +
                "</body></html>");
        // 将解析中的jpg图片替换为远程的png图片地址
        for (Element element : doc.body().getElementsByTag("img")) {
            // Only sources containing ".jpg" are rewritten. The file name is taken from the second
            // "/" segment. For example, "img/abc.jpg" becomes "img/abc_jpg", then "img/abc.jpg";
            // split[1] is "abc.jpg", and the text before its first dot is "abc".
            String src = element.attr("src");
            if (src.contains(".jpg")) {
                String mediaName = src.replace(".", "_").replace("_jpg", ".jpg");
                String[] split = mediaName.split("/");
                // 获取png图
                String result = split[1].split("\\.")[0];
                // result has no dots left after that split, so this chain only changes a name
                // containing "webp". For example, "xwebp" becomes "xpng", while "abc" stays "abc"
                // and the URL ends in "abc.png".
                String png = result.replace("webp", "png").replace(".", "_").replace("_png", ".png");
                String parseUrl = "http://images.example/DrivingTestBook/tikuPhoto/***.png".replace("***", png);
                element.attr("src", parseUrl);
            }
        }
        // A wide viewport plus overview mode fits the page to the view width.
        wvParseDesc.getSettings().setUseWideViewPort(true);// 适应宽度
        wvParseDesc.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wvParseDesc.getSettings().setLoadsImagesAutomatically(true);
        // No caching, so each bind renders freshly. The fixed text zoom of 100 keeps the system
        // font scale from applying again on top of the CSS size computed above.
        wvParseDesc.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvParseDesc.getSettings().setDomStorageEnabled(true);// DOM存储API
        wvParseDesc.getSettings().setJavaScriptEnabled(true);// JS交互
        wvParseDesc.getSettings().setTextZoom(100);// 固定文字缩放比例
        // A null base URL is used because the image sources were rewritten to absolute URLs above.
        wvParseDesc.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
        // A fully transparent background lets the card behind the WebView show through.
        wvParseDesc.setBackgroundColor(Color.parseColor("#00000000"));

        wvParseDesc.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the content height 300 ms after load and keeps it for animateParseHeight.
                // It also sizes clParse to the heights that animateParseHeight uses: 69dp
                // collapsed, 150dp plus the content height when the parse is shown.
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                    parseHeight = wvParseDesc.getContentHeight();
                    ViewGroup.LayoutParams layoutParams = clParse.getLayoutParams();
                    layoutParams.height = question.isParseShown() ? DensityConverter.dp2px(150) + parseHeight : DensityConverter.dp2px(69);
                    clParse.setLayoutParams(layoutParams);
                }, 300);
            }

            // Loads every clicked link inside this same WebView. Returning true tells the WebView
            // that the host has handled the navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Every bind starts the type tip collapsed, with no background and a height of 1px. This
        // matches the collapsed end value used by animateTips and ignores question.isTipShown().
        ivTips.setBackground(null);
        ViewGroup.LayoutParams layoutParams = ivTips.getLayoutParams();
        layoutParams.height = 1;
        ivTips.setLayoutParams(layoutParams);
    }

    /**
     * Stores the per-bind configuration that bind and the helpers read. It must run before bind.
     * The toggle flips the question's parse-shown flag first, because the scroll, rotateArrow and
     * animateParseHeight all read the new value.
     */
    public void setData(Context context, AnswerItem question, boolean parseEnabled, boolean clickableTitle, boolean showWrongCount, boolean submitted, AnswerCardAdapter.OnAnswerClickListener answerListener) {
        this.parseEnabled = parseEnabled;
        this.clickableTitle = clickableTitle;
        this.context = context;
        this.submitted = submitted;
        this.showWrongCount = showWrongCount;
        this.question = null;
        this.question = question;
        this.answerListener = answerListener;
        if (parseEnabled) {
            clShowParse.setOnClickListener(view -> {
                question.setParseShown(!question.isParseShown());
                if (question.isParseShown()) {
                    svAnswer.fullScroll(View.FOCUS_DOWN);
                } else {
                    svAnswer.fullScroll(View.FOCUS_UP);
                }
                // The preference is cleared just before it is read back, so this tap always hides
                // ivParseTips.
                PreferenceUtil.put("isShowParseTips", false);
                ivParseTips.setVisibility(PreferenceUtil.getBoolean("isShowParseTips", true) ? View.VISIBLE : View.GONE);
                rotateArrow(ivParse, question.isParseShown());
                animateParseHeight();
            });
        }
    }

    /**
     * 当选项卡点击的时候处理逻辑
     */
    public final void onOptionClick(int i) {
        // 判断类型，是单选，判断，还是多选
        if (i != 1001) {
            // For non-"duoxuan" types, the tapped option is toggled and every other option
            // cleared. For example, with {true,false,false} and a tap on 2, the result is
            // {false,false,true}.
            if (question.getType().equals("duoxuan")) {
                // 多选，直接更改当前选项的选择状态
                question.getSelected()[i] = !question.getSelected()[i];
            } else {
                // 单选和判断，设置已选择，并且其它都变为没有选择
                question.getSelected()[i] = !question.getSelected()[i];
                // Clears the other entries so at most one option stays selected for these types.
                for (int index = 0; index < question.getSelected().length; index++) {
                    if (index != i) {
                        question.getSelected()[index] = false;
                    }
                }
            }
        }
        // Non-"duoxuan" taps submit immediately, while "duoxuan" questions submit only on the 1001
        // sentinel. After setSubmitted(true), the listeners in bind ignore further taps. When the
        // holder's submitted flag is set, only the selection changes.
        if (!submitted) {
            // 多选就不能直接更新答案,要点击确定才能更新
            if (i == 1001 || !question.getType().equals("duoxuan")) {
                // 更新当前题目的选择，以便以后答案界面获取数据
                question.setUserAnswers(question.getSelected());
                // 更新当前题目的已完成状态
                question.setSubmitted(true);
                // 通知外部该题已作答
                if (answerListener != null) answerListener.onAnswerClick(question, QuestionUtil.isCorrect(question));
            }
        }
        // 刷新选项卡的状态
        refreshOptions();
        // 刷新解析的状态
        refreshParse();
    }

    /**
     * 刷新选项卡的显示
     */
    public final void refreshOptions() {
        // 刷新A选项
        tvOptionA.setText(buildOptionText(0));
        // 刷新B选项
        tvOptionB.setText(buildOptionText(1));
        // Options beyond the array length are made INVISIBLE rather than GONE, so they keep their
        // space. A two-option question shows only A and B.
        if (question.getOptions().length > 2) {
            tvOptionC.setVisibility(View.VISIBLE);
            // 刷新C选项
            tvOptionC.setText(buildOptionText(2));
        } else {
            tvOptionC.setVisibility(View.INVISIBLE);
        }
        if (question.getOptions().length > 3) {
            tvOptionD.setVisibility(View.VISIBLE);
            // 刷新D选项
            tvOptionD.setText(buildOptionText(3));
        } else {
            tvOptionD.setVisibility(View.INVISIBLE);
        }
        // 如果是多选并且不是在答案卡中的练习模式展示，并且该题还没有完成，展示提交按钮
        if (question.getType().equals("duoxuan") && !submitted) {
            // tvSure is shown while the question is unanswered and hidden once it is submitted.
            // This branch runs only for "duoxuan" questions when the holder flag is false.
            if (question.isSubmitted()) {
                if (tvSure != null) tvSure.setVisibility(View.GONE);
            } else {
                if (tvSure != null) tvSure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取选项卡View
     *
     * @param index 哪个选项ABCD，index分别为0123
     * @return 选项对应的TextView
     */
    public final TextView getOptionView(int index) {
        // Any index other than 0, 1 or 2 returns tvOptionD.
        switch (index) {
            case 0:
                return this.tvOptionA;
            case 1:
                return this.tvOptionB;
            case 2:
                return this.tvOptionC;
            default:
                return this.tvOptionD;
        }
    }

    /**
     * 刷新解析部分显示, 只有在配置了需要展示解析的时候才显示此部分
     */
    public final void refreshParse() {
        // The explanation stays INVISIBLE, keeping its layout space, until the question is
        // submitted, or always when parseEnabled is false.
        if (parseEnabled) {
            // 当用户尚未完成答题的时候，该功能区需要锁定，即为隐藏状态
            if (question.isSubmitted()) {
                clParse.setVisibility(View.VISIBLE);
                // Reads the tip flag and then clears it. Because the flag is persisted, the tip
                // appears only for the first submitted question whose explanation is refreshed
                // while the flag is still true.
                ivParseTips.setVisibility(PreferenceUtil.getBoolean("isShowParseTips", true) ? View.VISIBLE : View.GONE);
                PreferenceUtil.put("isShowParseTips", false);
                // Builds the correct-answer letters from the right-answer flags. For example,
                // {true,false,true,false} gives "AC". The first two entries are read
                // unconditionally, and C and D are read only when they exist.
                String anwserText = "";
                anwserText += question.getRightAnswers()[0] ? "A" : "";
                anwserText += question.getRightAnswers()[1] ? "B" : "";
                if (question.getRightAnswers().length > 2) {
                    anwserText += question.getRightAnswers()[2] ? "C" : "";
                }
                if (question.getRightAnswers().length > 3) {
                    anwserText += question.getRightAnswers()[3] ? "D" : "";
                }
                tvParseTitle.setText("正确答案：" + anwserText);
            } else {
                clParse.setVisibility(View.INVISIBLE);
                ivParseTips.setVisibility(View.GONE);
            }
        } else {
            ivParseTips.setVisibility(View.GONE);
            clParse.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 动画展示题目类型提示
     */
    public final void animateTips() {
        // When the tip is shown, the height animates from 1 to the screen width minus 20dp, scaled
        // by 60/335 for "panduan" and 77/335 otherwise. Example: (1080 - 60) / 335 * 77 = 234.4,
        // which truncates to 234. When the tip is hidden, the same range runs in reverse.
        int startHeight = 1;
        int endHeight;

        if (question.isTipShown()) {
            if (question.getType().equals("danxuan")) {
                ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_danxuan));
            } else if (question.getType().equals("panduan")) {
                ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_panduan));
            } else if (question.getType().equals("duoxuan")) {
                ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_duoxuan_driving));
            }
            endHeight = (int) ((ScreenUtil.getScreenWidth() - DensityConverter.dp2px(20)) / 335.0 * (question.getType().equals("panduan") ? 60.0 : 77.0));
        } else {
            ivTips.setBackground(null);
            endHeight = (int) ((ScreenUtil.getScreenWidth() - DensityConverter.dp2px(20)) / 335.0 * (question.getType().equals("panduan") ? 60.0 : 77.0));
            startHeight = endHeight;
            endHeight = 1;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // 1 serves as the collapsed height. When the animation reaches it, the background is
            // cleared after 50ms. Every other frame re-applies the type's background, so the image
            // stays visible while the height changes.
            if (value == 1) {
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ivTips.setBackground(null);
                }, 50);
            } else {
                if (question.getType().equals("danxuan")) {
                    ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_danxuan));
                } else if (question.getType().equals("panduan")) {
                    ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_panduan));
                } else if (question.getType().equals("duoxuan")) {
                    ivTips.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_duoxuan_driving));
                }
            }
            ViewGroup.LayoutParams layoutParams = ivTips.getLayoutParams();
            layoutParams.height = value;
            ivTips.setLayoutParams(layoutParams);
        });
        // Both directions take 200ms.
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * 构建选项卡内容
     *
     * @param index 哪个选项ABCD，index分别为0123
     * @return 选项对应的文本
     */
    public final SpannableString buildOptionText(int index) {
        // Four leading spaces are added, and the first one is covered by the option icon span. The
        // text color is set on every call, so a reused view does not keep a red or green color
        // from another question.
        TextView textView = getOptionView(index);
        SpannableString spannableString = new SpannableString("    " + question.getOptions()[index]);
        Drawable drawable = null;
        if (index == 0) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_a_driving);
        } else if (index == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_b_driving);
        } else if (index == 2) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_c_driving);
        } else if (index == 3) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_d_driving);
        }
        // For submitted "duoxuan" questions, a chosen right option is green with the right icon,
        // and a chosen wrong option is red with the error icon. An unchosen right option gets the
        // correct-letter icon in the default color, and any other option keeps its plain letter
        // icon.
        if (question.isSubmitted()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
            if (question.getType().equals("duoxuan")) {
                if (question.getUserAnswers()[index]) {
                    if (question.getRightAnswers()[index]) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right_driving);
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error_driving);
                    }
                } else {
                    if (question.getRightAnswers()[index]) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        drawable = ContextCompat.getDrawable(context, getCorrectIcon(index));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        if (index == 0) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_a_driving);
                        } else if (index == 1) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_b_driving);
                        } else if (index == 2) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_c_driving);
                        } else if (index == 3) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_d_driving);
                        }
                    }
                }
            } else if (question.getType().equals("danxuan")) {
                // For "danxuan", these three checks cover the chosen-right, chosen-wrong and
                // unchosen-right cases. An unchosen wrong option keeps the default letter icon and
                // color set above.
                if (question.getRightAnswers()[index] && question.getUserAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                    drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right_driving);
                }
                if (question.getUserAnswers()[index] && !question.getRightAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                    drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error_driving);
                }
                if (!question.getUserAnswers()[index] && question.getRightAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                    drawable = ContextCompat.getDrawable(context, getCorrectIcon(index));
                }
            } else {
                // For other types, every right option is first made green. The third check then
                // overrides an unchosen right option back to the default color and correct-letter
                // icon, so the outcome matches the "danxuan" branch.
                if (question.getRightAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                    drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right_driving);
                }
                if (question.getUserAnswers()[index] && !question.getRightAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                    drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error_driving);
                }
                if (!question.getUserAnswers()[index] && question.getRightAnswers()[index]) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                    drawable = ContextCompat.getDrawable(context, getCorrectIcon(index));
                }
            }
        } else {
            // Before submission, selected options get the "select" variant of their letter icon,
            // and all text uses the default color.
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
            if (index == 0 && question.getSelected()[index])
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_a_driving);
            if (index == 1 && question.getSelected()[index])
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_b_driving);
            if (index == 2 && question.getSelected()[index])
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_c_driving);
            if (index == 3 && question.getSelected()[index])
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_d_driving);
        }
        if (drawable != null) {
            // Intrinsic bounds make the span draw the icon at its natural size in place of the
            // first space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 获取正确答案的选项ICON
     *
     * @param index 哪个选项ABCD，index分别为0123
     */
    public final int getCorrectIcon(int index) {
        // Any index other than 0, 1 or 2 gets the D icon.
        if (index == 0) {
            return R.mipmap.ic_option_correct_a_driving;
        } else if (index == 1) {
            return R.mipmap.ic_option_correct_b_driving;
        } else if (index == 2) {
            return R.mipmap.ic_option_correct_c_driving;
        } else {
            return R.mipmap.ic_option_correct_d_driving;
        }
    }

    /**
     * 构建题目内容
     *
     * @param type    题目类型，单选/判断/多选
     * @param content 题目文字描述
     * @return 为题目类型添加图片和文字内容
     */
    public final SpannableString buildAnswerTitle(String type, String content) {
        // Two leading spaces are added, and the first is replaced by the type icon. With content
        // "abc" and a wrong count of 2, the red span runs from 3 + 2 = 5 to the end, covering just
        // the suffix. Without the suffix, the start equals the length and the span is empty.
        SpannableString spannableString = new SpannableString("  " + content + (showWrongCount ? "(已答错" + question.getWrongCount() + "次)" : ""));
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_dc2121_100)),
                content.length() + 2,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable;
        // Any type other than "danxuan" or "panduan" gets the "duoxuan" icon.
        if (type.equals("danxuan")) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_danxuan_driving);
        } else if (type.equals("panduan")) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_panduan_driving);
        } else {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_duoxuan_driving);
        }
        // The icon is drawn at its intrinsic size in place of the first space.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span sits on the same first character as the icon. It only receives taps
        // because bind sets LinkMovementMethod on tvTitle.
        if (clickableTitle) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    question.setTipShown(!question.isTipShown());
                    animateTips();
                }
            };
            spannableString.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Expanding rotates from 0 to 180 degrees. Collapsing rotates from 180 to 360 degrees, which
     * looks the same as 0. The pivot is the view's current centre in pixels.
     */
    public static void rotateArrow(ImageView arrowView, boolean isExpanded) {
        // 创建动画对象，以箭头中心为旋转点
        RotateAnimation rotateAnimation;

        if (!isExpanded) {
            // 从180度旋转到360度
            rotateAnimation = new RotateAnimation(180, 360,
                    arrowView.getWidth() / 2.0f,
                    arrowView.getHeight() / 2.0f);
        } else {
            // 从0度旋转到180度
            rotateAnimation = new RotateAnimation(0, 180,
                    arrowView.getWidth() / 2.0f,
                    arrowView.getHeight() / 2.0f);
        }

        // 设置动画持续时间为500毫秒
        rotateAnimation.setDuration(500);
        // 设置动画结束时保持最终状态
        rotateAnimation.setFillAfter(true);
        // 开始动画
        arrowView.startAnimation(rotateAnimation);
    }

    /**
     * 动画展示解析高度
     */
    public final void animateParseHeight() {
        // Reads the flag after setData's listener has flipped it. Opening runs from 69dp to 150dp
        // plus parseHeight. Example at 3x density: 207 to 450 + 300 = 750, and closing reverses
        // this.
        int startHeight;
        int endHeight;

        if (!question.isParseShown()) {
            startHeight = DensityConverter.dp2px(150) + parseHeight;
            endHeight = DensityConverter.dp2px(69);
        } else {
            startHeight = DensityConverter.dp2px(69);
            endHeight = DensityConverter.dp2px(150) + parseHeight;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = clParse.getLayoutParams();
            // Every frame adds 10px. The settled height ends 10px above the value set in
            // onPageFinished, for example 760 rather than 750.
            layoutParams.height = value + 10;
            Log.e("asasffsafs", "69=" + DensityConverter.dp2px(69));
            Log.e("asasffsafs", "h=" + layoutParams.height);
            clParse.setLayoutParams(layoutParams);
        });
        // The 500ms duration matches rotateArrow's, so the arrow and the panel finish together.
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
