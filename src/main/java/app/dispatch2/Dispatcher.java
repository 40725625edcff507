/*
 * Serves many unrelated callback interfaces from one class: the int kind, fixed at construction,
 * picks the behavior a method takes, and target holds the object that behavior works on. One
 * constructor builds target itself from kind, one wraps a protobuf CodedOutputStream and links
 * itself back as that stream's wrapper, and the third accepts any target. The write methods encode
 * protobuf fields through that stream, while the rest serve image loading, fragment results,
 * toolbar and cascading menu events, font matching and hashing. Each method casts target without
 * checking, so a target of another type throws ClassCastException.
 */
package app.dispatch2;

import accessibility.ViewCommand;

import actionbar.ToolbarBar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.l0_2;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.MenuClickBridge;

import com.bumptech.glide.load.data.DataFetcher;

import engine.JobFactory;
import engine.JobListener;
import engine.ReleaseListener;

import executors.TaskExecutor;

import factories.InstanceFactory;

import fonts.FontEntry;

import functions.Transform;

import helpers.Helper;

import holders.ValueHolder;

import inject.ContextProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import keygen.DigestWrapper;

import loaders.ByteConverter;
import loaders.ConvertingLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.ResourceLoader;
import loaders.UriFetcherFactory;
import loaders.UriLoader;

import menus.CascadingPopup;
import menus.HoverRunnable;
import menus.MenuCallback;
import menus.MenuInfo;
import menus.MenuItemEntry;
import menus.MenuModel;

import pooling.ObjectPool;

import pools.PoolFactory;

import shop.ShopBinding;

import streams.StreamLoader;

import typeface.FontStyleReader;

import viewcompat.Api29Builder;
import viewcompat.Api30Builder;
import viewcompat.BaseBuilder;
import viewcompat.MenuListener;

import widgets.MenuHoverListener;
import widgets.MenuItemClickListener;
import widgets.OverflowPresenter;
import widgets.ToolbarItemClickListener;
import widgets.ValueBundle;

