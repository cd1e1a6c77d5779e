/*
 * Response type carrying a list of Serializable BookData entries, each with an integer book id, a
 * book name and an integer book type.
 */
package com.cybevel.cloudinstitute.data.intelligence;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class BookAliasByCategoryData extends BaseCodeMsg {

    private List<BookData> data;

    public List<BookData> getData() {
        return data;
    }

    /**
     * Serializable, and all three fields are primitives or Strings, so an entry can be serialized
     * as a whole.
     */
    public static class BookData implements Serializable {

        private int bookId;
        private String bookName;
        private int bookType;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public int getBookType() {
            return bookType;
        }
    }
}
