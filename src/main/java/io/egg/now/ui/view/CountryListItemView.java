package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import b.a.a.b.a_2;
import b.a.a.b.b_2;
import b.a.a.b.c_2;

/**
 * Country row that inflates country_list_item into itself. Build it through create, not the
 * constructor.
 */
public final class CountryListItemView
        extends CountryListItemBase
        implements a_2, b_2
{
    private final c_2 helper = new c_2();

    private CountryListItemView(Context context)
    {
        super(context);
        // Register this view while its own notifier is the current one
        c_2 previous = c_2.a(this.helper);
        c_2.a((b_2) this);
        c_2.a(previous);
    }

    /**
     * Calls onFinishInflate by hand because a view built in code never gets it from an inflater,
     * so the row would stay empty.
     */
    public static CountryListItemBase create(Context context)
    {
        CountryListItemView view = new CountryListItemView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void a(a_2 views)
    {
        // If an id is missing from country_list_item, findViewById returns null and the field
        // stays null.
        this.countryCode = (TextView)views.findViewById(R.id.country_list_code);
        this.countryName = (TextView)views.findViewById(R.id.country_list_name);
    }

    private boolean inflated = false;
    @Override
    public final void onFinishInflate()
    {
        // The flag keeps a second onFinishInflate call from adding the layout twice.
        if(!this.inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.country_list_item, this);
            // Must follow inflate so the children already exist when this view is handed over.
            this.helper.a((a_2) this);
        }

        super.onFinishInflate();
    }
}
