/*
 * Abstract binding for a paged tutorial: skip and action text views, a dots indicator and a
 * ViewPager2, all fixed at construction.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class TutorialBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppCompatTextView skipButton;
    public final AppCompatTextView actionButton;

    public final DotsIndicator dotsIndicator;

    public final ViewPager2 pager;

    /**
     * Parameter order is skip, action, indicator, pager; TutorialBinding passes slots 1, 3, 4 and
     * 2 in that order.
     */
    public TutorialBaseBinding(Object obj, View view, AppCompatTextView skipButton, AppCompatTextView actionButton, DotsIndicator dotsIndicator, ViewPager2 pager) {
        super(obj, view, 0);
        this.skipButton = skipButton;
        this.actionButton = actionButton;
        this.dotsIndicator = dotsIndicator;
        this.pager = pager;
    }
}
