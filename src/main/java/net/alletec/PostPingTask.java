/*
 * Captures one report's arguments so the report can run later as a Runnable, for example on a
 * Handler; run hands them all unchanged to PingReporter.sendReport.
 */
package net.alletec;

import java.util.Map;

/**
 * 指定拨测类型的上报任务
 */
public class PostPingTask implements Runnable {
    private final String pingId;
    private final int defaultPingType;
    private final int errCode;
    private final String errMsg;
    /**
     * The maps are kept as passed, not copied, so changes the caller makes before run are what
     * gets reported.
     */
    private final Map<String, String> param;
    private final Map<String, String> probeInfo;
    private final boolean needNetCheck;
    private final int pingType;

    public PostPingTask(String pingId, int defaultPingType, int errCode, String errMsg, Map<String, String> param, Map<String, String> probeInfo, boolean needNetCheck, int pingType) {
        this.pingId = pingId;
        this.defaultPingType = defaultPingType;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.param = param;
        this.probeInfo = probeInfo;
        this.needNetCheck = needNetCheck;
        this.pingType = pingType;
    }

    @Override
    public void run() {
        PingReporter.sendReport(pingId, defaultPingType, errCode, errMsg, param, probeInfo, needNetCheck, pingType);
    }
}
