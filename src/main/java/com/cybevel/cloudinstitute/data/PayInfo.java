/*
 * Carries the inputs of a payment request: the item id, the payment type and, depending on the
 * constructor used, buyer contact details, a coupon id, group-buying settings or a base order id.
 * Each constructor sets only its own subset; every other field keeps the Java default (0, 0.0f or
 * null) until a setter fills it. Price, pay-support status, discount object and group name have no
 * constructor parameter and are always set afterwards. Reading the base order id never yields
 * null.
 */
package com.cybevel.cloudinstitute.data;

/**
 * @Description: 支付
 */

public class PayInfo {
    private String id; //ID
    private int payType; //支付类型
    private String mobile; //用户手机号码
    private String nickname; //用户名称
    /**
     * Set only by the group-buying constructor or setGroupType; its values are not checked here.
     */
    private int groupType;
    private int groupBuyingId; //团购id
    private int discountId; //优惠券id
    /**
     * Also filled only by the group-buying constructor or its setter, as an int rather than a
     * boolean.
     */
    private int isHandouts;
    private float sellingPrice;
    private int supportPayStatus;

    /**
     * A DiscountInfo object that sits beside the plain discountId; neither is derived from the
     * other in this class.
     */
    private DiscountInfo discount;
    private String groupName;

    /**
     * Stays null under the first, second and fourth constructors; getBaseorderid turns that null
     * into "".
     */
    private String baseorderid;

    /**
     * Contact-details form: discountId, groupType, groupBuyingId and isHandouts all stay 0.
     */
    public PayInfo(String id, int payType, String mobile, String nickname) {
        this.id = id;
        this.payType = payType;
        this.mobile = mobile;
        this.nickname = nickname;
    }

    /**
     * Coupon form: mobile and nickname stay null and baseorderid stays null.
     */
    public PayInfo(String id, int payType, int discountId) {
        this.id = id;
        this.payType = payType;
        this.discountId = discountId;
    }

    /**
     * Same as the coupon form but also stores a base order id.
     */
    public PayInfo(String id, int payType, int discountId, String baseorderid) {
        this.id = id;
        this.payType = payType;
        this.discountId = discountId;
        this.baseorderid = baseorderid;
    }

    /**
     * 拼团、开团构造函数
     */
    public PayInfo(String id, int payType, String mobile, String nickname, int groupType, int groupBuyingId, int isHandouts) {
        // Group-buying form: discountId stays 0 and baseorderid stays null.
        this.id = id;
        this.payType = payType;
        this.mobile = mobile;
        this.nickname = nickname;
        this.groupType = groupType;
        this.groupBuyingId = groupBuyingId;
        this.isHandouts = isHandouts;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(int groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public void setIsHandouts(int isHandouts) {
        this.isHandouts = isHandouts;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getSupportPayStatus() {
        return supportPayStatus;
    }

    public void setSupportPayStatus(int supportPayStatus) {
        this.supportPayStatus = supportPayStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DiscountInfo getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountInfo discount) {
        this.discount = discount;
    }

    /**
     * Replaces null with "", so callers can use the result directly; an explicitly set "" is
     * returned as is.
     */
    public String getBaseorderid() {
        return baseorderid == null ? "" : baseorderid;
    }

    public void setBaseorderid(String baseorderid) {
        this.baseorderid = baseorderid;
    }
}
