/*
 * Shows the media store's videos through FileAdapter, using the trim screen's lookup. A tap builds
 * an FFmpeg segment command for that video and passes it to VideoTrimMainActivity.runFfmpeg, which
 * opens My Videos on success.
 */
package com.beltebex.statusVideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.file.browser.FileAdapter;

import com.beltebex.R;
import com.beltebex.myVideos.MyVideosActivity;
import com.beltebex.videotrimdemo.VideoTrimMainActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos. A tap cuts the video with FFmpeg into status parts of at most 30
 * seconds in VideoMaker/StatusVideos and opens My Videos.
 */
public final class StatusVideoActivity extends AppCompatActivity implements FileAdapter.ItemClickListener {
    public ArrayList<File> videos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trim_videos);
        videos = VideoTrimMainActivity.deviceVideos(this);
        RecyclerView recyclerView = findViewById(R.id.trimVideosRecyclerView);
        recyclerView.setAdapter(new FileAdapter(this, videos, this));
    }

    @Override
    public void onItemClick(int position) {
        File outputDir = new File("/storage/emulated/0/VideoMaker/StatusVideos/");
        outputDir.mkdirs();
        // FFmpeg's segment muxer fills %03d with the part number, giving names like
        // <millis>_000.mp4 and <millis>_001.mp4, and all parts from one tap share one time stamp.
        String parts = new File(outputDir, System.currentTimeMillis() + "_%03d.mp4").getPath();
        // Parts of about 30 seconds are copied without re-encoding, each with its timestamps
        // restarting at zero, so a 95 second video gives four parts.
        String[] command = {"-i", videos.get(position).getPath(), "-f", "segment", "-segment_time", "30",
                "-reset_timestamps", "1", "-c", "copy", parts};
        VideoTrimMainActivity.runFfmpeg(this, "Making status videos...", command, new Intent(this, MyVideosActivity.class));
    }
}
