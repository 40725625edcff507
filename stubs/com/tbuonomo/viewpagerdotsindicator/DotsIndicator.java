/* Stand-in for the dots indicator library (com.tbuonomo:dotsindicator, not served here): called members only. */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** A row of dots, one per page of the attached pager; the current page's dot is filled dark. */
public class DotsIndicator extends LinearLayout {
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** What the dots show: the page count and the current page. */
    public interface Pager {
        int getCount();

        int getCurrentItem();
    }

    public Pager pager;

    /** Rebuilds the dots from {@link #pager}. */
    public void refresh() {
        removeAllViews();
        if (pager == null) {
            return;
        }
        addDots(pager.getCount());
        select(pager.getCurrentItem());
    }

    private void addDots(int count) {
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
    }

    public void attachTo(final ViewPager2 pager) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        removeAllViews();
        addDots(adapter == null ? 0 : adapter.getItemCount());
        select(pager.getCurrentItem());
        // Only page changes are followed; unlike the library, the dots are not rebuilt when the
        // adapter's item count changes.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(shape);
            getChildAt(i).setSelected(i == position);
        }
    }
}
