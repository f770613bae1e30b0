/*
 * Stand-in for the circle-progress library's ArcProgress (no registry here serves it): a view that
 * draws an arc for progress out of max, with the progress number in its middle.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a 270-degree grey track, a coloured arc for progress out of max over it, and the bare
 * number in the middle. Unlike the library's ArcProgress, which styles itself from layout
 * attributes, this stub passes attrs only to View, so those attributes have no effect.
 */
public class ArcProgress extends View {
    private static final float SWEEP = 270f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[] {track, arc}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
        }
        track.setColor(Color.LTGRAY);
        arc.setColor(Color.rgb(0x00, 0x79, 0x6B));
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(3 * stroke);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float start = 270f - SWEEP / 2;
        canvas.drawArc(bounds, start, SWEEP, false, track);
        canvas.drawArc(bounds, start, SWEEP * progress / max, false, arc);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + text.getTextSize() / 3, text);
    }
}
