package customviews

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** Posted to the dots indicator when its pager's data changes: it redraws the dots. */
class ViewTask(val view: DotsIndicator, val kind: Int) : Runnable {
    /**
     * Redraws from the pager's current data each time it runs.
     */
    override fun run() {
        view.refresh()
    }
}
