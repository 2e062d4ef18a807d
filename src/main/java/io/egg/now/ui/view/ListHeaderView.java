/*
 * Header with one intro text line. introView stays null until a subclass assigns it, so setIntro
 * works only on such an instance.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListHeaderView extends RelativeLayout{
    private Context context;
    TextView introView;

    public ListHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public final void setIntro(String intro) {
        this.introView.setText(intro);
    }
}
