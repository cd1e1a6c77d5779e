/*
 * Mutable holder of goods fields for sending: college, cover, description, id, image ids, label
 * type, prices, professional, stock, title and transport fee. Prices are Strings here, while
 * GoodsDetailData.GoodsBean holds orig_price and sale_price as ints, so moving values between the
 * two needs parsing or formatting.
 */
package com.cybevel.cloudinstitute.data;

public class GoodsDataDeliver {

    /**
     * college_id, cover_img, img_ids and lable_type have getters but no setters in this class, so
     * an instance built by the default constructor reads null for them.
     */
    private String college_id;
    private String college_name;
    private String cover_img;
    private String desc;
    private int id;
    private String img_ids;
    private String lable_type;
    private String orig_price;
    private String professional;
    /**
     * No check ties sale_price to orig_price; both are stored as given.
     */
    private String sale_price;
    /**
     * A String, so any numeric stock check must parse it first.
     */
    private String stock;
    private String title;
    private String transport_fee;

    public String getCollege_id() {
        return college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public String getLable_type() {
        return lable_type;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(String transport_fee) {
        this.transport_fee = transport_fee;
    }
}
