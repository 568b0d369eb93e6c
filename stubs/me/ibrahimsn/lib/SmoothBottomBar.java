/*
 * Small working replacement for the SmoothBottomBar view (me.ibrahimsn:SmoothBottomBar), which no
 * registry here serves. Its items are the child views that the layout puts in it, each with a text
 * and a top icon; a tap makes an item active and tells the listener its index.
 */
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.bottombar.BottomBarItem;
import app.bottombar.ItemFilter;

public class SmoothBottomBar extends LinearLayout {
    public final List<BottomBarItem> items = new ArrayList<>();
    public int itemActiveIndex;
    public ItemFilter onItemSelectedListener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            items.add(new BottomBarItem(child.getText().toString(), child.getCompoundDrawables()[1], new RectF(), 255));
            int index = i;
            child.setOnClickListener(view -> {
                setItemActiveIndex(index);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.accept(index);
                }
            });
        }
        setItemActiveIndex(itemActiveIndex);
    }

    /**
     * The active item is drawn opaque, the others half transparent.
     */
    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setAlpha(i == index ? 255 : 128);
            View child = getChildAt(i);
            child.setAlpha(items.get(i).getAlpha() / 255f);
            child.setSelected(i == index);
        }
    }

    public void setOnItemSelectedListener(ItemFilter listener) {
        this.onItemSelectedListener = listener;
    }
}
