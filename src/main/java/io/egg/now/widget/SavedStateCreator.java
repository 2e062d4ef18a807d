/*
 * Rebuilds VerticalProgressBar.SavedState objects from a Parcel and allocates typed arrays of them
 * for the Parcelable framework.
 */
package io.egg.now.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel ( Parcel p )
    {
        return new VerticalProgressBar.SavedState ( p ) ;
    }

    @Override
    public final Object[] newArray ( int size )
    {
        return new VerticalProgressBar.SavedState [ size ] ;
    }
}
