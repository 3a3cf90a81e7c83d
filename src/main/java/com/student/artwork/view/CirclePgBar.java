/*
 * Draws a grey ring track, a clockwise blue arc for the progress starting at the top, and the
 * percentage as centred text, all within the square at the view's top-left.
 */
package com.student.artwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a grey ring, the part done (0 to 100) in blue, and the percentage in the middle.
 */
public class CirclePgBar extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CirclePgBar(Context context) {
        this(context, null);
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(4 * density);
        mBackPaint.setColor(Color.parseColor("#DDDDDD"));
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(4 * density);
        mFrontPaint.setColor(Color.parseColor("#5B95F8"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100: 150 becomes 100 and -5 becomes 0; invalidate then redraws.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mFrontPaint.getStrokeWidth();
        // Uses the shorter side, so in a non-square view the ring sits at the top-left rather than
        // centred.
        float size = Math.min(getWidth(), getHeight());
        // Strokes are centred on the oval's edge, so insetting by the full width leaves half a
        // stroke of margin.
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // The sweep is 3.6 degrees per point from -90, the top: 25 gives a 90-degree arc ending at
        // the right.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mFrontPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the text vertically.
        float y = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", size / 2, y, mTextPaint);
    }
}
