/*
 * Lists API hosts for a test screen as single-choice radio rows and copies the chosen host into
 * the given EditText. Each item is a map whose domain value reads "host" or "host|label", and
 * whose check key marks the selected row.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 开发环境列表测试
 */

public class ChangeDomainAdapter extends CommonRecyclerAdapter implements BaseQuickAdapter.OnItemClickListener {

    private EditText domainInput;

    public ChangeDomainAdapter(EditText domainInput, @LayoutRes int layoutResId, @Nullable List<HashMap<String, String>> data) {
        super(domainInput.getContext(), layoutResId, data);
        this.domainInput = domainInput;
        // The adapter handles its own item clicks.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDomain(helper, (HashMap<String, String>) item);
    }

    protected void bindDomain(BaseViewHolder helper, HashMap<String, String> item) {
        super.convert(helper, item);
        RadioButton cb_select = helper.getView(R.id.rb_check);
        TextView tv_domain = helper.getView(R.id.tv_host);
        String check = item.get("check");
        String domain = item.get("domain");
        // Selected when check maps to any non-null value, the empty string included; a missing or
        // null entry means unselected.
        cb_select.setChecked(check != null);

        TextView tv_type = helper.getView(R.id.tv_type);
        // Splits on a literal pipe: "host|label" shows host with the tag [label], while "host"
        // alone gets [测试]. Every item needs a domain value.
        String[] split = domain.split("\\|");
        String shown_domain = split[0];
        if (split.length > 1) {
            tv_type.setText("[" + split[1] + "]");
        } else {
            tv_type.setText("[测试]");
        }


        tv_domain.setText(TextUtils.isEmpty(shown_domain) ? "" : shown_domain);
        // The row carries its map so that onItemClick reads the item from the view.
        helper.itemView.setTag(R.string.tag_key, item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HashMap<String, String> item = (HashMap<String, String>) view.getTag(R.string.tag_key);
        // 选中之前，要把所有的设置为null
        for (HashMap<String, String> data : (List<HashMap<String, String>>) getList()) {
            data.put("check", null);
        }
        item.put("check", "");
        String domain = item.get("domain");
        String[] split = domain.split("\\|");
        String shown_domain = split[0];

        domainInput.setText(shown_domain);
        // Puts the cursor after the host text.
        domainInput.setSelection(shown_domain.length());
        domainInput.requestFocus();
        notifyDataSetChanged();
    }
}
