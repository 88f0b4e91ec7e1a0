/*
 * Stand-in for mobile-ffmpeg, which can't be had here. It hands on to Debian's ffmpeg.
 */
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One run of "ffmpeg -y" with the given arguments; its exit code goes to the callback. */
public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {
    private final long executionId;
    private final String[] arguments;
    private final ExecuteCallback callback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback callback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            return new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception failure) {
            return 1;
        }
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        callback.apply(executionId, returnCode);
    }
}
