/*
 * Outer class with no members of its own that only scopes the static MenuData type. MenuData holds
 * one menu entry's icon image, id, menu type, name and redirect URL.
 */
package com.cybevel.cloudinstitute.data.home;

public class HomeMenuData {

    /**
     * Declared static, so a MenuData can exist without any HomeMenuData instance.
     */
    public static class MenuData {

        private String iconImge;
        private int id;
        private int menuType;
        private String name;
        private String redirectUrl;

        public String getIconImge() {
            return iconImge;
        }

        public int getId() {
            return id;
        }

        public int getMenuType() {
            return menuType;
        }

        public String getName() {
            return name;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
