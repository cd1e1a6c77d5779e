/*
 * Shows an exam answer sheet as a 5-column grid of question cards split into titled groups. Each
 * DoExameBean's position field also acts as its view type: -100002 marks a group title, -100004 a
 * divider line, and any other value a numbered card. groupByType (or groupWithTypeNames, which
 * fills in type names first) turns a flat question list into a sequence of titles, cards and
 * dividers. setupGridView installs the grid and makes titles and dividers span the whole row, and
 * bindItem colors each card by answered state, or by right and wrong in review mode.
 */
package com.cybevel.cloudinstitute.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.util.TestPaperUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoExameSheetAdapter extends BaseQuickAdapter<DoExameBean, BaseViewHolder> {

    /**
     * When true, cards are colored by correctness from the first option's is_do, titles use normal
     * weight, and the grid stops scrolling vertically. It is read at bind and scroll time, so set
     * it before the data is shown.
     */
    private boolean reviewMode;
    /**
     * Also decides the title text: true shows the bean's own type_name, false maps the numeric
     * type to a fixed label.
     */
    private boolean showMarkNumber;
    private boolean groupByTestpaper;

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    public DoExameSheetAdapter(boolean showMarkNumber, boolean groupByTestpaper, List<DoExameBean> data) {
        super(data);
        this.showMarkNumber = showMarkNumber;
        this.groupByTestpaper = groupByTestpaper;

        // Bean positions must already hold the sentinel values, normally by passing through
        // groupByType; otherwise every row is treated as a card.
        setMultiTypeDelegate(new MultiTypeDelegate<DoExameBean>() {
            @Override
            protected int getItemType(DoExameBean exameBean) {
                return resolveItemType(exameBean);

            }

            protected int resolveItemType(DoExameBean exameBean) {
                if (exameBean.position == -100004) {
                    return -100004;
                } else if (exameBean.position == -100002) {
                    return -100002;
                } else {
                    return 100003;
                }
            }
        });
        // Each view type gets its own layout. The three values must match those returned by
        // resolveItemType and checked in bindItem and the span lookup.
        getMultiTypeDelegate().registerItemType(-100002, R.layout.item_gv_card_title)
                .registerItemType(-100004, R.layout.item_gv_card_line)
                .registerItemType(100003, R.layout.item_gv_card_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoExameBean item) {
        bindItem(helper, item);
    }

    public void setupGridView(RecyclerView gridView) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                // In review mode the grid never scrolls vertically itself; otherwise
                // GridLayoutManager's normal rule applies.
                return reviewMode ? false : super.canScrollVertically();
            }
        };
        gridView.setLayoutManager(layoutManager);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span lookup's position leaves out header views, but getItemViewType counts
                // them, so the header count is added back before the type is read.
                int fixPos = position + getHeaderLayoutCount();
                int itemType = getItemViewType(fixPos);
                // Titles and divider lines take all 5 spans, so each one sits alone on its row.
                // Cards take 1 span each, giving 5 cards per row.
                if (itemType == -100002 || itemType == -100004) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }

            }
        });
        gridView.setHasFixedSize(true);
        gridView.setAdapter(this);
    }

    protected void bindItem(BaseViewHolder helper, DoExameBean item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case -100002:
                // 标题
                String title = "";
                if (showMarkNumber) {
                    title = item.getType_name();
                } else {
                    // A type outside 1 to 5 leaves the title empty.
                    switch (item.getType()) {
                        case 1:
                            title = "单选题";
                            break;
                        case 2:
                            title = "多选题";
                            break;
                        case 3:
                            title = "判断题";
                            break;
                        case 4:
                            title = "问答题";
                            break;
                        case 5:
                            title = "材料题";
                            break;
                    }
                }
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(title);
                if (reviewMode) {
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case 100003:
                TextView tv = helper.getView(R.id.tv_item_card);
                // The card shows the bean's mark only when mark numbers are on and grouping is not
                // by test paper. Otherwise it shows position + 1, so position 0 reads "1".
                String text = String.valueOf(showMarkNumber && !groupByTestpaper ? item.getMark() : item.position + 1);
                tv.setText(text);
                List<DoExameBean.OptsBean> opts = item.getOpts();
                boolean checked = false;
                if (opts != null) {
                    // A question counts as answered if any of its options is checked; the loop
                    // checks every option without stopping early.
                    for (DoExameBean.OptsBean optsBean : opts) {
                        if (optsBean.checked)
                            checked = true;
                    }
                }
                if (reviewMode) {
                    if (opts != null && opts.size() > 0) {
                        // Review coloring reads only the first option's is_do: 1 gives the right
                        // style, 0 the error style and -1 the normal style. Any other value
                        // changes nothing.
                        switch (opts.get(0).is_do) {
                            case 1:
                                tv.setBackgroundResource(R.drawable.btn_do_questions_single_right);
                                tv.setTextColor(UiUtils.getColor(R.color.white));
                                break;
                            case 0:
                                tv.setBackgroundResource(R.drawable.btn_do_questions_single_error);
                                tv.setTextColor(UiUtils.getColor(R.color.white));
                                break;
                            case -1:
                                tv.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                                tv.setTextColor(UiUtils.getColor(R.color.text_0));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // For type 4 the answered state comes only from the typed answer: a non-empty
                    // myanswer counts, and the option check is ignored.
                    if (item.getType() == 4) {
                        checked = !TextUtils.isEmpty(item.getMyanswer());
                    }
                    if (checked) {
                        tv.setBackgroundResource(R.drawable.btn_do_questions_single_checked);
                        tv.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    } else {
                        tv.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                        tv.setTextColor(UiUtils.getColor(R.color.black));
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 按题型或试卷分组，每组前加标题，组间加分隔行
     */
    public List<DoExameBean> groupByType(List<DoExameBean> exameBeanList) {
        List<DoExameBean> fixList = new ArrayList();
        // Keys are group ids in first-seen order (LinkedHashMap), each mapped to the first
        // non-empty type name found for it. Items with a ppid store their key shifted left by 4
        // bits, so 3 becomes 48, and the second pass shifts back to compare (48 >> 4 = 3). Plain
        // items use the raw test paper id or question type.
        LinkedHashMap<Integer, String> questionTypeMap = new LinkedHashMap<>();
        // 对exameBeanList进行分类
        for (DoExameBean doExameBean : exameBeanList) {
            if (TestPaperUtil.hasTestpaperPpid(doExameBean)) {
                // Items from a read test paper are keyed by their test paper id, and other ppid
                // items by their test paper key id.
                int idOrType = TestPaperUtil.hasReadTestPaper(doExameBean) ? doExameBean.getTestpaper_id() : TestPaperUtil.getTestPaperKeyId(doExameBean);
                String typeName = questionTypeMap.get(idOrType << 4);
                // A name already stored for the key is kept, so the first bean met in a group
                // names it.
                typeName = TextUtils.isEmpty(typeName) ? doExameBean.getType_name() : typeName;
                questionTypeMap.put(idOrType << 4, typeName);
            } else {
                int idOrType = TestPaperUtil.hasReadTestPaper(doExameBean) ? doExameBean.getTestpaper_id() : doExameBean.getType();
                String typeName = questionTypeMap.get(idOrType);
                typeName = TextUtils.isEmpty(typeName) ? doExameBean.getType_name() : typeName;
                questionTypeMap.put(idOrType, typeName);
            }

        }

        int currectPosition = 0;
        int mapSize = questionTypeMap.size();
        for (Map.Entry<Integer, String> entry : questionTypeMap.entrySet()) {
            List<DoExameBean> fixDoExames = new ArrayList();
            int idOrType = entry.getKey();
            String typeName = entry.getValue();
            // Second pass: for each group in map order, the whole list is scanned and matching
            // items are collected in their original order, so the work grows with groups times
            // items.
            for (int i = 0, size = exameBeanList.size(); i < size; i++) {
                DoExameBean doExameBean = exameBeanList.get(i);
                if (doExameBean == null)
                    continue;
                int doExameBeanParentType = TestPaperUtil.getReadTestPaperId(doExameBean);
                int doExameBeanPPId = TestPaperUtil.getTestPaperKeyId(doExameBean);
                int doExameBeanType = doExameBean.getType();
                if (TestPaperUtil.hasTestpaperPpid(doExameBean)) {
                    //ppid题
                    boolean readTestCompare = TestPaperUtil.hasReadTestPaper(doExameBean) && ((idOrType >> 4) == doExameBeanParentType);
                    boolean testCompare = !TestPaperUtil.hasReadTestPaper(doExameBean) && ((idOrType >> 4) == doExameBeanPPId);
                    if (readTestCompare || testCompare) {
                        fixDoExames.add(doExameBean);
                    }
                } else {
                    //普通题
                    boolean readTestCompare = TestPaperUtil.hasReadTestPaper(doExameBean) && (idOrType == doExameBeanParentType);
                    boolean testCompare = !TestPaperUtil.hasReadTestPaper(doExameBean) && (idOrType == doExameBeanType);
                    if (readTestCompare || testCompare) {
                        fixDoExames.add(doExameBean);
                    }
                }
            }

            // Each group is emitted as a title bean carrying the group name, followed by its
            // items.
            DoExameBean exameBean = new DoExameBean();
            exameBean.position = -100002;
            exameBean.setType_name(typeName);
            fixList.add(exameBean);
            fixList.addAll(fixDoExames);

            currectPosition++;

            // A divider goes between groups but not after the last one. With 3 groups, lines
            // follow groups 1 and 2 only: title, items, line, title, items, line, title, items.
            if(currectPosition != mapSize){
                DoExameBean groupDoExameLine = new DoExameBean();
                groupDoExameLine.position = -100004;
                fixList.add(groupDoExameLine);
            }


        }
        return fixList;
    }

    /**
     * 包含父题目标题
     */
    public List<DoExameBean> groupWithTypeNames(List<DoExameBean> exameBeanList) {

        // Overwrites type_name on the caller's beans in place before grouping, so these fixed
        // labels become the group titles. Every item from a read test paper is labelled as a
        // material question, and types outside 1 to 5 keep their current name.
        for (DoExameBean doExameBean : exameBeanList) {

            if (TestPaperUtil.hasReadTestPaper(doExameBean)) {
                doExameBean.setType_name("材料题");
            } else {
                switch (doExameBean.getType()) {
                    case 1:
                        doExameBean.setType_name("单选题");
                        break;
                    case 2:
                        doExameBean.setType_name("多选题");
                        break;
                    case 3:
                        doExameBean.setType_name("判断题");
                        break;
                    case 4:
                        doExameBean.setType_name("问答题");
                        break;
                    case 5:
                        doExameBean.setType_name("材料题");
                        break;
                }
            }

        }
        return groupByType(exameBeanList);
    }
}
