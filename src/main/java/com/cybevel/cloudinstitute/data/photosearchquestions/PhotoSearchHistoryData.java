/*
 * Page of photo-search history: a list of PhotoSearchHistoryItem entries, null until filled.
 */
package com.cybevel.cloudinstitute.data.photosearchquestions;

import java.util.List;

public class PhotoSearchHistoryData {

    private List<PhotoSearchHistoryItem> items;

    public List<PhotoSearchHistoryItem> getItems() {
        return items;
    }
}
