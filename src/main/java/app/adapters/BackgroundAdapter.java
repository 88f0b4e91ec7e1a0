/*
 * Shows each entry of an int array of drawable resource ids as an image row in a RecyclerView and
 * reports taps by index. The adapter passes its listener to every holder it creates. Each holder
 * puts one click handler on its row view, which sends the holder's current adapter position to
 * that listener, so the caller can map the index back into the same array.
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

public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    public Context context;
    /**
     * Drawable resource ids, one per row; its length is the item count, and each entry is passed
     * to setImageResource when its row is bound.
     */
    public int[] colors ;
    public OnBackgroundClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {

        holder.imageView.setImageResource(colors[position]);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_bg_quotes_rcv , parent , false);
        return new BackgroundViewHolder(view , listener);
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface OnBackgroundClickListener{
        public void onBackgroundClick(int position);

    }

    public BackgroundAdapter(Context context, int[] colorLists, OnBackgroundClickListener onBackGroundClickListener) {
        super();
        this.context = context;
        this.colors = colorLists;
        this.listener = onBackGroundClickListener;
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView ;
        public BackgroundViewHolder(View view, OnBackgroundClickListener onBackGroundClickListener) {
            super(view);
            this.imageView = view.findViewById(R.id.itemImageViewBg);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The position is read when the row is tapped, not when the holder is built,
                    // because a holder is reused for different positions as the list scrolls.
                    onBackGroundClickListener.onBackgroundClick(BackgroundViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
