/*
 * Connects a dots indicator to a pager-like object through three abstract hooks that subclasses
 * supply: find the pager's adapter, register an observer on it, and build the pager object the
 * indicator reads. The other hooks default to doing nothing or returning false or null. A
 * companion helper computes grown capacities.
 */
package app.codeless

import android.graphics.Typeface
import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator.Pager as DotsPagerAdapter
import app.datastore.InitFunction
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ads.BannerAd

abstract class AdEventListener {

    /**
     * Fails fast with IllegalStateException when getAdapter returns null. Otherwise it registers
     * the observer, assigns the mediator to dotsIndicator.pager and refreshes, so the indicator
     * draws from the newly set pager.
     */
    open fun attach(dotsIndicator: DotsIndicator, viewPager: Any) {
        val recyclerViewAdapter = getAdapter(
            viewPager
        ) ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        attachObserver(viewPager, recyclerViewAdapter, InitFunction(dotsIndicator, 9))
        dotsIndicator.pager = createMediator(viewPager, recyclerViewAdapter)
        dotsIndicator.refresh()
    }

    open fun startSession(ad: BannerAd) {}
    open fun endSession(ad: BannerAd) {}
    open fun logMessage(ad: BannerAd, currentScreen: String) {}
    open fun isReady(): Boolean = false
    abstract fun getAdapter(pager: Any): Any?
    abstract fun createMediator(pager: Any, adapter: Any): DotsPagerAdapter
    abstract fun attachObserver(pager: Any, adapter: Any, dotsIndicator: InitFunction)
    open fun swapRanges(fromHolder: Any, toHolder: Any) {}
    open fun runOnThread(responseHandler: Any, grantResults: Thread) {}
    open fun isSameContent(oldCachedHolder: Any, fromHolder: Any, toHolder: Any): Boolean = false
    open fun isSameItem(oldCachedHolder: Any, fromHolder: Any, toHolder: Any): Boolean = false
    open fun isSameRange(oldCachedHolder: Any, fromHolder: Any, toHolder: Any): Boolean = false
    open fun selectPage(action: Int) {}
    open fun applyTypeface(mOnApplyWindowInsetsListener: Typeface, sameRange: Boolean) {}
    open fun findViewById(adViewId: Int): View? = null

    companion object {
        /**
         * Grows [oldCapacity] by about half, or to the next power of two covering [minCapacity].
         */
        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {

            // overflow-conscious code
            if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
            // Grows by half plus one: 10 becomes 16, which already covers a minCapacity of 12.
            // With oldCapacity 4 and minCapacity 20 the result is 7, which is too small, so the
            // next line gives highestOneBit(19) = 16, shifted to 32.
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            // A sum or shift past Int.MAX_VALUE wraps to a negative value, so it is clamped to
            // Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }
    }
}