public final class Dispatcher implements MenuHoverListener, MenuCallback, FontStyleReader, Transform, ActivityResultCallback,
        ViewCommand, PoolFactory, ByteConverter, LoaderFactory, UriFetcherFactory, InstanceFactory {
    /**
     * Selects the branch taken in the constructor, buildLoader, create and the menu methods; for
     * example kind 4 makes the menu methods treat target as an ActionMenuView, any other kind as a
     * Toolbar.
     */
    public final int kind;
    public Object target;

    public Dispatcher(int kind) {
        this.kind = kind;
        // Any kind not listed here gets an empty ArrayDeque as target.
        switch (kind) {
            case 6:
                if (Build.VERSION.SDK_INT >= 28) {
                    target = new Helper();
                    break;
                } else {
                    target = new Helper();
                    break;
                }
            case 9:
                // Picks the builder for the running API level: 30 and up, then 29, then anything
                // older.
                if (Build.VERSION.SDK_INT >= 30) {
                    target = new Api30Builder();
                    break;
                } else if (Build.VERSION.SDK_INT >= 29) {
                    target = new Api29Builder();
                    break;
                } else {
                    target = new BaseBuilder();
                    break;
                }
            case 24:
                // This holder is built with this dispatcher and 21; buildLoader later casts it
                // back to ValueHolder for the kind-24 ConvertingLoader.
                target = new ValueHolder(this, 21);
                break;
            case 27:
                target = new ValueHolder();
                break;
            case 28:
                target = new ConcurrentHashMap<>();
                break;
            default:
                target = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Rejects a null stream first, then stores it and points its wrapper at this dispatcher, so
     * writeGroup and nested schemas reach this same writer through output.wrapper.
     */
    public Dispatcher(CodedOutputStream output) {
        this.kind = 10;
        Charset charset = Internal.UTF_8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.wrapper = this;
    }

    public Dispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Zigzag-encodes, then writes as an unsigned varint so small negatives stay short: -1 gives
     * (-1 ^ -2) = 1, 1 gives 2, -2 gives 3.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * Same zigzag mapping over 64 bits; shifting by 63 spreads the sign into every bit of the
     * mask.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) this.target).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.target).writeBytes(fieldNumber, value);
    }

    /**
     * Takes the value before the field number, unlike most writers here; the raw bits keep NaN
     * payloads and go out as a fixed64.
     */
    public final void writeDouble(double value, int fieldNumber) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    /**
     * Value again comes first; the float's raw 32 bits are written as a fixed32.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    // Group: start tag (wire type 3), the message body, end tag (wire type 4).
    public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        b_2 message = (b_2) value;
        output.writeTag(fieldNumber, 3);
        // Because output.wrapper is this dispatcher, the schema writes the group's fields back
        // through these same methods.
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Enums use int32 encoding, so a negative value is sign-extended to a ten-byte varint.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * Signed and unsigned 64-bit varints share the same bits, so a negative value takes ten bytes.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
        ((CodedOutputStream) this.target).writeMessage(fieldNumber, (b_2) value, schema);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    @Override
    public final Class valueType() {
        return ByteBuffer.class;
    }

    @Override
    public final Object get() {
        // Target must be a ContextProvider whose get returns a Context; the package name is read
        // from that context.
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final Loader buildLoader(MultiLoaderFactory factory) {
        switch (this.kind) {
            case 24:
                return new ConvertingLoader((ValueHolder) this.target, 1);
            case 25:
                // Hands the resource loader the factory's Uri-to-InputStream loader as its
                // delegate.
                return new ResourceLoader((Resources) this.target, factory.loaderFor(Uri.class, InputStream.class));
            case 26:
                // Passes this dispatcher, which also implements UriFetcherFactory through
                // buildFetcher.
                return new UriLoader(this);
            default:
                // Every other kind, 27 included, needs a ValueHolder in target or the cast throws.
                return new StreamLoader((ValueHolder) this.target);
        }
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            // Expects a ValueBundle whose seven slots hold, in order, four executors, the job
            // listener, the release listener and the pool.
            case 21: {
                ValueBundle bundle = (ValueBundle) this.target;
                return new JobFactory((TaskExecutor) bundle.first, (TaskExecutor) bundle.second,
                        (TaskExecutor) bundle.third, (TaskExecutor) bundle.fourth, (JobListener) bundle.fifth,
                        (ReleaseListener) bundle.sixth, (ObjectPool) bundle.seventh);
            }
            default:
                try {
                    // Every other kind gets a new SHA-256 digest per call; a missing algorithm
                    // becomes an unchecked RuntimeException.
                    return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final DataFetcher buildFetcher(Uri uri) {
        // Target must be a ContentResolver; the fetcher gets it along with the uri and a fixed 0.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final Object apply(Object input) {
        Fragment fragment = (Fragment) this.target;
        b0_2 host = fragment.mHost;
        // Input is ignored; a host that owns a registry supplies it through its e field, otherwise
        // requireActivity does and throws if the fragment has no activity.
        if (host instanceof ActivityResultRegistryOwner) {
            return host.e.getActivityResultRegistry();
        }
        return fragment.requireActivity().getActivityResultRegistry();
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (this.kind) {
            case 4: {
                MenuCallback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                OverflowPresenter presenter = ((Toolbar) this.target).mMenuView.mPresenter;
                // Providers are notified only when there is no presenter or its overflow isn't
                // showing; the toolbar's own callback runs afterwards in every case.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    // Iterating the copy-on-write list walks a snapshot, so providers added or
                    // removed during the loop don't disturb it.
                    for (MenuListener listener : (CopyOnWriteArrayList<MenuListener>) ((Toolbar) this.target).mMenuHostHelper.providers) {
                        ((l0_2) listener).a.s();
                    }
                }
                MenuCallback callback = ((Toolbar) this.target).mMenuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        boolean handled = false;
        switch (this.kind) {
            case 4: {
                MenuItemClickListener listener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
                if (listener != null) {
                    ValueHolder holder = (ValueHolder) listener;
                    // Menu host providers see the item first; only if none handles it does the
                    // toolbar's click listener run, and its bridge's callback result decides.
                    if (!((Toolbar) holder.value).mMenuHostHelper.dispatchItemSelected()) {
                        ToolbarItemClickListener toolbarListener = ((Toolbar) holder.value).mOnMenuItemClickListener;
                        if (toolbarListener == null
                                || !((ToolbarBar) ((MenuClickBridge) toolbarListener).bar).callback.onMenuItemSelected(0, item)) {
                            return handled;
                        }
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                MenuCallback callback = ((Toolbar) this.target).mMenuBuilderCallback;
                return callback != null && callback.onMenuItemSelected(menu, item) ? true : handled;
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Matches the result to the most recently launched request, taken from the tail; the entry
        // is removed before the lookup, so it is dropped even when no fragment is found.
        FragmentManager.LaunchedFragmentInfo info = (FragmentManager.LaunchedFragmentInfo) ((FragmentManager) this.target).mLaunchedFragments.pollLast();
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = info.mWho;
        Fragment fragment = ((FragmentManager) this.target).mFragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        // Forwards the request code saved at launch with the result's code and data.
        fragment.onActivityResult(info.mRequestCode, result.mResultCode, result.mData);
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        ShopBinding binding = (ShopBinding) this.target;
        // Next index comes from the view passed in but goes to the binding's pager, and only when
        // that pager accepts user input; current item 2 gives 3. True is returned either way.
        int next = pager.getCurrentItem() + 1;
        ViewPager2 owner = binding.pager;
        if (owner.mUserInputEnabled) {
            owner.b(next);
        }
        return true;
    }

    /**
     * Cancels any hover runnable still pending for this menu, since onHoverEnter posts them with
     * the menu as token.
     */
    @Override
    public final void onHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Font matching reads weight and italic flag straight from each FontEntry; any other object
     * throws ClassCastException.
     */
    @Override
    public final int weightOf(Object font) {
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    @Override
    public final void onHoverEnter(MenuModel menu, MenuItemEntry item) {
        Handler handler = ((CascadingPopup) this.target).hoverHandler;
        // A null token clears every pending callback, so only the latest hover can fire.
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingPopup) this.target).showingMenus.size();
        int index = 0;
        // Locates the hovered menu among the showing menus by identity, ending at -1 when it isn't
        // showing, in which case nothing is scheduled.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((MenuInfo) ((CascadingPopup) this.target).showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // The runnable gets the menu after this one, or null if this is the last: with showing
        // menus A, B, C, hovering in B gives C, in C gives null.
        index++;
        MenuInfo nextInfo = index < ((CascadingPopup) this.target).showingMenus.size()
                ? (MenuInfo) ((CascadingPopup) this.target).showingMenus.get(index)
                : null;
        HoverRunnable runnable = new HoverRunnable(this, nextInfo, item, menu, 0);
        // Posting 200 ms ahead with the menu as token lets onHoverExit or a later hover cancel it
        // before it runs.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        ((CascadingPopup) this.target).hoverHandler.postAtTime(runnable, menu, uptimeMillis);
    }

    @Override
    public final Object convert(byte[] bytes) {
        // Wraps without copying, so later changes to the array show through the buffer.
        return ByteBuffer.wrap(bytes);
    }
}
