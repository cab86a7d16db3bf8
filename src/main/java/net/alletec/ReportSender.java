/*
 * Decides a report's ping type, and whether it goes out, from integer settings in PingConfig, and
 * posts it as JSON over HTTP. report wraps post with an optional single retry and logging. post
 * builds the body, sends it to the current report_url, and counts any 2xx reply as success.
 */
package net.alletec;

import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 上报：决定拨测类型与是否上报，并把报告发送到设置中的收集地址
 */
public final class ReportSender {
    private static final String TAG = "ReportSender";

    /** The type set for this ping id (setting "ping_type_&lt;pingId&gt;"), else the default. */
    public static int resolvePingType(String pingId, int defaultPingType, int errCode, Map params) {
        // A negative setting such as "-3" is clamped to 0, and one that isn't a number falls back
        // to the default.
        return getIntConfig("ping_type_" + pingId, defaultPingType, 0, Integer.MAX_VALUE);
    }

    /** A type is reported while it is positive and not switched off (setting "report_type_&lt;type&gt;" 0). */
    public static boolean shouldReport(int pingType) {
        // pingType > 0 is tested first, so no setting is read for 0 or negative types; a setting
        // of 5 clamps to 1 and still reports.
        return pingType > 0 && getIntConfig("report_type_" + pingType, 1, 0, 1) == 1;
    }

    /** The setting as a number, the default where it is absent or no number, kept within [min, max]. */
    public static int getIntConfig(String key, int defaultValue, int min, int max) {
        int value = defaultValue;
        String setting = PingConfig.get(key);
        if (setting != null) {
            try {
                // trim lets " 0 " parse as 0; text too large for an int throws
                // NumberFormatException like any other non-number and keeps the default.
                value = Integer.parseInt(setting.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        // With the range [0, 1], 7 becomes 1 and -2 becomes 0.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Posts {"pingId", "success", "params"} as JSON to the collector (setting "report_url").
     * With retry, a failed post is tried once more; with logResult, the outcome is logged.
     */
    public static boolean report(String pingId, boolean success, Map params, boolean retry, boolean logResult) {
        // The second post happens only when the first failed and retry is set, so at most two
        // requests go out.
        boolean sent = post(pingId, success, params) || (retry && post(pingId, success, params));
        if (logResult) {
            Log.i(TAG, "report " + pingId + (sent ? " sent" : " not sent"));
        }
        return sent;
    }

    private static boolean post(String pingId, boolean success, Map params) {
        HttpURLConnection connection = null;
        try {
            JSONObject report = new JSONObject();
            report.put("pingId", pingId);
            report.put("success", success);
            report.put("params", new JSONObject(params));
            byte[] body = report.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(PingConfig.get(PingConfig.REPORT_URL)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Integer division maps 200 to 299 onto 2, so any 2xx reply counts as sent.
            return connection.getResponseCode() / 100 == 2;
        } catch (Exception e) {
            Log.w(TAG, "report failed", e);
            return false;
        } finally {
            // Runs whether the post succeeded, failed or threw, releasing the connection each
            // time.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
