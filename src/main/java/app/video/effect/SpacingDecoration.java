/*
 * Spaces the items of a RecyclerView sideways only. Each item gets spacing on its right, and only
 * the item at adapter position 0 also gets it on its left. With spacing 8, the first item is
 * offset 8 on both sides and every later item 0 on the left and 8 on the right, so the outer edges
 * and every gap each come to 8.
 */
package app.video.effect;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    // 每个Item的周围的间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        // Starting from zero keeps top and bottom at zero; only left and right are set below.
        outRect.set(0, 0, 0, 0);
        // 第一个item的左部加上间距
        if (layoutParams.getViewAdapterPosition() == 0)
            outRect.left = spacing;
        // 每一个item的右部加上间距
        outRect.right = spacing;
    }

    /**
     * Draws nothing; the spacing comes only from the offsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
