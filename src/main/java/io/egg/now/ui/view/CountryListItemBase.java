/*
 * Row layout holding the two text views of a country list item; a subclass assigns both fields
 * after it inflates its layout.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CountryListItemBase extends RelativeLayout
{
    public TextView countryName;
    public TextView countryCode;

    public CountryListItemBase(Context context)
    {
        super(context);
    }
}
