/*
 * RecyclerView adapter that shows a list of Options as colour tiles, each with a selection mark.
 * Binding sets a tile's image from the entry's level as a drawable resource and shows the mark
 * only when enabled is true. A click reports the position to ColorClickListener, then makes the
 * clicked entry the only enabled one and rebinds all rows, so the marks follow the flags in
 * colorLists.
 */
package app.birthday.editor.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Options;

import com.beltebex.R;

import java.util.ArrayList;

public final class ColorListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Options> colorLists;
    public ColorClickListener listener;

    public interface ColorClickListener {
        void onColorClicked(int i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder myViewHolder = (ColorViewHolder) holder;
        myViewHolder.backgroundImage.setImageResource(colorLists.get(position).level);

        Object obj = colorLists.get(position);
        Boolean selected = ((Options) obj).enabled;
        // Both visibility states are set explicitly because holders are reused; otherwise a
        // recycled row would keep the previous row's mark.
        if (selected) {
            myViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_video_frame_rcv, parent, false);
        ColorClickListener colorClickListener = listener;
        return new ColorViewHolder(view, colorClickListener);
    }

    @Override
    public int getItemCount() {
        return colorLists.size();
    }

    public ColorListAdapter(Context context, ArrayList<Options> colorLists, ColorClickListener listener) {

        this.context = context;
        this.colorLists = colorLists;
        this.listener = listener;
    }


    /**
     * This is an inner class, so the click handler can reach the adapter's colorLists and
     * notifyDataSetChanged directly.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public ImageView selectedIndicator;

        public ColorViewHolder(View view, final ColorClickListener l) {

            super(view);
            final View itemView = view.findViewById(R.id.itemImageViewBg);
            backgroundImage = (ImageView) itemView;
            final View selectedImage = view.findViewById(R.id.selectedImage);
            selectedIndicator = (ImageView) selectedImage;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The listener is called before the flags change, so during onColorClicked
                    // colorLists still holds the previous selection.
                    l.onColorClicked(getAdapterPosition());
                    // Only the clicked colour stays selected
                    for (Options obj : colorLists) {
                        obj.enabled = false;
                    }
                    // For example, with five colours and a tap on position 2, entries 0, 1, 3 and
                    // 4 end up false and entry 2 ends up true.
                    Object obj2 = colorLists.get(getAdapterPosition());
                    ((Options) obj2).enabled = true;
                    Object obj3 = colorLists.get(getLayoutPosition());
                    Boolean selected = ((Options) obj3).enabled;
                    if (selected) {
                        selectedIndicator.setVisibility(View.VISIBLE);
                    } else {
                        selectedIndicator.setVisibility(View.GONE);
                    }
                    // Rebinds every row, which clears the mark on the previously selected tile;
                    // the direct visibility update above only touches this holder.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
