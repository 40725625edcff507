/*
 * Typed handle on the in-app web view screen. It holds a close icon, a web view container, an
 * included top bar binding, a progress bar and a view stub proxy. setClickListener wires the close
 * icon directly rather than through a bound variable.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.databinding.ViewStubProxy;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final ConstraintLayout stubWebView;

    public final TopBarBindingBase topBarLayout;

    public final MaterialProgressBar progressBar;

    public final ViewStubProxy stubBinding;

    public WebViewBinding(Object obj, View view, ImageView btnClose, ConstraintLayout stubWebView, TopBarBindingBase topBarLayout, MaterialProgressBar progressBar, ViewStubProxy panelViewStub) {
        // One local field slot is reserved, unlike the other bindings here, which pass 0.
        super(obj, view, 1);
        this.btnClose = btnClose;
        this.stubWebView = stubWebView;
        this.topBarLayout = topBarLayout;
        this.progressBar = progressBar;
        this.stubBinding = panelViewStub;
    }

    /** The layout's clickListener variable: the close button's handler. */
    public void setClickListener(View.OnClickListener listener) {
        // The listener is attached immediately on each call, replacing any earlier one; passing
        // null removes it.
        btnClose.setOnClickListener(listener);
    }
}
