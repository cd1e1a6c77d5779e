/*
 * Adds to the base code and message either a list of addresses or a single one, both of the nested
 * UserAddress type. This class doesn't decide which one gets filled, so callers read the one they
 * need and check it for null. UserAddress is a mutable record of a receiver, a telephone and the
 * parts of a location.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAddressBean extends BaseCodeMsg {

    /**
     * getAddress_list returns this list itself, so edits made through the getter alter the bean's
     * own list.
     */
    private ArrayList<UserAddress> address_list;
    private UserAddress userAddress;

    public ArrayList<UserAddress> getAddress_list() {
        return address_list;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    /**
     * Implements Serializable on its own, independent of the outer bean, so a single entry can be
     * serialized by itself.
     */
    public static class UserAddress implements Serializable {

        private String city;
        /**
         * An unset id reads 0 and can't be told apart from a real id of 0.
         */
        private int id;
        private String location;
        private String province;
        private String receiver;
        private String region;
        private String telephone;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
