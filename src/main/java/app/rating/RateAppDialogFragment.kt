/*
 * Asks the user to rate the app in a dialog that can't be cancelled and has three buttons, and
 * handles each button in onClick. The dialog is styled when shown by RatingDialogStyler in
 * MODE_RATE. "Later" only finishes the host activity. "No" stores has_rated and finishes. "Rate"
 * starts the Play in-app review through the helper's manager and info when both exist, and shows
 * RatingFallback otherwise. On the review path the activity finishes inside the task's completion
 * listener, not right away.
 */
package app.rating

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.DialogFragment
import app.analytics.getAnalytics
import config.AdsConfig
import app.fallback.RatingFallback
import androidx.appcompat.app.AlertDialog.Builder as InputDialogBuilder
import com.all.social.video.downloader.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

/**
 * helper may be null, and the rate button then goes straight to RatingFallback.
 */
class RateAppDialogFragment constructor(
    private val helper: ReviewHelper? = null
) : DialogFragment(), DialogInterface.OnClickListener {
    companion object {
        /**
         * Passed to RatingDialogStyler to select its rating-dialog branch; any other mode value
         * selects its other branch.
         */
        const val MODE_RATE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = InputDialogBuilder(requireContext())
            .setTitle(R.string.ask_rate_title)
            .setMessage(R.string.ask_rate_msg)
            .setCancelable(false)
            .setNegativeButton(
                R.string.ask_rate_button_no,
                this
            )
            .setNeutralButton(
                R.string.ask_rate_button_ask_late,
                this
            )
            .setPositiveButton(
                R.string.ask_rate_button_rate, this
            )
            .create()
        // Styling waits for show time because AlertDialog.getButton only returns the buttons once
        // the dialog has been shown.
        dialog.setOnShowListener(
            RatingDialogStyler(
                dialog,
                MODE_RATE
            )
        )
        return dialog
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // getActivity is null when the fragment is no longer attached; the click then only
        // dismisses the dialog.
        val activity = getActivity()
        if (activity != null) {
            when (which) {
                DialogInterface.BUTTON_NEUTRAL -> {
                    // Leaves has_rated untouched, unlike the other two buttons.
                    activity.finish()
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    // apply writes the preference asynchronously, so finish does not wait on disk.
                    AdsConfig.preferences.edit().putBoolean("has_rated", true).apply()
                    activity.finish()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    if (helper != null) {
                        val apiClient = helper.reviewManager
                        val review = helper.reviewInfo
                        if (apiClient != null && review != null) {
                            // The review manager launches the in-app review flow for the info it
                            // handed out, or skips it when that info says so.
                            val task: Task<Void?> = apiClient.launchReviewFlow(activity, review)
                            if (task != null) {
                                // Checked once the flow reports completion, so the fallback only
                                // shows when the flow did not succeed.
                                task.addOnCompleteListener { completed ->
                                    if (!completed.isSuccessful) {
                                        // The in-app review flow did not complete successfully.
                                        RatingFallback.show(activity.baseContext)
                                    }
                                    // Runs on success and on failure alike, so the activity stays
                                    // open until the review flow reports back.
                                    activity.finish()
                                }
                            }
                            // The event is logged right after the flow is launched, before it
                            // completes.
                            val bundle = Bundle()
                            bundle.putString("phase", "rate")
                            try {
                                // Any Throwable from analytics is swallowed so logging can't stop
                                // the click from being handled.
                                getAnalytics().logEvent("popup_rating", bundle)
                            } catch (e: Throwable) {
                            }
                        } else {
                            // No review manager or review info available.
                            RatingFallback.show(activity.baseContext)
                            activity.finish()
                        }
                    } else {
                        // No review helper available.
                        RatingFallback.show(activity.baseContext)
                    }
                    // Set for every path of the rate button, including the ones that only show the
                    // fallback.
                    AdsConfig.preferences.edit().putBoolean("has_rated", true).apply()
                }
            }
        } else {
            dismiss()
        }
    }
}
