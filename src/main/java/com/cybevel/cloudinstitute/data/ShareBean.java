/*
 * Holds everything a share action needs: share id and URL, titles, icons, a cover path and
 * drawable, exam figures for display and a nested DeliverShareCircle. Two constructors fill the
 * common fields, and the remaining ones are set later through setters. Only setWxCoverPath and
 * getIcode alter values: the cover path is normalised and prefixed with the API base URL when it
 * is a local API path, and the icode getter turns null into "". The cover drawable is transient,
 * so it is lost when the bean is serialized and must be set again afterwards.
 */
package com.cybevel.cloudinstitute.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.io.Serializable;

/**
 * Serializable, so every non-transient field, including deliver, is written when the bean is
 * serialized.
 */
public class ShareBean implements Serializable {

    private int gold;
    private String win_rate;
    private int checkCount;
    private String icode;
    private String remarks;
    private int examCountdown;
    private String linkShowTitle;
    private String wxCoverPath;
    private String wxTimelineTitle;
    private String shareLinkCoverLocalUrl;

    public String getWxCoverPath() {
        return wxCoverPath;
    }

    /**
     * Normalises before storing: null or empty becomes "", and when StringUtils2.isLocalApiUrl
     * accepts the value, ApiEndpoints.baseUrl is put in front of it. Any other value is stored
     * unchanged.
     */
    public void setWxCoverPath(String wxCoverPath) {
        if (TextUtils.isEmpty(wxCoverPath)) {
            wxCoverPath = "";
        }

        if (StringUtils2.isLocalApiUrl(wxCoverPath)) {
            wxCoverPath = ApiEndpoints.baseUrl + wxCoverPath;
        }

        this.wxCoverPath = wxCoverPath;
    }

    /**
     * Transient, so it is null after deserialization; it is written only through
     * setFriendsCoverDrawable.
     */
    private transient Drawable wxCoverDrawable;

    public String getWxTimelineTitle() {
        return wxTimelineTitle;
    }

    public void setWxTimelineTitle(String wxTimelineTitle) {
        this.wxTimelineTitle = wxTimelineTitle;
    }

    public ShareBean() {
    }

    /**
     * Short form that sets seven text fields; code, gold, checkCount and examCountdown stay 0, and
     * deliver, win_rate and remarks stay null.
     */
    public ShareBean(String shareId, String shareUrl, String linkShowTitle, String showSubtitle, String showTitle, String iconUrl, String sinaIconUrl) {
        this.shareId = shareId;
        this.shareUrl = shareUrl;
        this.linkShowTitle = linkShowTitle;
        this.showSubtitle = showSubtitle;
        this.showTitle = showTitle;
        this.iconUrl = iconUrl;
        this.sinaIconUrl = sinaIconUrl;
    }

    /**
     * Full form; it still leaves icode, wxCoverPath, wxTimelineTitle and shareLinkCoverLocalUrl
     * null, so no cover-path normalisation runs here.
     */
    public ShareBean(String shareId, String shareUrl, int code, String linkShowTitle, String showSubtitle, String showTitle, String iconUrl, String sinaIconUrl, DeliverShareCircle deliver, int gold, String win_rate, int checkCount, String remarks, int examCountdown) {
        this.shareId = shareId;
        this.shareUrl = shareUrl;
        this.code = code;
        this.linkShowTitle = linkShowTitle;
        this.showSubtitle = showSubtitle;
        this.showTitle = showTitle;
        this.iconUrl = iconUrl;
        this.sinaIconUrl = sinaIconUrl;
        this.deliver = deliver;
        this.gold = gold;
        this.win_rate = win_rate;
        this.checkCount = checkCount;
        this.remarks = remarks;
        this.examCountdown = examCountdown;
    }

    /**
     * Returns "" for a null icode so callers can append it without a null check.
     */
    public String getIcode() {
        return icode == null ? "" : icode;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    private String showSubtitle;
    private String showTitle;
    private String iconUrl;
    private String sinaIconUrl;


    /**
     * Nested share-circle data; stays null unless a constructor argument or setDeliver supplies
     * it.
     */
    private DeliverShareCircle deliver;

    public DeliverShareCircle getDeliver() {
        return deliver;
    }

    public void setDeliver(DeliverShareCircle deliver) {
        this.deliver = deliver;
    }

    public String getSinaIconUrl() {
        return sinaIconUrl;
    }

    public void setSinaIconUrl(String sinaIconUrl) {
        this.sinaIconUrl = sinaIconUrl;
    }

    private String shareId;
    private String shareUrl;
    private int code;

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLinkShowTitle() {
        return linkShowTitle;
    }

    public void setLinkShowTitle(String linkShowTitle) {
        this.linkShowTitle = linkShowTitle;
    }

    public String getShowSubtitle() {
        return showSubtitle;
    }

    public void setShowSubtitle(String showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getExamCountdown() {
        return examCountdown;
    }

    public void setExamCountdown(int examCountdown) {
        this.examCountdown = examCountdown;
    }

    /**
     * Covers only the fields listed; icode, wxCoverPath, wxTimelineTitle and the local cover URL
     * are left out. examCountdown is printed in quotes although it is an int.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "shareId='" + shareId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", code=" + code +
                ", linkShowTitle='" + linkShowTitle + '\'' +
                ", showSubtitle='" + showSubtitle + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sinaIconUrl='" + sinaIconUrl + '\'' +
                ", deliver=" + deliver +
                ", gold=" + gold +
                ", win_rate='" + win_rate + '\'' +
                ", checkCount=" + checkCount +
                ", remarks='" + remarks + '\'' +
                ", examCountdown='" + examCountdown + '\'' +
                '}';
    }

    public Drawable getWxCoverDrawable() {
        return wxCoverDrawable;
    }

    /**
     * Despite its name, this is the only setter for wxCoverDrawable, and getWxCoverDrawable reads
     * back what it stores.
     */
    public void setFriendsCoverDrawable(Drawable wxCoverDrawable) {
        this.wxCoverDrawable = wxCoverDrawable;
    }

    public String getShareLinkCoverLocalUrl() {
        return shareLinkCoverLocalUrl;
    }

    public void setShareLinkCoverLocalUrl(String shareLinkCoverLocalUrl) {
        this.shareLinkCoverLocalUrl = shareLinkCoverLocalUrl;
    }
}
