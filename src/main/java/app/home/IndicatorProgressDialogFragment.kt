package app.home

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.IndicatorProgressDialogBinding
import com.all.social.video.downloader.R

/**
 * Progress dialog with a custom indicator layout that the user cannot dismiss.
 */
class IndicatorProgressDialogFragment : DialogFragment() {

    lateinit var binding: IndicatorProgressDialogBinding

    override fun Y(): Dialog {
        val inflater = layoutInflater
        // Inflated without a parent because the dialog builder attaches the view itself.
        binding = IndicatorProgressDialogBinding.inflate(
            inflater,
            null, false
        )

        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.IndicatorProgressDialog
        ).setView(binding.root).setCancelable(false)

        // Set on the fragment as well as the builder so back presses and outside taps cannot
        // dismiss it.
        isCancelable = false

        return builder.create()
    }
}
