package com.cybevel.cloudinstitute.data;

public class GoodsDataDeliver {

    private String college_id;
    private String college_name;
    private String cover_img;
    private String desc;
    private int id;
    private String img_ids;
    private String lable_type;
    private String orig_price;
    private String professional;
    private String sale_price;
    private String stock;
    private String title;
    private String transport_fee;

    public String getCollege_id() {
        return college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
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

    public String getProfessional() {
        return professional;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public String getTransport_fee() {
        return transport_fee;
    }
}
