package com.cybevel.cloudinstitute.data;

/**
 * A code answer whose data carries a status flag.
 */
public class BaseCodeBean extends BaseCodeMsg {

    private StatusData data;

    public StatusData getData() {
        return data;
    }

    public static class StatusData {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
