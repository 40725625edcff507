/*
 * Draws a spinner of four identical rays, one per quadrant, each filled with its own paint, with
 * the whole figure turned by rotation around the center. onBoundsChange must run before draw,
 * since it fills the five vertices from the bounds width. draw then traces them into path and
 * stamps that outline at 0, 90, 180 and 270 degrees. Child drawable callbacks are forwarded to
 * this drawable's own callback.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SpinnerDrawable extends Drawable implements Drawable.Callback {

    public static final LinearInterpolator INTERPOLATOR = new LinearInterpolator();

    /**
     * Needs five slots, which onBoundsChange fills and draw reads.
     */
    public Point[] vertices;
    public Path path;
    public Paint paintFirst, paintSecond, paintThird, paintFourth;
    public int rotation;
    public int center;

    @Override
    public void draw(@NonNull final Canvas canvas) {
        canvas.save();
        // The outer save keeps this turn for all four rays, and each inner save and restore adds a
        // quarter turn without piling them up.
        canvas.rotate(this.rotation, this.center, this.center);
        this.path.reset();
        this.path.moveTo(this.vertices[0].x, this.vertices[0].y);
        for (int i = 1; i < this.vertices.length; i++)
            this.path.lineTo(this.vertices[i].x, this.vertices[i].y);
        // Returning to vertex 0 closes the five-point outline.
        this.path.lineTo(this.vertices[0].x, this.vertices[0].y);
        canvas.save();
        canvas.drawPath(this.path, this.paintFirst);
        canvas.restore();
        canvas.save();
        canvas.rotate(90F, this.center, this.center);
        canvas.drawPath(this.path, this.paintSecond);
        canvas.restore();
        canvas.save();
        canvas.rotate(180F, this.center, this.center);
        canvas.drawPath(this.path, this.paintThird);
        canvas.restore();
        canvas.save();
        canvas.rotate(270F, this.center, this.center);
        canvas.drawPath(this.path, this.paintFourth);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        // Translucent, since setAlpha can make the paints partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(@NonNull final Drawable who) {
        final Callback callback = this.getCallback();
        // Reports itself rather than the child, so the host invalidates this drawable.
        if (null != callback) callback.invalidateDrawable(this);
    }

    @Override
    public void onBoundsChange(@NonNull final Rect bounds) {
        super.onBoundsChange(bounds);
        // centerX also serves as the y coordinate, so the layout assumes square bounds anchored at
        // the origin.
        this.center = bounds.centerX();
        final int sizeWindow = bounds.width() / 50;
        final int sizeRay = bounds.width() / 15;
        // For width 300, center is 150, sizeWindow 6, sizeRay 20 and radiusCircle 150 − 106 = 44.
        // This gives vertices (144,144), (144,124), (64,44), (44,64) and (124,144), and (44,44)
        // lies on the circle of radius center along the top-left diagonal.
        final int radiusCircle = this.center - (int) (this.center / Math.sqrt(2));
        this.vertices[0] = new Point(this.center - sizeWindow, this.center - sizeWindow);
        this.vertices[1] = new Point(this.vertices[0].x, this.vertices[0].y - sizeRay);
        this.vertices[2] = new Point(radiusCircle + sizeRay, radiusCircle);
        this.vertices[3] = new Point(radiusCircle, radiusCircle + sizeRay);
        this.vertices[4] = new Point(this.vertices[0].x - sizeRay, this.vertices[0].y);
    }

    @Override
    public void scheduleDrawable(@NonNull final Drawable who,
                                 @NonNull final Runnable what,
                                 final long when) {
        final Callback callback = this.getCallback();
        if (null != callback) callback.scheduleDrawable(this, what, when);
    }

    @Override
    public void setAlpha(final int alpha) {
        this.paintFirst.setAlpha(alpha);
        this.paintSecond.setAlpha(alpha);
        this.paintThird.setAlpha(alpha);
        this.paintFourth.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        this.paintFirst.setColorFilter(colorFilter);
        this.paintSecond.setColorFilter(colorFilter);
        this.paintThird.setColorFilter(colorFilter);
        this.paintFourth.setColorFilter(colorFilter);
    }

    @Override
    public void unscheduleDrawable(@NonNull final Drawable who, @NonNull final Runnable what) {
        final Callback callback = this.getCallback();
        if (null != callback) callback.unscheduleDrawable(this, what);
    }

}
