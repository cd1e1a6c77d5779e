/*
 * Carries a single item position, set by the constructor and public for direct reads or writes.
 */
package com.cybevel.cloudinstitute.event;

/**AnalysisDoExameChildActivity设置当前item*/

public class AnalysisDoExameChildSetCurrentItemEvent {
    public int position;

    public AnalysisDoExameChildSetCurrentItemEvent(int position) {
        this.position = position;
    }
}
