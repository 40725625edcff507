package app.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import app.binding2.ProgressBinding
import com.all.social.video.downloader.R

/**
 * Progress dialog with a custom indicator layout that the user cannot dismiss.
 */
class IndicatorProgressDialogFragment : DialogFragment() {

    lateinit var binding: ProgressBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = layoutInflater
        // Inflated without a parent because the dialog builder attaches the view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.indicator_progress_dialog,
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
