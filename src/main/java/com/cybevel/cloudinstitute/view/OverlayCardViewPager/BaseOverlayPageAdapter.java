/*
 * Supplies a ViewPager with one inflated card per learning-stage item, showing its title,
 * description, mastered-test-point progress and a button that logs an analytics event and opens
 * the learning screen. setDataAndBindViewPager must run first: it stores the list, collects the
 * titles, sizes a weak-reference array and installs an OverlayTransformer whose offscreen limit
 * matches the overlay count, so neighbouring cards stay attached and stack. ViewPager then drives
 * getCount, instantiateItem and destroyItem. instantiateItem inflates a card and fills it through
 * setData, which picks the icon and the analytics event by page position.
 */
package com.cybevel.cloudinstitute.view.OverlayCardViewPager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.ui.activity.learning.LearningActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * PagerAdapter适配器
 */
public class BaseOverlayPageAdapter extends PagerAdapter {

    private WeakReference<LearningDetailData>[] details;
    /**
     * Value title of each list item in list order, rebuilt on every successful bind.
     */
    private String[] mTabArray;

    private ArrayList<LearningDetailData> list;

    protected Context context;

    public BaseOverlayPageAdapter(Context context) {
        this.context = context;
    }


    /**
     * Uses three stacked cards as the default overlay count.
     */
    public void setDataAndBindViewPager(ViewPager viewPager,ArrayList<LearningDetailData> list){
        setDataAndBindViewPager(viewPager, list,3);
    }
    public void setDataAndBindViewPager(ViewPager viewPager,ArrayList<LearningDetailData> list,int overlayCount) {
        // -1 for both offsets tells OverlayTransformer to keep its built-in 75px defaults.
        setDataAndBindViewPager(viewPager, list,overlayCount,-1f,-1f);
    }

    public void setDataAndBindViewPager(ViewPager viewPager,ArrayList<LearningDetailData> list,int overlayCount,float scaleOffset,float transOffset) {
        // The list is stored even when null or empty; in that case getCount reports 0 and the
        // pager keeps its previous limit and transformer.
        this.list = list;
        if (list != null && list.size() > 0) {
            mTabArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                mTabArray[i] = list.get(i).getValueTitle();
            }

            details = new WeakReference[list.size()];


            // Pages within overlayCount of the current one stay attached, which is what lets that
            // many cards show behind it in the stack.
            viewPager.setOffscreenPageLimit(overlayCount); //左右预加载个数
            viewPager.setPageTransformer(true, new OverlayTransformer(overlayCount,scaleOffset,transOffset));
        }

    }



    @Override
    public int getCount() {
        // Before any bind the pager sees zero pages rather than failing on a null list.
        if(list== null){
            return 0;
        }else {
            return list.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the card view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;

        // The modulo keeps the index inside the list; since getCount equals the list size, it maps
        // each position to itself.
        LearningDetailData data = list.get(position % list.size());
        // attachToRoot is false so the container's layout params apply, and the view is added
        // explicitly below.
        view = LayoutInflater.from(context).inflate(R.layout.item_learning_stage, container,false);

        if(view ==null){
            throw new RuntimeException("you should set a item layout");
        }else{
            if(data !=null){
                // A null item still gets a card, left with the layout's default texts.
                setData(view, data, position);
            }
            container.addView(view);
        }
        return view;

    }

    private void setData(View view, LearningDetailData detailData, int position) {

        RelativeLayout rlStage = (RelativeLayout) view.findViewById(R.id.rlStage);
        // A lone card is centred; with several cards they are left-aligned so the stack offsets
        // line up.
        if(list.size()==1){  // 如果是只有一个的
            rlStage.setGravity(Gravity.CENTER);
        }else{ // 如果是多个
            rlStage.setGravity(Gravity.LEFT); // 左对齐
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_horizontal);
        TextView tvLearing = (TextView) view.findViewById(R.id.tvLearing);
        LearningDetailData.TestitemInfoEntity testitemInfo = detailData.getTestitemInfo();
        if(testitemInfo !=null){
            DecimalFormat df = new DecimalFormat("0.00");

            // Percentage is grasp/count rounded half-up to two places, times 100; e.g. 3 of 7
            // gives 0.43, so progress 43. A zero count is checked first because BigDecimal
            // division by zero throws.
            if(testitemInfo.getCount()>0){
                progressBar.setProgress(  new BigDecimal(testitemInfo.getGraspCount()).divide(new BigDecimal(testitemInfo.getCount()),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());

            }else{
                progressBar.setProgress(0);
            }
            // Any mastered point switches the button from "start" to "continue" wording.
            if (testitemInfo.getGraspCount() >= 1) {
                tvLearing.setText("继续学习");

            } else {
                tvLearing.setText("开始学习");

            }

            // Builds e.g. "3/7", coloured with kb_tap and placed between the fixed prefix and
            // suffix text.
            String text = testitemInfo.getGraspCount() + "/" + testitemInfo.getCount();
            SpannableStringBuilder spStr = new SpannableStringBuilder(text);
            spStr.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.kb_tap)),0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.setText("当前已掌握");
            tvCount.append(spStr);
            tvCount.append("个考点");

        }

        Drawable drawable1 = context.getResources().getDrawable(R.drawable.home_icon_basics);
        Drawable drawable2 = context.getResources().getDrawable(R.drawable.home_icon_advanced);
        Drawable drawable3 = context.getResources().getDrawable(R.drawable.home_icon_strengthen);
        // Only the first three positions get an icon; later cards show the title without one.
        switch (position){
            case 0:
                // setCompoundDrawables uses the drawable's bounds as given, so they must be set;
                // all three icons take the first icon's minimum size.
                drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable1, null, null, null);
                break;
            case 1:
                drawable2.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 2:
                drawable3.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable3, null, null, null);
                break;
            default:
                break;
        }

        tvTitle.setText(detailData.getValueTitle());
        tvSubTitle.setText(detailData.getValueDesc());

        // The listener captures this card's position and data, so each card logs its own event and
        // opens its own stage.
        tvLearing.setOnClickListener(new View.OnClickListener() { // 跳转到学习界面

            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        XiaoxiAnalytics.recordXiaoxiEvent("index_essence_system_course_base_tab_continue_click");
                        break;

                    case 1:
                        XiaoxiAnalytics.recordXiaoxiEvent("index_essence_system_course_advance_tab_continue_click");
                        break;

                    case 2:
                        XiaoxiAnalytics.recordXiaoxiEvent("index_essence_system_course_intensify_tab_continue_click");
                        break;
                    default:
                        break;

                }

                Intent intent = new Intent(context, LearningActivity.class);
                // The stage's value id is passed as "bookLevel" alongside its title.
                intent.putExtra("bookLevel", detailData.getValueId());
                intent.putExtra("title", detailData.getValueTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem, which is the same object ViewPager hands back
        // here.
        container.removeView((View) object);
    }
}
