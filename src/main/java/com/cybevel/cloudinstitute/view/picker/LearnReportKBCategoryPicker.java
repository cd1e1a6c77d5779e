/*
 * Shows a bottom-anchored dialog for drilling into a category tree of up to four levels, read from
 * CacheManager under the key "newSplashCategory". Each level is a RecyclerView page in a
 * ViewPager, and a tab strip takes its titles from mTabStringList. A click on a level marks that
 * node selected in the shared tree and copies its children into the next level's list. It then
 * adds a tab with the placeholder title and moves to that page, or, for a leaf, passes the node's
 * id and name to PikerCallBack and dismisses. The mHistory* indexes remember the selected path so
 * its flags can be cleared when another branch is picked, and setSelect builds the tab titles and
 * can restore a two- or three-level path before showing.
 */
package com.cybevel.cloudinstitute.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.NewCategoryFourthData;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学情报告-KB之Tree需要用到的Picker
 *
 */
public class LearnReportKBCategoryPicker extends Dialog {
    private Context mContext;
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private ImageView mImgClose;
    /**
     * The four pages in fixed order, so the index in this list is the tree level and also the
     * ViewPager position used by ViewPagerAdapter.
     */
    private List<View> mViewList;
    private RecyclerView mSecondRecyclerView;
    private RecyclerView mThirdRecyclerView;
    private RecyclerView mFourthRecyclerView;
    /**
     * Top level of the tree taken from the cache; it stays null when the cache has no entry, and
     * every click handler indexes into it.
     */
    private List<NewCategoryData.DataBean> mFirstCategoryList;
    private LearnReportFirstCategoryAdapter mFirstCategoryAdapter;
    /**
     * Set in onCreate; setSelect(null) only touches the tab layout and lists after this is true,
     * because the views do not exist before onCreate.
     */
    private boolean isCreate;
    private List<String> mTabStringList;
    /**
     * Working list handed to the second-level adapter; it is cleared and refilled in place, never
     * replaced, and each change is followed by notifyDataSetChanged so the page shows the new
     * children.
     */
    private List<NewCategorySecondData> mSecondCategoryList;
    private LearnReportSecondCategoryAdapter mSecondCategoryAdapter;
    private List<NewCategoryThirdData> mThirdCategoryList;
    private LearnReportThirdCategoryAdapter mThirdCategoryAdapter;
    private List<NewCategoryFourthData> mFourthList;
    private LearnReportFourthCategoryAdapter mFourthCategoryAdapter;
    /**
     * Index clicked most recently on each level, or -1 before any click on that level.
     */
    private int mFirstCategorySelected = -1;
    private int mSecondCategorySelected = -1;
    private int mThirdCategorySelected = -1;
    private int mFourthCategorySelected = -1;
    /**
     * Remembered selected path through the tree, one index per level, with -1 meaning nothing is
     * chosen at that level or below; the click handlers and clearHistorySelected use it to find
     * and unset the old selected flags.
     */
    private int mHistoryFirstSelected =-1;
    private int mHistorySecondSelected=-1;
    private int mHistoryThirdSelected = -1;
    private int mHistoryFourthSelected = -1;


    public LearnReportKBCategoryPicker(@NonNull Context context) {
        // Uses the dialog theme R.style.MyDialogStyle by default.
        this(context, R.style.MyDialogStyle);
    }

    public LearnReportKBCategoryPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the four pages and wires one click listener per level; the lists for levels two
        // to four are created later in this method, which is in time because clicks only arrive
        // after onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_picker);
        Window window = getWindow();
        isCreate = true;
        // Anchors the window at the bottom and makes it full width with content height, so it
        // slides up as a sheet using the PickerAnim animation.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        window.setWindowAnimations(R.style.PickerAnim);
        setCanceledOnTouchOutside(true);
        mImgClose = findViewById(R.id.imgSwitchClose);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All four pages come from the same layout, and each exposes its list under the id
        // recyclerview.
        View firstView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View secondView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View thirdView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        View fourthView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
        RecyclerView firstRecyclerView = firstView.findViewById(R.id.recyclerview);
        mSecondRecyclerView = secondView.findViewById(R.id.recyclerview);
        mThirdRecyclerView = thirdView.findViewById(R.id.recyclerview);
        mFourthRecyclerView = fourthView.findViewById(R.id.recyclerview);
        mViewList = new ArrayList<>();
        mViewList.add(firstView);
        mViewList.add(secondView);
        mViewList.add(thirdView);
        mViewList.add(fourthView);
        // The adapter reads mTabStringList for its page count and titles, so setSelect must have
        // filled that list before the dialog is first shown.
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The cached object is cast to NewCategoryData; when it is absent the first adapter gets a
        // null list.
        NewCategoryData newCategoryData = (NewCategoryData) CacheManager.getInstance(mContext).getObject("newSplashCategory");

