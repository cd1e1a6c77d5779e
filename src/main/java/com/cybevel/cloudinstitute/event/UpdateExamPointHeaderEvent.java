/*
 * Event whose login and result flags start false and change only through setters.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateExamPointHeaderEvent {

    private boolean login;
    private boolean result;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
