/*
 * Carries an answer's content, image, reward and type as one value, built in a single call by the
 * static factory and read back through getters for content, image and reward.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverExamPointAddAnswer {

    private String content;
    private String img;
    private int reward;
    private String type;

    /**
     * Assigns all four fields on a new instance. Arguments are stored as given, so null strings
     * stay null and the reward is not range-checked.
     */
    public static DeliverExamPointAddAnswer createDeliverExamPointAddAnsweer(String content, String type, int reward, String img) {
        DeliverExamPointAddAnswer deliver = new DeliverExamPointAddAnswer();
        deliver.content = content;
        deliver.type = type;
        deliver.reward = reward;
        deliver.img = img;
        return deliver;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getReward() {
        return reward;
    }
}
