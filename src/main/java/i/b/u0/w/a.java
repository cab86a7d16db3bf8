package i.b.u0.w;

public class a {
    /**
     * Holds a null value, so hasValue() returns false for this shared instance.
     */
    public static final a EMPTY = new a(null, 0L, false);

    public final String value;
    public final long timestamp;
    public final boolean dirty;

    static {
        // Built once during class initialization and not kept.
        new a("", Long.MAX_VALUE, false);
    }

    public a(String value, long timestamp, boolean dirty) {
        this.value = value;
        this.timestamp = timestamp;
        this.dirty = dirty;
    }

    public static a update(String value, long timestamp) {
        return new a(value, timestamp, true);
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * An empty string still counts as present; only a null value makes this false.
     */
    public boolean hasValue() {
        return value != null;
    }
}
