/*
 * Builds one category row: the second-level category's name plus a wrapping group of radio
 * buttons, one per third-level child. The constructor inflates the layout, finds the views, then
 * fills them, so initView must come before setData. Checking a button reports the child to the
 * hosting context and then to the clear-check callback. Tapping parent_total reports the whole
 * second-level category, and clearCheck unchecks every button in the group.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class TestItemCustomView extends LinearLayout {

    private OnTestItemClearCheck clearCheck;
    private OnTestItemSelect onTestItemSelect;
    private Context context;
    private View rootView;
    private TextView category_name;
    private TextView parent_total;
    private FlowLayout flowLayout;
    private NewCategorySecondData categoryChild;
    private FlowRadioGroup group;
    /**
     * Copied once at construction from the application's second category id.
     */
    private int categoryId;

    public TestItemCustomView(Context context, NewCategorySecondData categoryChild, OnTestItemClearCheck clearCheck) {
        super(context);
        this.context = context;
        this.categoryChild = categoryChild;
        // The host context must implement OnTestItemSelect, otherwise this cast throws
        // ClassCastException.
        this.onTestItemSelect = (OnTestItemSelect) context;
        this.clearCheck = clearCheck;
        categoryId = BaseApplication.getInstance().getSecondCategoryId();
        // Inflating with this as root attaches the layout, so the findViewById calls in initView
        // resolve against it.
        rootView = LayoutInflater.from(context).inflate(R.layout.test_item_layout, this);
        initView();
        setData();
    }

    private void setData() {
        category_name.setText(categoryChild.getName());
        group = new FlowRadioGroup(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(params2);
        // With a null child list the group is still added, just empty.
        if (categoryChild.getChildList() != null) {
            for (int i = 0; i < categoryChild.getChildList().size(); i++) {
                final NewCategoryThirdData category = categoryChild.getChildList().get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, not dp.
                params.setMargins(10, 100, 10, 10);
                RadioButton rb = new RadioButton(context);
                rb.setLayoutParams(params);
                rb.setButtonDrawable(null);
                rb.setText(category.getName());
                rb.setTextColor(Color.BLACK);
                rb.setPadding(100, 30, 100, 30);
                rb.setGravity(Gravity.CENTER);
                rb.setTextSize(14);
                // The empty StateListDrawable draws nothing, so only the R.drawable.radio
                // background shows the checked state.
                rb.setButtonDrawable(new StateListDrawable());
                rb.setBackground(UiUtils.getDrawable(R.drawable.radio));
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the checked transition reports; unchecking, including through
                        // clearCheck, is ignored. onSelect always runs before onClearCheck.
                        if (isChecked) {
                            onTestItemSelect.onSelect(category);
                            clearCheck.onClearCheck(category);
                        }
                    }
                });
                group.addView(rb);
                categoryChild.getChildList().get(i).getId();
            }
        }
        flowLayout.addView(group);
    }

    private void initView() {
        category_name = (TextView) findViewById(R.id.parent_name);
        parent_total = (TextView) findViewById(R.id.parent_total);
        parent_total.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTestItemSelect.onSelect1(categoryChild);
            }
        });
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }

    public interface OnTestItemSelect {
        void onSelect(NewCategoryThirdData category);

        void onSelect1(NewCategorySecondData category);
    }

    public interface OnTestItemClearCheck {
        void onClearCheck(NewCategoryThirdData category);
    }

    public void clearCheck() {
        // group is always set, since setData runs in the constructor.
        group.clearCheck();
    }
}
