/*
 * Lists the members of one learning group, teachers first and then students, each section under a
 * synthetic header row. The title shows the count of real members. The base class requests
 * ApiUrls.gruopUsersUrl with groupId, then runs parseResponse, checkResponse and parseList.
 * parseList builds the flat row list. A tap on a member row opens that user's home page; taps on
 * header rows are ignored. Loading more is disabled.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.learngroup.LearnGroupMemberAdapter;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.learngroup.LearnGroupMemberListData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearnGroupMemberActivity extends BaseSmartRefreshActivity {
    private LearnGroupMemberAdapter memberAdapter;
    private int groupId;
    private int memberCount = 0;

    @Override
    public Object parseResponse(String response) {
        return parseData(response);
    }

    @Override
    public List parseList(Object object) {
        return buildMemberList((LearnGroupMemberListData) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkState((LearnGroupMemberListData) object);
    }

    /**
     * Stores the id under "groupId", the key initViews reads back.
     */
    public static Intent newIntent(Context context, int groupId) {
        Intent newIntent = new Intent(context, LearnGroupMemberActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        newIntent.putExtras(bundle);

        return newIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        memberAdapter = new LearnGroupMemberAdapter(getDataList());
        setAdapter(memberAdapter);
        reload(false);
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra("groupId", 0);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.gruopUsersUrl;
    }

    /**
     * Returns null when the response or its data is missing, and in that case the title is left
     * unchanged.
     */
    public List<LearnGroupMemberListData.DataBean.MemberData> buildMemberList(LearnGroupMemberListData learnGroupMemberListData) {
        if (learnGroupMemberListData == null) {
            return null;
        }

        LearnGroupMemberListData.DataBean dataBean = learnGroupMemberListData.getData();
        if (dataBean == null) {
            return null;
        }

        List<LearnGroupMemberListData.DataBean.MemberData> memberDataList = new ArrayList();

        //分组标题个数
        int pos = 0;

        //老师
        List<LearnGroupMemberListData.DataBean.MemberData> teacherData = dataBean.getTeacher();
        if (teacherData != null && teacherData.size() > 0) {
            LearnGroupMemberListData.DataBean.MemberData headerData = new LearnGroupMemberListData.DataBean.MemberData();
            headerData.setNick_name("班教");
            // Item type 2 marks a section header; onItemClick relies on it to skip these rows.
            headerData.setItemType(2);
            memberDataList.add(headerData);
            memberDataList.addAll(teacherData);
            pos++;
        }

        //学生
        List<LearnGroupMemberListData.DataBean.MemberData> studentData = dataBean.getStudent();
        if (studentData != null && studentData.size() > 0) {
            LearnGroupMemberListData.DataBean.MemberData headerData = new LearnGroupMemberListData.DataBean.MemberData();
            headerData.setNick_name("同学");
            headerData.setItemType(2);
            pos++;
            memberDataList.add(headerData);
            memberDataList.addAll(studentData);
        }


        // For example, 2 teachers and 5 students make 9 rows with pos 2, so the title reads
        // "7位小组成员".
        memberCount = memberDataList.size();
        memberCount -= pos;
        setTitle(memberCount + "位小组成员");

        return memberDataList;
    }

    public LearnGroupMemberListData parseData(String response) {
        return GsonProvider.getGson().fromJson(response, LearnGroupMemberListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", String.valueOf(groupId));
        return params;
    }

    public boolean[] checkState(LearnGroupMemberListData learnGroupMemberListData) {
        // The first flag is true only for a non-null response with code 1 or 20002; the second
        // flag is always false.
        return new boolean[]{!(learnGroupMemberListData == null || (learnGroupMemberListData.getCode() != 1 && learnGroupMemberListData.getCode() != 20002)), false};
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A repeated tap on the same view within 1000 ms is ignored.
        if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) {
            return;
        }

        // The position indexes the flat list, which includes header rows, so the type check below
        // is needed.
        LearnGroupMemberListData.DataBean.MemberData memberData = (LearnGroupMemberListData.DataBean.MemberData) getDataList().get(position);
        if (memberData.getItemType() == 2) {
            return;
        }
        Intent intent = new Intent(mContext, UserHomeActivity.class);
        intent.putExtra("uid", memberData.getUser_id());
        mContext.startActivity(intent);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected int getStartPage() {
        return 0;
    }
}
