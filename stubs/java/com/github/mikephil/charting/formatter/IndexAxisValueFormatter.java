// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.formatter;

/** Label i of the array for value i (rounded); "" outside the array. */
public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] mValues = new String[]{};

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) {
            setValues(values);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length) {
            return "";
        }
        return mValues[index];
    }

    public void setValues(String[] values) {
        mValues = values == null ? new String[]{} : values;
    }
}
