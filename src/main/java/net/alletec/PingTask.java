/*
 * A PostPingTask whose explicit ping type is always 0; every other argument passes through
 * unchanged to PingReporter.sendReport when it runs.
 */
package net.alletec;

import java.util.Map;

/**
 * 拨测上报任务：拨测类型由配置决定
 */
public final class PingTask extends PostPingTask {

    public PingTask(String pingId, int defaultPingType, int errCode, String errMsg, Map<String, String> param, Map<String, String> probeInfo, boolean needNetCheck) {
        super(pingId, defaultPingType, errCode, errMsg, param, probeInfo, needNetCheck, 0);
    }
}
