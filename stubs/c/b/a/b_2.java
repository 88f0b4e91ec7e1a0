/*
 * Stand-in for mobile-ffmpeg (kept under the short name the app calls), which can't be had here.
 * It hands on to Debian's ffmpeg.
 */
package c.b.a;

/** Told the return code of a run: 0 on success. */
public interface b_2 {
    void a(long executionId, int returnCode);
}
