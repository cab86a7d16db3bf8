/*
 * Builds probe reports and posts reporting tasks to the Handler shared through PingConfig.
 * sendReport can replace the caller's error code with a network diagnosis, resolves a ping type
 * through ReportSender when none is given, fills a parameter map with version, network and device
 * values, and passes it to ReportSender.report, where success means a final code of 0.
 */
package net.alletec;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拨测上报，任务投递到共享的 Handler 上执行
 */
public final class PingReporter {
    /**
     * Read once when the class initializes, so every posted task uses the same Handler.
     */
    public static Handler handler = PingConfig.getHandler();

    public static void reportAsync(final String pingId, final int defaultPingType, final int errCode, final String errMsg, final Map<String, String> param, final Map<String, String> probeInfo, final boolean needNetCheck) {
        handler.post(new PingTask(pingId, defaultPingType, errCode, errMsg, param, probeInfo, needNetCheck));
    }

    public static void sendReport(final String pingId, final int defaultPingType, final int errCode, String errMsg, final Map m, Map probeInfo, boolean needNetCheck, int pingType) {
        try {
            int actualCode = errCode;
            // Checks run in order: a restricted network gives -288; otherwise device state is
            // refreshed, no connection gives -4, and a connection that fails the ping gives -3; if
            // all pass, the caller's code is kept.
            if (needNetCheck) {
                if (DeviceInfo.isNetworkRestricted()) {
                    actualCode = -288;
                } else {
                    DeviceInfo.refresh();
                    if (!DeviceInfo.isConnected()) {
                        actualCode = -4;
                    } else if (!NetworkCheck.ping()) {
                        //如果连接网络了，但是网络不通，则上报错误-3
                        actualCode = -3;
                    }
                }

                if (actualCode == -3) {
                    errMsg = "ping failed, " + errMsg;
                }
            }

            // A positive pingType skips resolution and the shouldReport gate; zero or negative
            // types are resolved from pingId, the default type, the code and the map, then
            // checked.
            boolean canPing = pingType > 0;
            if (!canPing) {
                pingType = ReportSender.resolvePingType(pingId, defaultPingType, actualCode, m);
                canPing = ReportSender.shouldReport(pingType);
            }

            if (canPing) {
                // Probe values are decoded in place, so the caller's map is changed before its
                // entries are merged below.
                if (probeInfo != null) {
                    if (probeInfo.containsKey("")) {
                        probeInfo.put("", StringCodec.decode((String) probeInfo.get("")));
                    }

                    if (probeInfo.containsKey("")) {
                        probeInfo.put("", StringCodec.decode((String) probeInfo.get("")));
                    }

                    if (probeInfo.containsKey("")) {
                        probeInfo.put("", StringCodec.decode((String) probeInfo.get("")));
                    }
                }

                // A caller's map is written into directly, so it is modified; only a null map gets
                // a fresh HashMap.
                Map param = m != null ? m : new HashMap<String, String>();
                param.put("", "" + pingType);
                param.put("", "" + actualCode);
                param.put("", "" + PingConfig.getAppVersion());
                param.put("", "" + PingConfig.sdkVersion);
                param.put("", "" + PingConfig.getOsVersion());
                param.put("", "" + defaultPingType);

                //ssid存在，才使用ssid
                String ssid = PingConfig.getSsid();
                if (!TextUtils.isEmpty(ssid)) {
                    param.put("", ssid);
                }

                param.put("", "" + NetworkType.current());

                //IMEI存在，才使用IMEI
                String imei = DeviceInfo.getImei();
                if (!TextUtils.isEmpty(imei)) {
                    param.put("", imei);
                }

                // 详细上报开关为1时，附带探测信息和错误信息
                if (ReportSender.getIntConfig("access_report_detail", 0, 1, 1) == 1) {
                    if (probeInfo != null) {
                        param.putAll(probeInfo);
                    }

                    param.put("", "" + DeviceInfo.getNetworkInfo());

                    // The error message is left out for the no-connection code -4.
                    if (actualCode != -4 && !TextUtils.isEmpty(errMsg)) {
                        param.put("", errMsg);
                    }

                }

                // Any Throwable raised while building or sending is swallowed, so a failure yields
                // no report and no error to the caller.
                ReportSender.report(pingId, actualCode == 0, param, false, true);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Always checks type 1 rather than the given arguments, and returns true only when a task was
     * posted.
     */
    public static boolean reportIfEnabled(final String pingId, final int defaultPingType,
                                          final int errCode, String errMsg, final Map<String, String> param,
                                          Map<String, String> probeInfo, boolean needNetCheck, int installType) {
        // 固定按类型1判断并投递上报
        final boolean canPing = ReportSender.shouldReport(1);

        if (canPing) {
            handler.post(new PostPingTask(pingId, defaultPingType, errCode, errMsg, param, probeInfo, needNetCheck, 1));
            return true;
        }

        return false;
    }
}
