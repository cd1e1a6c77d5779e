/*
 * Robolectric tests, run under the app's BaseApplication, that drive a few custom views the way
 * the screens use them and check what they show. One test feeds emoji to ContainsEmojiEditText,
 * and to EmojiFilter on a plain TextView, and checks that only the other characters stay. One
 * steps JeaEmptyLayout through its states and taps its retry button. Two give VideoPopupView its
 * subjects and its size, and one checks the height a RecyclerView gets from AutoGridLayoutManager.
 * Each test builds its own views, most of them on a fresh Activity, so the tests share only the
 * application context.
 */
package com.cybevel.cloudinstitute.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.view.crossrecyclerindicator.AutoGridLayoutManager;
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
        // The input holds two emoji: a surrogate pair and a single character. Both must go, so the
        // filter cannot simply drop surrogates.
        edit.setText("好题\uD83D\uDE00目\u2764");
        assertEquals("好题目", edit.getText().toString());
        // Appending to the Editable also runs through the filters, so text added after setText is
        // checked too.
        edit.getText().append("再来\uD83D\uDC4D");
        assertEquals("好题目再来", edit.getText().toString());

        // The filter on its own, as the answer field uses it.
        TextView answer = new TextView(context);
        // TextView.setText applies the view's InputFilters, so the bare filter can be tested
        // without an EditText.
        answer.setFilters(new android.text.InputFilter[]{new EmojiFilter()});
        answer.setText("A\uD83D\uDE01B");
        assertEquals("AB", answer.getText().toString());
    }

    @Test
    public void emptyLayoutShowsOneStateAndRetries() {
        // on a screen, as the list screens show it
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        JeaEmptyLayout layout = new JeaEmptyLayout(screen);
        // Attached to an Activity, as the list screens use it, so visibility and the tap behave as
        // they do on screen.
        screen.setContentView(layout);
        final List<String> retries = new ArrayList<>();
        // Each call of the listener adds one entry, so the list size counts retries.
        layout.setOnRestListener(() -> retries.add("retry"));

        layout.setErrorType(JeaEmptyLayout.NODATA);
        layout.setNoDataContent("您没有收藏过考点");
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(findText(layout, "您没有收藏过考点"));

        // HIDE_LAYOUT hides the whole layout (GONE), not just its content.
        layout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        assertEquals(View.GONE, layout.getVisibility());

        layout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        assertEquals(View.VISIBLE, layout.getVisibility());
        View retry = findViewWithText(layout, "重新加载");
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Runs the main looper's queued work before the tap, so the tap lands on a settled layout.
        shadowOf(Looper.getMainLooper()).idle();
        AppRule.tap(retry);
        assertEquals(1, retries.size());
        // A retry moves the layout into the loading state and hides the button, so it cannot be
        // tapped twice while loading.
        assertEquals(JeaEmptyLayout.NETWORK_LOADING, layout.getErrorState());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void videoPopupListTakesTheGivenSubjects() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPopupView popup = new VideoPopupView(screen);
        List<CameraSubBean.DataBean> subjects = Collections.singletonList(new CameraSubBean.DataBean());
        popup.setDataBeanList(subjects);
        // List.equals compares the elements in order, so this checks the adapter holds the given
        // subjects, not that it holds the same list object.
        assertEquals(subjects, popup.getSubListAdapter().getData());
    }

    @Test
    public void autoGridIsAsTallAsItsRows() {
        // a two-row paged grid of wrap-content items, given its exact size by its parent
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(screen);
        // For a horizontal grid the span count of 2 is the number of rows, so the 4 items form 2
        // columns of 2.
        grid.setLayoutManager(new AutoGridLayoutManager(screen, 2, GridLayoutManager.HORIZONTAL, false));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("考点" + position);
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // The height spec is EXACTLY 1000 px, yet the test expects the manager to size the grid to
        // its rows instead.
        grid.measure(width, height);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        // the first layout has counted the items; the next layout request measures them
        grid.requestLayout();
        grid.measure(width, height);

        TextView row = new TextView(screen);
        row.setText("考点0");
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Guards the next check: with a zero row height, 0 == 2 * 0 would pass for any grid.
        assertTrue(row.getMeasuredHeight() > 0);
        // A row is as tall as one wrap-content item, so 2 rows give twice the height of a TextView
        // holding the same text.
        assertEquals(2 * row.getMeasuredHeight(), grid.getMeasuredHeight());
    }

    private static boolean findText(View view, String text) {
        return findViewWithText(view, text) != null;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text has the same
     * characters, Spanned or not, or null if none has.
     */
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

    @Test
    public void videoPopupListTakesTheGivenSize() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPopupView popup = new VideoPopupView(screen);
        // Sizes are in dp; the popup's RecyclerView is expected to get them converted to pixels
        // with SizeUtils.dp2px.
        popup.setWight(200, 150);
        ViewGroup.LayoutParams size = popup.getRecycleView().getLayoutParams();
        assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(200), size.width);
        assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(150), size.height);
    }
}
