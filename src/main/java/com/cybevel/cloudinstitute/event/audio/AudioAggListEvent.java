/*
 * Bundles an integer aggId with a list of AudioBean items; the no-argument constructor leaves
 * aggId at 0 and list null.
 */
package com.cybevel.cloudinstitute.event.audio;

import com.cybevel.cloudinstitute.data.bean.AudioBean;

import java.util.List;

public class AudioAggListEvent {

  public AudioAggListEvent() {

  }

  public AudioAggListEvent(int aggId, List<AudioBean> list) {
    this.list = list;
    this.aggId = aggId;
  }

  public int aggId;
  public List<AudioBean> list;
}
