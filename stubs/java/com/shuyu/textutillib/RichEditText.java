// Stand-in for RichText (com.shuyu.textutillib, CarGuo): only the members the app calls.
package com.shuyu.textutillib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that knows the users (@name) and topics (#name#) it was given and reports those
 * still present in its text.
 */
public class RichEditText extends AppCompatEditText {

    private List<UserModel> nameList = new ArrayList<>();
    private List<TopicModel> topicList = new ArrayList<>();

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setModelList(List<UserModel> users, List<TopicModel> topics) {
        this.nameList = users != null ? users : new ArrayList<UserModel>();
        this.topicList = topics != null ? topics : new ArrayList<TopicModel>();
    }

    /** The text as typed. */
    public String getRealText() {
        return getText() == null ? "" : getText().toString();
    }

    /** The known users whose @name is still in the text. */
    public List<UserModel> getRealUserList() {
        List<UserModel> result = new ArrayList<>();
        String text = getRealText();
        for (UserModel user : nameList) {
            if (text.contains("@" + user.getUser_name())) {
                result.add(user);
            }
        }
        return result;
    }

    /** The known topics whose #name# is still in the text. */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> result = new ArrayList<>();
        String text = getRealText();
        for (TopicModel topic : topicList) {
            if (text.contains("#" + topic.getTopicName() + "#")) {
                result.add(topic);
            }
        }
        return result;
    }
}
