/*
 * Pairs a selected position index with its display name; the two-argument constructor sets both
 * together, or each setter sets one.
 */
package com.cybevel.cloudinstitute.event.intelligence;

public class IntelligentBookSelectPositionEvent {
    private int selectedPosition;
    private String selectedName;

    /**
     * Leaves selectedPosition at 0 and selectedName null until the setters run.
     */
    public IntelligentBookSelectPositionEvent() {
    }

    public IntelligentBookSelectPositionEvent(int selectedPosition, String selectedName) {
        this.selectedPosition = selectedPosition;
        this.selectedName = selectedName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
