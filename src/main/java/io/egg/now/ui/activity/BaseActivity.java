/*
 * Base screen that shows a cancelable loading dialog while a RoboSpice request runs, and sends the
 * request's answer to hooks that subclasses override. The SpiceManager is started in onStart and
 * told to stop in onStop, so answers reach the screen between those two calls. onRequestSuccess
 * and onRequestFailure both hide the dialog first. A success whose result is an ApiError without a
 * success status code goes to handleError, any other non-null result goes to handleResult with
 * pendingRequestPath, and a null result goes nowhere. The static currentInstance lets push
 * messages reach the most recently created screen.
 */
package io.egg.now.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.egg.now.R;
import io.egg.now.api2.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.service.NowSpiceService;
import io.egg.now.util.ToastUtils;

/**
 * 有加载动画的基类
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements ApiCallback<AbstractJsonObject> {
    /**
     * Set in onCreate to the most recently created activity and cleared when that one is destroyed;
     * handlePushMessage shows its toast on whichever activity this holds.
     */
    public static BaseActivity currentInstance;
    public SpiceManager spiceManager = new SpiceManager(NowSpiceService.class);
    /**
     * Passed unchanged to handleResult as the path argument of every successful answer.
     */
    String pendingRequestPath;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * Does nothing if no activity is held; otherwise shows the message's content as
     * an info toast.
     */
    public static void handlePushMessage(com.xiaomi.mipush.sdk.MiPushMessage message){
        if(BaseActivity.currentInstance != null){
            ToastUtils.showInfoToast(BaseActivity.currentInstance, message.getContent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the up arrow when the theme already supplies an action bar; layouts with their
        // own toolbar get the same in setContentView.
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        currentInstance = this;
    }

    @Override
    protected void onStart() {
        // Binding the manager here and releasing it in onStop ties request delivery to the time
        // the screen is started.
        spiceManager.start(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drop every queued and showing message of the message manager
        Crouton.cancelAllCroutons();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The reference is cleared only when it still points here, so destroying an older screen
        // doesn't wipe the one created after it.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar is looked up only once, and later setContentView calls keep the first one
        // found; a layout without R.id.toolbar_actionbar keeps the theme's action bar.
        if(toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                getDelegate().setSupportActionBar(toolbar);
                getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * The dialog is created on the first call, whether showing or hiding, and reused afterwards.
     * Showing is skipped while the activity is finishing, so no dialog is put on a closing window.
     */
    public final void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(getString(R.string.prompt_loading));
        }

        if (show) {
            if(!isFinishing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onRequestSuccess(AbstractJsonObject result) {
        showProgress(false);
        if (result != null) {
            // An ApiError whose isSuccessStatusCode() is true counts as a normal result and
            // reaches handleResult.
            if(result instanceof ApiError && !((ApiError)result).isSuccessStatusCode()){
                handleError((ApiError)result);
            } else {
                handleResult(result, pendingRequestPath);
            }
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override them to act on answers.
     */
    public void handleResult(AbstractJsonObject result, String path){

    }
    public void handleError(ApiError apiError){
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        showProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Begin and end are paired through onResume and onPause under the class's simple name, so
        // each subclass is tracked as its own page.
        com.tencent.stat.StatService.trackBeginPage(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.tencent.stat.StatService.trackEndPage(this, getClass().getSimpleName());
    }
}
