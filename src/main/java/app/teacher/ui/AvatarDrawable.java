/*
 * Everything is drawn from getBounds at draw time, so the avatar scales with whatever bounds it is
 * given; only the intrinsic size comes from the builder.
 */
package app.teacher.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The drawable made by AvatarBuilder: a filled oval or rectangle with its text centred in white.
 */
public final class AvatarDrawable extends Drawable {
    public final String text;
    public final boolean circular;
    public final int width;
    public final int height;
    /**
     * Anti-aliased, so oval edges and text stay smooth.
     */
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarDrawable(String text, int color, boolean circular, int width, int height) {
        this.text = text;
        this.circular = circular;
        this.width = width;
        this.height = height;
        // setColor also sets the alpha from the colour's own alpha byte, and a later setAlpha
        // replaces it.
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF shape = new RectF(bounds);
        if (circular) {
            canvas.drawOval(shape, shapePaint);
        } else {
            canvas.drawRect(shape, shapePaint);
        }
        // The text height is half the shorter side, so bounds of 100 by 60 give size 30.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // ascent is negative, so this moves the baseline down by half the glyph height and centres
        // the text vertically. For ascent −28 and descent 7, the baseline is centreY + 10.5.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // This is -1 unless the builder set a size, and Drawable callers read -1 as no intrinsic
        // size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
