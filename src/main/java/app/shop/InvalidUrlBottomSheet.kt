/*
 * Shows a dialog reporting an invalid link, with two buttons that each get an
 * InvalidUrlClickListener tagged by an action number. The listener dismisses the sheet and, for
 * the tutorial button, then runs the host's onTutorial callback.
 */
package app.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseDialogFragment
import com.all.social.video.downloader.R

class InvalidUrlBottomSheet : BaseDialogFragment() {

    /**
     * Set by the host. If it is left null, the tutorial button only dismisses the sheet.
     */
    var onTutorial: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_invalid_url, container, false)

        val tryAgainButton = view.findViewById<TextView>(R.id.btnTryAgain)
        tryAgainButton?.setOnClickListener(InvalidUrlClickListener(this, DEFAULT_INDEX))

        // Any non-zero action, such as 1, takes the tutorial branch of the listener.
        view.findViewById<TextView>(R.id.btnTutorial)
            ?.setOnClickListener(InvalidUrlClickListener(this, 1))

        return view
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
