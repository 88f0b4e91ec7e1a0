package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    public Context context;
    public int[] thumbnailIds;
    public OnThumbnailClickListener listener;


    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {

        RequestManager requestManager = Glide.with(context);
        // Each int becomes its decimal text, e.g. 17 → "17", and is looked up as a drawable name
        // in this package. getIdentifier returns 0 when no such name exists.
        String id = String.valueOf(thumbnailIds[position]);
        Integer resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        RequestBuilder<Drawable> intRequestBuilder = requestBuilder.load(resId);
        /* Signature from the app version and the night mode of the request's context */
        Key signature = AndroidResourceSignature.obtain(context);
        intRequestBuilder.apply(new RequestOptions().signature(signature)).thumbnail(0.1f).into(holder.thumbnailImage);


    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the background row layout, so that layout must keep an ImageView with id
        // itemImageViewBg.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bg_quotes_rcv, parent, false);
        return new ThumbnailViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return thumbnailIds.length;
    }


    public ThumbnailAdapter(Context context, int[] colorLists, OnThumbnailClickListener onBackGroundClickListener) {
        super();
        this.context = context;
        this.thumbnailIds = colorLists;
        this.listener = onBackGroundClickListener;
    }

    public interface OnThumbnailClickListener {
        void onThumbnailClick(int position);

    }


    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailImage;

        public ThumbnailViewHolder(View view, OnThumbnailClickListener onBackGroundClickListener) {
            super(view);

            View itemImageView = view.findViewById(R.id.itemImageViewBg);
            this.thumbnailImage = (ImageView) itemImageView;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The position may be -1 (RecyclerView.NO_POSITION) while the row is being
                    // removed. It is passed on as is.
                    onBackGroundClickListener.onThumbnailClick(ThumbnailViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
