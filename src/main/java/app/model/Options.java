/*
 * Holds an on/off flag, false by default, and an integer level that starts at zero.
 */
package app.model;

public class Options {
    public Boolean enabled = false;
    public int level;
}
