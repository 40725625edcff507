package fab

import android.view.ViewGroup

/**
 * A size an extended floating action button animates to.
 */
interface SizeSpec {
    fun getWidth(): Int

    fun getHeight(): Int

    /**
     * Start and end follow the layout direction, not left and right.
     */
    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams
}
