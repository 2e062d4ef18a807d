/*
 * Listener base class that dismisses a progress dialog when a request ends and splits results into
 * success and API-error hooks. A non-null ApiError whose status is not a success goes to
 * onApiError; any other non-null result goes to onSuccess.
 */
package io.egg.now.api2;

import android.app.ProgressDialog;
import android.content.Context;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.egg.now.R;
import io.egg.now.model.ApiError;

public abstract class ProgressCallback<RESULT> implements RequestListener<RESULT> {

    private Context context;
    private ProgressDialog progressDialog;

    public ProgressCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        dismissProgress();
    }

    @Override
    public final void onRequestSuccess(RESULT result) {
        dismissProgress();
        // A null result, such as from an unsupported HTTP method, calls neither hook.
        if (result != null) {
            if (result instanceof ApiError) {
                ApiError apiError = (ApiError) result;
                if (!apiError.isSuccessStatusCode()) {
                    onApiError(apiError);
                    return;
                }
            }

            onSuccess(result);
        }
    }

    public void onSuccess(RESULT result){

    }

    public void onApiError(ApiError apiError){

    }

    /**
     * Creates the dialog on first use, then dismisses it.
     */
    private void dismissProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(context.getString(R.string.prompt_loading));
        }

        progressDialog.dismiss();
    }
}
