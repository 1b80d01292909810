/*
 * A text view that can draw a progress bar along its bottom edge in the text colour.
 */
package live.channels.tv.commons.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProgramTextView extends TextView {
    private final Paint progressPaint = new Paint();
    /**
     * A negative value hides the bar, and values above 1 draw it at full width.
     */
    private float progress = -1;

    public ProgramTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is read once here, so later text colour changes do not reach the bar.
        progressPaint.setColor(getCurrentTextColor());
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 0) {
            float height = 3 * getResources().getDisplayMetrics().density;
            // Draws a 3dp strip; for example, progress 0.5 on a 300px-wide view fills the left
            // 150px.
            canvas.drawRect(0, getHeight() - height, getWidth() * Math.min(progress, 1f), getHeight(), progressPaint);
        }
    }
}
