package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import b.a.a.b.a_2;
import b.a.a.b.b_2;
import b.a.a.b.c_2;

/**
 * Receivers header backed by receivers_user_header. create returns it already inflated.
 */
public final class ReceiversUserHeaderView
        extends ReceiversHeaderView
        implements a_2, b_2{

    private final c_2 helper = new c_2();

    private ReceiversUserHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        c_2 previous = c_2.a(this.helper);
        c_2.a((b_2) this);
        c_2.a(previous);
    }

    public static ReceiversHeaderView create(Context context) {
        ReceiversUserHeaderView view = new ReceiversUserHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void a(a_2 views) {
        this.infoView = (TextView)views.findViewById(R.id.receivers_header_info);
        // Taken as a plain View, so the select-all control may be any view type in the layout.
        this.selectAllView = views.findViewById(R.id.receivers_select_all);
    }

    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        // The layout is inflated once, even if onFinishInflate is called again.
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.receivers_user_header, this);
            this.helper.a((a_2) this);
        }

        super.onFinishInflate();
    }
}
