/*
 * Immutable zero-based template number, compared with the activity's watermarkId and shown one
 * higher.
 */
package travel.time.mark.support;

/**
 * One template of the template list; its id is the screen's watermarkId.
 */
public class WatermarkItem {
    public final int id;

    public WatermarkItem(int id) {
        this.id = id;
    }
}
