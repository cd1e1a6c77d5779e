/*
 * Collects the user's target college and major before moving on to the GSE category screen, which
 * the user may also reach by skipping. Tapping either row opens a chooser screen, which does not
 * return a result directly. The chosen values arrive later as a CollegeAndMajorChangeEvent on the
 * default EventBus, and that event updates collegeName, majorName, their labels and the next
 * button's colour. The activity stays registered with the bus from onCreate to onDestroy to
 * receive those updates and a ClosePerfectInformationEvent, which finishes it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.SelectInstituteMajorBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.category.ClosePerfectInformationEvent;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

// 完善个人信息
public class PerfectInformationActivity extends DataBindingBaseActivity<SelectInstituteMajorBinding> {
    /**
     * Passed unchanged to both chooser screens as the "isShowSkip" extra; nothing in this class
     * assigns it.
     */
    private boolean isShowSkip = false;//是否显示跳过按钮
    /**
     * Empty means no college has been chosen, which blocks both opening the major chooser and the
     * next step; only the change event handler sets it.
     */
    private String collegeName = "";//院校名称
    /**
     * Empty means no major has been chosen; only the change event handler fills or clears it.
     */
    private String majorName = "";//专业名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets events posted by the chooser screens reach this activity while it
        // waits in the back stack.
        registerEventBus();
        initTitleBar();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to, or holding
        // a reference to, a destroyed activity.
        unregisterEventBus();
        super.onDestroy();
    }

    private void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * All four views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void bindClickListeners() {
        binding.relInstitute.setOnClickListener(this);
        binding.relMajor.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);
    }

    private void initTitleBar(){
        getTitleBar().setTitle("完善个人信息");
        getTitleBar().setVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relInstitute://选择院校
                // The chooser is started without waiting for a result; the chosen college comes
                // back through CollegeAndMajorChangeEvent.
                Intent collegeIntent = new Intent(context, ChooseCollegeActivity.class);
                collegeIntent.putExtra("isShowSkip",isShowSkip);
                collegeIntent.putExtra("isFinish", false);
                collegeIntent.putExtra("linkage", false);
                startActivity(collegeIntent);
                break;
            case R.id.relMajor://选择专业
                // A major can only be picked once a college is known, because the major chooser
                // receives the college name; otherwise a toast asks for a college first.
                if (!StringUtils2.isEmpty(collegeName)) {
                    Intent intent = new Intent(context, ChooseMajorActivity.class);
                    intent.putExtra("isFromSchool",false);
                    intent.putExtra("isShowSkip",isShowSkip);
                    intent.putExtra("isFinish", false);
                    intent.putExtra("linkage", false);
                    if (!StringUtils2.isEmpty(collegeName)) {
                        intent.putExtra("college_name", collegeName);
                    }
                    // Any value StringUtils2 treats as empty is replaced by "", so the extra
                    // always carries a plain string.
                    if (StringUtils2.isEmpty(majorName)) {
                        majorName = "";
                    }
                    intent.putExtra("majorName", majorName);
                    intent.putExtra("isFinish",false);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "请先选择院校");
                }
                break;
            case R.id.btn_next://下一步
                // Checks run college first, then major, so with both missing only the college
                // prompt shows; the last branch is reached only when both names are set.
                if (StringUtils2.isEmpty(collegeName)){
                    ToastUtil.show(context,"请选择学校");
                }else if (StringUtils2.isEmpty(majorName)){
                    ToastUtil.show(context,"请选择专业");
                }else if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)){
                    startActivity(new Intent(context, GSECategoryActivity.class));
                }
                break;
            case R.id.btn_skip://跳过
                // Skipping bypasses both checks.
                startActivity(new Intent(context, GSECategoryActivity.class));
                break;
            default:
        }
    }

    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event == null) {
            return;
        }
        // A non-empty major updates only the major and leaves the college as it was. An empty
        // major clears the major and takes the college from the event instead. Example: college
        // "A" with an empty major sets collegeName to "A", shows the placeholder major text and
        // leaves the next button gray.
        String newCollegeName = event.getCollegeName();
        String newMajorName = event.getMajorName();
        if (!StringUtils2.isEmpty(newMajorName)) {
            majorName = newMajorName;
            binding.tvMajor.setText(majorName);
            binding.tvMajor.setTextColor(UiUtils.getColor(R.color.black));
        } else {
            majorName = "";
            binding.tvMajor.setText("请选择目标专业");
            binding.tvMajor.setTextColor(UiUtils.getColor(R.color.c_grey_16));
            if (!StringUtils2.isEmpty(newCollegeName)) {
                binding.tvInstitute.setText(newCollegeName);
                binding.tvInstitute.setTextColor(UiUtils.getColor(R.color.black));
                collegeName = newCollegeName;
            } else {
                collegeName = "";
                binding.tvInstitute.setText(collegeName);
                binding.tvInstitute.setTextColor(UiUtils.getColor(R.color.c_grey_16));
            }
        }

        // The colour only signals readiness; onClick still checks both names itself.
        if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)) {
            binding.btnNext.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_orange));
        } else {
            binding.btnNext.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
        }
    }

    /**
     * Finishes this activity whenever such an event is posted, so another screen can close it.
     */
    public void onEventMainThread(ClosePerfectInformationEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }
}
