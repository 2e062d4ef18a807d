package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stands in for StickyListHeaders' StickyListHeadersListView: a ListView wrapper whose rows show
 * the group's header view above the first row of each group (the headers scroll with the rows).
 * Positions and listeners are those of the wrapped list.
 */
public class StickyListHeadersListView extends FrameLayout {
    /** the wrapped list */
    public final ListView a;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ListView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(final StickyListHeadersAdapter adapter) {
        // A null adapter fails below, where its observer is registered, whereas the library takes
        // null as clearing the list.
        final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The header and row views are built anew for every position, because null always
                // goes in as convertView, whereas the library hands the adapter recycled views.
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                    row.addView(adapter.getHeaderView(position, null, row));
                }
                row.addView(adapter.getView(position, null, row));
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        a.setAdapter(rows);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        a.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        a.setOnItemLongClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        a.setOnScrollListener(listener);
    }

    /** The list gets the touches, so the listener sees the list's own moves. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        a.setOnTouchListener(listener);
    }

    public void setSelection(int position) {
        a.setSelection(position);
    }
}
