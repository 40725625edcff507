package app.shop

import android.view.View

class InvalidUrlClickListener(
    @JvmField val sheet: InvalidUrlBottomSheet,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * Action 0 only calls V(). Any other value also runs onTutorial, if it is set.
     */
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                this.sheet.V()
            }

            else -> {
                this.sheet.V()
                this.sheet.onTutorial?.invoke()
            }
        }
    }
}
