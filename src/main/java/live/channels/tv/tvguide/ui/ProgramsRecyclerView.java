/*
 * A RecyclerView that can draw a divider along its top edge over its content, switched by
 * drawDivider.
 */
package live.channels.tv.tvguide.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ProgramsRecyclerView extends RecyclerView {
    private final Paint dividerPaint = new Paint();
    private boolean drawDivider;

    public ProgramsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0x66FFFFFF);
    }

    public boolean getDrawDivider() {
        return drawDivider;
    }

    public void setDrawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
        // Redraws at once so that the change shows.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawDivider) {
            // The divider is one density-independent pixel tall: on a display with density 2 it
            // covers the top 2 pixels.
            canvas.drawRect(0, 0, getWidth(), getResources().getDisplayMetrics().density, dividerPaint);
        }
    }
}
