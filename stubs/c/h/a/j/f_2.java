/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. The colour lookup table filter, one of five tables.
 */
package c.h.a.j;

public class f_2 extends d_2 {
    public final a_2 table;

    public enum a_2 {
        A, B, C, D, E
    }

    public f_2(a_2 table) {
        this.table = table;
    }
}
