package com.cybevel.cloudinstitute.util.audio;

import com.cybevel.yidian.gen.DbManager;

/**
 * The point where the last audio stopped, from which the app resumes it at the next start
 * (AudioPlayHelper.resumeLastPlayed).
 */
public class ResumeState {

    /**
     * Forgets the saved point (the user has chosen a new position in the song).
     */
    public static void clear() {
        DbManager.getInstance().getAudioProgressBeanDao().deleteAll();
    }
}
