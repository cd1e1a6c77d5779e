// Stand-in for RichText (com.shuyu.textutillib, CarGuo): only the members the app calls.
package com.shuyu.textutillib;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/** Sets up a RichEditText with its known users and topics. */
public class RichEditBuilder {

    private RichEditText editText;
    private final List<UserModel> userModels = new ArrayList<>();
    private final List<TopicModel> topicModels = new ArrayList<>();

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public void builder() {
        editText.setModelList(userModels, topicModels);
    }
}
