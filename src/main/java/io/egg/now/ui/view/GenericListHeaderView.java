package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import b.a.a.b.a_2;
import b.a.a.b.b_2;
import b.a.a.b.c_2;

/**
 * Intro header backed by generic_list_header. Obtain instances through create.
 */
public final class GenericListHeaderView
        extends ListHeaderView
        implements a_2, b_2{

    private final c_2 helper = new c_2();

    private GenericListHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        c_2 previous = c_2.a(this.helper);
        c_2.a((b_2) this);
        c_2.a(previous);
    }

    /**
     * Calls onFinishInflate itself so introView exists before the view is returned.
     */
    public static ListHeaderView create(Context context) {
        GenericListHeaderView view = new GenericListHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void a(a_2 views) {
        this.introView = (TextView)views.findViewById(R.id.generic_list_head_intro);
    }


    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        // Prevents inflating generic_list_header twice if onFinishInflate is also called
        // elsewhere.
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.generic_list_header, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
