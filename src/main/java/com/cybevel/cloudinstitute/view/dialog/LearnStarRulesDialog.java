/*
 * Shows a data-bound dialog listing numbered rules, with a close view that dismisses it; all
 * content is set in the list constructor.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarRulesBinding;

import java.util.List;

public class LearnStarRulesDialog  extends BaseDataBingDialog<DialogLearnStarRulesBinding> {

    private List<String> rules;

    public LearnStarRulesDialog(@NonNull Context context, List<String> rules) {
        super(context);

        this.rules = rules;
        if (rules != null) {
            // Clearing first makes the loop build the text from scratch. An empty list leaves it
            // blank, while a null list keeps the layout's own text.
            mBinding.tvRules.setText("");
            for (int index = 0; index < rules.size(); ++index) {
                String rule = rules.get(index);
                mBinding.tvRules.append((index + 1) + "、" + rule);
                // Line breaks go only between rules, so a list of A and B renders as 1、A, a line
                // break, then 2、B, with nothing after the last rule.
                if (index < rules.size() - 1) {
                    mBinding.tvRules.append("\n");
                }
            }
        }

        mBinding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public LearnStarRulesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_rules;
    }
}
