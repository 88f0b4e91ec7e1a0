/*
 * Stand-in for mobile-ffmpeg, which can't be had here. It hands on to Debian's ffmpeg.
 */
package com.arthenica.mobileffmpeg;

/** Told the return code of a run: 0 on success. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
