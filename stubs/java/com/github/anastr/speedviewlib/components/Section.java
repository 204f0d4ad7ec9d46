// Stand-in for speedviewlib's Section: one coloured band of a gauge's dial.
package com.github.anastr.speedviewlib.components;

public class Section {

    // Start and end as fractions of the dial, 0 to 1
    public final float start;
    public final float end;
    public final int color;

    public Section(float start, float end, int color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }
}
