/*
 * Draws four dots at the corners of a square fitted into the bounds and animates them by drawable
 * level. onBoundsChange sizes the square and creates the dot points. onLevelChange turns the level
 * into an offset that pulls every dot toward the centre, calls advanceState at set points of each
 * cycle, and moves the points. draw paints from those points, leaving one dot out or painting one
 * twice according to state.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.datastore.Phases;

public final class DotsDrawable extends Drawable implements Drawable.Callback {

    /**
     * Chooses the dot that draw leaves out (values 1 to 4); advanceState cycles it.
     */
    public int state;
    public int size;
    public double radius;
    public Point[] points;
    public Paint firstPaint;
    public Paint secondPaint;
    public Paint thirdPaint;
    public Paint fourthPaint;
    public ColorFilter colorFilter;
    public int offsetX;
    public int offsetY;
    public int offset;
    /**
     * Bit set of the quarters run in the current cycle: bits 2, 4 and 8 are added in the second,
     * third and fourth quarters, and it is reset to 1 once it reaches 15.
     */
    public int phase;
    public double initialVelocity;
    public double stiffness;
    /**
     * Cycles per full level range of 10000; it must be between 1 and 2500, since onLevelChange
     * divides 10000 and 2500 by it and takes remainders by the results.
     */
    public int period;

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The square side is the shorter dimension minus 1, centred along the longer one with a
        // 1-pixel margin; for example 100x60 gives size 59, offsetX 21 and offsetY 1.
        int w = bounds.width();
        int h = bounds.height();
        if (w > h) {
            this.size = h - 1;
            this.offsetX = ((w - h) / 2) + 1;
            this.offsetY = 1;
        } else {
            this.size = w - 1;
            this.offsetX = 1;
            this.offsetY = ((h - w) / 2) + 1;
        }
        // Centres sit at radius and 4 * radius from the square's corner; size 59 gives radius 11.8
        // and centre coordinates 11 and 47 before the offsets.
        this.radius = ((double) this.size) / 5.0;
        // Points are only created here, so a bounds change must come before onLevelChange or draw;
        // their order is top-left, bottom-right, bottom-left, top-right.
        this.points = new Point[4];
        Point[] points = this.points;
        int near = (int) this.radius;
        points[0] = new Point(near + this.offsetX, near + this.offsetY);
        Point[] points2 = this.points;
        int far = (int) (this.radius * 4.0);
        points2[1] = new Point(far + this.offsetX, far + this.offsetY);
        Point[] points3 = this.points;
        double currentRadius = this.radius;
        points3[2] = new Point(((int) currentRadius) + this.offsetX, ((int) (currentRadius * 4.0)) + this.offsetY);
        Point[] points4 = this.points;
        double lastRadius = this.radius;
        points4[3] = new Point(((int) (lastRadius * 4.0)) + this.offsetX, ((int) lastRadius) + this.offsetY);
    }

    @Override
    public final boolean onLevelChange(int level) {
        int period = this.period;
        // index is the place inside one cycle and index2 the place inside its quarter; with period
        // 4 a cycle spans 2500, a quarter 625, and level 3100 gives index 600 and index2 600.
        int index = level % (10000 / period);
        int step = 2500 / period;
        int index2 = index % step;
        int distance = (int) (this.radius * 3.0);
        // Four quarters per cycle: the dots move in, rest, move out and rest again.
        if (index < 5000 / period) {
            if (index < step) {
                // 15 means all four quarters of the last cycle ran, so the state advances once
                // here per cycle and the bit set restarts.
                if (this.phase == 15) {
                    advanceState();
                    this.phase = 1;
                }
                double acceleration = this.period * 0.5;
                double time = index2;
                this.offset = (int) (acceleration * time * time / this.stiffness * distance / 2.0);
            } else {
                this.phase |= 2;
                double time = index2;
                this.offset = (int) (((this.initialVelocity * time - period * 0.5 * time * time) / this.stiffness + 1.0) * distance / 2.0);
            }
        } else if (index < 7500 / period) {
            // Advances only if the first two quarters ran this cycle, so entering the third
            // quarter directly leaves state alone.
            if (this.phase == 3) {
                advanceState();
                this.phase |= 4;
            }
            double acceleration = this.period * 0.5;
            double time = index2;
            double travelled = acceleration * time * time / this.stiffness;
            double span = distance;
            this.offset = (int) (span - travelled * span / 2.0);
        } else {
            this.phase |= 8;
            double time = index2;
            double travelled = (this.initialVelocity * time - period * 0.5 * time * time) / this.stiffness + 1.0;
            double span = distance;
            // A travelled value of exactly 1.0, which time 0 gives, counts as 2.0, making the
            // offset 0 rather than distance / 2.
            this.offset = (int) (span - (travelled == 1.0 ? 2.0 : travelled) * span / 2.0);
        }
        // Each dot moves offset pixels on both axes from its base position toward the square's
        // centre; returning true makes Drawable.setLevel invalidate.
        this.points[0].set(((int) this.radius) + this.offsetX + this.offset, ((int) this.radius) + this.offsetY + this.offset);
        this.points[1].set(((int) (this.radius * 4.0)) + this.offsetX - this.offset, ((int) (this.radius * 4.0)) + this.offsetY - this.offset);
        this.points[2].set(((int) this.radius) + this.offsetX + this.offset, ((int) (this.radius * 4.0)) + this.offsetY - this.offset);
        this.points[3].set(((int) (this.radius * 4.0)) + this.offsetX - this.offset, ((int) this.radius) + this.offsetY + this.offset);
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.state != 3) {
            canvas.drawCircle(this.points[0].x, this.points[0].y, (float) this.radius, this.firstPaint);
        }
        if (this.state != 4) {
            canvas.drawCircle(this.points[1].x, this.points[1].y, (float) this.radius, this.secondPaint);
        }
        if (this.state != 2) {
            canvas.drawCircle(this.points[2].x, this.points[2].y, (float) this.radius, this.thirdPaint);
        }
        if (this.state != 1) {
            canvas.drawCircle(this.points[3].x, this.points[3].y, (float) this.radius, this.fourthPaint);
        }
        // One dot is then painted again, chosen by Phases.indexOf(state), so it lies over the
        // others; any other index adds nothing.
        switch (Phases.indexOf(this.state)) {
            case 0:
                canvas.drawCircle(this.points[3].x, this.points[3].y, (float) this.radius, this.fourthPaint);
                return;
            case 1:
                canvas.drawCircle(this.points[2].x, this.points[2].y, (float) this.radius, this.thirdPaint);
                return;
            case 2:
                canvas.drawCircle(this.points[0].x, this.points[0].y, (float) this.radius, this.firstPaint);
                return;
            case 3:
                canvas.drawCircle(this.points[1].x, this.points[1].y, (float) this.radius, this.secondPaint);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.firstPaint.setAlpha(alpha);
        this.secondPaint.setAlpha(alpha);
        this.thirdPaint.setAlpha(alpha);
        this.fourthPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.firstPaint.setColorFilter(colorFilter);
        this.secondPaint.setColorFilter(colorFilter);
        this.thirdPaint.setColorFilter(colorFilter);
        this.fourthPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Requests from child drawables go to this drawable's own callback with this drawable as
        // the source, and are dropped while no callback is set.
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    /**
     * Sets state from the index Phases.indexOf gives: 0 sets 2, 1 sets 3, 2 sets 4, 3 sets 1; any
     * other index keeps it.
     */
    public final void advanceState() {
        switch (Phases.indexOf(this.state)) {
            case 0:
                this.state = 2;
                return;
            case 1:
                this.state = 3;
                return;
            case 2:
                this.state = 4;
                return;
            case 3:
                this.state = 1;
                return;
            default:
                return;
        }
    }
}
