/*
 * Builds the greenDAO condition that selects AudioBean rows with saveType 2, the marker
 * AudioPlayHelper uses for the aggregate play list.
 */
package com.cybevel.cloudinstitute.util.audio;

import com.cybevel.yidian.gen.AudioBeanDao;

import org.greenrobot.greendao.query.WhereCondition;

public class AudioQueryConditions {

    public static WhereCondition getTypeCondition() {
        return AudioBeanDao.Properties.saveTypeField.eq(2);
    }

}
