/*
 * Lets the user pick a category and returns its id to the caller through setResult. onCreate lists
 * the top-level categories from NewCategoryModel as radio buttons with an extra entry in front,
 * preselects the button whose descendants contain the current category id, and shows that
 * category's second-level list in a TestItemListFragment. Tapping the front entry returns -1,
 * while an item picked in the fragment arrives through onSelect or onSelect1 and returns its id.
 * In every case the result code, 100 or 200, depends on the type extra.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.ui.fragment.TestItemListFragment;
import com.cybevel.cloudinstitute.view.TestItemCustomView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectBookTestItemActivity extends BaseFragmentActivity implements View.OnClickListener, TestItemCustomView.OnTestItemSelect {

    private String TAG = "SelectBookTestItemActivity";

    private ImageView backButton;   //返回按钮
    private TextView titleView;     //标题栏
    private ScrollView categoryScroll;  //类别滚动
    private RadioGroup categoryGroup;   //类别分组
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private NewCategoryData categoryData;
    private NewCategoryThirdData selectedThird;
    private NewCategorySecondData selectedSecond;
    /**
     * Id of the last item chosen in the fragment; it is copied into the result intent.
     */
    private int selectedItemId;
    /**
     * Compared against third-level ids to pick the initial button; defaults to the app's stored
     * second-category id and is replaced by a positive int extra.
     */
    private int selectedId;
    /**
     * Read from the type extra with default -1: 0 maps to result code 100 and 1 to 200, while any
     * other value sets no result.
     */
    private int resultType;     //请求类型

    private String imageUrl = "";
    private String content;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test_item);
        userId = BaseApplication.getInstance().getUserId();
        selectedId = BaseApplication.getInstance().getSecondCategoryId();
        // Only a positive value overrides the stored id, so the default of 0 when the extra is
        // missing keeps it.
        int id = getIntent().getIntExtra("", 0);
        if (id > 0) {
            selectedId = id;
        }
        imageUrl = getIntent().getStringExtra("img");
        content = getIntent().getStringExtra("content");
        resultType = getIntent().getIntExtra("type", -1);

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("");
        backButton.setOnClickListener(this);

        categoryScroll = (ScrollView) findViewById(R.id.category_list);
        categoryGroup = new RadioGroup(this);
        categoryData = NewCategoryModel.getCategoryData(this);
        // When the model returns null no buttons are built, and the category column stays empty.
        if (categoryData != null) {
            List<NewCategoryData.DataBean> dataList = categoryData.getData();
            // A placeholder with id 0 is inserted at position 0, so button i shows element i of
            // this list and button 0 stands for no category.
            NewCategoryData.DataBean category = new NewCategoryData.DataBean();
            category.setName("");
            category.setId(0);
            dataList.add(0, category);
            if (dataList != null && dataList.size() > 0) {
                int count = dataList.size();
                for (int i = 0; i < count; i++) {
                    RadioButton button = new RadioButton(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(50.0F));
                    button.setLayoutParams(params);
                    button.setButtonDrawable(null);
                    button.setText(dataList.get(i).getName());
                    button.setTextColor(Color.BLACK);
                    button.setPadding(15, 15, 15, 15);
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(14);
                    // An empty StateListDrawable replaces the radio circle, so only the selector
                    // background shows which row is checked.
                    button.setButtonDrawable(new StateListDrawable());
                    button.setBackground(UiUtils.getDrawable(R.drawable.selector_list_item));
                    categoryGroup.addView(button, i);

                    // Skipping i == 0 means the placeholder is never preselected. For each
                    // third-level id equal to selectedId, the enclosing top-level button is
                    // checked and its second-level list replaces the content; if several match,
                    // the last commit wins.
                    if (i != 0 && dataList.get(i).getChildList() != null) {
                        for (int j = 0; j < dataList.get(i).getChildList().size(); j++) {
                            if (dataList.get(i).getChildList().get(j).getChildList() != null) {
                                for (int k = 0; k < dataList.get(i).getChildList().get(j).getChildList().size(); k++) {
                                    if (selectedId == dataList.get(i).getChildList().get(j).getChildList().get(k).getId()) {
                                        // RadioGroup gives each button added without an id a
                                        // generated one, which check uses here. The change
                                        // listener is registered only after this loop, so the
                                        // preselection does not trigger it.
                                        categoryGroup.check(button.getId());
                                        fragmentManager = getSupportFragmentManager();
                                        fragmentTransaction = fragmentManager.beginTransaction();
                                        TestItemListFragment fragment = new TestItemListFragment(SelectBookTestItemActivity.this,
                                                dataList.get(i).getChildList());
                                        fragmentTransaction.replace(R.id.content, fragment).commitAllowingStateLoss();
                                    }
                                }
                            }
                        }
                    }
                }
                categoryScroll.addView(categoryGroup);

                categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Index 0 is the placeholder: for types 0 and 1 it returns -1 and
                        // finishes, and for any other type nothing happens and the page stays
                        // open.
                        if (group.indexOfChild(group.findViewById(checkedId)) == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("", -1);
                            switch (resultType) {
                                case 0:
                                    setResult(100, intent);
                                    finish();
                                    break;
                                case 1:
                                    setResult(200, intent);
                                    finish();
                                    break;
                            }
                        } else {
                            FragmentManager manager = getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            // Other rows swap in the tapped category's second-level list, found by
                            // the row's index among the group's children.
                            transaction.replace(R.id.content, new TestItemListFragment(SelectBookTestItemActivity.this,
                                    categoryData.getData().get(group.indexOfChild(group.findViewById(checkedId))).getChildList()));
                            transaction.commit();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面进入
        MobclickAgent.onPageStart("书本筛选类目");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面结束
        MobclickAgent.onPageEnd("书本筛选类目");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Callback from TestItemCustomView.OnTestItemSelect for a third-level pick. It returns the
     * item's id under the same key the placeholder uses and finishes even when resultType set no
     * result, in which case the caller gets RESULT_CANCELED with no data.
     */
    @Override
    public void onSelect(NewCategoryThirdData data) {
        this.selectedThird = data;
        selectedItemId = data.getId();
        Intent intent = new Intent();
        intent.putExtra("", selectedItemId);
        switch (resultType) {
            case 0:
                setResult(100, intent);
                break;
            case 1:
                setResult(200, intent);
                break;
        }
        finish();
    }

    /**
     * Same as onSelect for a second-level pick, so the caller cannot tell from the result which
     * level was chosen.
     */
    @Override
    public void onSelect1(NewCategorySecondData data) {
        this.selectedSecond = data;
        selectedItemId = data.getId();
        Intent intent = new Intent();
        intent.putExtra("", selectedItemId);
        switch (resultType) {
            case 0:
                setResult(100, intent);
                break;
            case 1:
                setResult(200, intent);
                break;
        }
        finish();
    }
}
