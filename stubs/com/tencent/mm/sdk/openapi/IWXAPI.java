package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stands in for the WeChat SDK's IWXAPI, with no WeChat app behind it: WeChat counts as installed
 * and new enough, a request sent is kept in lastRequest, and handleIntent hands the handler the
 * answer an intent carries in the EXTRA_* extras (as WeChat's reply would arrive).
 */
public class IWXAPI {
    /** the answer's type: 1 sign-in, 2 share; an intent without it carries no answer */
    public static final String EXTRA_TYPE = "wxapi_type";
    public static final String EXTRA_ERR_CODE = "wxapi_err_code";
    public static final String EXTRA_ERR_STR = "wxapi_err_str";
    /** the sign-in answer's authorization code */
    public static final String EXTRA_CODE = "wxapi_code";

    /** the last request sent through any instance */
    public static BaseReq lastRequest;

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return true;
    }

    /** the WeChat version the code asks for at least (0x21020001) */
    public int getWXAppSupportAPI() {
        return 0x21020001;
    }

    /**
     * The SDK's sendReq returns whether the request went out; this one returns nothing.
     */
    public void sendReq(BaseReq req) {
        lastRequest = req;
    }

    /**
     * Never calls onReq and returns nothing, where the SDK's handleIntent returns whether it
     * handled the intent.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case 1:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                resp = authResp;
                break;
            case 2:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
    }
}
