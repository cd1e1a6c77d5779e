/*
 * Edits the nickname. onCreate prefills the field and puts a 保存 button in the title bar. saveName
 * checks the input and sends the new nickname through MemberInfoModel. The UpdateUserListener
 * callbacks then either return the name to the caller and finish, or show an error and keep the
 * screen open.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 修改昵称：edits the nickname ("name" extra) and saves it to the server. The new name goes back
 * to KBMemberInfoActivity with result code 300 under "name", with the server's Base under "Base".
 */
public class ModifyNameActivity extends BaseActivity implements MemberInfoModel.UpdateUserListener {

    /** The result code KBMemberInfoActivity reads as a nickname change. */
    private static final int RESULT_NAME = 300;

    private EditText nameEdit;
    /**
     * Holds the trimmed name between saveName and updateUserSuccess, since the success callback
     * receives only the server's Base.
     */
    private String newName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_modify_name, null)));
        nameEdit = (EditText) findViewById(R.id.et_modify_name);
        String name = getIntent().getStringExtra("name");
        if (!StringUtils2.isEmpty(name)) {
            nameEdit.setText(name);
            // Puts the cursor after the prefilled text.
            nameEdit.setSelection(nameEdit.getText().length());
        }
        TitleBar titleBar = TitleBarUtils.getTitleBar(this);
        titleBar.setTitle("修改昵称").setRight("保存").setOnRightButtonListener(this::saveName);
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    private void saveName() {
        newName = nameEdit.getText().toString().trim();
        // A blank entry, such as three spaces, trims to empty and is rejected before any request.
        if (StringUtils2.isEmpty(newName)) {
            ToastUtil.show(this, "昵称不能为空");
            return;
        }
        showWaitDialog();
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        deliverUpdateUser.setNickname(newName);
        // -1 leaves sex and identity unchanged on the server.
        deliverUpdateUser.setSex(-1);
        deliverUpdateUser.setIdentityType(-1);
        new MemberInfoModel().updateUser(deliverUpdateUser, "ModifyNameActivity", this);
    }

    @Override
    public void updateUserSuccess(Base rsp) {
        hideWaitDialog();
        Intent data = new Intent();
        data.putExtra("name", newName);
        data.putExtra("Base", rsp);
        // The result is set before finish so the caller receives it; a failed save sets no result.
        setResult(RESULT_NAME, data);
        finish();
    }

    @Override
    public void updateUserFailure() {
        // Closing the dialog on failure leaves the field editable for another try.
        hideWaitDialog();
        ToastUtil.showError(this, "修改失败，请稍后重试！");
    }
}
