/*
 * Provides a developer menu of test entries. Each TextView in the layout opens one feature screen,
 * a dialog or a toast. bindClickListeners wires every entry once from onCreate. The entries for
 * college majors, learn report, intelligent investigation, photo search history and camera first
 * check that BaseApplication has a user id above 0 and otherwise open the sign-in flow.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnGroupDynamicDaliy;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnGroupMemberActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnRankActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.photosearchquestions.PhotoSearchHistory;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarVideoDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.VideoBuyActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.dialog.learnreport.LearnReportInstructionDialog;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.DateUtils;

import java.util.Date;

//存放测试功能的列表页
public class TestListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        bindClickListeners();
    }

    private void bindClickListeners()
    {
        final View testKefuChat = findViewById(R.id.tvKefu);
        // Opens the customer-service chat through ImManager with this activity as context.
        testKefuChat.setOnClickListener(view -> {
            ImManager.openKefuChat(TestListActivity.this);
        });
        final TextView testVideoDetail = (TextView) findViewById(R.id.tvTestVideoDetail);
        testVideoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain launches like this one pass no extras, so each target screen opens with
                // its own defaults.
                Intent intent = new Intent(TestListActivity.this, PreWarVideoDetailActivity.class);
                startActivity(intent);
            }
        });
        final TextView testVideoList = (TextView) findViewById(R.id.tvTestVideoList);
        testVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestListActivity.this, PreWarListActivity.class);
                startActivity(intent);
            }
        });
        final TextView testSecondVip = (TextView) findViewById(R.id.tvTestVip);
        testSecondVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestListActivity.this, SecondVipDetailActivity.class);
                startActivity(intent);
            }
        });

        final TextView testCollegeMajorSelection = (TextView) findViewById(R.id.tvCollegeMajor);
        testCollegeMajorSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id above 0 means the user is signed in; otherwise the tap goes to sign-in
                // instead of the feature.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(TestListActivity.this, CollegeMajorContainerActivity.class);
                    startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(TestListActivity.this);
                }
            }
        });

        final TextView testBuyCourse = (TextView) findViewById(R.id.tvBuyCourse);
        testBuyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestListActivity.this, VideoBuyActivity.class);
                startActivity(intent);
            }
        });

        final TextView testTranslationRepeat = (TextView) findViewById(R.id.tvTestTranslationRepeat);
        testTranslationRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the translation test screen in this package.
                Intent intent = new Intent(TestListActivity.this, TestTranslationActivity.class);
                startActivity(intent);
            }
        });

        final TextView testScreenShot = (TextView) findViewById(R.id.tvTestScreenShot);
        testScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-layout screenshot demo in this package.
                Intent intent = new Intent(TestListActivity.this, TestScreenShotActivity.class);
                startActivity(intent);
            }
        });

        final TextView tvTestScrollShot = (TextView) findViewById(R.id.tvTestScrollShot);
        tvTestScrollShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scrolling-content screenshot demo in this package.
                Intent intent = new Intent(TestListActivity.this, TestScreenShotScrollActivity.class);
                startActivity(intent);
            }
        });

        final TextView tvTestLearnReport = (TextView) findViewById(R.id.tvTestLearnReport);
        tvTestLearnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry is gated on sign-in the same way as the college major entry.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(TestListActivity.this, LearnReportContainerActivity.class);
                    startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(TestListActivity.this);
                }
            }
        });

        final TextView tvTestCircleAnimation = (TextView) findViewById(R.id.tvTestCircleAnimation);
        tvTestCircleAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the circular progress animation demo in this package.
                Intent intent = new Intent(TestListActivity.this, TestCircleProgressActivity.class);
                startActivity(intent);
            }
        });

        final TextView tvTestLearnReportInstruction = (TextView) findViewById(R.id.tvTestLearnReportInstruction);
        tvTestLearnReportInstruction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // A new instruction dialog is built and shown on every tap.
                LearnReportInstructionDialog optionDialog = new LearnReportInstructionDialog(TestListActivity.this);
                optionDialog.show();
            }
        });

        final TextView tvTestMemberList = (TextView) findViewById(R.id.tvTestMemberList);
        tvTestMemberList.setOnClickListener(view -> {
            // The learn-group member list opens without a sign-in check, unlike the gated entries.
            Intent intent = new Intent(TestListActivity.this, LearnGroupMemberActivity.class);
            startActivity(intent);
        });

        final TextView tvTestLearnDailyList = (TextView) findViewById(R.id.tvTestLearnDailyList);
        tvTestLearnDailyList.setOnClickListener(view -> {
            // The daily dynamics screen opens without a sign-in check.
            Intent intent = new Intent(TestListActivity.this, LearnGroupDynamicDaliy.class);
            startActivity(intent);
        });

        final TextView tvTestLearnRank = (TextView) findViewById(R.id.tvTestLearnRank);
        tvTestLearnRank.setOnClickListener(view -> {
            // The learning rank screen opens without a sign-in check.
            Intent intent = new Intent(TestListActivity.this, LearnRankActivity.class);
            startActivity(intent);
        });

        final TextView tvTestIntelligent = (TextView) findViewById(R.id.tvTestIntelligent);
        tvTestIntelligent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intelligent investigation screen opens only for a signed-in user.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(TestListActivity.this, IntelligenceInvestigativeActivity.class);
                    startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(TestListActivity.this);
                }
            }
    });

    final TextView tvTestHorizontalAnimation = (TextView) findViewById(R.id.tvTestHorizontalAnimation);
    tvTestHorizontalAnimation.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
           }
       });

    final TextView testPhotoSearchHistory = (TextView) findViewById(R.id.tvPhotoSearchHistory);
    testPhotoSearchHistory.setOnClickListener(view -> {
        if(BaseApplication.getInstance().getUserId() > 0) {
            // PhotoSearchHistory starts itself through its static helper, given the base class's
            // mContext.
            PhotoSearchHistory.start(mContext);
        } else {
            SignInNavigator.startSignIn(TestListActivity.this);
        }
    });

    // Builds a Date from a fixed millisecond value parsed from a string and reads its month name
    // and day of month once, when the listeners are bound.
    Date date = new Date();
    date.setTime(Long.parseLong("1563538633707"));
    date.getYear();
    String month = DateUtils.getMonthName(date);
    // getDate returns the day of month in the device's default time zone.
    int day = date.getDate();
    final TextView tvTestTimeText = (TextView) findViewById(R.id.tvTestYearMonth);
    tvTestTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The toast shows the month and day computed at bind time, so every tap shows
                   // the same text.
                   ToastUtil.showToast(TestListActivity.this,"月："+month+"日："+day);
                }
            });

        final TextView tvTestCamera = (TextView) findViewById(R.id.tvTestCamera);
        tvTestCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera screen is gated on sign-in and, like sign-in here, is launched
                    // through mContext rather than this activity.
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        Intent intent = new Intent(mContext, CameraActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        SignInNavigator.startSignIn(mContext);
                    }
                }
            });
    }
}
