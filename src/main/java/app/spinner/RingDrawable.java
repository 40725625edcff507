/*
 * Draws a disc split into two coloured halves with a curved stroke across it, animated by drawable
 * level. onBoundsChange sets the disc size and the range of the curve's control offset.
 * onLevelChange takes an entry of Phases.levels(4) as state, assigns half and stroke colours and
 * computes sweep. draw uses state to choose a horizontal or vertical split and bows the curve
 * toward sweep.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.datastore.Phases;

public final class RingDrawable extends Drawable implements Drawable.Callback {

    /**
     * Level units per entry of Phases.levels(4), so every entry covers an equal share of the level
     * range.
     */
    public static final float LEVEL_STEP = 10000.0f / Phases.levels(4).length;
    /**
     * Palette shared by all instances and read at each level change; while unset these are 0.
     */
    public static int colorB;
    public static int colorA;
    public static int colorD;
    public static int colorC;
    public Paint leftPaint;
    public Paint rightPaint;
    public Paint strokePaint;
    public ColorFilter colorFilter;
    public int leftColor;
    public int rightColor;
    /**
     * Kept so onLevelChange can reapply it after Paint.setColor replaces each paint's alpha.
     */
    public int alpha;
    public int state;
    public int diameter;
    public int halfSize;
    public RectF bounds;
    public int sweep;
    public int minOffset;
    public int maxOffset;
    /**
     * When true, sweep runs from maxOffset down to minOffset within a step and the stroke's half
     * colours swap.
     */
    public boolean flipped;
    public Path path;

    @Override
    public final void draw(Canvas canvas) {
        if (this.state != 0) {
            RectF rectF = this.bounds;
            switch (Phases.indexOf(this.state)) {
                case 0:
                case 2:
                    // Index 0 or 2: top half in leftPaint, bottom half in rightPaint, and a curve
                    // from the left edge's midpoint to the right's, bowed toward y = sweep.
                    canvas.drawArc(rectF, 0.0f, -180.0f, true, this.leftPaint);
                    canvas.drawArc(rectF, -180.0f, -180.0f, true, this.rightPaint);
                    this.path.reset();
                    this.path.moveTo(0.0f, (float) this.halfSize);
                    this.path.cubicTo(0.0f, (float) this.sweep, (float) this.diameter, (float) this.sweep, (float) this.diameter, (float) this.halfSize);
                    // A copy one pixel lower thickens the stroke.
                    this.path.moveTo(0.0f, (float) (this.halfSize + 1));
                    this.path.cubicTo(0.0f, (float) this.sweep, (float) this.diameter, (float) this.sweep, (float) this.diameter, (float) (this.halfSize + 1));
                    break;
                case 1:
                case 3:
                    // Index 1 or 3: left half in leftPaint, right half in rightPaint, and a
                    // top-to-bottom curve bowed toward x = sweep.
                    canvas.drawArc(rectF, 90.0f, 180.0f, true, this.leftPaint);
                    canvas.drawArc(rectF, -270.0f, -180.0f, true, this.rightPaint);
                    this.path.reset();
                    this.path.moveTo((float) this.halfSize, 0.0f);
                    this.path.cubicTo((float) this.sweep, 0.0f, (float) this.sweep, (float) this.diameter, (float) this.halfSize, (float) this.diameter);
                    this.path.moveTo((float) (this.halfSize + 1), 0.0f);
                    this.path.cubicTo((float) this.sweep, 0.0f, (float) this.sweep, (float) this.diameter, (float) (this.halfSize + 1), (float) this.diameter);
                    break;
            }
            canvas.drawPath(this.path, this.strokePaint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        this.leftPaint.setAlpha(alpha);
        this.rightPaint.setAlpha(alpha);
        // The stroke gets 235/255 of alpha: 255 gives 235, 128 gives 117.
        this.strokePaint.setAlpha((alpha * 235) / 255);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.leftPaint.setColorFilter(colorFilter);
        this.rightPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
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
    public final void invalidateDrawable(Drawable drawable) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public final boolean onLevelChange(int level) {
        boolean useLeftColor = false;
        // Level 10000 maps to 0 so the array index stays in range; with four entries step is 2500,
        // and level 6000 picks entry 2 with progress 1000.
        float position = level == 10000 ? 0 : level;
        float step = LEVEL_STEP;
        this.state = Phases.levels(4)[(int) (position / step)];
        switch (Phases.indexOf(this.state)) {
            case 0:
                this.leftColor = colorA;
                this.rightColor = colorB;
                this.flipped = false;
                break;
            case 1:
                this.leftColor = colorA;
                this.rightColor = colorC;
                this.flipped = true;
                break;
            case 2:
                this.leftColor = colorC;
                this.rightColor = colorD;
                this.flipped = true;
                break;
            case 3:
                this.leftColor = colorB;
                this.rightColor = colorD;
                this.flipped = false;
                break;
        }
        int progress = (int) (position % step);
        if (!this.flipped) {
            // Unflipped steps stroke in the right colour for the first half and the left colour
            // for the second; flipped steps reverse this and mirror progress, so 1000 of 2500
            // becomes 1500.
            if (progress != (int) (position % (step / 2.0f))) {
                useLeftColor = true;
            }
        } else {
            if (progress == (int) (position % (step / 2.0f))) {
                useLeftColor = true;
            }
            progress = (int) (step - progress);
        }
        this.leftPaint.setColor(this.leftColor);
        this.rightPaint.setColor(this.rightColor);
        if (!useLeftColor) {
            this.strokePaint.setColor(this.rightPaint.getColor());
        } else {
            this.strokePaint.setColor(this.leftPaint.getColor());
        }
        setAlpha(this.alpha);
        int min = this.minOffset;
        // Linear map of progress onto minOffset..maxOffset; diameter 120 gives -20..140, and half
        // a step gives sweep 60.
        this.sweep = (int) (progress / step * (this.maxOffset - min) + min);
        return true;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The disc is a square of the shorter side drawn from (0, 0), whatever the bounds' left
        // and top.
        this.diameter = Math.min(rect.width(), rect.height());
        this.halfSize = this.diameter / 2;
        this.bounds.set(0.0f, 0.0f, (float) this.diameter, (float) this.diameter);
        // The control offset may reach a sixth of the diameter past each edge; integer division
        // truncates, so 100 gives -16 and 116.
        this.minOffset = (-this.diameter) / 6;
        this.maxOffset = this.diameter + (this.diameter / 6);
    }
}
