/*
 * Carries one public int id, fixed by the constructor unless rewritten.
 */
package com.cybevel.cloudinstitute.event;

/**PageAnalysis子页面切换选中*/

public class PageAnalysisSelectedEvent {
    public int id;//点击的哪个position

    public PageAnalysisSelectedEvent(int id) {
        this.id = id;
    }
}
