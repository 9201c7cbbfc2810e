package com.ixralix.yizhipin.request;

/**
 * Holds two private int flags, exchange_wx and exchange_mobile, which the constructor always sets
 * together.
 */
public class UpdateLinkupRequest extends BaseRequest {
    private int exchange_wx;
    private int exchange_mobile;

    public UpdateLinkupRequest(int exchange_wx, int exchange_mobile) {
        this.exchange_wx = exchange_wx;
        this.exchange_mobile = exchange_mobile;
    }
}
