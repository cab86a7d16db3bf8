/*
 * Lazily created shared holder. instance is public so the screen can drop it, and the next get()
 * then starts again with an empty date.
 */
package travel.time.mark.support;

/**
 * What the watermark screen shares with its helpers while it is open: the date the marks show.
 * The screen clears it when it starts.
 */
public class AppState {
    public static AppState instance;

    public String date = "";

    public static AppState get() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
