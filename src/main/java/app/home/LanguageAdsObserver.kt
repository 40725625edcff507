package app.home

import androidx.lifecycle.Observer
import logging.AppLogger

/**
 * Follows the banner state on the language screen, whose ad is the native one in its list.
 */
class LanguageAdsObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only logs the state; nothing else reacts to it here.
        AppLogger.log("select_language banner state $value")
    }
}