        if (newCategoryData != null) {
            mFirstCategoryList = newCategoryData.getData();
        }

        mFirstCategoryAdapter = new LearnReportFirstCategoryAdapter(mContext, R.layout.item_gse_category_picker, mFirstCategoryList);
        firstRecyclerView.setAdapter(mFirstCategoryAdapter);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // First-level click. For example, with a history path of first 2 and second 1, clicking
        // position 0 sets item 0's flag, clears item 2's flag and then the flag of child 1 under
        // item 2. It resets the lower history to -1 and records 0 as the new first index.
        mFirstCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lower levels are emptied first so stale children of the old branch never show
                // while the new list is built.
                mSecondCategoryList.clear();
                mThirdCategoryList.clear();
                mFourthList.clear();

                /* 当前被选中第一级数据的选中状态确定 */
                mFirstCategoryList.get(position).setSelected(true);
                mFirstCategorySelected = position;
                /* 缓存取出且不相等，状态重置未选中；相等的话,则是已选中状态 */
                if (mHistoryFirstSelected != -1) {
                    if (mHistoryFirstSelected != mFirstCategorySelected) {
                        mFirstCategoryList.get(mHistoryFirstSelected).setSelected(false);
                    }
                }

                /* 不是同一个一级目录  ，那么重复选中状态重置*/
                if (position != mHistoryFirstSelected) {

                    if (mHistorySecondSelected != -1)
                        mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected).setSelected(false);

