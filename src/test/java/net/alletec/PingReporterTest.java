/*
 * Checks PingReporter and ReportSender against a local ReportCollector, which receives the reports
 * and also listens at the ping address. Before each test the collector starts on a free port and
 * the config points both the report URL and the ping address at it. After each test the collector
 * is stopped and the per-test config keys are cleared. Reports are sent from PingReporter's shared
 * handler, so each check first drains that handler and then reads the JSON bodies the collector
 * received.
 */
package net.alletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import net.alletec.collector.ReportCollector;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PingReporterTest {
    private ReportCollector collector;

    @Before
    public void startCollector() throws Exception {
        PingConfig.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the collector pick any free port, which port() then reports.
        collector = new ReportCollector(0).start();
        PingConfig.set(PingConfig.REPORT_URL, "http://127.0.0.1:" + collector.port() + "/report");
        PingConfig.set(PingConfig.PING_ADDRESS, "127.0.0.1:" + collector.port());
    }

    @After
    public void stopCollector() {
        collector.stop();
        // Setting these keys to null clears values that some tests set, so they do not carry into
        // the next test.
        PingConfig.set("report_type_1", null);
        PingConfig.set("ping_type_p", null);
    }

    /** Waits until the shared handler has run everything posted so far. */
    private static void drainHandler() throws InterruptedException {
        // The handler runs its posts in order, so once this countdown runs, every report posted
        // before it has been processed. The 20-second limit turns a hang into a failure.
        CountDownLatch done = new CountDownLatch(1);
        PingReporter.handler.post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    private JSONObject onlyReport() throws Exception {
        drainHandler();
        // Exactly one report must have arrived.
        assertEquals(1, collector.reports.size());
        return new JSONObject(collector.reports.get(0));
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "home");
        return params;
    }

    @Test
    public void reportAsyncSendsTheReportFromTheSharedHandler() throws Exception {
        PingReporter.reportAsync("p", 2, 0, "", params(), null, false);
        JSONObject report = onlyReport();
        assertEquals("p", report.getString("pingId"));
        assertTrue(report.getBoolean("success"));
        assertEquals("home", report.getJSONObject("params").getString("page"));
        // The params gain an entry under the empty key beyond the one passed in.
        assertTrue(report.getJSONObject("params").has(""));
    }

    @Test
    public void noConnectionReportsCodeMinusFour() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PingReporter.reportAsync("p", 2, 0, "timeout", params(), null, true);
        JSONObject report = onlyReport();
        assertFalse(report.getBoolean("success"));
        // the last parameter is the network info, the error message is left out for -4
        assertEquals("NONE", report.getJSONObject("params").getString(""));
    }

    @Test
    public void anUnreachablePingAddressReportsCodeMinusThree() throws Exception {
        // Binding port 0 and closing the socket straight away yields a local port with nothing
        // listening on it, so the ping cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PingConfig.set(PingConfig.PING_ADDRESS, "127.0.0.1:" + closedPort);
        PingReporter.reportAsync("p", 2, 0, "timeout", params(), null, true);
        JSONObject report = onlyReport();
        assertFalse(report.getBoolean("success"));
        // The failure text is "ping failed" followed by the error message passed in.
        assertEquals("ping failed, timeout", report.getJSONObject("params").getString(""));
    }

    @Test
    public void reportIfEnabledPostsOnlyWhileTypeOneIsReported() throws Exception {
        // An unset report_type_1 counts as enabled, so the call returns true and posts a report.
        assertTrue(PingReporter.reportIfEnabled("p", 2, 0, "", params(), null, false, 0));
        assertEquals("p", onlyReport().getString("pingId"));

        PingConfig.set("report_type_1", "0");
        assertFalse(PingReporter.reportIfEnabled("p", 2, 0, "", params(), null, false, 0));
        // Draining first means a report posted late would already have arrived before the count is
        // checked.
        drainHandler();
        assertEquals(1, collector.reports.size());
    }

    @Test
    public void pingTypeAndIntConfigRules() {
        // resolvePingType returns the passed-in 2 when no ping_type_p is stored, the stored number
        // when it parses, 0 for -1, and 2 again for text that is not a number.
        assertEquals(2, ReportSender.resolvePingType("p", 2, 0, null));
        PingConfig.set("ping_type_p", "5");
        assertEquals(5, ReportSender.resolvePingType("p", 2, 0, null));
        PingConfig.set("ping_type_p", "-1");
        assertEquals(0, ReportSender.resolvePingType("p", 2, 0, null));
        // A type of 0 is never reported.
        assertFalse(ReportSender.shouldReport(0));

        PingConfig.set("ping_type_p", "many");
        assertEquals(2, ReportSender.resolvePingType("p", 2, 0, null));
        // the detail switch PingReporter reads: default 0, kept within [1, 1]
        assertEquals(1, ReportSender.getIntConfig("access_report_detail", 0, 1, 1));
        // A missing key falls back to the default 9, which is then capped at the maximum of 7.
        assertEquals(7, ReportSender.getIntConfig("absent", 9, 0, 7));
    }
}
