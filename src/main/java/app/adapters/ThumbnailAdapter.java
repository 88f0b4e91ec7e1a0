package app.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.c.a.h_2;
import c.c.a.i_2;
import c.c.a.m.m;
import c.c.a.q.f_2;

import com.beltebex.R;

import java.util.UUID;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    public Context context;
    public int[] thumbnailIds;
    public OnThumbnailClickListener listener;


    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {

        i_2 requestManager = c.c.a.b_2.e(context);
        // Each int becomes its decimal text, e.g. 17 → "17", and is looked up as a drawable name
        // in this package. getIdentifier returns 0 when no such name exists.
        String id = String.valueOf(thumbnailIds[position]);
        Integer resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        h_2 requestBuilder = requestManager.i();
        h_2 intRequestBuilder = requestBuilder.D(resId);
        /* Signature from the app version and the night mode of the request's context */
        Context builderContext = requestBuilder.B;
        String packageName = builderContext.getPackageName();
        // Entries are keyed by package name, so the package lookup below runs only while no key is
        // stored yet.
        m versionKey = c.c.a.r.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info a random UUID is used. Once stored, that same value serves
            // every later bind.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            c.c.a.r.d_2 newKey = new c.c.a.r.d_2(version);
            // If another thread stored a key first, putIfAbsent returns that one and it is used
            // instead of newKey, so all binds share one key.
            versionKey = c.c.a.r.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Only these bits of uiMode feed the signature, so changes to other uiMode bits leave it
        // unchanged.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        c.c.a.r.a_2 signature = new c.c.a.r.a_2(nightMode, versionKey);
        intRequestBuilder.a((f_2) new f_2().p(signature)).F(0.1f).C(holder.thumbnailImage);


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
