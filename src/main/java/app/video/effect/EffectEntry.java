/*
 * Pairs a list index and a display name with the transition value that selecting this entry
 * applies.
 */
package app.video.effect;

import c.h.a.b_2;

public class EffectEntry {
    public int index;
    public String name;
    public b_2 transition;

    public EffectEntry(int index, String name, b_2 transition) {
        this.index = index;
        this.name = name;
        this.transition = transition;
    }
}
