/*
 * Compound view that inflates its layout into itself and fills three text fields, for a name, a
 * number and a unit, through setName.
 */
package com.cybevel.cloudinstitute.view.simulation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class SimulationAnalysisItemView extends RelativeLayout {
    private Context mContext;

    private TextView mTvMarkName;
    private TextView mTvMarkNum;
    private TextView mTvUnit;

    public SimulationAnalysisItemView(Context context) {
        this(context, null);
    }

    public SimulationAnalysisItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimulationAnalysisItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout, so the returned view is this one
        // and the lookups search its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_simulation_analysis_item, this);
        mTvMarkName = (TextView)view.findViewById(R.id.tvSimulationMarkName);
        mTvMarkNum = (TextView)view.findViewById(R.id.tvSimulationAnalysisNum);
        mTvUnit = (TextView)view.findViewById(R.id.tvSimulationUnit);
    }

    /**
     * Each argument is applied only when StringUtils2 reports it non-empty; an empty argument
     * leaves that field's previous text, so a field can't be cleared through this method.
     */
    public void setName(String name, String num, String unit) {
        if(!StringUtils2.isEmpty(name)) {
            mTvMarkName.setText(name);
        }

        if(!StringUtils2.isEmpty(num)) {
            mTvMarkNum.setText(num);
        }

        if(!StringUtils2.isEmpty(unit)) {
            mTvUnit.setText(unit);
        }
    }
}
