/*
 * Backs a PinnedSectionListView that holds chapter headings and lessons in one flat list, where
 * each Item's type field picks the row kind: 0 for a chapter heading that the list pins while
 * scrolling, 1 for a lesson row. Headings bind their chapter title and lessons their lesson title.
 * The one lesson whose position equals selectedPosition shows a tag text in place of its icon.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Item;
import com.cybevel.cloudinstitute.view.PinnedSectionListView;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterLessonAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private ArrayList<Item> items;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so until setSelectedPosition runs every lesson shows its icon.
     */
    private int selectedPosition = -1;

    private static HashMap<Integer, Boolean> checkStates;

    /**
     * The pinned list asks this for each view type; only chapter headings (type 0) stick to the
     * top.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        if(viewType == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Null becomes an empty list so getCount and getItemAt never meet a null list; the given list
     * is kept as is, and rows only change on screen once the list is notified.
     */
    public void setItems(ArrayList<Item> items) {
        if(items!=null){
            this.items = items;
        }else{
            this.items = new ArrayList<Item>();
        }
    }

    public ChapterLessonAdapter(Context context, ArrayList<Item> items) {
        setItems(items);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkStates = new HashMap<Integer, Boolean>();//创建一个HashMap装载选中信息，ifCheck
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                TitleViewHolder holder;
                if (convertView == null) {
                    holder = new TitleViewHolder();
                    convertView = inflater.inflate(R.layout.title, parent, false);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleViewHolder) convertView.getTag();
                }
                // Unlike the lesson holder, the heading view is looked up on every bind, and its
                // color and size are reapplied each time.
                holder.groupTitle = (TextView) convertView.findViewById(R.id.title_group);//章节
                holder.groupTitle.setText(getItemAt(position).getChapter().getChapterTitle());
                holder.groupTitle.setTextColor(UiUtils.getColor(R.color.text_0));
                holder.groupTitle.setTextSize(14);
                break;


            case 1:
                LessonViewHolder holder2;
                if (convertView == null) {
                    holder2 = new LessonViewHolder();
                    convertView = inflater.inflate(R.layout.item, null);
                    holder2.titleText = (TextView) convertView.findViewById(R.id.title);
                    holder2.iconView = (ImageView) convertView.findViewById(R.id.iv_group);
                    holder2.tagText = (TextView) convertView.findViewById(R.id.tv_group);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (LessonViewHolder) convertView.getTag();
                }
                holder2.titleText.setText(getItemAt(position).getLesson().getTitle());
                // Both views are set in each branch so a recycled row never keeps the tag of an
                // earlier selected position.
                if(position==selectedPosition){
                    holder2.iconView.setVisibility(View.GONE);
                    holder2.tagText.setVisibility(View.VISIBLE);
                }else{
                    holder2.iconView.setVisibility(View.VISIBLE);
                    holder2.tagText.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).type;
    }

    /**
     * Every Item's type must be 0 or 1 to fit this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The long is narrowed to int and compared with row positions, e.g. 5 marks the sixth row;
     * rows redraw only after the list is notified.
     */
    public void setSelectedPosition(long selected_id){
        this.selectedPosition = (int) selected_id;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class TitleViewHolder {
        private TextView groupTitle;//标题
    }

    class LessonViewHolder {
        private TextView titleText;
        private ImageView iconView;
        private TextView tagText;
    }
}
