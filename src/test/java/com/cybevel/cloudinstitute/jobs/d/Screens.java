package com.cybevel.cloudinstitute.jobs.d;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;

/** Where the jobs of parts D-G start: the home the category choice opens, its feed and menu grid. */
public final class Screens {
    private Screens() {
    }

    /** The category chooser with the subject 数据结构 (computer science) alone chosen, then the home it opens. */
    public static Activity home(AppRule app) {
        Activity chooser = app.launch(GSECategoryActivity.class);
        app.waitForText("数据结构");
        TextView save = chooser.findViewById(R.id.btnGSESaveCategory);
        app.waitUntil("the chosen count", () -> save.getText().toString().contains("科"));
        choose(app, chooser, "政治", false);
        choose(app, chooser, "数据结构", true);
        app.click(chooser.findViewById(R.id.btnGSESaveCategory));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        // the menu grid heads the feed: back at its top, as the feed opens
        RecyclerView feed = main.findViewById(R.id.rv_view);
        app.waitUntil("the home menu grid", () -> {
            feed.scrollToPosition(0);
            return AppRule.findText("每日一练") != null;
        });
        return main;
    }

    /** Taps a subject in the chooser until it is (or is not) chosen, as the count on the save button tells. */
    private static void choose(AppRule app, Activity chooser, String subject, boolean chosen) {
        TextView save = chooser.findViewById(R.id.btnGSESaveCategory);
        int before = count(save);
        app.click(app.waitForText(subject));
        boolean nowChosen = count(save) > before;
        if (nowChosen != chosen) {
            app.click(app.waitForText(subject));
        }
    }

    private static int count(TextView save) {
        return Integer.parseInt(save.getText().toString().replaceAll("[^0-9]", ""));
    }

    /** Taps a home menu-grid entry, once the home's answers are in, paging the grid until it shows. */
    public static void menu(AppRule app, Activity main, String name) {
        android.support.v4.view.ViewPager pages = main.findViewById(R.id.viewPager);
        // the grid is rebuilt as the menu arrives, back on its first page: tap once the answers are in, turning the
        // pages until the entry shows
        app.waitForAnswers();
        int[] page = {0};
        app.waitUntil("the menu entry \"" + name + "\"", () -> {
            if (AppRule.findText(name) != null) return true;
            pages.setCurrentItem(page[0]++ % pages.getAdapter().getCount(), false);
            return false;
        });
        app.click(app.waitForText(name));
    }

    /**
     * Scrolls the home feed, once its answers are in (a late one binds its rows again), until a block shows the text,
     * and returns its view.
     */
    public static TextView feedText(AppRule app, Activity main, String text) {
        RecyclerView feed = main.findViewById(R.id.rv_view);
        app.waitUntil("the home blocks", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        app.waitForAnswers();
        for (int i = 0; i < feed.getAdapter().getItemCount() && AppRule.findText(feed, text) == null; i++) {
            feed.scrollToPosition(i);
            app.idle();
        }
        return app.waitForText(text);
    }

    /** Runs the looper until a shown TextView with this id shows the text under root, and returns it. */
    public static TextView waitForText(AppRule app, View root, int id, String text) {
        TextView[] found = new TextView[1];
        app.waitUntil("\"" + text + "\" in a view " + root.getResources().getResourceEntryName(id),
                () -> (found[0] = withId(root, id, text)) != null);
        return found[0];
    }

    private static TextView withId(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView v = withId(group.getChildAt(i), id, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The page a pager shows now (its child at the pager's scroll position). */
    public static View currentPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /**
     * Answers every question of a practice screen's pager that offers options with the option of the given letter
     * (tapping it, as the pager then turns on by itself; a question to be written out is swiped past), then swipes on
     * to the answer-sheet page after the last question. Returns the number of questions answered.
     */
    public static int answerAll(AppRule app, Activity practice, String letter) {
        return answer(app, practice, i -> letter);
    }

    /** Like answerAll, each question with its own letter, in order: "-" (or none left) leaves a question blank. */
    public static int answer(AppRule app, Activity practice, String letters) {
        return answer(app, practice, i -> i < letters.length() && letters.charAt(i) != '-' ? letters.substring(i, i + 1) : null);
    }

    private static int answer(AppRule app, Activity practice, java.util.function.IntFunction<String> letters) {
        android.support.v4.view.ViewPager pager = practice.findViewById(R.id.vg_content);
        app.waitUntil("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        int questions = pager.getAdapter().getCount() - 1;
        int answered = 0;
        for (int i = 0; i < questions; i++) {
            if (pager.getCurrentItem() != i) {
                pager.setCurrentItem(i);
            }
            settle(app, pager);
            View page = currentPage(pager);
            String letter = letters.apply(i);
            if (letter == null || withId(page, R.id.tv_check, letter) == null) {
                continue;
            }
            app.click(withId(page, R.id.tv_check, letter));
            app.frames(800);
            answered++;
        }
        pager.setCurrentItem(questions);
        settle(app, pager);
        return answered;
    }

    /** Answers a practice (answerAll), hands it in from its answer sheet and returns the screen the app opens then. */
    public static Activity handIn(AppRule app, Activity practice, String letter) {
        answerAll(app, practice, letter);
        app.click(app.waitForText("交卷"));
        return app.followNext();
    }

    /**
     * Orders the study-plan card with WeChat from its screen (WeChat is not installed here: the app says so) and
     * returns the order the server made, unpaid.
     */
    public static String orderStudyPlanWithWeChat(AppRule app) {
        Activity cards = app.launch(new android.content.Intent(app.app(), com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity.class));
        app.waitForText("普通月卡");
        app.click(cards.findViewById(R.id.bt_silver_buy));
        app.click(app.waitForText("微信支付"));
        app.waitForToast("您还没安装微信!");
        return app.awaitOrder();
    }

    /** From the wrong-answer analysis back to the result and on to its full analysis, which opens on the page given. */
    public static Activity fullAnalysis(AppRule app, Activity wrong, String firstPage) {
        wrong.onBackPressed();
        app.click(app.waitForText("全部解析"));
        Activity all = app.followNext();
        waitForText(app, all.getWindow().getDecorView(), R.id.tv_title_page, firstPage);
        return all;
    }

    /** Draws frames until the pager rests on its current page. */
    public static void settle(AppRule app, android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); i++) {
            app.frames(50);
        }
        app.frames(200);
    }

    /** Taps the row of a list view (an AdapterView's item click, as a touch on the row gives) that shows the text. */
    public static void clickRow(AppRule app, android.widget.ListView list, String text) {
        TextView[] shown = new TextView[1];
        app.waitUntil("a row with \"" + text + "\"", () -> (shown[0] = AppRule.findText(list, text)) != null);
        app.clickItem(shown[0]);
    }

    /** The view's texts (shown ones), for failure messages and checks. */
    public static String texts(View root) {
        return AppRule.texts(root).toString();
    }

    /**
     * Evaluates a bought product from the comment bar of its page (the page the purchase records' 评论 opens), once
     * the page's comments have loaded, and waits until it is sent.
     */
    public static void evaluate(AppRule app, Activity page, String text) {
        View bar = ((com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity) page).getCommentReplyView();
        app.waitUntil("the comments", () -> AppRule.findText(page.getWindow().getDecorView(), "评论·0") != null);
        app.click(bar.findViewById(R.id.btnReplyComment));
        ((EditText) bar.findViewById(R.id.editReplyComment)).setText(text);
        app.click(bar.findViewById(R.id.tvReplyCommit));
        app.waitUntil("the evaluation sent", () -> AppRule.findText("正在提交") == null);
    }
}
