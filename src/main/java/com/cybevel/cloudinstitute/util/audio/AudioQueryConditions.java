package com.cybevel.cloudinstitute.util.audio;

import com.cybevel.yidian.gen.AudioBeanDao;

import org.greenrobot.greendao.c.j;

public class AudioQueryConditions {

    /**
     * Built from saveTypeField with 2, the value saveAggregateList stamps on every entry it
     * writes.
     */
    public static j getTypeCondition() {
        return AudioBeanDao.Properties.saveTypeField.a(2);
    }

}
