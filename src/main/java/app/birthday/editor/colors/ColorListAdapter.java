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

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows colour options as a single-selection list. Each row's indicator follows its
 * Options.enabled flag.
 */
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
        Intrinsics.checkNotNullParameter(myViewHolder, "holder");
        // level supplies the drawable resource for the row image.
        myViewHolder.backgroundImage.setImageResource(colorLists.get(position).level);

        Object obj = colorLists.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "colorLists[position]");
        Boolean selected = ((Options) obj).enabled;
        Intrinsics.checkNotNullExpressionValue(selected, "colorLists[position].selected");
        // enabled is a Boolean, so a null value throws NullPointerException when unboxed here.
        if (selected) {
            myViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_frame_rcv, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026frame_rcv, parent, false)");
        ColorClickListener colorClickListener = listener;
        return new ColorViewHolder(view, colorClickListener);
    }

    @Override
    public int getItemCount() {
        return colorLists.size();
    }

    /**
     * Keeps the caller's list, not a copy, so flag changes made on click are visible through it.
     */
    public ColorListAdapter(Context context, ArrayList<Options> colorLists, ColorClickListener listener) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colorLists, "colorLists");
        Intrinsics.checkNotNullParameter(listener, "onBackGroundClickListener");
        this.context = context;
        this.colorLists = colorLists;
        this.listener = listener;
    }


    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public ImageView selectedIndicator;

        public ColorViewHolder(View view, final ColorClickListener l) {

            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(l, "onBackGroundClickListener");
            final View itemView = view.findViewById(R.id.itemImageViewBg);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView.findViewById(R.id.itemImageViewBg)");
            backgroundImage = (ImageView) itemView;
            final View selectedImage = view.findViewById(R.id.selectedImage);
            Intrinsics.checkNotNullExpressionValue(selectedImage, "itemView.findViewById(R.id.selectedImage)");
            selectedIndicator = (ImageView) selectedImage;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The listener is told before the flags change, so it still sees the previous
                    // selection. getAdapterPosition() is -1 while updates are pending, and get(-1)
                    // would then throw.
                    l.onColorClicked(getAdapterPosition());
                    // Only the clicked colour stays selected
                    for (Options obj : colorLists) {
                        Intrinsics.checkNotNullExpressionValue(obj, "obj");
                        obj.enabled = false;
                    }
                    Object obj2 = colorLists.get(getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(obj2, "colorLists[adapterPosition]");
                    ((Options) obj2).enabled = true;
                    // When layout and adapter positions agree, this is the row just enabled, so
                    // its indicator shows before the rebind.
                    Object obj3 = colorLists.get(getLayoutPosition());
                    Intrinsics.checkNotNullExpressionValue(obj3, "colorLists[position]");
                    Boolean selected = ((Options) obj3).enabled;
                    Intrinsics.checkNotNullExpressionValue(selected, "colorLists[position].selected");
                    if (selected) {
                        selectedIndicator.setVisibility(View.VISIBLE);
                    } else {
                        selectedIndicator.setVisibility(View.GONE);
                    }
                    // Rebinds every row so the previously selected one hides its indicator.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
