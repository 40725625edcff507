/*
 * Checks the language picker both inside the activity and on its own. In the activity it lists
 * seven languages, and tapping position 2 then the done icon saves and applies "de" before moving
 * on to TutorialFragment. On its own, LanguageAdapter preselects an exactly listed code and
 * otherwise falls back to English.
 */
package app.home

import android.os.Looper
import app.ui.list.LanguageAdapter
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import lang.Language
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SelectLanguageFragmentTest {

    @Test
    fun pickedLanguageIsAppliedAndSavedThenTheTutorialOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showLanguageSelection(false, true)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as SelectLanguageFragment
        val adapter = screen.binding.list.adapter as LanguageAdapter
        assertEquals(7, adapter.itemCount)

        // The list lays its rows out (LinearLayoutManager); tapping one picks its language.
        screen.binding.list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The done icon commits the pick, and idling the looper lets the fragment switch run.
        screen.binding.icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", AppPreferences.getPreferences(activity).getString("pref_language_code", ""))
        // The pick changes the JVM default locale as well as the saved code.
        assertEquals("de", Locale.getDefault().language)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TutorialFragment)
    }

    @Test
    fun savedOrDeviceCodeIsPreselectedElseEnglish() {
        val items = listOf("en", "hi", "de", "pt", "es", "fr", "ja").map { Language(it) }
        assertEquals("fr", LanguageAdapter("fr", items).selectedLanguage)
        // A region tag or an unlisted language falls back to English, as does a position outside the list.
        assertEquals("en", LanguageAdapter("en-US", items).selectedLanguage)
        assertEquals("en", LanguageAdapter("ru", items).selectedLanguage)
        // getLanguageCode with -1 returns English instead of failing.
        assertEquals("en", LanguageAdapter("fr", items).getLanguageCode(-1))
    }
}
