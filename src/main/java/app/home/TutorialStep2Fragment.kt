/*
 * Supplies the second tutorial page as a fragment that only inflates a static layout and holds no
 * state.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.all.social.video.downloader.R

class TutorialStep2Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the container adds the view itself.
        return layoutInflater.inflate(R.layout.layout_tutorial_step_2, container, false)
    }
}
