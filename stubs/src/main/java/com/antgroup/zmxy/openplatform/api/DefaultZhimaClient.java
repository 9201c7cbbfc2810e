// Stand-in for the Zhima credit open platform SDK (com.antgroup.zmxy.openplatform.api.DefaultZhimaClient):
// builds the page-redirect URL from the client's gateway URL and the request's parameters (URL-encoded
// query). The parameters are not encrypted or signed here.
package com.antgroup.zmxy.openplatform.api;

import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultZhimaClient {
    private static final String CHARSET = "UTF-8";

    private final String serverUrl;
    private final String appId;
    /**
     * Both keys are kept but never read in this stub; the platform client uses them to encrypt and
     * sign the parameters.
     */
    private final String privateKey;
    private final String zhimaPublicKey;

    public DefaultZhimaClient(String serverUrl, String appId, String privateKey, String zhimaPublicKey) {
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.privateKey = privateKey;
        this.zhimaPublicKey = zhimaPublicKey;
    }

    public String generatePageRedirectInvokeUrl(ZhimaCustomerCertificationCertifyRequest request) throws ZhimaApiException {
        if (serverUrl == null || serverUrl.isEmpty()) {
            throw new ZhimaApiException("server url is empty");
        }
        if (request == null) {
            throw new ZhimaApiException("request is null");
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("app_id", appId);
        query.put("charset", CHARSET);
        query.put("method", request.getApiMethodName());
        query.put("version", "1.0");
        for (Map.Entry<String, String> e : request.getTextParams().entrySet()) {
            query.put(e.getKey(), e.getValue());
        }
        if (!query.containsKey("biz_no")) {
            throw new ZhimaApiException("biz_no is required");
        }
        StringBuilder url = new StringBuilder(serverUrl);
        char sep = serverUrl.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                url.append(sep).append(URLEncoder.encode(e.getKey(), CHARSET))
                        .append('=').append(URLEncoder.encode(e.getValue(), CHARSET));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new ZhimaApiException(e.toString());
        }
        return url.toString();
    }
}
