/*
 * Holds one bill record. It has account, address, bank, email, header, remarks, tax number and
 * phone strings, int bill type, type, id and price values, a content string and a long creation
 * time. It implements Serializable. content, createTime, id and price have getters only, so this
 * class offers no way to change them once they are filled.
 */
package com.cybevel.cloudinstitute.data.bill;

import java.io.Serializable;

public class BillData implements Serializable {

    private String account;
    private String address;
    private String bank;
    private int billType;
    private String content;
    /**
     * createTime is a long rather than a string, so ordering bills by it needs no parsing.
     */
    private long createTime;
    private String email;
    private String header;
    private int id;
    /**
     * price is an int whose unit this class does not fix; summing many prices as ints can overflow
     * past Integer.MAX_VALUE.
     */
    private int price;
    private String remarks;
    private String taxNo;
    private String tel;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
