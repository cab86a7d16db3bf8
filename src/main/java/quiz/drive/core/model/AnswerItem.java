/*
 * Pairs fixed question data with the mutable answering state of one card: the current selection,
 * the submitted answer, and whether the card was submitted or its explanation or tip shown.
 * CardDataLoader builds it from a stored row, and QuestionUtil.isCorrect compares userAnswers with
 * rightAnswers.
 */
package quiz.drive.core.model;

/**
 * One question card: the question as stored, and what the user did with it.
 */
public class AnswerItem {
    // 题型: danxuan 单选, panduan 判断, duoxuan 多选
    private final String type;
    private final String title;
    // 题目图片或视频的文件名，没有时为空字符串
    private final String media;
    private final String[] options;
    /**
     * Flags taken from the stored answers list, true where an option is right; isCorrect needs it
     * to have as many entries as the submitted answer.
     */
    private final boolean[] rightAnswers;
    private final String parse;
    /**
     * Taken from the stored row's cuoTiTotalNum.
     */
    private final int wrongCount;
    // 当前选中的选项
    private boolean[] selected;
    // 提交的答案
    private boolean[] userAnswers;
    private boolean submitted;
    private boolean parseShown;
    private boolean tipShown;

    public AnswerItem(String type, String title, String media, String[] options, boolean[] rightAnswers, String parse, int wrongCount) {
        this.type = type;
        this.title = title;
        this.media = media;
        this.options = options;
        this.rightAnswers = rightAnswers;
        this.parse = parse;
        this.wrongCount = wrongCount;
        // Both answer arrays start all false and as long as options, so an unanswered card has one
        // false flag per option.
        this.selected = new boolean[options.length];
        this.userAnswers = new boolean[options.length];
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMedia() {
        return media;
    }

    public String[] getOptions() {
        return options;
    }

    public boolean[] getRightAnswers() {
        return rightAnswers;
    }

    public String getParse() {
        return parse;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    /**
     * The getters return the arrays themselves, so changing an element changes this card's state.
     */
    public boolean[] getSelected() {
        return selected;
    }

    /**
     * Replaces the array outright; its length isn't checked against the options.
     */
    public void setSelected(boolean[] selected) {
        this.selected = selected;
    }

    public boolean[] getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(boolean[] userAnswers) {
        this.userAnswers = userAnswers;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isParseShown() {
        return parseShown;
    }

    public void setParseShown(boolean parseShown) {
        this.parseShown = parseShown;
    }

    public boolean isTipShown() {
        return tipShown;
    }

    public void setTipShown(boolean tipShown) {
        this.tipShown = tipShown;
    }
}
