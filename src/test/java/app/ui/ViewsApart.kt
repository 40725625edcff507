package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/**
 * Lays [root] out on a 1080x1920 screen and checks that each view that shows words or an icon, takes a tap, or holds
 * a list or a page lies on the screen apart from the others (a view and the views inside it aside); a list or a page
 * gets room.
 */
fun assertViewsApart(root: View) {
    val screen = Rect(0, 0, 1080, 1920)
    // The root is EXACTLY 1080x1920 on both axes, so it fills the screen.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    val shown = ArrayList<Pair<View, Rect>>()
    // Here x and y are the parent's screen origin, and each child's frame is offset by them so all
    // rects share screen coordinates.
    fun walk(view: View, x: Int, y: Int) {
        if (view.visibility != View.VISIBLE) return
        // Robolectric's WebView keeps no frame (its provider sets none): its place is the one its ConstraintLayout gave.
        val place = if (view is WebView) (view.layoutParams as ConstraintLayout.LayoutParams).constraintWidget.run {
            Rect(x + this.x, y + this.y, x + this.x + width, y + this.y + height)
        } else Rect(x + view.left, y + view.top, x + view.right, y + view.bottom)
        // Lists and web pages count as single blocks, and their children are not walked.
        val holds = view is RecyclerView || view is WebView
        assertFalse("${view.idName()} gets no room", holds && place.isEmpty)
        val showsSomething = (view is TextView && view.text.isNotEmpty()) || (view is ImageView && view.drawable != null) ||
            view.isClickable || holds
        // A zero-size rect covers nothing, so it is not compared.
        if (showsSomething && !place.isEmpty) shown.add(view to place)
        if (view is ViewGroup && !holds) for (i in 0 until view.childCount) walk(view.getChildAt(i), place.left, place.top)
    }
    // Starting at minus the root's own offset puts the root at 0,0.
    walk(root, -root.left, -root.top)
    fun inside(inner: View, outer: View): Boolean = generateSequence(inner.parent) { it.parent }.any { it === outer }
    for ((i, a) in shown.withIndex()) {
        assertTrue("${a.first.idName()} ${a.second} is off the screen", screen.contains(a.second))
        for (b in shown.drop(i + 1)) {
            // A view always overlaps its ancestors, so such pairs are skipped.
            if (inside(a.first, b.first) || inside(b.first, a.first)) continue
            assertFalse("${a.first.idName()} ${a.second} covers ${b.first.idName()} ${b.second}", Rect.intersects(a.second, b.second))
        }
    }
}

/**
 * A view with no id, or an id missing from resources, is named by its class.
 */
private fun View.idName(): String = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
