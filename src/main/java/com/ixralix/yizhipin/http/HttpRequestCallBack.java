package com.ixralix.yizhipin.http;

/**
 * Reports a request's outcome: body text on success, or status code and raw bytes on failure.
 */
public interface HttpRequestCallBack {
	public void onSuccess(String content);
	public void onFailure(int statusCode,byte[] errorResponse);
}
