/*
 * Header with an info text and a select-all control; both fields stay null until a subclass
 * assigns them after inflation.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ReceiversHeaderView extends RelativeLayout {
    private Context context;
    View selectAllView;
    TextView infoView;

    public ReceiversHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden select-all takes no room in the layout.
     */
    public final void setInfo(String info, boolean showSelectAll) {
        this.infoView.setText(info);
        if(showSelectAll) {
            this.selectAllView.setVisibility(View.VISIBLE);
        } else {
            this.selectAllView.setVisibility(View.GONE);
        }

    }

    public View getSelectAll() {
        return this.selectAllView;
    }
}
