/*
 * Outer shell for the Categorys type, which holds an id, a name and a selected flag; selected
 * reads false and has no setter here.
 */
package com.cybevel.cloudinstitute.data;

public class SmartLearningSettingBean {

    public static class Categorys {

        private int id;
        private String name;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
