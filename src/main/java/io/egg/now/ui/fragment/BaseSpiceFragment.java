/*
 * Base fragment that owns a RoboSpice manager tied to its lifecycle and acts as the result
 * callback for its requests. Success and failure both dismiss the progress dialog, and only an
 * accepted result then reaches the subclass through onDataLoaded with pendingQuery. Resume and
 * pause also open and close Tencent page statistics under the host activity's class name.
 */
package io.egg.now.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;

import io.egg.now.R;
import io.egg.now.api2.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.service.NowSpiceService;

public abstract class BaseSpiceFragment extends Fragment implements ApiCallback<AbstractJsonObject> {

    /**
     * Started in onStart and told to stop in onStop, so requests run only while the fragment is
     * started.
     */
    SpiceManager spiceManager =
            new SpiceManager(
                    NowSpiceService.class);
    String pendingQuery;
    private ProgressDialog progressDialog;

    public abstract void onDataLoaded(String pendingQuery);

    @Override
    public final void onRequestSuccess(AbstractJsonObject data) {
        dismissProgress();
        // Accepts any non-null object that is not an ApiError, or an ApiError with a success
        // status; a null result or a failing ApiError skips onDataLoaded.
        if (data != null && (!(data instanceof ApiError) || ((ApiError) data).isSuccessStatusCode())) {
            onDataLoaded(pendingQuery);
        }
    }

    @Override
    public void onStart() {
        spiceManager.start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    private void dismissProgress() {
        // The dialog is created on first use; nothing in this class shows it, it is only
        // dismissed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage(getString(R.string.prompt_loading));
        }
        progressDialog.dismiss();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.tencent.stat.StatService.trackBeginPage(getActivity(), getActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.tencent.stat.StatService.trackEndPage(getActivity(), getActivity().getClass().getSimpleName());
    }
}
