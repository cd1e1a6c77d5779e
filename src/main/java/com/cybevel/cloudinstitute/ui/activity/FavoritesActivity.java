/*
 * ErrorTextActivity variant whose dismissCorrectPopWindow override returns 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

public class FavoritesActivity extends ErrorTextActivity {
    @Override
    public int dismissCorrectPopWindow() {
        return 1;
    }
}
