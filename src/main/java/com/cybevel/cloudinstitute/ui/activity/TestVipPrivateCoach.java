/*
 * Discussion screen that reads up to eight serialized objects from the starting Intent and shows
 * them in a single detail fragment. onCreate first reads the extras and then builds the views,
 * because the fragment is created from those fields. The fragment lives in the fragments list,
 * which a ViewPager with a fixed one-page adapter reads. Only the back icon is handled, and it
 * closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.fragment.TimelineDetailFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论页：用 Intent 传入的数据创建单个详情 fragment 展示
 */
public class TestVipPrivateCoach extends BaseFragmentActivity {
    private ViewPager contentPager;
    private boolean isPrepared = false;
    private List<BaseFragment> fragments = new ArrayList<>();
    private Context context;
    private ImageView backButton;
    private boolean isCoached = false;
    private Reading reading;
    private InputData inputData;
    private Estimate estimate;
    private Radioboxte radioBoxte;
    private Checkboxte checkBoxte;
    private CollectQuestion collectQuestion;
    private InformationData informationData;
    private PushBean pushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_private_coach);
        context = TestVipPrivateCoach.this;
        readIntentExtras();
        initViews();
    }

    /**
     * Each key is case-sensitive and must match what the caller put in; a missing extra leaves its
     * field null, and that null is passed on to the fragment unchanged.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        reading = (Reading) intent.getSerializableExtra("reading");
        inputData = (InputData) intent.getSerializableExtra("inputdata");
        estimate = (Estimate) intent.getSerializableExtra("estimate");
        radioBoxte = (Radioboxte) intent.getSerializableExtra("radioboxte");
        checkBoxte = (Checkboxte) intent.getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) intent.getSerializableExtra("collectQuestion");
        informationData = (InformationData) intent.getSerializableExtra("InformationData");
        pushBean = (PushBean) intent.getSerializableExtra("PushBean");
    }

    private void initViews() {
        //顶部条
        TextView mTitle = (TextView) findViewById(R.id.tv_title1);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("讨论");
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        contentPager = (ViewPager) findViewById(R.id.vp_content_center);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        CoachPagerAdapter mAdapter = new CoachPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(mAdapter);
        // All eight fields go to the fragment in this order, whether set or null.
        TimelineDetailFragment2 fragment = TimelineDetailFragment2.newInstance(reading, inputData, estimate, radioBoxte, checkBoxte, collectQuestion, informationData, pushBean);
        fragments.add(fragment);
        contentPager.setOffscreenPageLimit(1);
    }

    /**
     * Serves the activity's fragments list; with a fixed count of 1 the pager only ever asks for
     * position 0.
     */
    public class CoachPagerAdapter extends FragmentPagerAdapter {
        public CoachPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The list must already hold the fragment when the pager builds its page, or get(0)
            // fails.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Only the back icon is handled; any other click id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
        }
    }
}
