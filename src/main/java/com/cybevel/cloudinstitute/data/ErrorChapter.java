/*
 * Serializable middle level holding one chapter's ErrorTestitem list, between ErrorCategory and
 * ErrorTestitem.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorChapter implements Serializable {

    private List<ErrorTestitem> errorTestitemsList;

    public List<ErrorTestitem> getErrorTestitemsList() {
        return errorTestitemsList;
    }
}
