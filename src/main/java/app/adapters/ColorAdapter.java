/*
 * Lists colour swatches from an int array of drawable ids in a RecyclerView and keeps one of them
 * marked as selected. A tap on a row first notifies the listener with its index. It then stores
 * that index as selectedPosition and redraws every row. onBindViewHolder shows the indicator image
 * only on the row whose position equals it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public OnColorClickListener listener;
    public Context context;
    public int[] colors;
    /**
     * Null means nothing is selected yet, so no row shows the indicator until the first tap.
     */
    public Integer selectedPosition = null;

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {

        // Both branches are needed because holders are recycled: a view that once showed the
        // indicator must have it hidden again. The Integer is unboxed for the comparison only
        // after the null check.
        if (selectedPosition != null && selectedPosition == position) {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIndicator.setVisibility(View.GONE);
        }
        holder.colorImage.setImageResource(colors[position]);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_color_text_rcv, parent, false);
        return new ColorViewHolder(view, listener);
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface OnColorClickListener {
        public void onColorClick(int position);

    }

    public ColorAdapter(Context context, int[] colorLists, OnColorClickListener onColorClickListener) {
        super();
        this.context = context;
        this.colors = colorLists;
        this.listener = onColorClickListener;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorImage, selectionIndicator;

        public ColorViewHolder(View view, OnColorClickListener onColorClickListener) {
            super(view);
            this.colorImage = view.findViewById(R.id.colorImgView);
            this.selectionIndicator = view.findViewById(R.id.colorImgView123);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    onColorClickListener.onColorClick(ColorViewHolder.this.getAdapterPosition());
                    selectedPosition = ColorViewHolder.this.getAdapterPosition();
                    // Rebinding every row is what clears the previous mark; selecting 2 and then 5
                    // leaves the indicator visible only at 5.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
