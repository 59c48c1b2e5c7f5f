package com.mm.android.direct.mobileemsforandroidtablet.widget.wheel;

import android.content.Context;
import android.view.View;

/**
 * Wheel view: the view type the wheel listeners report.
 */
public class WheelView extends View {
    /**
     * There is only a context constructor, so this view cannot be inflated from XML.
     */
    public WheelView(Context context) {
        super(context);
    }
}
