/*
 * Lists the audio files in the device's external media store, plays a chosen entry as a preview
 * through one shared MediaPlayer, and returns the picked song to the caller. onCreate fills songs
 * from a MediaStore cursor and hands the list to an AudioListAdapter with this activity as its
 * listener, so positions the adapter reports index straight into songs. onPlay, onPause and
 * onItemClick all act on that one player and list, and onDestroy releases the player.
 */
package com.beltebex;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AudioListAdapter;
import app.core.PreferenceStore;
import app.core.SongItem;

import java.util.ArrayList;

public final class MusicSelectionActivity extends AppCompatActivity implements AudioListAdapter.OnSongActionListener {
    /**
     * Filled once in onCreate, in cursor order; every position passed back by the adapter is an
     * index into this list.
     */
    public ArrayList<SongItem> songs;
    public MediaPlayer mediaPlayer;
    public RecyclerView recyclerView;
    public PreferenceStore tinyDB;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selection);
        songs = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tinyDB = new PreferenceStore(this);
        recyclerView = findViewById(R.id.recyclerviewMusic);

        // Collect every audio file from external storage
        ContentResolver cr = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Null projection, selection and sort order return all columns of every audio row, in the
        // provider's default order.
        Cursor cur = cr.query(uri, null, null, null, null);

        if (cur.moveToFirst()) {
            do {
                String songName = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE));
                // The DATA column holds a file-system path, so parsing it gives a Uri without a
                // scheme.
                String songUri = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
                SongItem songItem = new SongItem();
                songItem.title = songName;
                songItem.uri = Uri.parse(songUri);
                songs.add(songItem);
            } while (cur.moveToNext());
        }
        cur.close();
        AudioListAdapter adapter = new AudioListAdapter(this, songs, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onPlay(int position, View view) {
        try {
            // reset returns the player to idle so a new source can be set even while another song
            // plays; prepare is synchronous and blocks until the file is ready, and any failure is
            // only logged.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, songs.get(position).uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(int pos, View view) {
        Intent intent = new Intent();
        intent.putExtra("URI", songs.get(pos).uri);
        Log.e("Music", "onActivityResult: " + songs.get(pos).uri);
        // The picked Uri goes back to the caller as an extra under result code 234 and is also
        // saved as a string under the same key, so it is still available after this activity
        // finishes.
        setResult(234, intent);
        tinyDB.saveString("URI", songs.get(pos).uri.toString());
        finish();

    }

    @Override
    public void onPause(int pos, View view) {
        // While playing, the player is paused, keeping its song. Otherwise it is started again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
