/*
 * Holds a question or answer to be sent: text, an image reference, the target askId, a keyId and a
 * type flag. The constructor and createInstance set only content, img and askId. type and keyId
 * stay 0 until set, and 0 is the question value per the note on type.
 */
package com.cybevel.cloudinstitute.data;

/**
 * Function: 发表问答.
 */
public class DeliverAskAnswer {

    private String content;
    private String img;
    private int askId;
    private int keyId;

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type; //0提问  1回答

    public DeliverAskAnswer(String content, String img, int askId) {
        this.content = content;
        this.img = img;
        this.askId = askId;
    }

    public static DeliverAskAnswer createInstance(String content, String img, int askId){
        // Only forwards to the constructor; no other field gets a default here.
        DeliverAskAnswer instance=new DeliverAskAnswer(content, img, askId);
        return instance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }
}
