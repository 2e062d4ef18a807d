/*
 * Receives the reply to one search request and shows it only if the search field still holds the
 * query it was sent for. An ApiError is shown as a toast. A Users reply is saved to storage,
 * converted row by row to UserDb in server order and handed to the adapter. Failures are ignored.
 */
package io.egg.now.ui.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.egg.now.api.SessionManager;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;
import io.egg.now.model.UserDb;
import io.egg.now.model.Users;
import io.egg.now.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UserSearchResultCallback implements RequestListener {
    final UserSearchFragment fragment;
    /**
     * Text this request searched for, compared with the field when the reply arrives.
     */
    final String query;

    UserSearchResultCallback(UserSearchFragment userSearchFragment, String query) {
        fragment = userSearchFragment;
        this.query = query;
    }

    @Override
    public final void onRequestSuccess(Object object) {
        // A null response changes nothing, nor does the reply to a search the field no longer
        // holds.
        if (object != null && query.equals(fragment.searchHeader.getUserSearchEditText().getText().toString())) {
            if (object instanceof ApiError) {
                ApiError apiError = (ApiError)object;
                ToastUtils.showErrorToast(fragment.getActivity(), apiError.getErrorMsg());
            } else if (object instanceof Users) {
                Users users = (Users)object;
                // Stored without relations, so an action on a result updates its stored row.
                SessionManager.saveUsers(fragment.getActivity(), users.getResults(), null);
                List<UserDb> list = new ArrayList<>();
                Iterator<User> iterator = users.getResults().iterator();

                while(iterator.hasNext()) {
                    list.add(iterator.next().getUserDb(fragment.getActivity()));
                }

                fragment.adapter.setUsers(list);
            }
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
    }
}
