package org.androidannotations.api.builder;

import android.os.Bundle;

/**
 * Stands in for AndroidAnnotations' FragmentBuilder: holds the arguments Bundle for a fragment of
 * type F. I is the concrete builder.
 */
public abstract class FragmentBuilder<I extends FragmentBuilder<I, F>, F> {

    public final Bundle args = new Bundle();
}
