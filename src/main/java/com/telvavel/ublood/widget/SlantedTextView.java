package com.telvavel.ublood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ribbon across the top-right corner of a donor card, carrying the donor's status ("Accepted",
 * "Cancelled", "Donated") turned 45 degrees along the band.
 */
public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    /**
     * How far the band reaches along the top and the right edge.
     */
    private final float bandLength;
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 28dp in pixels, e.g. 56 px at density 2.
        bandLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                getResources().getDisplayMetrics());
        bandPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        // null becomes "" so onDraw never passes null to drawText.
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * The status on the ribbon; the view draws it, so there is no TextView to read it from.
     */
    public String getText() {
        return text;
    }

    /**
     * With wrap_content the ribbon takes a square twice the band's reach, room for the band and the
     * empty corner beside it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 28dp at density 3 is 84 px, so wrap_content gives a 168 px square. An exact or
        // at-most size from the parent still wins through resolveSize.
        int size = (int) (2 * bandLength);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Clamped so the band stays inside a view laid out smaller than its reach.
        float l = Math.min(bandLength, Math.min(w, h));
        // Band between the diagonal from the top-left to the bottom-right corner and the parallel
        // line nearer the top-right corner.
        band.reset();
        band.moveTo(0, 0);
        band.lineTo(l, 0);
        band.lineTo(w, h - l);
        band.lineTo(w, h);
        band.close();
        canvas.drawPath(band, bandPaint);

        // Centre of the band, halfway between the two diagonals.
        float cx = w / 2 + l / 4;
        // Worked example: a 112 px square with l = 56 gives cx = 56 + 14 = 70 and cy = 56 - 14 =
        // 42. That is halfway between (56, 56) on one diagonal and (84, 28) on the other.
        float cy = h / 2 - l / 4;
        canvas.save();
        // Turns the text along the main diagonal: 45 degrees for a square, atan2(h, w) otherwise.
        canvas.rotate((float) Math.toDegrees(Math.atan2(h, w)), cx, cy);
        // ascent is negative, so shifting the baseline by minus half of descent plus ascent
        // centres the glyphs on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
