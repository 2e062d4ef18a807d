/*
 * Sets up ListHostActivity as a country picker. A CountryContextAdapter is created before the
 * superclass's onCreate, and the activity_country_list layout is set after it. onViewChanged then
 * binds the list, attaches the item click listener, sets the adapter and fills it with
 * Country.all(). The list is refreshed only when Country.all() returns a list.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;
import io.egg.now.model.Country;
import io.egg.now.ui.adapter.CountryContextAdapter;
import io.egg.now.ui.adapter.CountryListAdapter;

import java.util.List;

public final class CountryListActivity_ extends ListHostActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier fired by every setContentView override, so the adapter filling below reruns whenever
   * content is set.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Created here so the adapter already exists during the superclass's onCreate and when the
    // layout binds it.
    adapter = CountryContextAdapter.create(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_country_list);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view,
      android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  /** Returns an intent builder for this activity. */
  public static CountryListActivityBuilder createBuilder(android.content.Context context) {
    return new CountryListActivityBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // Below API level 5 the back key is not routed to onBackPressed().
    if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews in) {
    listView = (android.widget.ListView)in.findViewById(R.id.country_list);
    if(listView != null) {
      listView.setOnItemClickListener(new CountryItemClickListener(this));
    }
    listView.setAdapter(adapter);
    // The field is read into a local. The following lines change the same adapter the list was
    // just given.
    CountryListAdapter countryAdapter = adapter;
    List<Country> countries = Country.all();
    // A null result leaves the adapter's current countries untouched and skips the refresh. An
    // empty list is still assigned and refreshed.
    if (countries != null) {
      countryAdapter.countries = countries;
      // A plain field assignment does not redraw the list. This call makes the list ask the
      // adapter for the new rows.
      countryAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean _handled = true;
    // Home finishes only if the superclass did not handle the item. Other ids return false.
    if (!super.onOptionsItemSelected(menuItem)) {
      int id = menuItem.getItemId();
      if (id == android.R.id.home) {
        finish();
      } else {
        _handled = false;
      }
    }
    return _handled;
  }
}
