/*
 * Overlay view that shades everything in translucent white except a full-width horizontal band
 * around the vertical center, one third of the view's height tall. That band is exposed through
 * getHole.
 */
package com.calrilix.android.register.vin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class Box extends View {

    private Paint paint = new Paint();
    Point pTopLeft = new Point();
    Point pBotRight = new Point();
    Rect rHole;
    Rect rExterior;


    public Box(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(10);

        int w = getWidth();
        // For example, a 720x1200 view gives h 600 and hSixth 200, so the band spans y 400 to 800
        // and x 0 to 720. An odd width loses one pixel, since wHalf+wHalf is even.
        int h = getHeight()/2;

        int wHalf = w/2;

        int hSixth = getHeight() / 6;

        // Full-width horizontal band around the vertical center stays uncovered
        pTopLeft.set(0,h - hSixth);
        pBotRight.set(wHalf + wHalf,h + hSixth);

        // The hole is fixed on the first draw and is not recomputed after a resize, so getHole
        // returns null until then.
        if (rHole == null){
            rHole = new Rect(pTopLeft.x,pTopLeft.y,pBotRight.x,pBotRight.y);
        }

        // Excluding the hole from the clip makes the fill below cover only the shaded area.
        canvas.clipRect ( rHole , Region.Op.DIFFERENCE );

        canvas.drawARGB(150,255,255,255);

        if (rExterior == null){
            rExterior = new Rect(0,0,getWidth(), getHeight());
        }

        canvas.clipRect ( rExterior , Region.Op.INTERSECT );

    }

    public Rect getHole(){
        return rHole;
    }

}
