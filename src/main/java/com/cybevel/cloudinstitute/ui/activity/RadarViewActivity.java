/*
 * Shows a RadarFragment inside the activity_radar layout, adding it under the tag "ONE" only on a
 * fresh start; after recreation the fragment manager restores the existing fragment, so adding it
 * again would stack a second copy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.fragment.RadarFragment;

public class RadarViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (savedInstanceState == null) {
            ft.add(R.id.content, new RadarFragment(), "ONE");
            ft.commit();
        }
    }

}
