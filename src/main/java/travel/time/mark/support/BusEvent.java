/*
 * Immutable carrier of one integer type code with no other payload.
 */
package travel.time.mark.support;

/**
 * An event for the watermark screen on the app's event bus; type 4 closes it.
 */
public class BusEvent {
    public final int type;

    public BusEvent(int type) {
        this.type = type;
    }
}
