/*
 * Pairs a status code with one BookData. toString prints both, and for the book part it relies on
 * BookData's own toString, printing "null" when no book is set.
 */
package com.cybevel.cloudinstitute.data;

public class BookPageData {
    private int code;
    private BookData book;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BookData getBook() {
        return book;
    }

    public void setBook(BookData book) {
        this.book = book;
    }

    @Override
    public String toString() {
        return "BookPageData{" +
                "code=" + code +
                ", book=" + book +
                '}';
    }
}
