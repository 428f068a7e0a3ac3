/* Stand-in for the TextDrawable library (not served by any registry): only the members this app uses. */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle of one colour with a short text drawn in white at its centre, e.g. a contact's
 * initial. It has no size of its own and fills the bounds it is given, such as a view's background.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text == null ? "" : text;
        getPaint().setColor(color);
        getPaint().setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Returns a builder of text drawables. */
    public static Builder builder() {
        return new Builder();
    }

    /** Draws the circle, then the text centred on it at half the circle's diameter. */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        if (bounds.isEmpty() || text.isEmpty()) {
            return;
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    /** Sets the transparency of both the circle and the text. */
    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    /** Makes text drawables. */
    public static final class Builder {

        private Builder() {
        }

        /** Returns a round drawable of the given ARGB colour with the text at its centre. */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
