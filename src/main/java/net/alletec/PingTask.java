package net.alletec;

import java.util.Map;

/**
 * 拨测上报任务：拨测类型由配置决定
 */
public final class PingTask implements Runnable {
    private final String pingId;
    private final int defaultPingType;
    private final int errCode;
    private final String errMsg;
    private final Map<String, String> param;
    private final Map<String, String> probeInfo;
    private final boolean needNetCheck;

    public PingTask(String pingId, int defaultPingType, int errCode, String errMsg, Map<String, String> param, Map<String, String> probeInfo, boolean needNetCheck) {
        this.pingId = pingId;
        this.defaultPingType = defaultPingType;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.param = param;
        this.probeInfo = probeInfo;
        this.needNetCheck = needNetCheck;
    }

    @Override
    public void run() {
        PingReporter.sendReport(pingId, defaultPingType, errCode, errMsg, param, probeInfo, needNetCheck, 0);
    }
}
