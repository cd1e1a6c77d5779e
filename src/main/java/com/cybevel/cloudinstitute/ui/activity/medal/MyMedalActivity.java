/*
 * Shows the current user's medals as a list whose header carries the medal count. getUrl and
 * getRequestParams supply the endpoint and a userId parameter. parseResponse, checkResponse and
 * parseList then turn the response text into MedalListData with Gson, judge its status code and
 * return the medal items for the adapter. onCreate must inflate the header and create the adapter
 * before reload(false), because bindMedalData writes the count into that header and attaches it to
 * the adapter.
 */
package com.cybevel.cloudinstitute.ui.activity.medal;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.medal.MedalAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.medal.MedalListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

public class MyMedalActivity extends BaseSmartRefreshActivity {
    private TextView medalCountView;
    private View headerView;
    /**
     * Created in onCreate over the shared getDataList() list, and needed by bindMedalData to
     * attach the header.
     */
    private MedalAdapter medalAdapter;
    @Override
    public Object parseResponse(String result) {
        return parseMedalList(result);
    }

    @Override
    public List parseList(Object object) {
        // A null object passes the cast and makes bindMedalData return null. Any other type than
        // MedalListData throws ClassCastException.
        return bindMedalData((MedalListData) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        // The cast makes Java pick the MedalListData overload below instead of calling this method
        // again.
        return checkResponse((MedalListData) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("勋章");
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        }
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // Inflated with no parent so it can be handed to the adapter later as a header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_medal_layout, null);
        medalCountView = (TextView) headerView.findViewById(R.id.tvMedalCount);
        // The adapter works on getDataList(), the same list the base class fills with parsed
        // items.
        medalAdapter = new MedalAdapter(this,R.layout.item_out_medal_adapter,getDataList());
        setAdapter(medalAdapter);
        reload(false);
    }
    @Override
    public String getUrl() {
        return ApiUrls.medalUrl;
    }
    public List<MedalListData.DataBean> bindMedalData(MedalListData data){
        if (data==null){
            return null;
        }
        List<MedalListData.DataBean> medalArray = data.getData();
        // Medal count comes from the response's own count field, not from the size of the list.
        int medalCount=data.getDataCount();
        //如果有勋章则显示勋章颗数，没有勋章则不显示
        if (medalCount > 0) {
            // For example, a count of 3 shows "   ·   3枚" after the title text in the header.
            medalCountView.setText("   ·   " + medalCount + "枚");
        }else {
            // Nothing in this class makes the label visible again once it is hidden.
            medalCountView.setVisibility(View.GONE);
        }
        medalAdapter.addHeaderView(headerView);
        return medalArray;
    }
    public MedalListData parseMedalList(String result){
        Gson gson = GsonProvider.getGson();
        MedalListData data=gson.fromJson(result, MedalListData.class);
        return data;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    /**
     * 检查状态位
     */
    public boolean[] checkResponse(MedalListData data){
        boolean[] flags = new boolean[2];
        // The first flag is true only for a non-null response with code 1 or 20002. The second
        // flag is always false here, whereas PhotoSearchHistory sets it for code 20004.
        flags[0] = data != null && (data.getCode() == 1 || data.getCode() == 20002);
        flags[1] = false;
        return flags;
    }
    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    protected boolean needFullScreen(){
        return true;
    }
}
