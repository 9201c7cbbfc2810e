// Stand-in for Hyphenate IM 3.x (com.hyphenate.exceptions.HyphenateException): the SDK's checked error.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
