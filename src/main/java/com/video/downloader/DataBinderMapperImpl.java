/*
 * Turns an inflated layout root into its data-binding object. The static table turns each handled
 * layout resource id into a local code from 1 to 15. getDataBinder looks the id up and requires
 * the root to carry a tag of the form layout/<name>_0, throwing when the tag is missing or
 * differs. It then builds that layout's binding class. The login and main screens construct and
 * prime their bindings here; the other layouts hand the view to a one-argument constructor.
 * Unknown ids, the multi-root lookup, tag-to-layout lookup and id-to-name conversion give null or
 * 0 when they return.
 */
package com.video.downloader;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import app.binding2.DoneListBinding;
import app.binding2.DownloadLimitBindingImpl;
import app.binding2.FileInfoBindingImpl;
import app.binding2.FrameContainerBindingImpl;
import app.binding2.HomeBinding2;
import app.binding2.ListHeaderBinding;
import app.binding2.LoadingBinding;
import app.binding2.LoginTopBarBinding;
import app.binding2.MainListBindingImpl;
import app.binding2.NativeAdDialogBindingImpl;
import app.binding2.ProgressBinding;
import app.binding2.ShopBindingImpl;
import app.binding2.TopBarBindingBase;
import app.binding2.TutorialBinding;
import app.binding2.VideoActionsBindingImpl;
import app.binding2.WebViewBindingImpl;

