/*
 * Draws a chat bubble with an optional header, a list of tappable items and an optional footer.
 * Subclasses supply the texts, the items, each item's label and the tap action. inflateContentView
 * must run first, since it looks up the views that bindContentView then fills on every bind.
 * bindContentView picks the bubble background, fills the header, rebuilds the item rows, then
 * fills the footer. Colors and text size come from the SDK's UICustomization when it sets them,
 * and from resources otherwise.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.basesdk.util.text.StringUtil;
import com.qiyukf.nim.uikit.session.emoji.EmojiTextHelper;
import com.qiyukf.nim.uikit.session.helper.LinkTouchListener;
import com.qiyukf.nim.uikit.session.helper.TextLinkHelper;
import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornSdk;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.richtext.RichTextHelper;
import com.qiyukf.unicorn.theme.ThemeManager;

import java.util.List;

public abstract class ClickableListViewHolder<T> extends MessageViewHolderBase {
    protected LinearLayout contentLayout;
    private View headerView;
    private TextView headerTextView;
    private View headerDivider;
    private LinearLayout itemContainer;
    private View footerView;
    private TextView footerTextView;
    private View footerDivider;

    /**
     * Both rich-text hooks default to false, so header and footer text go through emoji
     * replacement and link parsing unless a subclass overrides them.
     */
    protected boolean isFooterRichText() {
        return false;
    }

    protected boolean isHeaderRichText() {
        return false;
    }

    /**
     * Used only for the header; the footer always passes its own fixed mode.
     */
    protected int getRichTextMode() {
        return 0;
    }

    protected abstract String getHeaderText();

    protected abstract List<T> getItems();

    protected abstract String getFooterText();

    /**
     * Called after the text size is set but before the enabled state and text color are applied,
     * so any color set here is replaced.
     */
    protected abstract void bindItemText(final TextView textView, T item);

    /**
     * The listener is attached to every row, but rows disabled by isItemClickable do not deliver
     * clicks, since Android skips click handling on a disabled view.
     */
    protected abstract void onItemClick(T item);

    /**
     * True when there is no message, no active session, the session is not in its normal state,
     * or the message belongs to the current session.
     */
    protected final boolean isCurrentSessionMessage() {
        if (this.message == null) {
            return true;
        }
        if (UnicornSdk.getSessionManager().getSessionInfo(this.message.getSessionId()) == null) {
            return true;
        }
        if (UnicornSdk.getSessionManager().getSessionStatus(this.message.getSessionId()) != 0) {
            return true;
        }
        return UnicornSdk.getSessionManager().getCurrentSessionId(this.message.getSessionId()) == getMessageSessionId();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ysf_message_item_clickable_list;
    }

    @Override
    protected void inflateContentView() {
        // Assigns every view field used by bindContentView and the color helpers, so it must run
        // before any bind.
        this.contentLayout = (LinearLayout) findView(R.id.ysf_clickable_list_content);
        this.headerView = findView(R.id.ysf_clickable_list_header);
        this.headerTextView = (TextView) findView(R.id.ysf_clickable_list_header_text);
        this.headerDivider = findView(R.id.ysf_clickable_list_header_divider);
        this.itemContainer = (LinearLayout) findView(R.id.ysf_clickable_list_container);
        this.footerView = findView(R.id.ysf_clickable_list_footer);
        this.footerTextView = (TextView) findView(R.id.ysf_clickable_list_footer_text);
        this.footerDivider = findView(R.id.ysf_clickable_list_footer_divider);
        // Header and footer always take the left-side text and link colors, whichever side the
        // bubble is on.
        this.headerTextView.setTextColor(getTextColor(this.headerTextView.getContext()));
        this.headerTextView.setLinkTextColor(getLinkColor(this.headerTextView.getContext()));
        this.headerTextView.setOnTouchListener(LinkTouchListener.getInstance());
        this.footerTextView.setTextColor(getTextColor(this.footerTextView.getContext()));
        this.footerTextView.setLinkTextColor(getLinkColor(this.footerTextView.getContext()));
        this.footerTextView.setOnTouchListener(LinkTouchListener.getInstance());
    }

    @Override
    protected void bindContentView() {
        int backgroundResId;
        if (isReceivedMessage()) {
            UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
            // A customized resource id of zero or less counts as unset and falls back to the
            // built-in no-padding selector.
            backgroundResId = (uiCustomization == null || uiCustomization.msgRobotItemBackgroundLeft <= 0) ? R.drawable.ysf_message_left_bg_no_padding_selector : uiCustomization.msgRobotItemBackgroundLeft;
        } else {
            UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
            backgroundResId = (uiCustomization == null || uiCustomization.msgRobotItemBackgroundRight <= 0) ? R.drawable.ysf_message_right_bg_no_padding_selector : uiCustomization.msgRobotItemBackgroundRight;
        }
        this.contentLayout.setBackgroundResource(backgroundResId);
        // The bubble theme applies only to sent messages. It runs after the background is set so
        // that it acts on the chosen background.
        if (!isReceivedMessage()) {
            ThemeManager.getInstance().applyBubbleTheme(this.contentLayout);
        }
        String headerText = getHeaderText();
        if (!TextUtils.isEmpty(headerText)) {
            this.headerView.setVisibility(View.VISIBLE);
            // The header divider starts hidden and is shown again below only when item rows follow
            // the header.
            this.headerDivider.setVisibility(View.GONE);
            setRichText(this.headerTextView, headerText, isHeaderRichText(), getRichTextMode());
        } else {
            this.headerView.setVisibility(View.GONE);
        }
        List<T> items = getItems();
        // Holders are reused across messages, so old rows must be cleared or rows from earlier
        // binds would pile up.
        this.itemContainer.removeAllViews();
        if (items == null || items.isEmpty()) {
            this.itemContainer.setVisibility(View.GONE);
        } else {
            this.itemContainer.setVisibility(View.VISIBLE);
            if (this.headerView.getVisibility() == View.VISIBLE) {
                this.headerDivider.setVisibility(View.VISIBLE);
            }
            for (final T item : items) {
                // Inflated without a parent, so the width and height are given at addView below.
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.ysf_message_item_clickable_item, null);
                TextView textView = (TextView) itemView.findViewById(R.id.ysf_clickable_item_text);
                setTextSize(textView);
                bindItemText(textView, item);
                // For example, a subclass returning false gets disabled rows in grey; otherwise
                // rows are enabled and use the link color.
                if (isItemClickable()) {
                    textView.setEnabled(true);
                    textView.setTextColor(getLinkColor(textView.getContext()));
                } else {
                    textView.setEnabled(false);
                    textView.setTextColor(this.context.getResources().getColor(R.color.ysf_grey_999999));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ClickableListViewHolder.this.onItemClick(item);
                    }
                });
                this.itemContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        String footerText = getFooterText();
        if (!TextUtils.isEmpty(footerText)) {
            this.footerView.setVisibility(View.VISIBLE);
            // Footer text is passed through StringUtil.formatText before display, whether it is
            // rich or plain.
            setRichText(this.footerTextView, StringUtil.formatText(footerText), isFooterRichText(), 39);
            // The divider separates the footer from whatever is above it. With an empty header and
            // no items it stays hidden, so the footer is not drawn under a bare line.
            if (this.headerView.getVisibility() == View.VISIBLE || this.itemContainer.getVisibility() == View.VISIBLE) {
                this.footerDivider.setVisibility(View.VISIBLE);
            } else {
                this.footerDivider.setVisibility(View.GONE);
            }
        } else {
            this.footerView.setVisibility(View.GONE);
        }
    }

    // The content layout sets its own background in bindContentView.
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Read once per row on each bind, so a subclass may return a different answer per message.
     */
    protected boolean isItemClickable() {
        return true;
    }

    private static int getTextColor(Context context) {
        UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
        // Zero counts as unset, so a customized color whose int value is exactly 0 cannot be
        // chosen here.
        if (uiCustomization == null || uiCustomization.textMsgColorLeft == 0) {
            return context.getResources().getColor(R.color.ysf_black_2b2b2b);
        }
        return uiCustomization.textMsgColorLeft;
    }

    private static int getLinkColor(Context context) {
        UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
        if (uiCustomization == null || uiCustomization.hyperLinkColorLeft == 0) {
            return context.getResources().getColor(R.color.ysf_text_link_color_blue);
        }
        return uiCustomization.hyperLinkColorLeft;
    }

    private static void setTextSize(TextView textView) {
        if (UnicornSdk.getOptions().uiCustomization != null) {
            UICustomization uiCustomization = UnicornSdk.getOptions().uiCustomization;
            // Only a positive size is applied; otherwise the size from the layout stays.
            if (uiCustomization.textMsgSize > 0.0f) {
                textView.setTextSize(uiCustomization.textMsgSize);
            }
        }
    }

    /**
     * Reads this.message for its session id, so binding a header or footer needs a non-null
     * message.
     */
    private void setRichText(TextView textView, String text, boolean isRichText, int richTextMode) {
        setTextSize(textView);
        if (isRichText) {
            // The maximum image width is read from a dimension resource and truncated to whole
            // pixels.
            RichTextHelper.setRichText(textView, text, (int) textView.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width), this.message.getSessionId(), richTextMode);
            return;
        }
        textView.setText(TextLinkHelper.parseLinks(this.context, EmojiTextHelper.replaceEmoji(this.context, text, this.message.getSessionId())));
    }
}
