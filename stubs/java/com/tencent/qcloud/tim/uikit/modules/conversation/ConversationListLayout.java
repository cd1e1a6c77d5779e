// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.ConversationDelDialog;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.view.SwipeLayout;
import com.tencent.qcloud.tim.uikit.view.SwipeLayoutManager;

/** The conversation rows; a long press opens a row's delete menu, which asks before deleting. */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    /** Told when the user has confirmed deleting a conversation. */
    interface OnDeleteListener {
        void onDelete(ConversationInfo conversationInfo);
    }

    private final ListAdapter adapter = new ListAdapter();
    private ConversationProvider provider;
    private OnItemClickListener onItemClickListener;
    private OnDeleteListener onDeleteListener;
    private boolean roundIcon;
    private int defaultAvatar;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void enableItemRoundIcon(boolean enable) {
        roundIcon = enable;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    void setDefaultAvatar(int resId) {
        defaultAvatar = resId;
    }

    void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        adapter.notifyDataSetChanged();
    }

    private class ListAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemCount() {
            return provider == null ? 0 : provider.getDataSource().size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(provider.getDataSource().get(position));
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        private final SwipeLayout row;
        private final ImageView icon;
        private final TextView title;
        private final TextView lastMessage;

        RowHolder(Context context) {
            super(new SwipeLayout(context));
            row = (SwipeLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            icon = new ImageView(context);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            lastMessage = new TextView(context);
            texts.addView(title);
            texts.addView(lastMessage);
            content.addView(icon);
            content.addView(texts);
            row.setContent(content);
        }

        void bind(final ConversationInfo info) {
            row.closeDeleteMenu();
            // Every row gets the same default avatar, and rows show no unread count or time, both
            // of which TUIKit's conversation rows display.
            if (defaultAvatar != 0) {
                icon.setImageResource(defaultAvatar);
            }
            icon.setClipToOutline(roundIcon);
            icon.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            title.setText(info.getTitle());
            lastMessage.setText(info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getAdapterPosition(), info);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    row.openDeleteMenu();
                    return true;
                }
            });
            row.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    new ConversationDelDialog(getContext(), getAdapterPosition(), info,
                            new ConversationDelDialog.OnDelListener() {
                                @Override
                                public void onDel(ConversationInfo conversationInfo) {
                                    if (onDeleteListener != null) {
                                        onDeleteListener.onDelete(conversationInfo);
                                    }
                                }
                            }).show();
                }
            });
        }
    }
}
