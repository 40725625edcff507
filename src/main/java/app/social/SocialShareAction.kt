/*
 * Runs one of three outbound actions when invoked, picked by type: a plain text share sheet,
 * opening a post link, or opening a video link. What title and text mean changes with type. The
 * link branches try package-specific VIEW intents in turn and end with an unpackaged intent whose
 * failure is swallowed.
 */
package app.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import logging.AppLogger

class SocialShareAction(context: FragmentActivity, val title: String, val text: String, val type: Int) :
    Function0<Unit> {

    /**
     * Kept as a plain Context for startActivity; nothing else of the FragmentActivity is used.
     */
    val context: Context = context

    /**
     * Defaults type to 0, the plain text share.
     */
    constructor(context: FragmentActivity, title: String, text: String) : this(context, title, text, 0)

    override operator fun invoke() {
        run {
            when (type) {
                0 -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    intent.type = "text/plain"
                    // The chooser has no title; this branch has no try, so a failure to start
                    // propagates to the caller.
                    context.startActivity(Intent.createChooser(intent, null as CharSequence?))
                }
                1 -> {
                    // Here title only selects the path and text is the post id: title "reel" with
                    // text "abc" gives a link ending in /reel/abc, any other title one ending in
                    // /p/abc.
                    val link = (if ("reel" == title) "https://www.instagram.com/reel/" else "https://www.instagram.com/p/")+text
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                        )
                        intent.setPackage("com.instagram.android")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.log("openVideoInInstagram err : $e")
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(link)
                                )
                            )
                        } catch (t: Throwable) {

                        }
                    }
                }
                else -> {
                    // Here title is the user handle and text the video id, so title "u" and text
                    // "9" give a link ending in /@u/video/9.
                    val link = "https://tiktok.com/@" + title + "/video/" + text
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                        )
                        intent.setPackage("com.ss.android.ugc.trill")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.log("openVideoInTikTok err : $e")
                        try {
                            // Second package tried with the same link; if it also fails, the link
                            // goes to any handler without a package.
                            val android_id = "com.zhiliaoapp.musically.go"
                            val marketIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(link)
                            )
                            marketIntent.setPackage(android_id)
                            context.startActivity(marketIntent)
                        } catch (e1: Exception) {
                            AppLogger.log("openVideoInTikTok err : $e1")
                            try {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(link)
                                    )
                                )
                            } catch (t2: Throwable) {

                            }
                        }
                    }
                }
            }
        }
    }
}
