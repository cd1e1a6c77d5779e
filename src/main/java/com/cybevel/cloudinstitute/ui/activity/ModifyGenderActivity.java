package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SexAndIdentityAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.databinding.RecyclerModifyBinding;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;

/**
 * 修改性别 / 我的身份：one choice list for both. "titleName" picks the list ("modifyGender" or
 * "modifyIdentity") and "gender" holds the current label, which starts checked. A pick is saved
 * to the server and returned to KBMemberInfoActivity under "modifyGender", with result code 200
 * for gender and 400 for identity.
 */
public class ModifyGenderActivity extends DataBindingBaseActivity<RecyclerModifyBinding>
        implements MemberInfoModel.UpdateUserListener {

    /** Category codes read by SexAndIdentityAdapter: 1 sex, 2 identity. */
    private static final int CATEGORY_SEX = 1;
    private static final int CATEGORY_IDENTITY = 2;
    private static final int RESULT_GENDER = 200;
    private static final int RESULT_IDENTITY = 400;

    /** Sex codes as KBMemberInfoActivity shows them: 0 女, 1 男. */
    private static final String[] SEX_NAMES = {"女", "男"};
    /** Identity types 1 to 5 as KBMemberInfoActivity shows them. */
    private static final String[] IDENTITY_NAMES = {"学生", "老师", "上班族", "自由职业", "其他"};

    private boolean isIdentity;
    private String selectedName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isIdentity = "modifyIdentity".equals(getIntent().getStringExtra("titleName"));
        String current = getIntent().getStringExtra("gender");
        setTitle(isIdentity ? "我的身份" : "修改性别");

        ArrayList<SexAndIdentityBean> items = new ArrayList<>();
        if (isIdentity) {
            for (int i = 0; i < IDENTITY_NAMES.length; i++) {
                items.add(createItem(i + 1, IDENTITY_NAMES[i], CATEGORY_IDENTITY, current));
            }
        } else {
            for (int i = SEX_NAMES.length - 1; i >= 0; i--) {
                items.add(createItem(i, SEX_NAMES[i], CATEGORY_SEX, current));
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SexAndIdentityAdapter(this, R.layout.item_sex_identity, items));
    }

    private SexAndIdentityBean createItem(int code, String name, int categoryCode, String current) {
        SexAndIdentityBean bean = new SexAndIdentityBean();
        bean.setCode(code);
        bean.setName(name);
        bean.setCategory_code(categoryCode);
        bean.setFocus(name.equals(current));
        return bean;
    }

    /**
     * Called by SexAndIdentityAdapter when a row is tapped.
     */
    public void saveSelection(int code, String name, int categoryCode) {
        selectedName = name;
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        // -1 leaves the other field unchanged on the server.
        if (categoryCode == CATEGORY_IDENTITY) {
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(code);
        } else {
            deliverUpdateUser.setSex(code);
            deliverUpdateUser.setIdentityType(-1);
        }
        showWaitDialog();
        new MemberInfoModel().updateUser(deliverUpdateUser, "ModifyGenderActivity", this);
    }

    @Override
    public void updateUserSuccess(Base base) {
        hideWaitDialog();
        Intent data = new Intent();
        data.putExtra("modifyGender", selectedName);
        setResult(isIdentity ? RESULT_IDENTITY : RESULT_GENDER, data);
        finish();
    }

    @Override
    public void updateUserFailure() {
        hideWaitDialog();
        ToastUtil.showError(this, "修改失败，请稍后重试！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_gender;
    }
}
