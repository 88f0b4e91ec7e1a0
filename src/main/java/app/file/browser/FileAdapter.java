package app.file.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the caller's list itself, not a copy, so the item count and bound rows follow later
 * changes to it.
 */
public final class FileAdapter extends RecyclerView.e_2 {
    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    public ArrayList<File> files;
    public Context context;
    public ItemClickListener listener;


    public FileAdapter(Context context, ArrayList<File> arrayList, ItemClickListener onItemClick) {
        e.b.a.a_2.c(context, "context");
        e.b.a.a_2.c(arrayList, "arrayList");
        e.b.a.a_2.c(onItemClick, "onItemClick");

        this.context = context;
        this.files = arrayList;
        this.listener = onItemClick;
    }

    @Override
    public RecyclerView.a0 e(ViewGroup viewGroup, int i) {
        e.b.a.a_2.c(viewGroup, "parent");

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.video_item_rcv, viewGroup, false);
        e.b.a.a_2.b(view, "LayoutInflater.from(cont\u2026tem_rcv , parent , false)");
        return new FileViewHolder(view, this.listener);
    }


    @Override
    public int a() {
        return this.files.size();
    }


    @Override
    public void d(RecyclerView.a0 holder, int i) {
        FileViewHolder viewHolder = (FileViewHolder) holder;

        e.b.a.a_2.c(viewHolder, "holder");
        TextView textView = viewHolder.title;
        // i must be a valid index into files, or ArrayList.get throws IndexOutOfBoundsException.
        Object obj = this.files.get(i);
        e.b.a.a_2.b(obj, "arrayList[position]");
        textView.setText(((File) obj).getName());


        c.c.a.b_2.e(context).k(this.files.get(i)).F(0.1f)
                .C(viewHolder.thumbnail);
    }

    public final class FileViewHolder extends RecyclerView.a0 {
        public TextView title;
        public ImageView thumbnail;

        public FileViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view);
            e.b.a.a_2.c(view, "itemView");
            e.b.a.a_2.c(itemClickListener, "onItemClick");


            View findViewById = view.findViewById(R.id.imageViewHolder);
            e.b.a.a_2.b(findViewById, "itemView.findViewById(R.id.imageViewHolder)");
            this.thumbnail = (ImageView) findViewById;

            View titleView = view.findViewById(R.id.textViewHolder);
            e.b.a.a_2.b(titleView, "itemView.findViewById(R.id.textViewHolder)");
            this.title = (TextView) titleView;

            // Each row forwards its clicks to the single listener given to the adapter.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    itemClickListener.onItemClick(FileAdapter.FileViewHolder.this.e());
                }
            });
        }
    }
}
