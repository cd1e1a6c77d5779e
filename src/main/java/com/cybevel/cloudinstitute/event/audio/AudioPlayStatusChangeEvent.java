/*
 * Holds an appEnter code and an articleDetail flag; each constructor sets at most one of them and
 * leaves the other at its default.
 */
package com.cybevel.cloudinstitute.event.audio;

/**
 * Description 音频播放状态变化event
 */
public class AudioPlayStatusChangeEvent {

  public int appEnter = 0;  // 0:退出应用  1:进入应用
  public boolean articleDetail;

  public AudioPlayStatusChangeEvent() {

  }

  public AudioPlayStatusChangeEvent(int appEnter) {
    this.appEnter = appEnter;
  }

  /**
   * Leaves appEnter at its default of 0.
   */
  public AudioPlayStatusChangeEvent(boolean articleDetail) {
    this.articleDetail = articleDetail;
  }

}
