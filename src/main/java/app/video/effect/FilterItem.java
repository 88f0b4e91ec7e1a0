/*
 * Describes one filter choice by index, label and FilterType, and turns that type into a filter
 * object on demand. Each createFilter call builds a new instance, so a caller gets a separate
 * object for every selection.
 */
package app.video.effect;

import c.h.a.j.b_2;
import c.h.a.j.c_2;
import c.h.a.j.e_2;
import c.h.a.j.f_2;
import c.h.a.j.g_2;
import c.h.a.j.h_2;

public class FilterItem {
    public int index;
    public String label;
    public FilterType filterType;

    public FilterItem(int index, String label, FilterType filterType) {
        this.index = index;
        this.label = label;
        this.filterType = filterType;
    }


    public c.h.a.j.d_2 createFilter() {
        f_2.a_2 filterE = f_2.a_2.E;
        f_2.a_2 filterD = f_2.a_2.D;
        // NONE has no case and reaches the null return; a null filterType makes the switch throw
        // NullPointerException.
        switch (filterType) {
            case CAMEO:
                return new b_2();
            case GRAY:
                return new c_2();
            case KUWAHARA:
                return new e_2();
            case SNOW:
                return new h_2();
            case RAIN:
                return new g_2();
            // The LUT types all build f_2 and differ only in the f_2.a_2 constant passed in.
            case LUT1:
                return new f_2(f_2.a_2.A);
            case LUT2:
                return new f_2(f_2.a_2.B);
            case LUT3:
                return new f_2(f_2.a_2.C);
            case LUT4:
                return new f_2(filterD);
            case LUT5:
                return new f_2(filterE);
            case LUT6:
                return new f_2(filterD);
            case LUT7:
                return new f_2(filterE);
        }
        return null;
    }
}
