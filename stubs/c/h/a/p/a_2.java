/*
 * Stand-in for PhotoMovie, the photo-slideshow renderer (kept under the short name the app calls),
 * which can't be had here. Movie events.
 */
package c.h.a.p;

public final class a_2 {
    public interface a_3 {
        void a();

        void b();

        void c();

        void e(int level);

        void f();
    }
}
