// Stand-in for JLaTeXMath, Android port (org.scilab.forge.jlatexmath): only the members the app calls. Plain: the
// formula is drawn as its source text, not typeset.
package org.scilab.forge.jlatexmath.core;

/** A formula's LaTeX source; its TeXIconBuilder makes an icon that draws it. */
public class TeXFormula {

    private final String latex;

    private TeXFormula(String latex) {
        this.latex = latex == null ? "" : latex;
    }

    /** A formula from source that may be incomplete; nothing is rejected. */
    public static TeXFormula getPartialTeXFormula(String formula) {
        return new TeXFormula(formula);
    }

    public class TeXIconBuilder {

        private float size = 12;

        public TeXIconBuilder setStyle(int style) {
            return this;
        }

        /** Text size in px. */
        public TeXIconBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        public TeXIconBuilder setWidth(int unit, float width, int alignment) {
            return this;
        }

        public TeXIconBuilder setIsMaxWidth(boolean isMaxWidth) {
            return this;
        }

        public TeXIconBuilder setInterLineSpacing(int unit, float spacing) {
            return this;
        }

        public TeXIcon build() {
            return new TeXIcon(latex, size);
        }
    }
}
