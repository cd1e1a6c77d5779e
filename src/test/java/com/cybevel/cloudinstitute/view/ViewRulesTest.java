package com.cybevel.cloudinstitute.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rules the input and list screens rest on: no emoji reach the server through the text fields,
 * and the empty layout shows one state at a time with a working retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emojiAreKeptOutOfTextFields() {
        ContainsEmojiEditText edit = new ContainsEmojiEditText(context);
        edit.setText("好题\uD83D\uDE00目\u2764");
        assertEquals("好题目", edit.getText().toString());
        edit.getText().append("再来\uD83D\uDC4D");
        assertEquals("好题目再来", edit.getText().toString());

        // The filter on its own, as the answer field uses it.
        TextView answer = new TextView(context);
        answer.setFilters(new android.text.InputFilter[]{new EmojiFilter()});
        answer.setText("A\uD83D\uDE01B");
        assertEquals("AB", answer.getText().toString());
    }

    @Test
    public void emptyLayoutShowsOneStateAndRetries() {
        // on a screen, as the list screens show it
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        JeaEmptyLayout layout = new JeaEmptyLayout(screen);
        screen.setContentView(layout);
        final List<String> retries = new ArrayList<>();
        layout.setOnRestListener(() -> retries.add("retry"));

        layout.setErrorType(JeaEmptyLayout.NODATA);
        layout.setNoDataContent("您没有收藏过考点");
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(findText(layout, "您没有收藏过考点"));

        layout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        assertEquals(View.GONE, layout.getVisibility());

        layout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        assertEquals(View.VISIBLE, layout.getVisibility());
        View retry = findViewWithText(layout, "重新加载");
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        AppRule.tap(retry);
        assertEquals(1, retries.size());
        assertEquals(JeaEmptyLayout.NETWORK_LOADING, layout.getErrorState());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void videoPopupListTakesTheGivenSubjects() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPopupView popup = new VideoPopupView(screen);
        List<CameraSubBean.DataBean> subjects = Collections.singletonList(new CameraSubBean.DataBean());
        popup.setDataBeanList(subjects);
        assertEquals(subjects, popup.getSubListAdapter().getData());
    }

    private static boolean findText(View view, String text) {
        return findViewWithText(view, text) != null;
    }

    private static View findViewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
