/*
 * Receives the WeChat SDK's callbacks for both login authorization and message sharing. onCreate
 * and onNewIntent pass each incoming intent to the IWXAPI, which then calls onReq or onResp here.
 * A successful login sends its authorization code to the server through a RoboSpice request,
 * showing a progress dialog and keeping the activity open until WechatOauthCallback finishes it.
 * Share results are logged as analytics events and shown as toasts, and any response that does not
 * start a login closes the activity at once.
 */
package io.egg.now.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.tencent.stat.StatService;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import io.egg.now.R;
import io.egg.now.request.WechatOauthRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.share.WechatShare;
import io.egg.now.ui.activity.MainActivity_;
import io.egg.now.util.Logger;

import java.util.Properties;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private ProgressDialog progressDialog;
    private boolean loginStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WechatShare.createApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest callback from
        // WeChat.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Any request coming from WeChat just opens the main screen and closes this entry
        // activity.
        Logger.info("onReq " + req);
        Intent intent = new Intent(this, MainActivity_.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds one cancelable dialog on first use and reuses it after that. Showing or dismissing is
     * skipped once the activity is finishing.
     */
    public final void showProgress(final boolean show) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(getString(R.string.prompt_loading));
        }

        if (show) {
            if (!isFinishing()) {
                progressDialog.show();
            }
        } else {
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        String errStr;
        Logger.info("resp " + resp + "  " + resp.errStr + " " + resp.errCode);
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: // login authorization
                switch (resp.errCode) {
                    // Denied and cancelled logins only show a toast. Because loginStarted stays
                    // false, the activity closes at the end of onResp, and any other error code
                    // closes it without a message.
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        errStr = "微信登录未授权";
                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        errStr = "微信登录取消";
                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        String code = ((SendAuth.Resp) resp).code;
                        showProgress(true);
                        // Set before the request starts so that the finish() at the end of onResp
                        // is skipped; the callback chain later hides the progress and finishes the
                        // activity.
                        loginStarted = true;
                        WechatOauthRequest wechatOauthRequest = new WechatOauthRequest(code);
                        // A new SpiceManager tied to this activity is started for this single
                        // request, and its result is delivered to WechatOauthCallback.
                        SpiceManager client = new SpiceManager(NowSpiceService.class);
                        client.start(this);
                        client.execute(wechatOauthRequest, new WechatOauthCallback(this, this));

                        break;
                }
                break;

            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: // message share
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        errStr = getString(R.string.errcode_deny);
                        Properties properties = new Properties();
                        properties.setProperty("status", "failed");
                        // Scene 1 is recorded with the target wechat_session and any other value
                        // with wechat_timeline; each branch below repeats this mapping.
                        if (WechatShare.scene == 1) {
                            properties.setProperty("target", "wechat_session");
                        } else {
                            properties.setProperty("target", "wechat_timeline");
                        }
                        // Each share outcome is logged as a custom "share" event with status
                        // failed, completed or cancelled; unknown error codes count as failed.
                        StatService.trackCustomKVEvent(this, "share", properties);

                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        errStr = getString(R.string.errcode_success);

                        properties = new Properties();
                        properties.setProperty("status", "completed");
                        if (WechatShare.scene == 1) {
                            properties.setProperty("target", "wechat_session");
                        } else {
                            properties.setProperty("target", "wechat_timeline");
                        }
                        StatService.trackCustomKVEvent(this, "share", properties);


                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        errStr = getString(R.string.errcode_cancel);

                        properties = new Properties();
                        properties.setProperty("status", "cancelled");
                        if (WechatShare.scene == 1) {
                            properties.setProperty("target", "wechat_session");
                        } else {
                            properties.setProperty("target", "wechat_timeline");
                        }
                        StatService.trackCustomKVEvent(this, "share", properties);


                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        errStr = getString(R.string.errcode_unknown);

                        properties = new Properties();
                        properties.setProperty("status", "failed");
                        if (WechatShare.scene == 1) {
                            properties.setProperty("target", "wechat_session");
                        } else {
                            properties.setProperty("target", "wechat_timeline");
                        }
                        StatService.trackCustomKVEvent(this, "share", properties);

                        Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
        }

        // Only a started login keeps the activity alive; every other response, including unhandled
        // response types, ends it here.
        if (!loginStarted) {
            finish();
        }
    }
}
