/*
 * Builds a country list row by inflating a layout into itself and then filling the base class's
 * two text fields from it. create makes the view and calls onFinishInflate at once. That call
 * inflates the layout a single time and has the notifier call onViewChanged, which looks the
 * fields up by id.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryListItemView
        extends CountryListItemBase
        implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private CountryListItemView(Context context)
    {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * The constructor is private, so this is the only way to get an instance, and the instance it
     * returns already has its fields set.
     */
    public static CountryListItemBase create(Context context)
    {
        CountryListItemView view = new CountryListItemView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views)
    {
        this.countryCode = (TextView)views.findViewById(R.id.country_list_code);
        this.countryName = (TextView)views.findViewById(R.id.country_list_name);
    }

    private boolean inflated = false;
    @Override
    public final void onFinishInflate()
    {
        if(!this.inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.country_list_item, this);
            this.helper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
