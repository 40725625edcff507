/*
 * Hands each subclass's container view to MainActivity while its view exists and clears it when
 * the view is destroyed. Both steps run only when the fragment is attached to a MainActivity.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.video.downloader.activity.MainActivity

abstract class BaseMainFragment : Fragment() {
    abstract fun getContainerView(): ViewGroup

    override fun onDestroyView() {
        if (activity != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).container = null
        }
        super.onDestroyView()
    }

    /**
     * Final so subclasses cannot skip registering their container.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).container = getContainerView()
        }
    }
}
