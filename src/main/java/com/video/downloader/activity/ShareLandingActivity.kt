/*
 * Forwards shared text to MainActivity and then closes. The EXTRA_TEXT string is passed on under
 * the same key, or an empty string when there are no extras or no text.
 */
package com.video.downloader.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ShareLandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shared = intent.extras?.getString(Intent.EXTRA_TEXT).orEmpty()
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                putExtra(Intent.EXTRA_TEXT, shared)
            }
        )
        finish()
    }
}
