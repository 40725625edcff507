/*
 * Backs a RecyclerView language chooser where ordinary Language entries are mixed with two marker
 * entries that become a native ad row or an empty frame. getItemViewType maps each entry to 0
 * (language row), 1 (native ad) or 2 (bare FrameLayout), onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills language rows from named resources. The chosen code lives in
 * selectedLanguage, which the click handlers on each row overwrite before asking for a full
 * rebind.
 */
package app.ui.list

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.social.LanguageResources
import lang.Language
import com.all.social.video.downloader.R

class LanguageAdapter(
    selectLanguageCode: String,
    items: List<Language>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied, so the caller's list is not shared with the adapter.
     */
    val languages = ArrayList<Language>(items)

    /**
     * Falls back to "en" when the given code is longer than two characters or missing from the
     * list, e.g. "pt-BR" (5 characters) becomes "en"; "en" itself is not checked against the list.
     */
    var selectedLanguage = if (selectLanguageCode.length > 2 || languages.none { it.code == selectLanguageCode }) {
        "en"
    } else {
        selectLanguageCode
    }

    fun getLanguageCode(position: Int): String {
        // Out-of-range positions, such as RecyclerView.NO_POSITION (-1) during a layout pass,
        // resolve to "en" instead of throwing.
        val language: Language = if (position < 0 || position >= languages.size) {
            return "en"
        } else {
            languages[position]
        }
        // Marker rows carry no real code, so they also map to "en".
        if (language == LanguageMarkers.nativeAdItem || language == LanguageMarkers.adViewItem) {
            return "en"
        }
        return language.code
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun getItemViewType(position: Int): Int {
        val language: Language = languages[position]
        if (language == LanguageMarkers.nativeAdItem) {
            return 1
        }
        return if (language == LanguageMarkers.adViewItem) {
            2
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != 1) {
            if (viewType == 2) {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return EmptyViewHolder(
                    this,
                    view
                )
            }
            return LanguageViewHolder(
                this,
                inflater.inflate(R.layout.language_list_item, parent, false)
            )
        }
        return NativeAdViewHolder(
            this,
            inflater.inflate(R.layout.admob_native_ad_big_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var flag: Drawable? = null
        if (holder is LanguageViewHolder) {
            val language = languages[position]
            val languageText = LanguageResources.getString(holder.itemView.context, "language_" + language.code + "_title")
            holder.languageName.text = languageText
            holder.checkBox.isChecked = holder.adapter.selectedLanguage == language.code
            // The flag drawable is looked up by name; when none resolves, the English flag is
            // used.
            flag = LanguageResources.getDrawable(holder.itemView.context, "flag_code_" + language.code)
            if (flag == null) {
                flag = LanguageResources.getDrawable(holder.itemView.context, "flag_code_en")
            }
            holder.flagView.setImageDrawable(flag)
            return
        }
        if (holder is NativeAdViewHolder) {
            holder.nativeAdView.visibility = View.VISIBLE
        }
    }
}
