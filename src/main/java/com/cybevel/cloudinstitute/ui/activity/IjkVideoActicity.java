/*
 * Plays one course video. onCreate binds the JzvdStd player and requests the course by id and user
 * id. A successful answer with a video URL sets the title, hands the URL to the player and starts
 * playback. Back goes to the player first, and pausing the activity releases all Jzvd players.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 课程视频：plays a bought or free video course ("courseId" extra, a String). The server answers
 * the course's video only to users who may watch it.
 */
public class IjkVideoActicity extends BaseActivity {

    private JzvdStd player;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_ijk_video, null)));
        TitleBarUtils.getTitleBar(this).setTitle("课程视频");
        player = (JzvdStd) findViewById(R.id.jz_ijk_video);
        titleText = (TextView) findViewById(R.id.tv_ijk_video_title);
        loadCourse(getIntent().getStringExtra("courseId"));
    }

    private void loadCourse(String courseId) {
        HttpParamsMap params = new HttpParamsMap();
        // A missing or empty courseId extra is sent as "0", so the parameter is never null.
        params.put("courseId", StringUtils2.isEmpty(courseId) ? "0" : courseId);
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.courseVideo, params, new HttpUtil.HttpCallback<CourseVideoData>() {
            @Override
            public void onResponse(CourseVideoData response) {
                // Code 1 alone is not enough: the course and a non-empty videoUrl are also
                // required before the player is set up.
                if (response != null && response.getCode() == 1 && response.course != null
                        && !StringUtils2.isEmpty(response.course.videoUrl)) {
                    titleText.setText(response.course.courseTitle);
                    player.setUp(response.course.videoUrl, response.course.courseTitle);
                    player.startVideo();
                } else {
                    // A failed answer shows the server's msg when it has one and the generic
                    // network text otherwise; a null response gets the generic text.
                    ToastUtil.show(IjkVideoActicity.this, response != null && !StringUtils2.isEmpty(response.getMsg())
                            ? response.getMsg() : "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(IjkVideoActicity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, such as to leave full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback when the screen is left or covered; coming back does
        // not restart it, since startVideo is called only from the response.
        Jzvd.releaseAllVideos();
    }

    /**
     * The course video answer: {"code":1,"course":{"courseTitle":"...","videoUrl":"..."}}.
     */
    public static class CourseVideoData extends BaseCodeMsg {
        Course course;

        static class Course {
            String courseTitle;
            String videoUrl;
        }
    }
}
