/*
 * Declares what a media controller view offers: showing, optionally with a timeout, hiding,
 * checking visibility, anchoring, binding a player and enabling.
 */
package com.cybevel.cloudinstitute2.util.media;

import android.view.View;
import android.widget.MediaController;

public interface MediaControllerView {
    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setEnabled(boolean enabled);
}
