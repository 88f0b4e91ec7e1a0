/*
 * Receives progress and completion from the recorder c.h.a.m.b_2. Progress is shown as a
 * percentage on the given dialog. On completion it logs the elapsed time and closes the dialog. On
 * success it also starts an asynchronous FFmpeg job that lays overlayFile over videoFile into a
 * new file, and FfmpegExportCallback closes a second dialog when that job ends.
 */
package app.birthday.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.video.player.PlayerHost;

import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSaveCallback implements c.h.a.m.b_2.c_2 {
    @Override
    public void a(int curFrameIndex, int totalFrameCount) {
        // Scaled to 0-100: frame 30 of 120 gives 0.25 * 100 = 25. If totalFrameCount is 0, the
        // float division yields NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        progressDialog.setProgress((int) ((((float) curFrameIndex) / ((float) totalFrameCount)) * ((float) 100)));
    }

    @Override
    public void b(boolean result) {
        long endTime = System.currentTimeMillis();
        // startTime comes from the constructor, so the logged figure is the number of milliseconds
        // from the caller's timestamp to completion.
        Log.i("Record", "record:" + (endTime - startTime));

        progressDialog.dismiss();
        if (!result) {
            PlayerHost mDemoView = presenter.demoView;
            Intrinsics.checkNotNull(mDemoView);
            Toast.makeText(mDemoView.getActivity().getApplicationContext(), "com.hw.photomovie.record error!", Toast.LENGTH_LONG).show();
        } else {
            PlayerHost mDemoView = presenter.demoView;
            Intrinsics.checkNotNull(mDemoView);
            Toast.makeText(mDemoView.getActivity().getApplicationContext(), "Video save to path:" + videoFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // Lay the overlay video over the bottom of the recorded video with FFmpeg
            File outputDir = new File("/storage/emulated/0/VideoMaker/BirthdayVideo/");
            // A failed mkdirs is only logged, and the FFmpeg job is still started with this output
            // path.
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                Log.e("Dir", "getOPMp4File: Not Created");
            }
            String fileName = System.currentTimeMillis() + ".mp4";
            String outputPath = outputDir.getPath() + File.separator + fileName;
            File outputFile = new File(outputPath);
            // The overlay filter places the second input at x 0 and y main_h-overlay_h, which is
            // the bottom-left corner. For example, a 1080-high video with a 200-high overlay gives
            // y = 880.
            String[] command = {"-i", videoFile.getPath(), "-i", overlayFile.getPath(), "-filter_complex", "overlay=0:main_h-overlay_h",
                    outputFile.getPath()};
            PlayerHost host = presenter.demoView;
            Intrinsics.checkNotNull(host);
            Activity activity = host.getActivity();
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle("Please Wait");
            dialog.setMessage("Preparing Videos it will take some time");
            // The dialog is not cancelable, so it stays until FfmpegExportCallback dismisses it,
            // which that class does for every return code.
            dialog.setCancelable(false);
            dialog.show();
            FfmpegExportCallback callback = new FfmpegExportCallback(presenter, dialog, outputFile);
            // Each run takes the next id from FFmpeg's shared counter. The task runs on the
            // thread-pool executor, so it does not wait behind other AsyncTasks.
            long executionId = FFmpeg.executionIdCounter.incrementAndGet();
            new AsyncFFmpegExecuteTask(executionId, command, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // This is checked after either branch, so the toast can follow the failure toast or the
        // success toast.
        if (recorder.g != null) {
            PlayerHost mDemoView = presenter.demoView;
            Intrinsics.checkNotNull(mDemoView);
            Toast.makeText(mDemoView.getActivity().getApplicationContext(), "record audio failed:" + recorder.g.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public VideoSaveCallback(VideoEditPresenter presenter, long startTime, ProgressDialog progressDialog, File videoFile, File overlayFile, c.h.a.m.b_2 recorder) {

        this.presenter = presenter;
        this.startTime = startTime;
        this.progressDialog = progressDialog;
        this.videoFile = videoFile;
        this.overlayFile = overlayFile;
        this.recorder = recorder;
    }

    public final VideoEditPresenter presenter;
    public final long startTime;
    public final ProgressDialog progressDialog;
    public final File videoFile;
    public final File overlayFile;
    public final c.h.a.m.b_2 recorder;
}
