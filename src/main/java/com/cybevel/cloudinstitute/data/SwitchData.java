/*
 * Models a response made of an integer code and a DataEntity that holds integer flags plus
 * agreement text and a link. DataEntity.getAgreementInfo joins the two shapes an agreement can
 * take here: a nested Agreement object when one was set, or else the three loose fields
 * agreementFlag, agreement and agreementLink. Agreement is a plain mutable holder of those same
 * three values and can only be created through its three-argument constructor.
 */
package com.cybevel.cloudinstitute.data;

public class SwitchData {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The flags are ints, so a flag that was never set stays 0. Only getAgreementInfo computes
     * anything; every other member reads or writes a single field.
     */
    public static class DataEntity {

        private int agreementFlag;
        private int recieveAddressFlag;
        private int billFlag;
        private int androidBillFlag;
        private int thirdPayFlag;
        private String agreement;
        /**
         * Stays null until setAgreementInfo is called, and setting it to null later brings the
         * fallback back. Whatever this field holds, the loose agreement fields keep their own
         * values and getters.
         */
        private Agreement AgreementInfo;
        private String agreementLink;


        public Agreement getAgreementInfo() {
            // Returns the stored Agreement when one is set; otherwise builds a new Agreement from
            // agreementFlag, agreement and agreementLink. Changes made to a built object never reach this entity.
            if (AgreementInfo != null) {
                return AgreementInfo;
            }
            // Example: with agreementFlag 1, agreement "a" and agreementLink null, the result is a
            // new Agreement(1, "a", null). A second call returns a different object with equal
            // values.
            return new Agreement(getAgreementFlag(), getAgreement(), getAgreementLink());
        }

        public void setAgreementInfo(Agreement agreementInfo) {
            AgreementInfo = agreementInfo;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAgreementLink() {
            return agreementLink;
        }

        public void setAgreementLink(String agreementLink) {
            this.agreementLink = agreementLink;
        }

        public int getAgreementFlag() {
            return agreementFlag;
        }

        public void setAgreementFlag(int agreementFlag) {
            this.agreementFlag = agreementFlag;
        }

        public int getBillFlag() {
            return billFlag;
        }

        public int getAndroidBillFlag() {
            return androidBillFlag;
        }

        public void setAndroidBillFlag(int androidBillFlag) {
            this.androidBillFlag = androidBillFlag;
        }

        public void setBillFlag(int billFlag) {
            this.billFlag = billFlag;
        }

        public int getThirdPayFlag() {
            return thirdPayFlag;
        }

        public void setThirdPayFlag(int thirdPayFlag) {
            this.thirdPayFlag = thirdPayFlag;
        }

        public int getRecieveAddressFlag() {
            return recieveAddressFlag;
        }

        public void setRecieveAddressFlag(int recieveAddressFlag) {
            this.recieveAddressFlag = recieveAddressFlag;
        }
    }

    /**
     * There is no no-arg constructor, so every instance gets all three values when it is created,
     * and its setters change only that instance.
     */
    public static class Agreement {
        private int agreementFlag;
        private String agreement;
        private String agreementLink;

        public Agreement(int agreementFlag, String agreement, String agreementLink) {
            this.agreementFlag = agreementFlag;
            this.agreement = agreement;
            this.agreementLink = agreementLink;
        }

        public int getAgreementFlag() {
            return agreementFlag;
        }

        public void setAgreementFlag(int agreementFlag) {
            this.agreementFlag = agreementFlag;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAgreementLink() {
            return agreementLink;
        }

        public void setAgreementLink(String agreementLink) {
            this.agreementLink = agreementLink;
        }
    }
}
