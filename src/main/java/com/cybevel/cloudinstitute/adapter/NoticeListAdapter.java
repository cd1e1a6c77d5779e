/*
 * Binds each notice row of an audio-capable list: convert hands off to bindNotice, which first
 * lets the audio base class bind, then fills the author, time, cover, top badge and title, and
 * then wires the click handlers. Read state is kept in shared preferences under "newsReadIds" as
 * one comma-separated id string. Binding hides the red dot for ids found in that string, and
 * tapping a row adds its id and opens the detail screen with the whole list as audio entries. The
 * play control shows only when the notice's audio field is a JSON object with a non-empty url. The
 * three id getters tell the base class which views to use for the playing indicator, the title and
 * the sub text.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.audio.AudioBaseAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.audio.AudioUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListAdapter extends AudioBaseAdapter<NoticeListData.NoticeListBean> {

    /**
     * Every row inflates item_noticelist, and the data list, which may be null, goes straight to
     * the base adapter.
     */
    public NoticeListAdapter(@Nullable List<NoticeListData.NoticeListBean> data) {
        super(R.layout.item_noticelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListData.NoticeListBean item) {
        bindNotice(helper, item);
    }

    /**
     * The base binding runs before this row's own views and listeners are set, and info is bound
     * before the play controls.
     */
    protected void bindNotice(BaseViewHolder helper, NoticeListData.NoticeListBean noticeBean) {
        super.convert(helper, noticeBean);
            bindNoticeInfo(helper, noticeBean);
            bindPlayControls(helper, noticeBean);
    }

    /**
     * Listeners are set again on every bind, so a recycled view always acts on the noticeBean
     * captured for its current position.
     */
    private void bindPlayControls(BaseViewHolder helper, NoticeListData.NoticeListBean noticeBean) {
        // 启动新闻内容详情
        final ImageView view = helper.getView(R.id.imgNewsItemOval);
        helper.itemView.setOnClickListener(v -> {
            // 防止快速点击
            if (DoubleClickUtils.isFastDoubleClick()) return;

            // Type and id are sent to analytics as strings, for example type 2 and id 15 become
            // "2" and "15".
            int type = noticeBean.getType();
            int announId = noticeBean.getId();
            HashMap<String, String> params = new HashMap<>();
            params.put("newsType", String.valueOf(type));
            params.put("newsId", String.valueOf(announId));
            XiaoxiAnalytics.recordEvent("kaoba_find_public_title_click", "xiaoxi_find_public_title_click", String.valueOf(announId));
            AnalyticsTracker.recordEvent("xiaoxi_discover_infotab_info_click", params);
            // 更新已读公告id
            String selectedNewsId = SpUtils.getString(mContext, "newsReadIds", "");
            if (!isReadId(selectedNewsId, noticeBean.getId())) {
                selectedNewsId += noticeBean.getId() + ",";
                SpUtils.putString(mContext, "newsReadIds", selectedNewsId);
                // 隐藏小红点
                view.setVisibility(View.GONE);
            }
            // 启动新闻内容页面
            Intent intent = new Intent(mContext, KBCybevelNoticeAudioActivity.class);
            // The whole adapter list is converted to audio entries and sent, not just this row, so
            // the detail screen receives every notice.
            intent.putExtra("key_audio_list", (Serializable) AudioUtils.fromNoticeList(getData()));
            intent.putExtra("announ_id", noticeBean.getId());
            intent.putExtra("type", noticeBean.getType());
            intent.putExtra("title", noticeBean.getTitle());
            intent.putExtra("url", noticeBean.getUrl());
            intent.putExtra("count", noticeBean.getComment_sum());
            mContext.startActivity(intent);
            // Redraws the row after its dot visibility changed.
            helper.itemView.invalidate();
        });
        // 设置播放时长
        TextView tv_duration = helper.getView(R.id.tv_duration);
        View ff_play = helper.getView(R.id.ff_play);
        String audio = noticeBean.getAudio();
        Log.i("initListener: ", String.valueOf(audio));
        // Empty text, "{}" or text not ending in "}" hides the play control. Text like
        // {"url":"","duration":"03:12"} passes this test, but it is hidden by the inner url check.
        if (!StringUtils2.isEmpty(audio) && !audio.equals("{}") && audio.endsWith("}")) {
            ff_play.setVisibility(View.VISIBLE);
            try {
                JSONObject json = new JSONObject(audio);
                if (audio != null && !StringUtils2.isEmpty(json.optString("url"))) {
                    ff_play.setVisibility(View.VISIBLE);
                    tv_duration.setText(json.optString("duration"));
                } else {
                    ff_play.setVisibility(View.GONE);
                    tv_duration.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ff_play.setVisibility(View.GONE);
            tv_duration.setText("");
        }
        // 播放音频
        ff_play.setOnClickListener(v -> {
            // The playlist is rebuilt from the current data on each tap, not from the list as it
            // was when the row was bound.
            List<AudioBean> audioList = AudioUtils.fromNoticeList(getData());
            // Playback starts at this row's entry, found by its article id (noticeBean.toString()).
            AudioPlayer.getInstance().playAudio(0, audioList, noticeBean.toString());
            // Once playback is requested, the holder goes to the base class's onPlayClicked.
            onPlayClicked(helper);
            XiaoxiAnalytics.recordXiaoxiEvent("find_new_audio_click", noticeBean.toString());
        });

    }

    /**
     * Fills the static parts of a row and sets the red dot from the stored read ids.
     */
    private void bindNoticeInfo(BaseViewHolder helper, NoticeListData.NoticeListBean noticeBean) {
        // 发布人
        helper.setText(R.id.item_tv_notice_source, noticeBean.getAuthor());
        // 发布时间
        helper.setText(R.id.item_tv_notice_time, noticeBean.getUpdate_time());
        // 封面图
        if (!StringUtils2.isEmpty(noticeBean.getCover_img())) {
            helper.getView(R.id.iv_coverimg).setVisibility(View.VISIBLE);
            // The cover path is relative and is prefixed with IMAGE_BASE_URL. ic_launcher_play is
            // the drawable handed to the loader with it.
            ImageLoader.loadImage(mContext, ApiEndpoints.IMAGE_BASE_URL + noticeBean.getCover_img(),
                    (ImageView) helper.getView(R.id.iv_coverimg), R.drawable.ic_launcher_play);
        } else {
            helper.getView(R.id.iv_coverimg).setVisibility(View.GONE);
        }

        // 标题
        TextView noticeTitleView = helper.getView(R.id.item_tv_notice_title);
        String title = noticeBean.getTitle();
        int ifTop = noticeBean.getTop();
        LogUtils.logInfo("-----------noticeTitleView1=" + title);
        // setGone here shows iv_top when passed true and hides it when passed false, so only top
        // == 1 shows the badge. The title is set the same way in both branches.
        if (ifTop == 1) {
            helper.setGone(R.id.iv_top, true);
            noticeTitleView.setText(noticeBean.getTitle());
        } else {
            helper.setGone(R.id.iv_top, false);
            noticeTitleView.setText(noticeBean.getTitle());
        }
        // 是否已读
        final ImageView view = helper.getView(R.id.imgNewsItemOval);
        // 获取已读公告id
        String selectedNewsId = SpUtils.getString(mContext, "newsReadIds", "");
        // Read state is worked out again on every bind, so a recycled row never keeps another
        // notice's dot.
        view.setVisibility(isReadId(selectedNewsId, noticeBean.getId()) ? View.GONE : View.VISIBLE);

    }

    /**
     * The leading comma puts a comma on both sides of every id. With "12,7," the id 2 looks for
     * ",2," in ",12,7," and fails, while 7 matches. An empty string gives ",", which never
     * matches.
     */
    private static boolean isReadId(String readIds, int id) {
        return ("," + readIds).contains("," + id + ",");
    }

    /**
     * This and the next two getters return view ids from item_noticelist for the audio base class.
     */
    @Override
    public int getGifViewId() {
        return R.id.iv_play;
    }

    @Override
    public int getTitleViewId() {
        return R.id.item_tv_notice_title;
    }

    @Override
    public int getSubTextViewId() {
        return R.id.tv_duration;
    }
}
