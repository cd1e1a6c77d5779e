// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only turns it off. */
public class Description extends ComponentBase {
}
