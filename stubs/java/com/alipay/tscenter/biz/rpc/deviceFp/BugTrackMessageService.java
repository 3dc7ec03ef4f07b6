// Stand-in for the Alipay device-fingerprint log service (com.alipay.tscenter.biz.rpc.deviceFp.
// BugTrackMessageService), which can't be had.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    String logCollect(String content);
}
