/*
 * Callback with no arguments, signalling that questions can be shown.
 */
package quiz.drive.core.data;

/**
 * Told when the questions are ready to show.
 */
public interface OnReadyListener {
    void success();
}
