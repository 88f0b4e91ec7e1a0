/*
 * Lists the media store's videos. Tapping one loads it into the trim panel with the start at 0 and
 * the end at its length in seconds, and Trim turns the two fields into an FFmpeg stream-copy
 * command. deviceVideos and runFfmpeg are static so the status video screen can share them.
 * runFfmpeg holds the screen behind a dialog while FFmpeg runs on the thread pool, then opens the
 * given intent on success.
 */
package com.beltebex.videotrimdemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.file.browser.FileAdapter;

import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.beltebex.R;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos. A tap shows one with a start and an end in seconds, and Trim cuts
 * that span into VideoMaker/TrimVideo with FFmpeg and plays it.
 */
public final class VideoTrimMainActivity extends AppCompatActivity implements FileAdapter.ItemClickListener {
    public ArrayList<File> videos;
    /**
     * Null until a list item is tapped; trim reads it for the input path.
     */
    public File selectedVideo;
    public VideoView videoView;
    public EditText startInput;
    public EditText endInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        videoView = findViewById(R.id.trimVideoView);
        startInput = findViewById(R.id.trimStart);
        endInput = findViewById(R.id.trimEnd);
        videos = deviceVideos(this);
        RecyclerView recyclerView = findViewById(R.id.trimVideoList);
        recyclerView.setAdapter(new FileAdapter(this, videos, this));
        findViewById(R.id.btnTrim).setOnClickListener(v -> trim());
    }

    /** Every video file of the device's media store, in its order. */
    public static ArrayList<File> deviceVideos(Context context) {
        ArrayList<File> files = new ArrayList<>();
        // Only the file path column is requested, and a null cursor gives an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                files.add(new File(cursor.getString(0)));
            }
            cursor.close();
        }
        return files;
    }

    @Override
    public void onItemClick(int position) {
        selectedVideo = videos.get(position);
        findViewById(R.id.trimPanel).setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.fromFile(selectedVideo));
        videoView.start();
        // The start is reset to 0 and the end emptied first, so for a video whose length can't be
        // read the end stays blank and trim refuses until one is typed.
        startInput.setText("0");
        endInput.setText("");
        // the end starts at the whole length when the video's metadata tells it
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(selectedVideo.getPath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (millis != null) {
                // The duration is in milliseconds: 95500 gives an end of 95.5.
                endInput.setText(String.valueOf(Long.parseLong(millis) / 1000.0));
            }
        } catch (Exception ignored) {
        }
    }

    public void trim() {
        double start;
        double end;
        try {
            start = Double.parseDouble(startInput.getText().toString());
            end = Double.parseDouble(endInput.getText().toString());
        } catch (NumberFormatException e) {
            // If either field fails to parse, both become 0, which the check below rejects.
            start = end = 0;
        }
        // Written as a negation so that NaN, which compares false, is rejected too: start 10 with
        // end 25.5 passes, but start 30 with end 30 does not.
        if (!(end > start)) {
            Toast.makeText(this, "The end must be after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        File outputDir = new File("/storage/emulated/0/VideoMaker/TrimVideo/");
        outputDir.mkdirs();
        File outputFile = new File(outputDir, System.currentTimeMillis() + ".mp4");
        // -ss placed before -i seeks in the input, and -c copy keeps the streams without
        // re-encoding; start 10 and end 25.5 give -ss 10.0 -to 25.5.
        String[] command = {"-ss", String.valueOf(start), "-to", String.valueOf(end), "-i", selectedVideo.getPath(),
                "-c", "copy", outputFile.getPath()};
        Intent player = new Intent(this, VideoPlayerActivity.class).putExtra("Video_Path", outputFile.getPath());
        runFfmpeg(this, "Trimming video...", command, player);
    }

    /** Runs FFmpeg behind a progress dialog, then opens the next screen, or says that it failed. */
    public static void runFfmpeg(Activity activity, String message, String[] command, Intent next) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        // Each run takes the next id from FFmpeg's shared counter. The callback closes the dialog
        // and starts next only for return code 0.
        new AsyncFFmpegExecuteTask(FFmpeg.executionIdCounter.incrementAndGet(), command, (executionId, returnCode) -> {
            dialog.dismiss();
            if (returnCode != 0) {
                Toast.makeText(activity, "FFmpeg failed", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(next);
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
