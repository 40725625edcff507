package app.shop

import android.view.View

class InvalidUrlClickListener(
    @JvmField val sheet: InvalidUrlBottomSheet,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * Action 0 only dismisses the sheet. Any other value also runs onTutorial, if it is set.
     */
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                this.sheet.dismiss()
            }

            else -> {
                this.sheet.dismiss()
                this.sheet.onTutorial?.invoke()
            }
        }
    }
}
