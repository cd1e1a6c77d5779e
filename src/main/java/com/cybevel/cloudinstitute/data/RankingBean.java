/*
 * Read-only holder of four Strings: image, nickname, ranking and testing; ranking is a String, so
 * as text "10" sorts before "9" and numeric ordering needs parsing first.
 */
package com.cybevel.cloudinstitute.data;

public class RankingBean {

    private String image;
    private String nickname;
    private String ranking;
    private String testing;

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTesting() {
        return testing;
    }
}
