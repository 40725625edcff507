/*
 * Lays out a grid of theme colour swatches sized to the screen width. At construction it works out
 * how many fixed-size cells fit between the text margins, sets a span layout manager and a spacing
 * decoration from that count, and binds an adapter preselected with the stored pref_theme_color (0
 * when unset). Callers attach a pick listener afterwards.
 */
package com.video.downloader.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.ColorPickListener
import app.shop.ColorSpacingDecoration
import app.shop.SpanLayoutManager
import app.shop.ThemePickItemAdapter
import com.all.social.video.downloader.R
import prefs.AppPreferences

class ThemePickerView(context: android.content.Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    init {
        val i = context.resources.getDimensionPixelSize(R.dimen.theme_list_element_size)
        val textMargin = context.resources.getDimensionPixelSize(R.dimen.settings_text_margin)
        val padding = context.resources.getDimensionPixelSize(R.dimen.theme_pick_padding)
        val bgPadding = context.resources.getDimensionPixelSize(R.dimen.theme_pick_bg_padding) +
                padding
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        val width = point.x - 2 * textMargin
        // Cells that fit across, e.g. 1080 px wide minus 2×48 margin = 984, with 150 px elements
        // gives span 6.
        val span = width / i
        // Slack per cell beyond the element size: 984/6 − 150 = 14; with a bgPadding of 20 the
        // spacing below becomes (1.2×34 − 20) = 20.
        val remaining = width / span - i
        // Spacing between items: the leftover cell width plus background padding, scaled by 1.2
        val space = (1.2f * (remaining + bgPadding) - bgPadding).toInt()
        layoutManager = SpanLayoutManager(span)
        // The guard keeps a second spacing decoration from stacking on the same view.
        if (itemDecorationCount == 0)
            addItemDecoration(ColorSpacingDecoration(span, space))
        val prefs = AppPreferences.getPreferences(context)
        val selectedColor = prefs.getInt("pref_theme_color", 0)
        adapter = ThemePickItemAdapter(this, selectedColor)
    }

    fun setColorPickListener(listener: ColorPickListener?) {
        // Does nothing before an adapter is set; the cast relies on the adapter assigned in init.
        if (adapter != null)
            (adapter as ThemePickItemAdapter).listener = listener
    }
}
