// Stand-in for the Zhima credit open platform SDK (com.antgroup.zmxy.openplatform.api.ZhimaApiException).
package com.antgroup.zmxy.openplatform.api;

public class ZhimaApiException extends Exception {

    public ZhimaApiException(String message) {
        super(message);
    }
}
