/*
 * Handles the end of the asynchronous FFmpeg export started by VideoSaveCallback, and dismisses
 * the progress dialog it was given whichever way the run ends. Only a return code of 0 goes
 * further: it shows the output path, records in the default shared preferences that a video was
 * created, and opens VideoPlayerActivity on the output file through the presenter's host activity.
 */
package app.birthday.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import app.video.player.PlayerHost;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.beltebex.birthdayVideoMaker.VideoPlayerActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FfmpegExportCallback implements ExecuteCallback {
    @Override
    public final void apply(long executionId, int returnCode) {

        // 0 means success and 255 means the user cancelled. Any other code falls to the failure
        // branch, which only logs that code.
        if (returnCode == 0) {
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            progressDialog.dismiss();

            PlayerHost mDemoView = presenter.demoView;
            Intrinsics.checkNotNull(mDemoView);
            Toast.makeText(mDemoView.getActivity().getApplicationContext(), outputFile.getPath(), Toast.LENGTH_SHORT).show();

            Intent i = new Intent(mDemoView.getActivity(), VideoPlayerActivity.class);
            i.putExtra("Video_Path", outputFile.getPath());
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mDemoView.getActivity());
            // apply() updates the in-memory preferences at once, so the flag is already set when
            // the player activity starts on the next line.
            sharedPreferences.edit().putBoolean("VideoCreated", true).apply();
            mDemoView.getActivity().startActivity(i);
        } else if (returnCode == 255) {
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
            progressDialog.dismiss();
        } else {
            String format = String.format("Async command execution failed with returnCode=%d.", returnCode);
            Log.i("mobile-ffmpeg", format);
            progressDialog.dismiss();
        }
    }

    public FfmpegExportCallback(VideoEditPresenter presenter, ProgressDialog progressDialog, File outputFile) {
        this.presenter = presenter;
        this.progressDialog = progressDialog;
        this.outputFile = outputFile;
    }

    public final ProgressDialog progressDialog;
    public final File outputFile;
    public final VideoEditPresenter presenter;
}
