/*
 * Stand-in for mobile-ffmpeg, which can't be had here. It hands on to Debian's ffmpeg.
 */
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

/** Numbers the runs. */
public final class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong(3000);
}
