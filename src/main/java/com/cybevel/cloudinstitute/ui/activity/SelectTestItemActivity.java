/*
 * Lets the user choose a third-level category for a question and then posts the question. onCreate
 * lists the top-level categories as radio buttons, preselects the one whose third-level children
 * include the app's stored second-category id, and shows its second-level list in a
 * TestItemListFragment; tapping another button swaps that list. A third-level pick reaches
 * onSelect and is only stored. The submit button then posts the user id, the chosen category id,
 * and the content and image passed in the intent, and on success sends two broadcasts and closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.ui.fragment.TestItemListFragment;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.TestItemCustomView;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectTestItemActivity extends BaseFragmentActivity implements View.OnClickListener, TestItemCustomView.OnTestItemSelect {

    private ImageView backButton;   //返回按钮
    private TextView submitButton;  //提交按钮
    private TextView titleView;     //标题栏
    private ScrollView categoryScroll;  //类别滚动
    private RadioGroup categoryGroup;   //类别分组
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private NewCategoryData categoryData;
    /**
     * Null until onSelect stores a third-level pick; submitTestItem refuses to post while it is
     * null, and second-level picks never set it.
     */
    private NewCategoryThirdData selectedData;
    /**
     * The app's stored second-category id, compared against third-level ids to choose the initial
     * button.
     */
    private int selectedId;
    /**
     * Both come from the img and content extras and are posted unchanged; getStringExtra returns
     * null when an extra is absent, which replaces the empty default here.
     */
    private String imageUrl = "";
    private String content;

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test_item);
        userId = BaseApplication.getInstance().getUserId();
        selectedId = BaseApplication.getInstance().getSecondCategoryId();
        imageUrl = getIntent().getStringExtra("img");
        content = getIntent().getStringExtra("content");

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        submitButton = (TextView) findViewById(R.id.iv_singup);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("");
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        categoryScroll = (ScrollView) findViewById(R.id.category_list);
        categoryGroup = new RadioGroup(this);
        categoryData = NewCategoryModel.getCategoryData(this);
        // Both the data and its list must be non-null; otherwise no buttons are built and the
        // scroll view stays empty.
        if (categoryData != null && categoryData.getData() != null) {
            int count = categoryData.getData().size();
            for (int i = 0; i < count; i++) {
                RadioButton button = new RadioButton(this);
                // Rows fill the width and wrap their text height.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                button.setLayoutParams(params);
                button.setButtonDrawable(null);
                button.setText(categoryData.getData().get(i).getName());
                button.setTextColor(Color.BLACK);
                button.setPadding(15, 15, 15, 15);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(14);
                button.setButtonDrawable(new StateListDrawable());
                button.setBackground(UiUtils.getDrawable(R.drawable.selector_list_item));
                categoryGroup.addView(button, i);

                // Registered inside the loop, so each pass swaps in an identical listener. It maps
                // the checked button's index among the group's children to the same index in
                // getData and shows that category's second-level list.
                categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.content, new TestItemListFragment(SelectTestItemActivity.this,
                                categoryData.getData().get(group.indexOfChild(group.findViewById(checkedId))).getChildList()));
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });

                // Searches every second-level child's third-level children for selectedId. On a
                // match, the current button is checked and its list shown, and a later match
                // overrides an earlier one.
                for (int j = 0, childCount = categoryData.getData().get(i).getChildList().size();
                     j < childCount; j++) {
                    for (int k = 0; k < categoryData.getData().get(i).getChildList().get(j).getChildList().size(); k++) {
                        if (selectedId == categoryData.getData().get(i).getChildList().get(j).getChildList().get(k).getId()) {
                            categoryGroup.check(button.getId());
                            fragmentManager = getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            TestItemListFragment fragment = new TestItemListFragment(SelectTestItemActivity.this, categoryData.getData().get(i).getChildList());
                            fragmentTransaction.replace(R.id.content, fragment).commitAllowingStateLoss();
                        }
                    }
                }
            }
            // ScrollView 只能有一个子视图，分组只添加一次
            categoryScroll.addView(categoryGroup);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                //提交
                submitTestItem();
                break;
        }
    }

    /**
     * With no third-level pick it only shows a toast. Otherwise it shows the wait dialog, posts
     * the question with testitemsId fixed at "0", and hides the dialog in both callbacks.
     */
    private void submitTestItem() {
        if (selectedData != null) {
            showWaitDialog("");
            RequestQueue queue = BaseApplication.getRequestQueue();
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(userId));
            map.put("categoryId", String.valueOf(selectedData.getId()));
            map.put("content", content);
            map.put("img", imageUrl);
            map.put("testitemsId", "0");
            GsonRequest<Base> request = new GsonRequest<Base>(
                    Request.Method.POST,
                    ApiEndpoints.addAsk,
                    Base.class,
                    map,
                    new Response.Listener<Base>() {
                        @Override
                        public void onResponse(Base response) {
                            hideWaitDialog();
                            if (response.getCode() == 1) {
                                // Code 1 sends the ADD_QUESTION and FINISH broadcasts for any
                                // receivers registered for those actions, then closes; any other
                                // code keeps the page open with a toast asking to try again later.
                                Intent intent = new Intent("ADD_QUESTION");
                                sendBroadcast(intent);
                                Intent finishIntent = new Intent("FINISH");
                                sendBroadcast(finishIntent);
                                ToastUtil.showSuccessToast(SelectTestItemActivity.this, "");
                                finish();
                            } else {
                                ToastUtil.showToast(activity, "提问失败，请稍后重试");
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    ToastUtil.showToast(activity, "");
                }
            });

            // HttpRetryPolicy replaces Volley's default timeout and retry settings for this
            // request only.
            request.setRetryPolicy(new HttpRetryPolicy());
            queue.add(request);
        } else {
            ToastUtil.showToast(this, "");
        }
    }

    /**
     * Only records the pick; nothing is sent until submit is pressed, and a later pick replaces an
     * earlier one.
     */
    @Override
    public void onSelect(NewCategoryThirdData data) {
        this.selectedData = data;
    }

    /**
     * Second-level picks are ignored, so submitting needs a third-level item.
     */
    @Override
    public void onSelect1(NewCategorySecondData data) {

    }
}
