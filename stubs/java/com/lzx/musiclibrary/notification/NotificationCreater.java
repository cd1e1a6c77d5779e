// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.notification;

/** Settings of the playback notification; the stand-in shows none. */
public class NotificationCreater {

    /**
     * Nothing in this stub reads these fields, so MusicLibrary's target activity and clear-button
     * settings have no effect here.
     */
    private final String targetClass;
    private final boolean createSystemNotification;
    private final boolean notificationCanClearBySystemBtn;

    private NotificationCreater(Builder builder) {
        targetClass = builder.targetClass;
        createSystemNotification = builder.createSystemNotification;
        notificationCanClearBySystemBtn = builder.notificationCanClearBySystemBtn;
    }

    public static class Builder {
        private String targetClass;
        private boolean createSystemNotification;
        private boolean notificationCanClearBySystemBtn;

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setCreateSystemNotification(boolean createSystemNotification) {
            this.createSystemNotification = createSystemNotification;
            return this;
        }

        public Builder setNotificationCanClearBySystemBtn(boolean notificationCanClearBySystemBtn) {
            this.notificationCanClearBySystemBtn = notificationCanClearBySystemBtn;
            return this;
        }

        public NotificationCreater build() {
            return new NotificationCreater(this);
        }
    }
}
