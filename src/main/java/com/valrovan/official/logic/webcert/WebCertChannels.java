package com.valrovan.official.logic.webcert;

import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.logic.funtap.FuntapCertManager;

/**
 * 按渠道类型获取网页实名认证渠道实现的工厂类。
 */
public final class WebCertChannels {
    private WebCertChannels() {
    }

    /**
     * Only CHANNEL_TYPE_FUNTAP has an implementation. Any other type, CHANNEL_TYPE_VALROVAN included,
     * returns null, so callers must check.
     */
    public static WebCertChannel forChannelType(int channelType) {
        if (channelType == VnCertManager.CHANNEL_TYPE_FUNTAP) {
            return FuntapCertManager.getInstance();
        }
        return null;
    }
}
