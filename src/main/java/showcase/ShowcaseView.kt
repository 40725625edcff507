/*
 * Draws a tinted overlay across the whole window with a clear circle around a target view, and
 * routes each touch by where it lands. The Builder collects settings and builds the view when show
 * is called, then posts its insertion into the activity's decor view on the main looper after the
 * delay. onDraw and onTouchEvent read the target's visible rectangle afresh on every call. dismiss
 * fades the view out and then detaches it.
 */
package showcase

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import target.ViewTarget

/**
 * A tutorial overlay over the whole window: a tinted layer with a clear circle around the target.
 * Touches on the target go through to it; touches elsewhere dismiss the overlay only when allowed.
 */
class ShowcaseView(context: Context) : FrameLayout(context) {
    var target: ViewTarget? = null
    var backgroundTint: Int = Color.argb(200, 0, 0, 0)
    var dismissOnTargetTouch = true
    var dismissOnTouchOutside = true
    var fadeDuration = 0L
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // FrameLayout skips onDraw by default; without this line neither the tint nor the circle
        // would be drawn.
        setWillNotDraw(false)
        // A software layer lets the CLEAR paint erase the tint to transparent instead of painting
        // over it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundTint)
        target?.bounds()?.let {
            val origin = IntArray(2).also { o -> getLocationOnScreen(o) }
            // The radius covers the target's larger side plus 16 px; for example, a 100x40 target
            // gives 50 + 16 = 66.
            val radius = maxOf(it.width(), it.height()) / 2f + 16f
            canvas.drawCircle(it.exactCenterX() - origin[0], it.exactCenterY() - origin[1], radius, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A null target, or a touch outside the target's rectangle, counts as off target.
        val onTarget = target?.bounds()?.contains(event.rawX.toInt(), event.rawY.toInt()) == true
        if (onTarget) {
            if (dismissOnTargetTouch && event.action == MotionEvent.ACTION_DOWN) dismiss()
            // Returning false leaves the event unconsumed, so views below the overlay, the target
            // among them, can take it.
            return false
        }
        if (dismissOnTouchOutside && event.action == MotionEvent.ACTION_UP) dismiss()
        // Off-target touches are consumed even when no dismiss happens, so nothing beneath gets
        // them; consuming the down is also what lets the up reach this view.
        return true
    }

    fun dismiss() {
        // When the fade ends, the view detaches itself; if it no longer has a ViewGroup parent,
        // nothing is removed.
        animate().alpha(0f).setDuration(fadeDuration).withEndAction { (parent as? ViewGroup)?.removeView(this) }.start()
    }

    class Builder(val activity: Activity?) {
        private var delay = 0L
        private var fadeDuration = 0L
        private var animated = true
        private var title: String? = null
        private var backgroundColor: Int? = null
        private var target: ViewTarget? = null
        private var dismissOnTargetTouch = true
        private var dismissOnTouchOutside = true
        private var singleUse = false

        fun setDelay(delay: Int) = apply { this.delay = delay.toLong() }
        fun setFadeDuration(duration: Int) = apply { fadeDuration = duration.toLong() }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun setContent(title: String?, backgroundColor: Int) = apply { this.title = title; this.backgroundColor = backgroundColor }
        fun setTarget(target: ViewTarget) = apply { this.target = target }
        fun setDismissOnTargetTouch(dismiss: Boolean) = apply { dismissOnTargetTouch = dismiss }
        fun setDismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }
        fun singleUse(singleUse: Boolean) = apply { this.singleUse = singleUse }

        /**
         * Adds the overlay to the activity's window after the delay, fading in when animated.
         */
        fun show(): ShowcaseView? {
            // Without an activity, nothing is built or shown.
            val host = activity ?: return null
            val view = ShowcaseView(host).also {
                it.target = target
                backgroundColor?.let { color -> it.backgroundTint = color }
                it.dismissOnTargetTouch = dismissOnTargetTouch
                it.dismissOnTouchOutside = dismissOnTouchOutside
                // With animation off, dismiss fades over zero milliseconds.
                it.fadeDuration = if (animated) fadeDuration else 0L
                it.contentDescription = title
            }
            Handler(Looper.getMainLooper()).postDelayed({
                // A finishing activity never gets the overlay, though show has already returned
                // the view.
                if (!host.isFinishing) {
                    view.alpha = if (animated) 0f else 1f
                    (host.window.decorView as ViewGroup).addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    if (animated) view.animate().alpha(1f).setDuration(fadeDuration).start()
                }
            }, delay)
            return view
        }
    }
}
