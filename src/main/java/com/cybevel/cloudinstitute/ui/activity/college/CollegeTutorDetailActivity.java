/*
 * Shows the details of one tutor, passed in as the Serializable extra "tutorDataBean". onCreate
 * copies the bean's fields into this activity, then initViews writes them into the text views,
 * showing "-" for any empty value. The avatar and its placeholder are chosen by gender. A "more"
 * link opens the research results page in WebHtmlActivity, but it is hidden when the results text
 * is shorter than three lines.
 */
package com.cybevel.cloudinstitute.ui.activity.college;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.college.CollegeTutorListData;
import com.cybevel.cloudinstitute.databinding.TutorDetailBinding;
import com.cybevel.cloudinstitute.ui.activity.webview.WebHtmlActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * Description:导师详情界面
 */

public class CollegeTutorDetailActivity extends DataBindingBaseActivity<TutorDetailBinding> {
    /**
     * These fields are copied from tutorData in loadIntentData. If the extra is missing they stay
     * null, or 0 for gender.
     */
    private String title;
    private String researchArea;
    private String tutorLevel;
    private String name;
    private String researchResult;
    private int gender;
    private String picUrl;
    private CollegeTutorListData.DataBean tutorData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_tutor_detail;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtil.recordEvent("collegeinfo_tutordetail");
        // loadIntentData must run first, because initViews reads the fields it fills.
        loadIntentData();
        initViews();
    }

    /**
     * 获取数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            tutorData = (CollegeTutorListData.DataBean) intent.getSerializableExtra("tutorDataBean");
            if (tutorData != null) {
                title = tutorData.getTitle();
                researchArea = tutorData.getResearchArea();
                tutorLevel = tutorData.getTutorLevel();
                name = tutorData.getName();
                gender = tutorData.getGenderNum();
                // The plain-text research summary is shown here, while the "more" link uses the
                // separate getResearchInfo URL.
                researchResult = tutorData.getResearchInfoNon();
                picUrl = tutorData.getPicUrl();
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.imgTutorDetailBack);
        imageView.setOnClickListener(view -> finish());
        final TextView forMoreText = (TextView) findViewById(R.id.tvTutorDetailForMore);
        // If the URL is empty, WebHtmlActivity is still started, just without the webHtml and
        // title extras.
        forMoreText.setOnClickListener(view -> {
            if (tutorData != null) {
                String researResultUrl = tutorData.getResearchInfo();
                Intent intent = new Intent(CollegeTutorDetailActivity.this, WebHtmlActivity.class);
                if (!StringUtils2.isEmpty(researResultUrl)) {
                    intent.putExtra("webHtml", researResultUrl);
                    intent.putExtra("title", "研究成果");
                }
                startActivity(intent);
            }
        });
        TextView tutorSex = (TextView) findViewById(R.id.tvTutorDetailSex);
        // 0 shows 女 and 1 shows 男; any other value leaves the text as laid out. A missing bean
        // gives gender 0, so the tutor is shown as 女.
        if (gender == 0) {
            tutorSex.setText("女");
        } else if (gender == 1) {
            tutorSex.setText("男");
        }
        TextView tutorName = (TextView) findViewById(R.id.tvTutorDetailName);
        if (!StringUtils2.isEmpty(name)) {
            tutorName.setText(name);
        } else {
            tutorName.setText("-");
        }
        TextView level = (TextView) findViewById(R.id.tvTutorLevel);
        if (!StringUtils2.isEmpty(tutorLevel)) {
            level.setText(tutorLevel);
        } else {
            level.setText("-");
        }
        TextView tutorRange = (TextView) findViewById(R.id.tvTutorDetailRange);
        if (!StringUtils2.isEmpty(researchArea)) {
            tutorRange.setText(researchArea);
        } else {
            tutorRange.setText("-");
        }
        final TextView result = (TextView) findViewById(R.id.tvTutorDetailResult);
        if (!StringUtils2.isEmpty(researchResult)) {
            result.setText(researchResult);
        } else {
            result.setText("-");
        }
        // Line count is only known after layout, so it is read just before the first draw. A
        // one-line "-" gives 1 line, which is under 3, so the link is hidden. The listener removes
        // itself so the check runs once. Returning false cancels that frame, and the next frame
        // draws with the link's new visibility.
        result.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lines = result.getLineCount();
                if (lines < 3) {
                    forMoreText.setVisibility(View.GONE);
                }
                result.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        TextView rank = (TextView) findViewById(R.id.tvTutorDetailRank);
        if (!StringUtils2.isEmpty(title)) {
            rank.setText(title);
        } else {
            rank.setText("-");
        }
        WhiteRadiusCircleImageView teacherFace = (WhiteRadiusCircleImageView) findViewById(R.id.whiteRoundHeader);
        teacherFace.setWhiteBorderWidth(10);
        // Gender 1 uses the male placeholder and every other value uses the female one, either as
        // the loading placeholder or, when there is no URL, as the fixed image.
        if (!StringUtils2.isEmpty(picUrl)) {
            if (gender == 1) {
                ImageLoader.loadImage(this, picUrl, teacherFace, R.drawable.icon_teacher_head_m_sel);
            } else {
                ImageLoader.loadImage(this, picUrl, teacherFace, R.drawable.icon_teacher_head_w_sel);
            }
        } else {
            if (gender == 1) {
                teacherFace.setImageResource(R.drawable.icon_teacher_head_m_sel);
            } else {
                teacherFace.setImageResource(R.drawable.icon_teacher_head_w_sel);
            }
        }
    }
}
