/*
 * Shows a full-width dialog at the bottom of the screen listing categories read from a cache, and
 * reports the one the user taps. onCreate sets up the window, then calls initView. initView reads
 * the cached NewGSECategoryData stored under "gseCategoryData" and flattens it with
 * getPopWindowData into PopWindowItemData items. It then binds those items to a
 * LearnReportGsePickerAdapter. A tap dismisses the dialog and passes the item to the listener
 * given to setLearnReportPopListener. The listener is read only when a tap happens, so it can be
 * set before or after the dialog is shown.
 */
package com.cybevel.cloudinstitute.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class LearnReportGSECategoryPicker extends Dialog{

    private Context mContext;
    private ImageView mImgClose;
    private RecyclerView mRecyclerView;
    private LearnReportGsePickerAdapter mAdapter;
    /**
     * Null until setLearnReportPopListener is called; while it is null, taps on rows are ignored.
     */
    private LearnReportGseClickListener mPopListener;

    public LearnReportGSECategoryPicker(@NonNull Context context) {
        // With no theme given, the dialog falls back to the MyDialogStyle theme.
        this(context, R.style.MyDialogStyle);
    }

    public LearnReportGSECategoryPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gse_learn_report_switch_categoroy);
        Window window = getWindow();
        // The window is pinned to the bottom edge and stretched to full width, and its height
        // follows the content, so the list appears as a panel rising from the bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PickerAnim);
        // Touching outside the panel closes it, as the close icon does.
        setCanceledOnTouchOutside(true);
        // initView has to run after setContentView, because its findViewById calls look up views
        // in the layout just set.
        initView();
    }

    private void initView(){
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerGseLearnReport);
        mImgClose = (ImageView) findViewById(R.id.imgReportSwitchClose);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If the cache yields null here, getPopWindowData returns null and no adapter is attached,
        // so the list stays empty.
        NewGSECategoryData gseData = (NewGSECategoryData) CacheManager.getInstance(mContext).getAsObject("gseCategoryData");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The list is final so the click listener can read it. It is the same list the adapter
        // shows, so the click position indexes it directly.
        final ArrayList<PopWindowItemData> popList = getPopWindowData(gseData);
        // When the list is null or has no items, no adapter or click handling is set up at all.
        if (popList != null && popList.size() > 0){
            mAdapter = new LearnReportGsePickerAdapter(mContext,R.layout.item_gse_category_picker,popList);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog is dismissed before the callback runs. With no listener set, the
                    // tap does nothing and the dialog stays open.
                    if (mPopListener != null){
                        dismiss();
                        mPopListener.getLearnReportGseClick(popList.get(position));
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 获取Gse弹窗的数据
     */
    public ArrayList<PopWindowItemData> getPopWindowData(NewGSECategoryData gseData){
        // Returns null, not an empty list, when the cached object or its data section is missing;
        // initView treats null and empty the same way.
        if(gseData == null){
            return null;
        }
        NewGSECategoryData.DataBean dataBean = gseData.getData();
        if(dataBean == null){
            return null;
        }
        List<NewGSECategoryData.DataBean.ProfessionListBean> mProfessionList = dataBean.getProfessionList();
        List<NewGSECategoryData.DataBean.CommonListBean> mcommonList = dataBean.getCommonList();
        // Common entries are added first and profession entries after them, and null entries in
        // either list are skipped. For example, two common and three profession entries give five
        // items, with the common ones at positions 0 and 1.
        ArrayList<PopWindowItemData> popList = new ArrayList<>();
        //公共类的
        if(mcommonList != null){
            int size = mcommonList.size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    NewGSECategoryData.DataBean.CommonListBean data = mcommonList.get(i);
                    if(data != null){
                        int id = data.getId();
                        String name = data.getName();
                        int parentId = data.getParentId();
                        String parentName = data.getParentName();
                        int categoryLevel = data.getCategoryLevel();
                        // Common entries also copy their parent id and parent name into the item.
                        PopWindowItemData item = new PopWindowItemData();
                        item.setCategoryLevel(categoryLevel);
                        item.setId(id);
                        item.setName(name);
                        item.setParentId(parentId);
                        item.setParentName(parentName);
                        popList.add(item);
                    }
                }
            }
        }
        //专业品类的
        if(mProfessionList != null){
            int size = mProfessionList.size();
            if(size > 0){
                for(int i = 0; i < size; i++){
                    NewGSECategoryData.DataBean.ProfessionListBean data = mProfessionList.get(i);
                    if(data != null){
                        int id = data.getId();
                        String name = data.getName();
                        int categoryLevel = data.getCategoryLevel();
                        // Profession entries copy only id, name and level, so their parent fields
                        // keep whatever PopWindowItemData starts with.
                        PopWindowItemData item = new PopWindowItemData();
                        item.setId(id);
                        item.setName(name);
                        item.setCategoryLevel(categoryLevel);
                        popList.add(item);
                    }
                }
            }
        }
        return popList;
    }

    /**
     * Called with the tapped item after the dialog has been dismissed.
     */
    public interface LearnReportGseClickListener{
        void getLearnReportGseClick(PopWindowItemData itemdata);
    }

    public void setLearnReportPopListener(LearnReportGseClickListener listener){
        mPopListener = listener;
    }
}
