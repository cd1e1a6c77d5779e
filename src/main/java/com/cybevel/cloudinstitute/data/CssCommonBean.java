/*
 * Answer carrying a CssBean of four strings: answer, explain, pagerContent and tail.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CssCommonBean extends BaseCodeMsg {

    private CssBean css;

    public CssBean getCss() {
        return css;
    }

    /**
     * The nested bean declares Serializable itself, while the outer class gets it through
     * BaseCodeMsg. This lets the CssBean be serialized apart from its envelope.
     */
    public static class CssBean implements Serializable {

        private String answer;
        private String explain;
        private String pagerContent;
        private String tail;

        public String getAnswer() {
            return answer;
        }

        public String getExplain() {
            return explain;
        }

        public String getPagerContent() {
            return pagerContent;
        }

        public String getTail() {
            return tail;
        }
    }
}
