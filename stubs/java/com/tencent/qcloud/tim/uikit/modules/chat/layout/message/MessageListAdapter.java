// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMJoinGroupData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The messages of a chat; position 0 is an empty header, message i is at position i + 1. */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final String SEND_FAILED = "发送失败";

    private final MessageLayout layout;
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    void setDataSource(List<MessageInfo> messages) {
        dataSource.clear();
        dataSource.addAll(messages);
        notifyDataSetChanged();
    }

    void addMessage(MessageInfo msg) {
        dataSource.add(msg);
        notifyDataSetChanged();
    }

    void removeMessage(MessageInfo msg) {
        dataSource.remove(msg);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new MessageHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).bind(dataSource.get(position - 1), position);
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        private final ImageView avatar;
        private final TextView time;
        private final TextView text;
        private final ImageView image;
        private final TextView status;

        MessageHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            avatar = new ImageView(parent.getContext());
            LinearLayout content = new LinearLayout(parent.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(parent.getContext());
            text = new TextView(parent.getContext());
            image = new ImageView(parent.getContext());
            image.setId(R.id.content_image_iv);
            image.setAdjustViewBounds(true);
            status = new TextView(parent.getContext());
            status.setText(SEND_FAILED);
            content.addView(time);
            content.addView(text);
            content.addView(image);
            content.addView(status);
            row.addView(avatar);
            row.addView(content);
        }

        void bind(final MessageInfo msg, final int position) {
            row.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            row.setLayoutDirection(msg.isSelf() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            bindAvatar();
            // Every message row shows its time here, while TUIKit shows the time only when a
            // message is far enough from the previous one.
            time.setText(timeFormat.format(new Date(msg.getMsgTime() * 1000)));
            time.setTextColor(layout.getChatTimeFontColor());
            Drawable bubble = layout.getChatTimeBubble();
            time.setBackground(bubble == null ? null : bubble.getConstantState().newDrawable());
            status.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);

            boolean isImage = msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE;
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            text.setVisibility(isImage ? View.GONE : View.VISIBLE);
            View contentView = isImage ? image : text;
            if (isImage) {
                Glide.with(image.getContext()).load(msg.getDataPath()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout.getOnImageItemClickListener() != null) {
                            layout.getOnImageItemClickListener().onItemClick(position, msg);
                        }
                    }
                });
            } else {
                final CustomIMJoinGroupData invite = msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM
                        ? MessageInfoUtil.getJoinGroupData(msg) : null;
                text.setText(invite == null ? String.valueOf(msg.getExtra())
                        : msg.getExtra() + " " + invite.getGroupTitle());
                text.setOnClickListener(invite == null || msg.isSelf() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout.getOnRequestJoinGroupListener() != null) {
                            layout.getOnRequestJoinGroupListener().onRequestJoinGroup(invite, msg);
                        }
                    }
                });
            }
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (layout.getOnItemClickListener() != null) {
                        layout.getOnItemClickListener().onMessageLongClick(v, position, msg);
                    }
                    return true;
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.getOnItemClickListener() != null) {
                        layout.getOnItemClickListener().onUserIconClick(v, position, msg);
                    }
                }
            });
        }

        private void bindAvatar() {
            if (layout.getAvatar() != 0) {
                avatar.setImageResource(layout.getAvatar());
            }
            final int radius = layout.getAvatarRadius();
            avatar.setClipToOutline(radius > 0);
            avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
    }
}
