/*
 * Immutable pair of pixel dimensions that SizeUpdateTask builds and passes to placeMark.
 */
package travel.time.mark.support;

/**
 * The size a mark is shown at.
 */
public class SizeInfo {
    public final int width;
    public final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
