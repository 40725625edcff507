/*
 * Restyles an AlertDialog's positive and negative buttons at the moment it is shown, when they can
 * first be fetched. The dialog is held from construction, and mode chooses the branch. The rating
 * branch bolds the positive button and recolours the negative one from a colour resource. The
 * other branch bolds both, widens the negative button's right margin and fades its text.
 */
package app.rating

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.app.AlertDialog as InputDialog
import com.all.social.video.downloader.R

// Mode MODE_RATE styles the rating dialog; any other mode styles the cellular download dialog.
class RatingDialogStyler(private val dialog: InputDialog, private val mode: Int) :
    DialogInterface.OnShowListener {

    /**
     * Works on the dialog given at construction; the dialogInterface parameter is not used.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (mode) {
            RateAppDialogFragment.MODE_RATE -> {
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                // Passing the current typeface with BOLD keeps the font family and only adds the
                // bold style.
                positiveButton.setTypeface(
                    positiveButton.typeface,
                    Typeface.BOLD
                )
                val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                negativeButton.setTextColor(
                    ColorCompat.getColor(
                        dialog.context,
                        R.color.textColorButtonRatingNo
                    )
                )
            }

            else -> {
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setTypeface(positiveButton.typeface, Typeface.BOLD)
                val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                // The cast requires LinearLayout.LayoutParams on the button, and any other type
                // throws ClassCastException.
                val lp = negativeButton.layoutParams as LinearLayout.LayoutParams
                // Adds the dimension, in pixels, on top of the margin the button already has.
                lp.rightMargin += negativeButton.context.resources
                    .getDimensionPixelSize(R.dimen.download_with_cellular_button_gap)
                // set alpha
                val textColor = negativeButton.currentTextColor
                // Keeps RGB and scales alpha by 0.7 with truncation, so a fully opaque 255 becomes
                // 178.
                negativeButton.setTextColor(
                    Color.argb(
                        (Color.alpha(textColor) * 0.7f).toInt(),
                        Color.red(textColor),
                        Color.green(textColor),
                        Color.blue(textColor)
                    )
                )
                negativeButton.setTypeface(negativeButton.typeface, Typeface.BOLD)
            }
        }
    }
}
