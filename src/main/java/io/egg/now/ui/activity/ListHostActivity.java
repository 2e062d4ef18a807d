/*
 * Holds a list view and a country list adapter for its subclasses and adds no behaviour of its
 * own.
 */
package io.egg.now.ui.activity;

import android.widget.ListView;

import io.egg.now.ui.adapter.CountryListAdapter;

public class ListHostActivity extends BaseActivity {
   ListView listView;
   CountryListAdapter adapter;
}
