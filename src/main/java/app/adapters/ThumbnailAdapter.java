/*
 * Shows thumbnails in a RecyclerView by treating each int in thumbnailIds as the name of a
 * drawable, resolving that name to a resource id and loading it through Glide. Rows use the same
 * item layout and image view id as the background list. Each tap reports the row's current adapter
 * position to the listener given at construction.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    public Context context;
    /**
     * Entries are numeric drawable names, not resource ids; each one is turned into an id when its
     * row is bound.
     */
    public int[] thumbnailIds;
    public OnThumbnailClickListener listener;


    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {

        // The value is used by its decimal text, so 7 is looked up as a drawable named "7" in this
        // app's package; getIdentifier gives 0 when no such resource exists. Glide then shows a
        // copy at a tenth of the size while the full image loads.
        String id = String.valueOf(thumbnailIds[position]);
        Integer resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        /* Signature from the app version and the night mode of the request's context */
        Glide.with(context).load(resId).apply(new RequestOptions().signature(AndroidResourceSignature.obtain(context)))
                .thumbnail(0.1f).into(holder.thumbnailImage);


    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bg_quotes_rcv, parent, false);
        return new ThumbnailViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return thumbnailIds.length;
    }


    public ThumbnailAdapter(Context context, int[] thumbnailIds, OnThumbnailClickListener listener) {
        super();
        this.context = context;
        this.thumbnailIds = thumbnailIds;
        this.listener = listener;
    }

    public interface OnThumbnailClickListener {
        void onThumbnailClick(int position);

    }


    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailImage;

        public ThumbnailViewHolder(View view, OnThumbnailClickListener onThumbnailClickListener) {
            super(view);

            this.thumbnailImage = view.findViewById(R.id.itemImageViewBg);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    onThumbnailClickListener.onThumbnailClick(ThumbnailViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
