/*
 * Draws three filled, concentric circles at the centre of the view and makes each one pulse
 * between a lower and an upper radius. The constructor reads sizes, colours, alphas and speed from
 * XML attributes, works out how far the inner and middle bounds sit above the outer ones, then
 * posts the ticker. The ticker moves all three radii by speed on each run, flips each circle's
 * direction at its bounds, invalidates the view and reposts itself every 30 ms. onDraw only paints
 * the current radii.
 */
package com.evrinia.daman.proprogressviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import styleables.Styleable;

public class DotsZoomProgress extends View {

    private float speed;
    private float outerMax;
    private int outerColor;
    private int middleColor;
    private int middleAlpha;
    private int innerColor;
    private int innerAlpha;
    private float minRadius;
    private float innerMax;
    private float middleMax;

    /**
     * The current radii start at 0, so the circles grow from nothing on the first ticks. The gaps
     * raise the inner and middle lower bounds; with the defaults, innerGap = 90 - 50 = 40 and
     * middleGap = 70 - 50 = 20.
     */
    float innerRadius, outerRadius, middleRadius, innerGap, middleGap;
    Paint innerPaint = new Paint();
    Paint outerPaint = new Paint();
    Paint middlePaint = new Paint();

    /**
     * When a flag is true its radius shrinks on the next tick, and when it is false the radius
     * grows.
     */
    boolean innerGrowing = false, outerGrowing = false, middleGrowing = false;

    public DotsZoomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        middlePaint.setStyle(Paint.Style.FILL);
        middlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, Styleable.DotsZoomProgress,0,0
        );
        // If any read throws, the error is printed and the fields not yet read keep 0; the array
        // is recycled either way.
        try{
            outerMax = a.getDimension(Styleable.DotsZoomProgress_outerMax,50);
            outerColor = a.getColor(Styleable.DotsZoomProgress_outerColor, Color.parseColor("#5C6BC0"));
            innerMax = a.getDimension(Styleable.DotsZoomProgress_innerMax, 90);
            innerColor = a.getColor(Styleable.DotsZoomProgress_innerColor,Color.parseColor("#1A237E") );
            middleMax = a.getDimension(Styleable.DotsZoomProgress_middleMax,70);
            middleColor = a.getColor(Styleable.DotsZoomProgress_middleColor, Color.parseColor("#1A237E"));
            minRadius = a.getDimension(Styleable.DotsZoomProgress_minRadius,10);
            speed = a.getFloat(Styleable.DotsZoomProgress_speed,10f);
            middleAlpha = a.getInteger(Styleable.DotsZoomProgress_middleAlpha,50);
            innerAlpha = a.getInt(Styleable.DotsZoomProgress_innerAlpha,100);

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            a.recycle();
        }
        innerPaint.setColor(innerColor);
        outerPaint.setColor(outerColor);
        middlePaint.setColor(middleColor);
        // Alpha is set after the colour because setColor also replaces the alpha; the outer paint
        // keeps its colour's own alpha.
        innerPaint.setAlpha(innerAlpha);
        middlePaint.setAlpha(middleAlpha);
        innerGap = innerMax-outerMax;
        middleGap = middleMax-outerMax;
        // The default of 10 becomes 1 pixel per tick, about 33 pixels per second at the 30 ms
        // delay.
        speed = speed/10;
        post(ticker);
    }

    Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if(innerGrowing)
                innerRadius -= speed;
            if(!innerGrowing)
                innerRadius += speed;
            if(innerRadius >= innerMax)
                innerGrowing = true;
            // With the defaults the inner circle swings between 10 + 40 = 50 and 90, the middle
            // between 30 and 70, and the outer between 10 and 50.
            if(innerRadius <= minRadius+innerGap)
                innerGrowing = false;

            if(middleGrowing)
                middleRadius -= speed;
            if(!middleGrowing)
                middleRadius += speed;
            if (middleRadius >= middleMax)
                middleGrowing = true;
            if (middleRadius <= minRadius+middleGap)
                middleGrowing = false;

            if(outerGrowing)
                outerRadius -= speed;
            if(!outerGrowing)
                outerRadius += speed;
            if(outerRadius >= outerMax)
                outerGrowing = true;
            if(outerRadius <= minRadius)
                outerGrowing = false;
            invalidate();
            postDelayed(this, 30);
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        // With the default sizes the inner circle is largest and is drawn first, so the smaller
        // ones paint on top of it. The centre uses integer halves, so a width of 101 gives 50.
        canvas.drawCircle(getWidth()/2, getHeight()/2, innerRadius, innerPaint);
        canvas.drawCircle(getWidth()/2, getHeight()/2, middleRadius, middlePaint);
        canvas.drawCircle(getWidth()/2, getHeight()/2, outerRadius, outerPaint);
    }
}
