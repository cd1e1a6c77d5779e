// Stand-in for JLaTeXMath, Android port (org.scilab.forge.jlatexmath): only the members the app calls. Plain: the
// formula is drawn as its source text, not typeset.
package org.scilab.forge.jlatexmath.core;

/** Space around an icon's content. */
public class Insets {

    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
