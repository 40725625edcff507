package app.social

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.all.social.video.downloader.R

/**
 * Resources looked up by name (language titles "language_<code>_title", flags "flag_code_<code>")
 * and the colour of each theme, by theme index.
 */
object LanguageResources {
    /**
     * A theme's index into this list is its theme index, so only append to it.
     */
    val colors: List<Int> = listOf(
        R.color.theme_color_0, R.color.theme_color_1, R.color.theme_color_2, R.color.theme_color_3,
        R.color.theme_color_4, R.color.theme_color_5, R.color.theme_color_6, R.color.theme_color_7,
        R.color.theme_color_8, R.color.theme_color_9, R.color.theme_color_10, R.color.theme_color_11
    )

    /**
     * The string resource of that name, or an empty string when there is none.
     */
    fun getString(context: Context, name: String): String {
        // getIdentifier returns 0 when no string has that name.
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }

    /**
     * The drawable resource of that name, or null when there is none.
     */
    fun getDrawable(context: Context, name: String): Drawable? {
        // 0 means no drawable of that name, so null is returned instead of looking it up.
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
