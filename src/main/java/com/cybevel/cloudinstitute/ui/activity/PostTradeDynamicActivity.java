/*
 * Posts a circle update that shares an item from the trade module. It reuses NewDynamicActivity's
 * editor and presenter and turns off topic and @ selection. onCreate reads the item's id, type,
 * title and a PublishSuccessEvent summary from the intent, then fills the share card with the
 * title, image, sale and price. On submit, the base-class helpers gather the text, tags, users and
 * topics. The HTML title is flattened to plain text, and a DeliverDynamic carrying the share id,
 * type, title and JSON summary goes to the presenter.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.PostTradeDynamicBinding;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

/**
 * 来自交易模块的动态发布
 */
public class PostTradeDynamicActivity extends NewDynamicActivity {
    /**
     * Read as -1 when the extra is absent.
     */
    private int shareType;//分享类型
    /**
     * Read as 0 when the extra is absent.
     */
    private int shareId;//分享的ID
    /**
     * May contain HTML; the card shows it as is, but the post sends it as plain text.
     */
    private String shareTitle;//分享的标题
    /**
     * Image, price and sale are copied from shareSummary; price and sale are decimal strings.
     */
    private String shareImage;
    private String sharePrice;
    private String shareSale;
    /**
     * Sent whole as JSON with the post.
     */
    private PublishSuccessEvent shareSummary;

    @Override
    protected String getTopBarTitle() {
        return "分享至圈子";
    }

    @Override
    protected boolean isTopicSelectEnabled() {
        return false;
    }

    @Override
    protected void setInputHint() {
        binding.etContent.setHint("说说将资料分享给同学的原因");
    }

    @Override
    protected boolean isAtSelectEnabled() {
        return false;
    }

    @Override
    protected void submitDynamic() {
        // Every early exit below hides the wait dialog; on the send path it stays up while the
        // presenter works.
        showWaitDialog("正在提交...");

        String contentStr = binding.etContent.getText().toString().trim();
        contentStr = ContentEncodeUtils.encode(contentStr);
        String tagsStr = tags;
        ArrayList<UserModel> realUserList = (ArrayList<UserModel>) binding.etContent.getRealUserList();
        String users = buildUserString(realUserList);
        ArrayList<TopicModel> realTopicList = (ArrayList<TopicModel>) binding.etContent.getRealTopicList();
        String topic = buildTopicString(realTopicList);

        // Submits only when there is text or at least one tag; an empty post just closes the
        // dialog.
        if (!StringUtils2.isEmpty(contentStr) || !StringUtils2.isEmpty(tagsStr)) {
            if (NetworkUtil.isConnected()) {
                // When checkContent rejects the text, the dialog is closed and nothing is sent.
                if (!checkContent(contentStr)) {
                    hideWaitDialog();
                    return;
                }

                // The posted content is rebuilt from the @ user list and encoded again, and this
                // value, not contentStr, goes into DeliverDynamic.
                String indexImageString = buildContentWithUsers(realUserList);
                indexImageString = ContentEncodeUtils.encode(indexImageString);

                Spanned span = null;
                if (!StringUtils2.isEmpty(shareTitle)) {
                    // Html.fromHtml drops the markup, so "<b>Notes</b>" becomes the title "Notes";
                    // an empty shareTitle sends "".
                    span = Html.fromHtml(shareTitle);
                }


                String title = "";
                if (span != null) {
                    title = span.toString();
                }

                DeliverDynamic createDynamic = DeliverDynamic.createInstance(indexImageString, tagsStr,
                        users, topic, shareId, shareType, title);
                // The summary is attached only when it is present and its JSON is non-empty.
                if (shareSummary != null) {
                    Gson gson = GsonProvider.getGson();
                    String summary = gson.toJson(shareSummary);

                    if (!StringUtils2.isEmpty(summary)) {
                        createDynamic.setShareSummary(summary);
                    }
                }

                presenter.sendDynamic(createDynamic, this);
            } else {
                hideWaitDialog();
                ToastUtil.showError(this, getResources().getString(R.string.error_network_request));
            }
        } else {
            hideWaitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindShareView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            shareId = intent.getIntExtra("shareId", 0);
            shareTitle = intent.getStringExtra("shareTitle");
            shareType = intent.getIntExtra("shareType", -1);
            shareSummary = (PublishSuccessEvent) intent.getSerializableExtra("shareSummary");

            // Image, price and sale come only from the summary; without it they stay null, and
            // bindShareView leaves the image untouched and hides the price.
            if (shareSummary != null) {
                shareImage = shareSummary.getImg();
                sharePrice = shareSummary.getPrice();
                shareSale = shareSummary.getSale();
            }
        }
    }

    /**
     * 绑定分享的View
     */
    public void bindShareView() {
        binding.layoutShare.shareContainer.setVisibility(View.VISIBLE);
        if (!StringUtils2.isEmpty(shareTitle)) {
            binding.layoutShare.tvShareTitle.setText(shareTitle);
        }

        if (!StringUtils2.isEmpty(shareImage)) {
            // Absolute http(s) URLs load directly with a book placeholder. Other values are
            // treated as paths and appended to ApiEndpoints.BASE_URL, e.g. "/img/a.png".
            if (shareImage.startsWith("http")) {
                ImageLoader.loadWithPlaceholderResource(this, shareImage, binding.layoutShare.ivShareImage,
                        R.drawable.book_occupying_img);
            } else {
                ImageLoader.loadWithDefaultPlaceholder(this, ApiEndpoints.BASE_URL + shareImage, binding.layoutShare.ivShareImage);
            }
        }

        double sale = 0;
        if (!StringUtils2.isEmpty(shareSale)) {
            // Shows the original text, so "12.50" becomes "¥12.50", when it parses to zero or
            // more. The text must be numeric, or parseDouble throws.
            sale = Double.parseDouble(shareSale);
            if (sale >= 0) {
                binding.layoutShare.tvShareSale.setText("¥" + shareSale);
            }
        }

        // The price shows only when it is above zero; "0", an empty value or a missing value hides
        // the price view.
        if (!StringUtils2.isEmpty(sharePrice)) {
            double price = Double.parseDouble(sharePrice);
            if (price > 0) {
                binding.layoutShare.tvSharePrice.setText("¥" + sharePrice);
            } else {
                binding.layoutShare.tvSharePrice.setVisibility(View.GONE);
            }
        } else {
            binding.layoutShare.tvSharePrice.setVisibility(View.GONE);
        }
    }
}
