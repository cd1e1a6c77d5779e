/*
 * Event pairing an int id with a name, both fixed at construction and read through getters.
 */
package com.cybevel.cloudinstitute.event.questionbank;

public class QuestionBankItemFreshEvent {

    private int id;
    private String name;

    public QuestionBankItemFreshEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
