package com.ixralix.yizhipin.request;

/**
 * Has two uses: the three-argument constructor sets the exchange and look values and leaves unshow
 * at 0.
 */
public class UpdateLinkupRequest1 extends BaseRequest {
    /**
     * These initial values of -1 are applied before either constructor body runs.
     */
    private int exchange_wx=-1;
    private int exchange_mobile=-1;
    private int look=-1;
    private int unshow;

    public UpdateLinkupRequest1(int exchange_wx, int exchange_mobile, int look) {
        this.exchange_wx = exchange_wx;
        this.exchange_mobile = exchange_mobile;
        this.look = look;
    }

    /**
     * This constructor sets only unshow, so exchange_wx, exchange_mobile and look keep their -1
     * initial values.
     */
    public UpdateLinkupRequest1(int unshow) {
        this.unshow = unshow;
    }

}
