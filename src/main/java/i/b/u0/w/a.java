package i.b.u0.w;

public class a {
    /**
     * Holds a null value, so d() returns false for this shared instance.
     */
    public static final a d = new a(null, 0L, false);

    public final String a;
    public final long b;
    public final boolean c;

    static {
        // Built once during class initialization and not kept.
        new a("", Long.MAX_VALUE, false);
    }

    public a(String value, long timestamp, boolean dirty) {
        this.a = value;
        this.b = timestamp;
        this.c = dirty;
    }

    public static a update(String value, long timestamp) {
        return new a(value, timestamp, true);
    }

    public String a() {
        return a;
    }

    public long b() {
        return b;
    }

    public boolean c() {
        return c;
    }

    /**
     * An empty string still counts as present; only a null value makes this false.
     */
    public boolean d() {
        return a != null;
    }
}
