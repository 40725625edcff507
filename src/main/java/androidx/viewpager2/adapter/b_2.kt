/*
 * Routes ViewPager2 page events by the integer mode in a. Mode 0 refreshes the fragment
 * max-lifecycle enforcer on scroll-state changes and on page selection. Mode 1 forwards each of
 * the three events to every callback in a list. Mode 2 forwards scroll offsets only. Mode 3 only
 * reacts to page selection, to toggle the tutorial's action button. An event whose mode has no
 * branch is ignored.
 */
package androidx.viewpager2.adapter

import android.view.View
import app.home.TutorialFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import indicator.OffsetListener
import java.util.ConcurrentModificationException

/**
 * Page change callback whose behaviour is chosen by [a]; [b] is the object it acts on
 * (a lifecycle enforcer, a list of callbacks, an offset listener or a tutorial screen).
 */
class b_2(
    val b: Any,
    val a: Int,
) : PageChangeCallback() {

    /**
     * Builds a mode-1 dispatcher around an empty list with room for three callbacks; until
     * callbacks are added to it, every event is a no-op.
     */
    constructor() : this(ArrayList<PageChangeCallback>(3), 1)

    override fun onPageScrollStateChanged(state: Int) {
        when (a) {
            0 -> (b as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            // ArrayList iteration is fail-fast, so adding or removing a callback from inside a
            // callback raises ConcurrentModificationException; it is rethrown as
            // IllegalStateException with the original kept as the cause.
            1 -> try {
                for (callback in b as List<PageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (a) {
            1 -> try {
                for (callback in b as List<PageChangeCallback>) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            // The argument order flips here: the fractional offset comes first and the page index
            // second.
            2 -> (b as OffsetListener).onOffset(positionOffset, position)
        }
    }

    override fun onPageSelected(position: Int) {
        when (a) {
            0 -> (b as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            1 -> try {
                for (callback in b as List<PageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            3 -> {
                val fragment = b as TutorialFragment
                // The non-null assertion throws if the pager has no adapter attached when a page
                // is selected.
                val adapter = fragment.binding.pager.adapter!!
                // Only the last page shows the button. With 4 items, position 3 sets VISIBLE and
                // positions 0 to 2 set INVISIBLE, which hides it but keeps its layout space.
                if (position == adapter.itemCount - 1) {
                    fragment.binding.actionButton.visibility = View.VISIBLE
                } else {
                    fragment.binding.actionButton.visibility = View.INVISIBLE
                }
            }
        }
    }
}
