/*
 * Plays a saved video in a loop and offers share and delete actions for it. The file path arrives
 * as the "Video_Path" intent extra and is read once in onCreate; playback, the shared Uri and the
 * delete all use that same path. After a delete, the stored "VideoCreated" flag decides whether
 * MyVideosActivity is opened before this screen closes.
 */
package com.beltebex.birthdayVideoMaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.core.PreferenceStore;

import com.beltebex.R;
import com.beltebex.myVideos.MyVideosActivity;

import java.io.File;

public final class VideoPlayerActivity extends AppCompatActivity {
    public ImageView shareButton;
    public ImageView deleteButton;
    public VideoView videoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        shareButton = findViewById(R.id.btnShareImageNow);
        deleteButton = findViewById(R.id.btnDeleteNow);
        videoView = findViewById(R.id.mainVideoView);


            // String.valueOf turns a missing extra into the text "null", so path is never null;
            // without the extra, the player is pointed at a file named "null" rather than throwing
            // a NullPointerException.
            String path = String.valueOf(getIntent().getStringExtra("Video_Path"));
            Log.e("path", "onCreate: "+path );
        videoView.setVideoURI(Uri.fromFile(new File(path)));
            videoView.start();



        PreferenceStore tiny = new PreferenceStore(this);

        // Loop the video
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    File file= new File(path);
                    // A content Uri from the FileProvider with this authority is shared;
                    // getUriForFile throws when the file lies outside the provider's configured
                    // roots, and the catch turns that into a toast.
                    Uri uri = FileProvider.getUriForFile(VideoPlayerActivity.this, "com.beltebex.fileProvider", file);
                    // The wildcard type lets the chooser offer any app that accepts a stream.
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent,"Share file"));
                } catch (Exception e) {
                    Toast.makeText(VideoPlayerActivity.this, "Could not share the video", Toast.LENGTH_SHORT).show();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(path);
                // A file that is missing or can't be removed is reported, not shown as deleted.
                Toast.makeText(VideoPlayerActivity.this, file.delete() ? "Deleted Successfully" : "Could not delete the video",
                        Toast.LENGTH_SHORT).show();

                // MyVideosActivity opens only when VideoCreated is false or was never stored; in
                // both cases this screen finishes.
                if (!tiny.preferences.getBoolean("VideoCreated", false)){
                    startActivity(new Intent(VideoPlayerActivity.this, MyVideosActivity.class));
                }
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {

        // The default back handling finishes the activity, and playback is then stopped.
        super.onBackPressed();
        videoView.stopPlayback();
    }
}
