/*
 * Opens external content chosen by type, first in a specific app by setting its package on a VIEW
 * intent, then through an intent without a package if that start fails. As a Function0<Unit> it
 * can be handed anywhere a no-argument callback is expected and does its work only when invoked.
 */
package app.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.AppLogger

class OpenVideoIntent(val context: Context, val videoId: String, val type: Int) :
    Function0<Unit> {
    override operator fun invoke() {
        run {
            // Type 0 searches the store by publisher using videoId, type 1 opens a watch URL, and
            // any other value, including negative ones, opens a status URL.
            when (type) {
                0 -> {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + videoId)
                        )
                        intent.setPackage("com.android.vending")
                        context.startActivity(intent)
                    } catch (anfe: Throwable) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=pub:" + videoId)
                            )
                        )
                    }
                }
                1 -> {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/watch?v=$videoId")
                        )
                        intent.setPackage("com.facebook.katana")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.log("openVideoInFacebook err : $e")
                        // The fallback reuses the same URL without a package so that any handler
                        // able to view it may open it.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/watch?v=$videoId")
                            )
                        )
                    }
                }
                else -> {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/user/status/$videoId")
                        )
                        intent.setPackage("com.twitter.android")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.log("openVideoInTwitter err : $e")
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://twitter.com/user/status/$videoId")
                            )
                        )
                    }
                }
            }
        }

    }
}
