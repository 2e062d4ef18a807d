/*
 * Filters the receivers list as the user types and shows the matches in a separate result list. On
 * each change it reads the full input and toggles the clear button. For non-blank text that
 * differs from lastSearch, it scans every adapter item and keeps users whose display name or
 * username contains the text, and contacts whose name contains it.
 */
package io.egg.now.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import io.egg.now.model.Contact;
import io.egg.now.model.UserDb;
import io.egg.now.ui.adapter.MixedListAdapter;

import java.util.ArrayList;
import java.util.List;

final class SearchTextWatcher implements TextWatcher {
  final ReceiversActivity_ activity;
  final TextView searchInput;

  SearchTextWatcher(ReceiversActivity_ activity, TextView searchInput) {
    this.activity = activity;
    this.searchInput = searchInput;
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Reads the whole field rather than only the changed span.
    String text = searchInput.getText().toString();
    if (text.equals("")) {
      activity.clearButton.setVisibility(View.GONE);
    } else {
      activity.clearButton.setVisibility(View.VISIBLE);
    }
    // Blank input such as two spaces still shows the clear button but hides the results.
    if (text.trim().equals("")) {
      activity.searchResultList.setVisibility(View.GONE);
      // The hidden results are stale, so the next query is filtered and shown even if it repeats.
      activity.lastSearch = "";
    } else {
      // An unchanged query skips the rescan and keeps the current result adapter.
      if (!text.equals(activity.lastSearch)) {
        List<Object> filterList = new ArrayList<Object>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
          Object obj = activity.adapter.getItem(i);
          if (obj instanceof UserDb) {
            UserDb userDb = (UserDb) obj;
            String nickname = userDb.getDisplayName();
            String username = userDb.getUsername();
            // Matching is a case-sensitive substring test, and a user with neither name never
            // matches.
            if ((nickname != null && nickname.contains(text)) || (username != null && username
                .contains(text))) {
              filterList.add(userDb);
            }
          } else if (obj instanceof Contact) {
            Contact contact = (Contact) obj;
            if (contact.getName()
                .contains(text)) {
              filterList.add(contact);
            }
          }
        }
        activity.searchResultList.setVisibility(View.VISIBLE);
        // A new adapter is built for each distinct query.
        activity.searchResultList.setAdapter(new MixedListAdapter(filterList, activity));
        activity.lastSearch = text;
      }
    }
  }

  public final void afterTextChanged(Editable s) {
  }
}
