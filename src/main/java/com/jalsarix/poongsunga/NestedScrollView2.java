/*
 * Subclasses NestedScrollView with a single context-only constructor and adds no behavior.
 */
package com.jalsarix.poongsunga;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView{

    public NestedScrollView2(Context context) {
        super(context);
    }


}
