package com.cybevel.cloudinstitute.ui.exame;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.adapter.DoExameOptAdapter;
import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.List;

/**
 * The option list of a question in the exam pager. Once the analysis shows, the options are read
 * only; before that, an answer tells the refresh listener so the page can show the analysis.
 */
public class ExameAdapter extends DoExameOptAdapter {

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;
    private boolean showAnalysis;

    public ExameAdapter(Context context, boolean finished, int examType, DoExameBean question,
                        List<DoExameBean.OptsBean> list, int layoutId) {
        super(context, finished, examType, question, list, layoutId);
        this.showAnalysis = finished;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
        setFinished(showAnalysis);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean answering = !showAnalysis;
        super.onItemClick(parent, view, position, id);
        if (answering && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
