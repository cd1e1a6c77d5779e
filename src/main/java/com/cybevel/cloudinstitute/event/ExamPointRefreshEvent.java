/*
 * Mutable pair of boolean flags, login and result, each with a getter and setter and false until
 * set.
 */
package com.cybevel.cloudinstitute.event;

public class ExamPointRefreshEvent {

    private boolean login;
    private boolean result;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
