/*
 * Carries three values describing a share click: a selected position, a selected book's position
 * and that book's name. The three-argument constructor sets them all at once, or the setters set
 * them one at a time, and the getters return them unchanged.
 */
package com.cybevel.cloudinstitute.event.intelligence;

public class IntelligentClickShareEvent {


    private int selectedPosition;
    private int selectedBookPosition;
    private String selectedBookName;

    /**
     * Starts with both positions at 0 and the book name null.
     */
    public IntelligentClickShareEvent() {
    }

    public IntelligentClickShareEvent(int selectedPosition, int selectedBookPosition, String selectedBookName) {
        this.selectedPosition = selectedPosition;
        this.selectedBookPosition = selectedBookPosition;
        this.selectedBookName = selectedBookName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedBookPosition() {
        return selectedBookPosition;
    }

    public void setSelectedBookPosition(int selectedBookPosition) {
        this.selectedBookPosition = selectedBookPosition;
    }

    public String getSelectedBookName() {
        return selectedBookName;
    }

    public void setSelectedBookName(String selectedBookName) {
        this.selectedBookName = selectedBookName;
    }
}
