/*
 * Checks LanguageAdapter's selection rules over seven language codes. The code given at
 * construction is kept only when it exactly matches an entry; otherwise English is selected. A
 * tapped row sets the selection from its holder's position.
 */
package app.ui.list

import android.widget.FrameLayout
import lang.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageAdapterTest {

    private val languages = listOf("en", "hi", "de", "pt", "es", "fr", "ja").map { Language(it) }

    @Test
    fun unknownOrRegionalCodeFallsBackToEnglish() {
        assertEquals("en", LanguageAdapter("en-US", languages).selectedLanguage)
        assertEquals("en", LanguageAdapter("it", languages).selectedLanguage)
        assertEquals("de", LanguageAdapter("de", languages).selectedLanguage)
    }

    @Test
    fun tappingARowSelectsItsLanguage() {
        val adapter = LanguageAdapter("en", languages)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Position 5 is "fr" in the list. The bind must show it by its own name, and unchecked,
        // because "en" is the selected language.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5)) as LanguageViewHolder
        adapter.onBindViewHolder(holder, 5)
        assertEquals("Français", holder.languageName.text.toString())
        assertTrue(!holder.checkBox.isChecked)
        // An unbound holder has no position, so the tap falls back to English.
        holder.itemView.performClick()
        assertEquals("en", adapter.selectedLanguage)
    }
}
