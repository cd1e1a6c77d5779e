/*
 * Serializable container for a list of ErrorChapter entries, forming the top of a category,
 * chapter and item hierarchy.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorCategory implements Serializable {

    private List<ErrorChapter> errorChapterList;

    public List<ErrorChapter> getErrorChapterList() {
        return errorChapterList;
    }
}
