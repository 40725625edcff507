/*
 * Builds the quit confirmation as an AlertDialog around a NativeAdDialogBinding and registers an
 * AdObserver with AdsManager against the host activity. Both buttons route to onClick, which tells
 * them apart by comparing the clicked view with the binding's buttons. Leaving by the cancel
 * button or by cancelling the dialog hides the quit_app ad placement and calls showNativeAd again
 * for it with the unit AdConfig maps to that key. The exit button closes the dialog and finishes
 * the host activity.
 */
package app.shop

import androidx.lifecycle.Observer
import android.app.Dialog
import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding2.NativeAdDialogBinding
import app.home.AdObserver
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import best.getitdone.ads.AdsManager
import download.AdConfig

class QuitAppFragment : DialogFragment(), View.OnClickListener {

    lateinit var binding: NativeAdDialogBinding

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = layoutInflater
        val from = NativeAdDialogBinding.inflate(inflater, null, false)
        // binding must be assigned here before any click can arrive, because onClick reads both
        // buttons from it.
        binding = from
        val builder = AlertDialogBuilder(requireContext(), theme)
        builder.setView(from.root)
        AdsManager.observeViewModelLifecycle(
            requireActivity(),
            AdObserver(3, this) as Observer<HashMap<String, Any?>>
        )
        from.btnCancel.setOnClickListener(this)
        binding.btnExit.setOnClickListener(this)
        val create = builder.create()
        return create
    }

    override fun onCancel(dialog: DialogInterface) {
        val adsManager = AdsManager
        val str = "quit_app"
        adsManager.hideAdPlacement(str)
        AdsManager.showNativeAd(
            requireContext(),
            AdConfig.adUnitsByScreen.get(str),
            str
        )
    }

    override fun onClick(view: View) {
        val btnCancel = binding.btnCancel
        val exit = btnCancel == view
        if (exit) {
            dismiss()
            val adsManager = AdsManager
            val str = "quit_app"
            adsManager.hideAdPlacement(str)
            AdsManager.showNativeAd(
                requireContext(),
                AdConfig.adUnitsByScreen.get(str),
                str
            )
        }
        // Cancel was handled above, so only the exit button goes on from here.
        if (binding.btnExit != view) return
        dismiss()
        val host = activity
        if (host == null) return
        host.finish()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
