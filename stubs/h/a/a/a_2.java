/*
 * Stand-in for LineColorPicker's listener (kept under the short name the app calls), which can't be
 * had here: told the colour a touch picks.
 */
package h.a.a;

public interface a_2 {
    void a(int color);
}