                    // Third and fourth flags are reached through the tree from the old first and
                    // second indexes, with null and empty checks along the way.
                    if (mHistoryThirdSelected != -1) {
                        NewCategorySecondData secondData = mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected);
                        if (secondData != null) {
                            List<NewCategoryThirdData> thirdChildList = secondData.getChildList();
                            if (thirdChildList != null && thirdChildList.size() > 0) {
                                NewCategoryThirdData thirdX = thirdChildList.get(mHistoryThirdSelected);
                                if (thirdX != null) {
                                    thirdX.setSelected(false);
                                }
                            }
                        }
                    }

                    if (mHistoryFourthSelected != -1) {
                        NewCategorySecondData secondData = mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected);
                        if (secondData != null) {
                            List<NewCategoryThirdData> thirdChildList = secondData.getChildList();
                            if (thirdChildList != null && thirdChildList.size() > 0 && mHistoryThirdSelected != -1) {
                                NewCategoryThirdData thirdX = thirdChildList.get(mHistoryThirdSelected);
                                if (thirdX != null) {
                                    List<NewCategoryFourthData> childList1 = thirdX.getChildList();
                                    if (childList1 != null) {
                                        int size = childList1.size();
                                        // The bounds check keeps a stale fourth index from reading
                                        // past the child list.
                                        if (mHistoryFourthSelected < size) {
                                            NewCategoryFourthData fourthChild = childList1.get(mHistoryFourthSelected);
                                            if (fourthChild != null) {
                                                fourthChild.setSelected(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // After a branch change nothing below the first level is selected any more.
                    mHistorySecondSelected = -1;
                    mHistoryThirdSelected = -1;
                    mHistoryFourthSelected = -1;
                }

                mHistoryFirstSelected = position;

                // Fills the second page with the clicked item's children; the third and fourth
                // lists stay empty until a deeper click.
                mSecondCategoryList.addAll(mFirstCategoryList.get(position).getChildList());
                mFirstCategoryAdapter.notifyDataSetChanged();
                mSecondCategoryAdapter.notifyDataSetChanged();
                mThirdCategoryAdapter.notifyDataSetChanged();
                mFourthCategoryAdapter.notifyDataSetChanged();
                // Tabs become the chosen name plus the placeholder, so the pager has two pages and
                // tab 1 is selected to show the second level.
                mTabStringList.clear();
                mTabStringList.add(mFirstCategoryList.get(position).getName());
                mTabStringList.add("请选择");
                mTabLayout.setupWithViewPager(mViewPager);
                mViewPagerAdapter.notifyDataSetChanged();
                mTabLayout.getTabAt(1).select();

                mHistoryFirstSelected = mFirstCategorySelected;
            }
        });

        /**
         * 二级列表初始化 及点击监听
         */
        mSecondCategoryList = new ArrayList<>();
        mSecondCategoryAdapter = new LearnReportSecondCategoryAdapter(mContext, R.layout.item_gse_category_picker, mSecondCategoryList);
        LinearLayoutManager secondManager = new LinearLayoutManager(mContext);
        mSecondRecyclerView.setLayoutManager(secondManager);
        mSecondRecyclerView.setAdapter(mSecondCategoryAdapter);
        // Second-level click; like the first level, but it clears only third and fourth history
        // and then decides between going deeper and finishing.
        mSecondCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /* 移除掉第三级、第四级的数据*/
                mFourthList.clear();
                mThirdCategoryList.clear();

                /* 当前被选中二级数据的选中状态确定 */
                mSecondCategoryList.get(position).setSelected(true);
                mSecondCategorySelected = position;
                /* 缓存取出且不相等，状态重置未选中；相等的话,则是已选中状态 */
                if (mHistorySecondSelected != -1) {
                    if (mHistorySecondSelected != mSecondCategorySelected) {
                        // The old second-level flag is found through the tree, using the
                        // remembered first index.
                        mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected).setSelected(false);
                    }
                }


                // Moving to another second-level item invalidates the old third and fourth
                // selections, whose flags are cleared before their indexes reset to -1.
                if (position != mHistorySecondSelected) {

                    if (mHistoryThirdSelected != -1) {
                        NewCategorySecondData secondData = mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected);
                        if (secondData != null) {
                            List<NewCategoryThirdData> thirdChildList = secondData.getChildList();
                            if (thirdChildList != null && thirdChildList.size() > 0) {
                                NewCategoryThirdData thirdX = thirdChildList.get(mHistoryThirdSelected);
                                if (thirdX != null) {
                                    thirdX.setSelected(false);
                                }
                            }
                        }
                    }

                    if (mHistoryFourthSelected != -1) {
                        NewCategorySecondData secondData = mFirstCategoryList.get(mHistoryFirstSelected).getChildList().get(mHistorySecondSelected);
                        if (secondData != null) {
                            List<NewCategoryThirdData> thirdChildList = secondData.getChildList();
                            if (thirdChildList != null && thirdChildList.size() > 0 && mHistoryThirdSelected != -1) {
                                NewCategoryThirdData thirdX = thirdChildList.get(mHistoryThirdSelected);
                                if (thirdX != null) {
                                    List<NewCategoryFourthData> childList1 = thirdX.getChildList();
                                    if (childList1 != null) {
                                        int size = childList1.size();
                                        if (mHistoryFourthSelected < size) {
                                            NewCategoryFourthData fourthChild = childList1.get(mHistoryFourthSelected);
                                            if (fourthChild != null) {
                                                fourthChild.setSelected(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mHistoryThirdSelected = -1;
                    mHistoryFourthSelected = -1;
                }
                // Records the clicked index so the next click or setSelect can find and unset this
                // flag.
                mHistorySecondSelected =mSecondCategorySelected;

                // The clicked node's children pick the outcome. A non-empty list opens the third
                // page, an empty list reports this node at once, and a null list takes the final
                // else branch, which renames tab 1 and reports this node.
                List<NewCategoryThirdData> childThirdList = mSecondCategoryList.get(position).getChildList();

                if (childThirdList != null) {
                    ArrayList<NewCategoryThirdData> list = (ArrayList<NewCategoryThirdData>) childThirdList;
                    if (list != null && list.size() > 0) {
                        mThirdCategoryList.addAll(mSecondCategoryList.get(position).getChildList());
                        mSecondCategoryAdapter.notifyDataSetChanged();
                        mThirdCategoryAdapter.notifyDataSetChanged();
                        mFourthCategoryAdapter.notifyDataSetChanged();
                        mTabStringList.clear();
                        // For example, with first "A" and second "B" holding three children, the
                        // tabs become A, B and the placeholder, giving three pages, and tab 2 is
                        // selected.
                        mTabStringList.add(mFirstCategoryList.get(mHistoryFirstSelected).getName());
                        mTabStringList.add(mSecondCategoryList.get(position).getName());
                        mTabStringList.add("请选择");
                        mTabLayout.setupWithViewPager(mViewPager);
                        mViewPagerAdapter.notifyDataSetChanged();
                        mTabLayout.getTabAt(2).select();

                    }else {
                        if (mPickerCallBack != null) {
                            int id = mSecondCategoryList.get(position).getId();
                            String name = mSecondCategoryList.get(position).getName();
                            // A name that StringUtils2.isEmpty reports as empty is sent as "" so
                            // the callback gets a string.
                            if (StringUtils2.isEmpty(name)) {
                                name = "";
                            }
                            mPickerCallBack.callback(id, name);
                        }
                        // The dialog closes whether or not a callback is set.
                        dismiss();
                    }
                } else {
                    mHistoryThirdSelected = -1;
                    mHistoryFourthSelected = -1;
                    mSecondCategoryAdapter.notifyDataSetChanged();
                    mThirdCategoryAdapter.notifyDataSetChanged();
                    mFourthCategoryAdapter.notifyDataSetChanged();
                    // Replaces the placeholder in tab 1 with the chosen name; the list already has
                    // at least two entries from the first-level click.
                    mTabStringList.set(1, mSecondCategoryList.get(position).getName());
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPagerAdapter.notifyDataSetChanged();

                    if (mPickerCallBack != null) {
                        int id = mSecondCategoryList.get(position).getId();
                        String name = mSecondCategoryList.get(position).getName();
                        if (StringUtils2.isEmpty(name)) {
                            name = "";
                        }
                        mPickerCallBack.callback(id, name);
                    }
                    dismiss();
                }
            }
        });


        mThirdCategoryList = new ArrayList<>();
        mThirdCategoryAdapter = new LearnReportThirdCategoryAdapter(mContext, R.layout.item_gse_category_picker, mThirdCategoryList);
        LinearLayoutManager thirdManager = new LinearLayoutManager(mContext);
        mThirdRecyclerView.setLayoutManager(thirdManager);
        mThirdRecyclerView.setAdapter(mThirdCategoryAdapter);
        // Third-level click: same pattern one level down, clearing only fourth-level history and
        // either opening the fourth page or reporting this node.
        mThirdCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFourthList.clear();
                /* 状态保存 */
                mThirdCategoryList.get(position).setSelected(true);
                mThirdCategorySelected = position;
                /* 缓存取出且不相等，状态重置未选中；相等的话,则是已选中状态 */
                if (mHistoryThirdSelected != -1)
                    if (mHistoryThirdSelected != mThirdCategorySelected) {
                        // mSecondCategoryList holds the same child objects as the tree, so
                        // unsetting the flag through it clears the tree's flag.
                        mSecondCategoryList.get(mHistorySecondSelected).getChildList().get(mHistoryThirdSelected).setSelected(false);
                    }

                if (position != mHistoryThirdSelected) {
                    // A different third item invalidates the old fourth selection, which is unset
                    // with a bounds check before the index resets.
                    if (mHistoryFourthSelected != -1) {
                        NewCategoryThirdData thirdX = mSecondCategoryList.get(mHistorySecondSelected).getChildList().get(mHistoryThirdSelected);
                        if (thirdX != null) {
                            List<NewCategoryFourthData> childList1 = thirdX.getChildList();
                            if (childList1 != null) {
                                int size = childList1.size();
                                if (mHistoryFourthSelected < size) {
                                    NewCategoryFourthData fourthChild = childList1.get(mHistoryFourthSelected);
                                    if (fourthChild != null) {
                                        fourthChild.setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                    mHistoryFourthSelected = -1;
                }
                mHistoryThirdSelected = mThirdCategorySelected;

                // mThirdCategorySelected equals position here, so this is the clicked node's
                // children.
                List<NewCategoryFourthData> childFourthList = mThirdCategoryList.get(mThirdCategorySelected).getChildList();

                if (childFourthList != null) {
                    ArrayList<NewCategoryFourthData> list = (ArrayList<NewCategoryFourthData>) childFourthList;
                    if (list != null && list.size() > 0) {
                        mFourthList.addAll(mThirdCategoryList.get(mThirdCategorySelected).getChildList());
                        mFourthCategoryAdapter.notifyDataSetChanged();

                        mThirdCategoryAdapter.notifyDataSetChanged();
                        // Four titles result, giving four pages, and tab 3 is selected to show the
                        // fourth level.
                        mTabStringList.clear();
                        mTabStringList.add(mFirstCategoryList.get(mHistoryFirstSelected).getName());
                        mTabStringList.add(mSecondCategoryList.get(mHistorySecondSelected).getName());
                        mTabStringList.add(mThirdCategoryList.get(mHistoryThirdSelected).getName());
                        mTabStringList.add("请选择");
                        mTabLayout.setupWithViewPager(mViewPager);
                        mViewPagerAdapter.notifyDataSetChanged();
                        mTabLayout.getTabAt(3).select();
                    }else {
                        /* 最后一级 */
                        if (mPickerCallBack != null) {
                            int id = mThirdCategoryList.get(position).getId();
                            String name = mThirdCategoryList.get(position).getName();
                            if (StringUtils2.isEmpty(name)) {
                                name = "";
                            }
                            mPickerCallBack.callback(id, name);
                        }
                        dismiss();
                        // No fourth selection exists after finishing at level three.
                        mHistoryFourthSelected = -1;
                    }
                } else {
                    mHistoryFourthSelected = -1;
                    mThirdCategoryAdapter.notifyDataSetChanged();
                    mFourthCategoryAdapter.notifyDataSetChanged();
                    // Replaces the placeholder in tab 2 with the chosen name, since a null child
                    // list means this node ends the path.
                    mTabStringList.set(2, mThirdCategoryList.get(position).getName());
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPagerAdapter.notifyDataSetChanged();
                    if (mPickerCallBack != null) {
                        int id = mThirdCategoryList.get(position).getId();
                        String name = mThirdCategoryList.get(position).getName();
                        if (StringUtils2.isEmpty(name)) {
                            name = "";
                        }
                        mPickerCallBack.callback(id, name);
                    }
                    dismiss();
                }
            }
        });

        mFourthList = new ArrayList<>();
        mFourthCategoryAdapter = new LearnReportFourthCategoryAdapter(mContext, R.layout.item_gse_category_picker, mFourthList);
        LinearLayoutManager fourthManager = new LinearLayoutManager(mContext);
        mFourthRecyclerView.setLayoutManager(fourthManager);
        mFourthRecyclerView.setAdapter(mFourthCategoryAdapter);
        // Fourth-level click, always a leaf: it swaps the selected flag, writes the name into tab
        // 3, reports the node and dismisses.
        mFourthCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFourthList.get(position).setSelected(true);
                mFourthCategorySelected = position;
                /* 缓存取出且不相等，状态重置未选中；相等的话,则是已选中状态 */
                if (mHistoryFourthSelected != -1) {
                    if (mHistoryFourthSelected != mFourthCategorySelected) {
                        // Indexes mFourthList directly, which holds the children of the currently
                        // chosen third node.
                        mFourthList.get(mHistoryFourthSelected).setSelected(false);
                    }
                }


                // Tab 3 exists because the third-level click added four titles before this page
                // could be reached.
                mTabStringList.set(3, mFourthList.get(position).getName());
                mTabLayout.setupWithViewPager(mViewPager);
                mViewPagerAdapter.notifyDataSetChanged();

                    mFourthList.get(position).setSelected(true);
                    mFourthCategorySelected = position;
                    /* 缓存取出且不相等，状态重置未选中；相等的话,则是已选中状态 */
                    if (mHistoryFourthSelected != -1) {
                        if (mHistoryFourthSelected != mFourthCategorySelected) {
                            mFourthList.get(mHistoryFourthSelected).setSelected(false);
                        }
                    }
                    // Remembers this index so a later click on another fourth item, or
                    // clearHistorySelected, can unset it.
                    mHistoryFourthSelected = mFourthCategorySelected;
                    mFourthCategoryAdapter.notifyDataSetChanged();

                // Reports the leaf's id and name, with an empty name sent as "".
                if (mPickerCallBack != null) {
                    int id = mFourthList.get(position).getId();
                    String name = mFourthList.get(position).getName();

                    if (StringUtils2.isEmpty(name)) {
                        name = "";
                    }
                    mPickerCallBack.callback(id, name);
                }
                dismiss();
            }
        });
        // When the user swipes or a tab is selected, the matching list scrolls to its remembered
        // index, or to the top when that level has no selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        firstRecyclerView.scrollToPosition(mHistoryFirstSelected == -1 ? 0 : mHistoryFirstSelected);
                        break;
                    case 1:
                        mSecondRecyclerView.scrollToPosition(mHistorySecondSelected == -1 ? 0 : mHistorySecondSelected);
                        break;
                    case 2:
                        mThirdRecyclerView.scrollToPosition(mHistoryThirdSelected == -1 ? 0 : mHistoryThirdSelected);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The callback is optional; without it, picking a leaf still dismisses the dialog.
     */
    public void setPickerCallBack(PikerCallBack pikerCallBack) {
        mPickerCallBack = pikerCallBack;
    }

    /**
     * Receiver of the chosen node's id and name, or null.
     */
    private PikerCallBack mPickerCallBack;

    /**
     * Rebuilds the tab titles and optionally restores a selected path given as tree indexes. A
     * fresh list is made on each call, and it must be called before the dialog is first created so
     * the pager has titles to count. Calling it with no arguments passes an empty array rather
     * than null, so neither branch runs and no tabs remain.
     */
    public void setSelect(int... position){
        mTabStringList = new ArrayList<>();

         // The null form shows a single placeholder tab and, once the views exist, returns to page
         // 0. It clears the old path's flags and empties the second and third lists.
         if(position==null){
            mTabStringList.add("请选择");
            if (isCreate) {
                mTabLayout.setupWithViewPager(mViewPager);
                mViewPagerAdapter.notifyDataSetChanged();
                mTabLayout.getTabAt(0).select();

                // Flags are cleared along the history path, as in the forms below.
                clearHistorySelected();

                mSecondCategoryList.clear();
                mThirdCategoryList.clear();
                mFirstCategoryAdapter.notifyDataSetChanged();
                mSecondCategoryAdapter.notifyDataSetChanged();
                mThirdCategoryAdapter.notifyDataSetChanged();


            }
        }else {
            // Three indexes give first, second and third positions, for example (1, 0, 2),
            // producing three tab titles and selecting tab 2.
            if (position.length == 3) {
                mTabStringList.add(mFirstCategoryList.get(position[0]).getName());
                mTabStringList.add(mFirstCategoryList.get(position[0]).getChildList().get(position[1]).getName());
                mTabStringList.add(mFirstCategoryList.get(position[0]).getChildList().get(position[1]).getChildList().get(position[2]).getName());
                mTabLayout.setupWithViewPager(mViewPager);
                mViewPagerAdapter.notifyDataSetChanged();
                mTabLayout.getTabAt(position.length-1).select();


                 // Old flags are cleared before new ones are set so that shared nodes stay
                 // selected. With history (1, 0, 2) and a new path (1, 0, 3), items 1 and 0 are
                 // unset and then set again, leaving the path 1, 0, 3 marked.
                 clearHistorySelected();

                mFirstCategoryList.get(position[0]).setSelected(true);
                NewCategorySecondData secondData = mFirstCategoryList.get(position[0]).getChildList().get(position[1]);
                secondData.setSelected(true);
                NewCategoryThirdData newCategoryThirdData = mFirstCategoryList.get(position[0]).getChildList().get(position[1]).getChildList().get(position[2]);
                newCategoryThirdData.setSelected(true);



                // The second and third pages are refilled from the tree so the restored path is
                // visible when the dialog opens.
                mSecondCategoryList.clear();
                mSecondCategoryList.addAll(mFirstCategoryList.get(position[0]).getChildList());
                mThirdCategoryList.clear();
                mThirdCategoryList.addAll(mFirstCategoryList.get(position[0]).getChildList().get(position[1]).getChildList());
                mFirstCategoryAdapter.notifyDataSetChanged();
                mSecondCategoryAdapter.notifyDataSetChanged();
                mThirdCategoryAdapter.notifyDataSetChanged();

                // History now matches the restored path, so the next click clears these flags, and
                // the third list scrolls to the chosen item.
                mHistoryFirstSelected = position[0];
                mHistorySecondSelected = position[1];
                mHistoryThirdSelected = position[2];
                mHistoryFourthSelected = -1;

                mThirdRecyclerView.scrollToPosition(mHistoryThirdSelected == -1 ? 0 : mHistoryThirdSelected);


            }
            // Two indexes restore first and second levels only, selecting tab 1, while the third
            // and fourth history is reset to -1.
            if (position.length == 2) {
                mTabStringList.add(mFirstCategoryList.get(position[0]).getName());
                mTabStringList.add(mFirstCategoryList.get(position[0]).getChildList().get(position[1]).getName());
                mTabLayout.setupWithViewPager(mViewPager);
                mViewPagerAdapter.notifyDataSetChanged();
                mTabLayout.getTabAt(position.length-1).select();

                clearHistorySelected();

                mFirstCategoryList.get(position[0]).setSelected(true);
                NewCategorySecondData secondData = mFirstCategoryList.get(position[0]).getChildList().get(position[1]);
                secondData.setSelected(true);

                mSecondCategoryList.clear();
                mSecondCategoryList.addAll(mFirstCategoryList.get(position[0]).getChildList());
                mFirstCategoryAdapter.notifyDataSetChanged();
                mSecondCategoryAdapter.notifyDataSetChanged();

                mHistoryFirstSelected = position[0];
                mHistorySecondSelected = position[1];
                mHistoryThirdSelected = -1;
                mHistoryFourthSelected = -1;

                mSecondRecyclerView.scrollToPosition(mHistorySecondSelected == -1 ? 0 : mHistorySecondSelected);
            }
        }
    }

    /**
     * Clears the selected flags along the remembered history path.
     */
    private void clearHistorySelected() {
        // Walks down the remembered path and unsets each node's flag, stopping at the first level
        // whose index is -1. The fourth level is bounds-checked because its list may be null or
        // shorter. The history indexes themselves are left unchanged.
        if (mHistoryFirstSelected == -1) return;
        NewCategoryData.DataBean first = mFirstCategoryList.get(mHistoryFirstSelected);
        first.setSelected(false);
        if (mHistorySecondSelected == -1) return;
        NewCategorySecondData second = first.getChildList().get(mHistorySecondSelected);
        second.setSelected(false);
        if (mHistoryThirdSelected == -1) return;
        NewCategoryThirdData third = second.getChildList().get(mHistoryThirdSelected);
        third.setSelected(false);
        if (mHistoryFourthSelected == -1) return;
        List<NewCategoryFourthData> fourthList = third.getChildList();
        if (fourthList != null && mHistoryFourthSelected < fourthList.size()) {
            fourthList.get(mHistoryFourthSelected).setSelected(false);
        }
    }

    /**
     * Serves the four pre-built views as pages, but only as many pages as there are tab titles, so
     * the visible depth follows mTabStringList.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With two titles, only the first and second views can be shown.
            return mTabStringList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the views themselves, so a view matches its own key object.
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabStringList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance is added and removed each time rather than inflated anew, so
            // each RecyclerView keeps its adapter and scroll state.
            container.addView(mViewList.get(position));
            Log.e("AreaPickView", "------------instantiateItem");
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mViewList.get(position));
            Log.e("AreaPickView", "------------destroyItem");
        }
    }

    /**
     * Receives the chosen node's id and its name, with the name replaced by "" when
     * StringUtils2.isEmpty reports it empty.
     */
    public interface PikerCallBack {
        void callback(int id, String name);
    }
}
