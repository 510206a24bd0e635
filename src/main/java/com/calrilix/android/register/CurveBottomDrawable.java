/*
 * Fills a cached path with one paint; the path is rebuilt only when the bounds change, so draw
 * just paints the stored shape, while alpha and colour filter changes alter the shared paint and
 * request a redraw.
 */
package com.calrilix.android.register;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A background of one colour whose bottom edge bows downwards: straight at the corners, a fifth
 * of the height lower in the middle.
 */
public class CurveBottomDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CurveBottomDrawable(int color) {
        mPaint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Example: bounds from y 0 to 100 give curve 20, so the sides end at y 80 and the control
        // point sits at y 120; the quadratic's midpoint is 0.25*80 + 0.5*120 + 0.25*80 = 100, the
        // bottom edge.
        float curve = bounds.height() / 5f;
        mPath.reset();
        mPath.moveTo(bounds.left, bounds.top);
        mPath.lineTo(bounds.right, bounds.top);
        mPath.lineTo(bounds.right, bounds.bottom - curve);
        mPath.quadTo(bounds.exactCenterX(), bounds.bottom + curve, bounds.left, bounds.bottom - curve);
        mPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
