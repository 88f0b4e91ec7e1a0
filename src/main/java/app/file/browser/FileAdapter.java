/*
 * Shows a list of File objects in a RecyclerView, each row with the file's name and a Glide-loaded
 * thumbnail, and reports taps by adapter position to the ItemClickListener given at construction.
 * The adapter keeps the caller's list itself rather than copying it, so the owner and the adapter
 * see the same entries and indexes.
 */
package app.file.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter {
    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Shared with the caller; a position passed to the listener indexes this same list.
     */
    public ArrayList<File> files;
    public Context context;
    public ItemClickListener listener;


    public FileAdapter(Context context, ArrayList<File> arrayList, ItemClickListener onItemClick) {

        this.context = context;
        this.files = arrayList;
        this.listener = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing false lets the parent supply layout params without attaching the row, since
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.video_item_rcv, viewGroup, false);
        return new FileViewHolder(view, this.listener);
    }


    @Override
    public int getItemCount() {
        return this.files.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder viewHolder = (FileViewHolder) holder;

        TextView textView = viewHolder.title;
        textView.setText(this.files.get(i).getName());


        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        Glide.with(context).load(this.files.get(i)).thumbnail(0.1f)
                .into(viewHolder.thumbnail);
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public FileViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view);


            this.thumbnail = view.findViewById(R.id.imageViewHolder);

            this.title = view.findViewById(R.id.textViewHolder);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, so it follows inserts and moves; it can be
                    // -1 when the row is no longer bound, and the listener receives it as is.
                    itemClickListener.onItemClick(FileAdapter.FileViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
