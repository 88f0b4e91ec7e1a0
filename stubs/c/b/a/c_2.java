/*
 * Stand-in for mobile-ffmpeg (kept under the short name the app calls), which can't be had here.
 * It hands on to Debian's ffmpeg.
 */
package c.b.a;

import java.util.concurrent.atomic.AtomicLong;

/** Numbers the runs. */
public final class c_2 {
    public static final AtomicLong a = new AtomicLong(3000);
}
