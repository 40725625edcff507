package app.ui.list

import lang.Language

/**
 * Entries that stand in the language list for an ad row rather than a language: a native ad or a
 * ready-made ad view.
 */
object LanguageMarkers {
    /**
     * Separate instances, so the list can tell the two ad rows apart by identity.
     */
    val nativeAdItem = Language("")
    val adViewItem = Language("")
}
