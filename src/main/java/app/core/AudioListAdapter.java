/*
 * Binds a list of SongItem rows to a RecyclerView and tracks at most one playing row through
 * selectedPosition. onCreateViewHolder inflates each row and hands the listener to SongViewHolder,
 * which wires the play, pause and row clicks. Play and pause clicks first call the listener, then
 * update selectedPosition and rebind every row, so onBindViewHolder shows the pause icon only on
 * the selected row. The adapter uses the caller's list directly, so the caller must call a notify
 * method after changing it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;

import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter {
    public ArrayList<SongItem> songs;
    public Context context;
    /**
     * Adapter position of the row shown as playing; -1 means no row, and no valid position equals
     * it.
     */
    public int selectedPosition = -1;
    public OnSongActionListener listener;  // Listener to communicate back

    public AudioListAdapter(Context context, ArrayList<SongItem> songItems, OnSongActionListener listener) {
        this.context = context;
        songs = songItems;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.audio_list,parent,false);
        return new SongViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        songViewHolder.titleView.setText(songs.get(position).title);
        // Takes the URI's string form and drops its first 20 characters; a URI string shorter than
        // 20 characters makes substring throw StringIndexOutOfBoundsException.
        songViewHolder.artistView.setText(((SongItem)songs.get(position)).uri.toString().substring(20));
        // Only the row equal to selectedPosition gets the pause icon; every other row gets the
        // play icon.
        songViewHolder.playButton.setImageResource(selectedPosition == position ? R.drawable.ic_baseline_pause_24 : R.drawable.ic_baseline_play_arrow_24);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    // ViewHolder for one song row
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView artistView;
        public ImageView playButton;
        public ImageView pauseButton;
        public SongViewHolder(final View itemView,final OnSongActionListener listener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            artistView = itemView.findViewById(R.id.artist);
            playButton = itemView.findViewById(R.id.playSong);
            pauseButton = itemView.findViewById(R.id.pauseSong);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position before selectedPosition changes; a full
                    // rebind then turns the previously playing row back to the play icon.
                    listener.onPlay(getAdapterPosition(), v);
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing selectedPosition to -1 and rebinding shows the play icon on every
                    // row.
                    listener.onPause(getAdapterPosition(), v);
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row click only reports to the listener and leaves selectedPosition and the
                    // icons unchanged.
                    listener.onItemClick(getAdapterPosition(), v);
                }
            });
        }
    }

    // Callbacks for the actions of a song row
    public interface OnSongActionListener {
        void onPlay (int position, View view);
        void onPause (int position, View view);
        void onItemClick(int position, View view);
    }
}
