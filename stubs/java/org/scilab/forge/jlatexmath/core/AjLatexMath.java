// Stand-in for JLaTeXMath, Android port (org.scilab.forge.jlatexmath): only the members the app calls. Plain: the
// formula is drawn as its source text, not typeset.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

/** Set-up of the formula renderer. */
public class AjLatexMath {

    /** Nothing to load: the text is drawn with the platform font. */
    public static void init(Context context) {
    }
}