import com.all.social.video.downloader.R;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder treats as an unhandled layout.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_DIALOGMEDIAFILEOPERATION = 3;

    private static final int LAYOUT_DIALOGMEDIAINFODETAIL = 4;

    private static final int LAYOUT_DIALOGREACHLIMITDAILYDOWNLOAD = 5;

    private static final int LAYOUT_DIALOGSHOP = 6;

    private static final int LAYOUT_FRAGMENTDOWNLOADHISTORY = 7;

    private static final int LAYOUT_FRAGMENTHOME = 8;

    private static final int LAYOUT_FRAGMENTLOADING = 9;

    private static final int LAYOUT_FRAGMENTSELECTLANGUAGE = 10;

    private static final int LAYOUT_FRAGMENTSETTINGS = 11;

    private static final int LAYOUT_FRAGMENTTUTORIAL = 12;

    private static final int LAYOUT_INDICATORPROGRESSDIALOG = 13;

    private static final int LAYOUT_LAYOUTLOGINTOPBAR = 14;

    private static final int LAYOUT_POPUPCONFIRMQUITAPP = 15;

    /**
     * Keys are generated layout resource ids and values are the local codes above; the capacity of
     * 15 fits the fifteen entries put in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // Each handled layout needs an entry here and a matching case in getDataBinder; an entry
        // with no case would fall through to the null return.
        layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.dialog_media_file_operation, LAYOUT_DIALOGMEDIAFILEOPERATION);
        layoutIds.put(R.layout.dialog_media_info_detail, LAYOUT_DIALOGMEDIAINFODETAIL);
        layoutIds.put(R.layout.dialog_reach_limit_daily_download, LAYOUT_DIALOGREACHLIMITDAILYDOWNLOAD);
        layoutIds.put(R.layout.dialog_shop, LAYOUT_DIALOGSHOP);
        layoutIds.put(R.layout.fragment_download_history, LAYOUT_FRAGMENTDOWNLOADHISTORY);
        layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
        layoutIds.put(R.layout.fragment_select_language, LAYOUT_FRAGMENTSELECTLANGUAGE);
        layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIds.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
        layoutIds.put(R.layout.indicator_progress_dialog, LAYOUT_INDICATORPROGRESSDIALOG);
        layoutIds.put(R.layout.layout_login_topbar, LAYOUT_LAYOUTLOGINTOPBAR);
        layoutIds.put(R.layout.popup_confirm_quit_app, LAYOUT_POPUPCONFIRMQUITAPP);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // No other mappers are chained, so the returned list is empty despite its initial capacity
        // of 1.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        return result;
    }

    /**
     * Resolves the binding for one root view. For example, R.layout.fragment_home maps to code 8,
     * passes only if the root's tag is "layout/fragment_home_0", and yields a new HomeBinding2.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An id missing from the table comes back as 0 and skips straight to the null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is checked before the switch, so each handled layout rejects an untagged
            // root with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each code pairs with exactly one expected tag string, and each case either returns a
            // binding or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGIN: {
                    // Only this exact tag is accepted; any other tag for activity_login reaches
                    // the IllegalArgumentException below.
                    if ("layout/activity_login_0".equals(tag)) {
                        // mapRoot gathers the layout's views into slots: 0 is the root
                        // ConstraintLayout, 1 the top bar binding, 2 the image, 3 the view stub
                        // and 4 the progress bar. The casts throw ClassCastException if the
                        // layout's views stop matching these slots.
                        Object[] bindings = WebViewBindingImpl.mapRoot(view);
                        ImageView image = (ImageView) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TopBarBindingBase topBar = (TopBarBindingBase) bindings[1];
                        MaterialProgressBar progressBar = (MaterialProgressBar) bindings[4];
                        ViewStub stub = (ViewStub) bindings[3];
                        // Wire the stub proxy and its inflate listener to each other before the binding is built
                        ViewStubProxy stubBinding = new ViewStubProxy(stub);
                        // The component argument is not passed on; the binding is built with null
                        // in that position.
                        WebViewBindingImpl loginBinding = new WebViewBindingImpl(null, view, image, rootLayout, topBar, progressBar, stubBinding);
                        // Setting the mask to -1L turns on all 64 dirty bits before invalidateAll
                        // runs.
                        loginBinding.dirtyFlags = -1L;
                        loginBinding.stubWebView.setTag(null);
                        // The proxy can learn its containing binding only after that binding
                        // exists, since the binding receives the proxy in its own constructor.
                        loginBinding.stubBinding.setContainingBinding(loginBinding);
                        // Stores the binding under the R.id.dataBinding key, a keyed tag separate
                        // from the plain tag read above, so the root view keeps a reference to its
                        // binding.
                        view.setTag(R.id.dataBinding, loginBinding);
                        // invalidateAll comes last, after the binding is registered on the root
                        // and the stub proxy is linked.
                        loginBinding.invalidateAll();
                        return loginBinding;
                    }
                    throw new IllegalArgumentException(("The tag for activity_login is invalid. Received: " + tag));
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // The root view itself is the container, so activity_main's root must be a
                        // FrameLayout or this cast throws.
                        FrameLayout container = (FrameLayout) view;
                        FrameContainerBindingImpl mainBinding = new FrameContainerBindingImpl(null, view, container);
                        // This binding names its dirty mask mDirtyFlags; as in the login case,
                        // every bit is set before invalidateAll.
                        mainBinding.mDirtyFlags = -1L;
                        mainBinding.frameContainer.setTag(null);
                        view.setTag(R.id.dataBinding, mainBinding);
                        mainBinding.invalidateAll();
                        return mainBinding;
                    }
                    throw new IllegalArgumentException(("The tag for activity_main is invalid. Received: " + tag));
                }
                case  LAYOUT_DIALOGMEDIAFILEOPERATION: {
                    if ("layout/dialog_media_file_operation_0".equals(tag)) {
                        // From here on, each layout's binding takes only the view, and the tag
                        // comparison is the sole check this method makes.
                        return new VideoActionsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for dialog_media_file_operation is invalid. Received: " + tag));
                }
                case  LAYOUT_DIALOGMEDIAINFODETAIL: {
                    if ("layout/dialog_media_info_detail_0".equals(tag)) {
                        return new FileInfoBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for dialog_media_info_detail is invalid. Received: " + tag));
                }
                case  LAYOUT_DIALOGREACHLIMITDAILYDOWNLOAD: {
                    if ("layout/dialog_reach_limit_daily_download_0".equals(tag)) {
                        return new DownloadLimitBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for dialog_reach_limit_daily_download is invalid. Received: " + tag));
                }
                case  LAYOUT_DIALOGSHOP: {
                    if ("layout/dialog_shop_0".equals(tag)) {
                        return new ShopBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for dialog_shop is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTDOWNLOADHISTORY: {
                    if ("layout/fragment_download_history_0".equals(tag)) {
                        return new MainListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_download_history is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding2(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_home is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTLOADING: {
                    if ("layout/fragment_loading_0".equals(tag)) {
                        return new LoadingBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_loading is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTSELECTLANGUAGE: {
                    if ("layout/fragment_select_language_0".equals(tag)) {
                        return new DoneListBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_select_language is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new ListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_settings is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTTUTORIAL: {
                    if ("layout/fragment_tutorial_0".equals(tag)) {
                        return new TutorialBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_tutorial is invalid. Received: " + tag));
                }
                case  LAYOUT_INDICATORPROGRESSDIALOG: {
                    if ("layout/indicator_progress_dialog_0".equals(tag)) {
                        return new ProgressBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for indicator_progress_dialog is invalid. Received: " + tag));
                }
                case  LAYOUT_LAYOUTLOGINTOPBAR: {
                    if ("layout/layout_login_topbar_0".equals(tag)) {
                        return new LoginTopBarBinding(view);
                    }
                    throw new IllegalArgumentException(("The tag for layout_login_topbar is invalid. Received: " + tag));
                }
                case  LAYOUT_POPUPCONFIRMQUITAPP: {
                    if ("layout/popup_confirm_quit_app_0".equals(tag)) {
                        return new NativeAdDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for popup_confirm_quit_app is invalid. Received: " + tag));
                }
            }
        }
        // Every code from 1 to 15 has a case that returns or throws, so only ids absent from the
        // table get here.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root variant returns null for an empty array. For a known layout, it only
        // checks that the first view has a tag and then returns null as well.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout id is ever resolved from a tag string.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every local id; no binding-variable names are supplied.
        return null;
    }
}
