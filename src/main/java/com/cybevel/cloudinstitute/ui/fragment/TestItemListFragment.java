/*
 * Fills a vertical layout with one TestItemCustomView per second-level category and listens for
 * their clear-check callback. Item i is added at child index i, and onClearCheck relies on that
 * match when it maps a category back to its view through getChildAt. The list is set only by the
 * two-argument constructor; the empty one leaves it null, so no views are added.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.view.TestItemCustomView;

import java.util.List;

public class TestItemListFragment extends BaseFragment implements TestItemCustomView.OnTestItemClearCheck {

    private View rootView;
    /**
     * Categories to show; order matters, because each index is also that view's child index in
     * contentLayout.
     */
    private List<NewCategorySecondData> categoryList;

    private LinearLayout contentLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_item_layout,null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        addItemViews();
        return rootView;
    }


    public TestItemListFragment(){
    }

    /**
     * The context argument is not kept; the views are built later from getActivity().
     */
    public TestItemListFragment(Context context, List<NewCategorySecondData> categoryList){
        this.categoryList = categoryList;

    }


    /**
     * Runs from onCreateView, so the views are built again each time the view is created; null or
     * empty input adds nothing.
     */
    private void addItemViews(){
        if (categoryList == null || categoryList.size() == 0){
            return;
        }
        for (int i = 0; i < categoryList.size(); i++){
            TestItemCustomView itemCustomView = new TestItemCustomView(getActivity(),categoryList.get(i),this);
            // Inserting at index i keeps child positions lined up with categoryList.
            contentLayout.addView(itemCustomView,i);
        }
    }

    @Override
    public void onClearCheck(NewCategoryThirdData data) {
        // For each category with no third-level item whose id equals data's, calls clearCheck on
        // its view once. This happens only while the fragment is visible, and null entries
        // are skipped.
        for (int num = 0; num < categoryList.size(); num++){
            NewCategorySecondData secondData = categoryList.get(num);
            if (secondData != null){
                List<NewCategoryThirdData> thirdDatas = secondData.getChildList();
                if (thirdDatas != null){
                    boolean contains = false;
                    for (int j = 0; j < thirdDatas.size(); j++){
                        NewCategoryThirdData thirdData = thirdDatas.get(j);
                        if (thirdData == null){
                            continue;
                        }
                        if (data.getId() == thirdData.getId()){
                            contains = true;
                        }
                    }
                    // getChildAt(num) is the view that addItemViews created for
                    // categoryList.get(num).
                    if (!contains && isVisible()){
                        ((TestItemCustomView)contentLayout.getChildAt(num)).clearCheck();
                    }
                }
            }
        }
    }
}
