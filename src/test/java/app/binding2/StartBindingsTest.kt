/*
 * Inflates the start screens' layouts through the app's data binding classes and checks that each
 * binding's fields point at the views with the expected ids. activity_main is set as the content
 * view, while the other layouts are inflated unattached into a throwaway FrameLayout.
 */
package app.binding2

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartBindingsTest {

    @Test
    fun startLayoutsBindThroughTheAppsMapper() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val main = DataBindingUtil.setContentView<FrameContainerBinding>(activity, R.layout.activity_main)
        // setContentView on activity_main must yield FrameContainerBindingImpl, and its
        // frameContainer must be the very container view found in the activity.
        assertTrue(main is FrameContainerBindingImpl)
        assertSame(activity.findViewById(R.id.container), main.frameContainer)

        val inflater = LayoutInflater.from(activity)
        // Passing false keeps the inflated view out of the parent, which only supplies layout
        // params. SingleTextBinding.inflate must return the LoadingBinding variant.
        val loading = SingleTextBinding.inflate(inflater, FrameLayout(activity), false)
        assertTrue(loading is LoadingBinding)
        assertEquals(R.id.tv_loading_desc, loading.text.id)

        val languages = ListBinding.inflate(inflater, FrameLayout(activity), false)
        assertEquals(R.id.list, languages.list.id)
        assertEquals(R.id.ivDone, languages.icon.id)

        // The tutorial binding exposes its skip button and its pager under these names.
        val tutorial = TutorialBinding.inflate(inflater, FrameLayout(activity), false)
        assertEquals(R.id.btnSkipTut, tutorial.skipButton.id)
        assertEquals(R.id.vpTutorial, tutorial.pager.id)
    }
}
