package com.tencent.mm.sdk.modelbase;

/**
 * Stands in for the WeChat SDK's BaseResp: WeChat's answer to a request, with its type (1 sign-in,
 * 2 share) and error code.
 */
public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
