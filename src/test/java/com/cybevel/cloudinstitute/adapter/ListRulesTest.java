/*
 * Robolectric tests that build real adapters and helpers on a bare activity and check what they
 * render and report. They cover the favourite and error exam trees, invite-friend selection, the
 * school search filter, rich text rebinding, URL parameters, image loading, bought-order row
 * reuse, and an analysis page made visible early. List tests go through show, which sets a
 * RecyclerView as the content and lays it out at 1080 by 4000 px so that rows bind at once.
 * waitForCount pumps the main looper until an asynchronous filter result lands.
 */
package com.cybevel.cloudinstitute.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectInviteFriendsJoinGroupAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AttentionListData;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.util.ImageCompressor;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.model.favoritePointModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

/**
 * Rules two list screens rest on: the favourite exam points tree shows every level and opens a
 * chapter on tap, and the school/company search keeps only the names holding the typed text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListRulesTest {

    /**
     * A field initialiser, so JUnit builds a fresh activity for each test method. It hosts the
     * lists and provides the files directory.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled by onEvent, but only while the test object is registered on the EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus finds this subscriber by its onEvent name and its FavoritePointEvent parameter
     * type.
     */
    public void onEvent(FavoritePointEvent event) {
        events.add(event);
    }

    @Test
    public void favouriteTreeShowsEveryLevelAndOpensChapters() {
        // One category holding two packages: package 7 with chapter 71, and package 8 with no
        // chapters.
        String json = "[{\"name\":\"数据结构\",\"parentName\":\"计算机\",\"countChapter\":\"2\",\"rlBookPackageList\":["
                + "{\"id\":7,\"title\":\"树\",\"countCollect\":\"3\",\"chapterList\":[{\"id\":71,\"title\":\"二叉树\",\"countCollect\":\"2\"}]},"
                + "{\"id\":8,\"title\":\"图\",\"countCollect\":\"1\"}]}]";
        List<CategoryListData> categories = GsonProvider.getGson().fromJson(json,
                new TypeToken<List<CategoryListData>>() {}.getType());

        // As the favourite points screen builds its list.
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        final List<Object> opened = new ArrayList<>();
        // Records the clicked item's data, so a chapter tap can be told apart from a tap on a
        // package without chapters.
        adapter.setOnItemClickListener((holder, item, position) -> opened.add(item.getData()));
        // EXPAND_SHOW_FIRST opens the levels up front, giving the four rows checked below.
        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        adapter.setDatas(ItemFactory.createItemList(categories, ExamTreeItemParent.class));
        RecyclerView list = show(adapter);

        // Four rows: the category, package 7, chapter 71 and package 8.
        assertEquals(4, adapter.getItemCount());
        // The category row joins parentName and name with " > ".
        assertEquals("计算机 > 数据结构", text(list.getChildAt(0), R.id.parentName));
        assertEquals("树", text(list.getChildAt(1), R.id.parentTitle));
        assertEquals("二叉树", text(list.getChildAt(2), R.id.child_name));
        assertEquals("共2考点", text(list.getChildAt(2), R.id.child_count));
        // Package 8 has no chapters, so it uses the child row's views, just as the chapter does.
        assertEquals("图", text(list.getChildAt(3), R.id.child_name));

        // A chapter opens through the listener with its data.
        AppRule.tap(list.getChildAt(2));
        // Tapping chapter 71 passes its Chapter object to the listener exactly once.
        assertEquals(1, opened.size());
        assertEquals(71, ((Chapter) opened.get(0)).getId());

        // A package without chapters is itself the target: it posts its id and title instead.
        EventBus.getDefault().register(this);
        try {
            AppRule.tap(list.getChildAt(3));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The listener count is still 1, so the package row reported only through the event,
        // carrying id 8.
        assertEquals(1, opened.size());
        assertEquals(1, events.size());
        assertEquals(8, ((FavoritePointEvent) events.get(0)).getId());
        // Tapping a category changes nothing: its levels stay open.
        layout(list);
        AppRule.tap(list.getChildAt(0));
        // Still four rows, which shows the category tap did not collapse its levels.
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void errorTreeShowsTheCountOfAPackageWithoutChapters() {
        // A single package 8 with a countCollect of 4 and no chapters.
        String json = "[{\"name\":\"数据结构\",\"parentName\":\"计算机\",\"countChapter\":\"1\",\"rlBookPackageList\":["
                + "{\"id\":8,\"title\":\"图\",\"countCollect\":\"4\"}]}]";
        List<CategoryListData> categories = GsonProvider.getGson().fromJson(json,
                new TypeToken<List<CategoryListData>>() {}.getType());

        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        // Uses the examModel tree parent, not the favouritePointModel one above. The asserts show
        // it labels counts in questions (题) rather than exam points.
        adapter.setDatas(ItemFactory.createItemList(categories, com.cybevel.cloudinstitute.model.examModel.ExamTreeItemParent.class));
        RecyclerView list = show(adapter);

        assertEquals("图", text(list.getChildAt(1), R.id.child_name));
        assertEquals("共4题", text(list.getChildAt(1), R.id.child_count));
    }

    @Test
    public void friendsGivenAfterAnEmptyStartCanBeSelected() {
        String json = "[{\"userId\":11,\"nickName\":\"小红\"},{\"userId\":12,\"nickName\":\"小明\"}]";
        List<AttentionListData.DataBean> friends = GsonProvider.getGson().fromJson(json,
                new TypeToken<List<AttentionListData.DataBean>>() {}.getType());
        // The adapter starts with null data, before any friends are known.
        SelectInviteFriendsJoinGroupAdapter adapter = new SelectInviteFriendsJoinGroupAdapter(activity,
                R.layout.item_invite_friends_join_group, null);
        RecyclerView list = show(adapter);
        // The friends arrive only after the adapter is attached, and the second layout binds rows
        // for them.
        adapter.setNewData(friends);
        layout(list);

        assertEquals("小明", text(list.getChildAt(1), R.id.tvFriendName));
        AppRule.tap(list.getChildAt(1));
        // Only the tapped friend is selected: 小明, with userId 12.
        assertEquals(1, adapter.getSelectedItems().size());
        assertEquals(12, adapter.getSelectedItems().get(0).getUserId());
    }

    @Test
    public void searchKeepsNamesHoldingTheTextInAnyCase() {
        ArrayList<SearchBaseEntity> schools = new ArrayList<>();
        // Two names contain 北京. The English name tests matching that ignores case.
        for (String name : new String[]{"北京大学", "Peking Union College", "清华大学", "北京理工大学"}) {
            SearchBaseEntity entity = new SearchBaseEntity();
            entity.setName(name);
            schools.add(entity);
        }
        final List<SearchBaseEntity> picked = new ArrayList<>();
        SearchBaseAdapter adapter = new SearchBaseAdapter(activity, schools, (position, bean) -> picked.add(bean));
        RecyclerView list = show(adapter);
        assertEquals(4, adapter.getItemCount());

        // The filter runs on a worker thread, so each result is awaited before the count is
        // checked.
        adapter.getFilter().filter("北京");
        // 北京大学 and 北京理工大学 match, leaving 2 rows.
        waitForCount(adapter, 2);
        assertEquals(2, adapter.getItemCount());

        // The lower-case "union" matches "Union", leaving 1 row.
        adapter.getFilter().filter("union");
        waitForCount(adapter, 1);
        // Laid out again so that row 0 is bound to the filtered entity before it is read and
        // tapped.
        layout(list);
        assertEquals("Peking Union College", text(list.getChildAt(0), R.id.tv_name));
        AppRule.tap(list.getChildAt(0));
        assertEquals("Peking Union College", picked.get(0).getName());

        // No name contains 复旦, and the result is 0 rows, not the unfiltered list.
        adapter.getFilter().filter("复旦");
        waitForCount(adapter, 0);
        assertEquals(0, adapter.getItemCount());
    }

    /** An option row bound again, as a recycled row is, shows its new text only. */
    @Test
    public void richTextSetAgainReplacesTheOldText() {
        TextView row = new TextView(activity);
        RichTextUtils.setRichText(row, "<p>4,3,2,1</p>");
        // The second call must replace the first text, not add to it. trim strips the line breaks
        // that paragraph markup renders with.
        RichTextUtils.setRichText(row, "<p>1,2,3,4</p>");
        assertEquals("1,2,3,4", row.getText().toString().trim());
    }

    /** Parameters added to a link keep the ones it already has. */
    @Test
    public void appendedParamsKeepThoseOfTheLink() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appFlag", "2");
        String url = UrlParamHelper.appendParams("http://k.api.example/studyGroup.html?id=7", params);
        // The existing id=7 is kept and appFlag=2 is added after it. Every added parameter ends
        // with "&", so the URL ends with one.
        assertEquals("http://k.api.example/studyGroup.html?id=7&appFlag=2&", url);
    }

    /** A file that is no picture gives no picture (the decoder answering null, as Android's does). */
    @Test
    public void aFileThatIsNoPictureGivesNoBitmap() throws Exception {
        // Stops Robolectric's shadow decoder from returning a bitmap for bytes that are not an
        // image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notes = new File(activity.getFilesDir(), "notes.png");
        // Plain text saved under a .png name, so the extension alone cannot make it count as a
        // picture.
        FileWriter writer = new FileWriter(notes);
        writer.write("no picture");
        writer.close();
        assertNull(ImageCompressor.getInstance().loadSampledBitmap(notes.getPath()));
    }

    /** A large square picture comes back downsampled, as a wide or tall one does. */
    @Test
    public void aLargeSquarePictureComesBackDownsampled() throws Exception {
        File square = new File(activity.getFilesDir(), "square.png");
        // A real 1000 by 1000 PNG written by desktop ImageIO. A width of 500 back means the load
        // sampled it at 2.
        ImageIO.write(new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB), "png", square);
        assertEquals(500, ImageCompressor.getInstance().loadSampledBitmap(square.getPath()).getWidth());
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 1080 by 4000 give all the rows in these tests room, so child index equals
        // adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View row, int id) {
        // If the id is missing or the view is not a TextView, this throws and the test fails
        // there.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The filter works on its own thread and hands the result to the main looper. */
    private static void waitForCount(RecyclerView.Adapter<?> adapter, int count) {
        // Uses a wall-clock deadline of five seconds, because the filter's worker thread runs in
        // real time.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs whatever the filter has posted to the main looper, where its result changes the
            // adapter's count.
            shadowOf(Looper.getMainLooper()).idle();
            if (adapter.getItemCount() == count) {
                return;
            }
            try {
                // Waits 10 ms between polls to give the worker thread time to finish.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and returns early, leaving the test's own assertions to
                // judge the count.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Reached only on timeout, and it fails with both the expected and the actual count.
        assertTrue("expected " + count + " rows, got " + adapter.getItemCount(), false);
    }

    /** A bought-order row reused for an order without an invite code hides the invite button the last order showed. */
    @Test
    public void boughtOrderRowReusedForAPaperHidesTheInviteButton() {
        // Order 1 is type 4 and shows the invite button. Order 2 is type 2 and has no group or
        // share fields.
        String json = "[{\"id\":\"1\",\"orderType\":4,\"groupType\":1,\"isShare\":0,\"orderDetailList\":[{\"detailName\":\"数据结构考点包\"}]},"
                + "{\"id\":\"2\",\"orderType\":2,\"orderDetailList\":[{\"detailName\":\"2023年真题\"}]}]";
        List<com.cybevel.cloudinstitute.data.BoughtOrderData> orders = GsonProvider.getGson().fromJson(json,
                new TypeToken<List<com.cybevel.cloudinstitute.data.BoughtOrderData>>() {}.getType());
        BoughtOrderAdapter adapter = new BoughtOrderAdapter(activity, orders, R.layout.item_user_order);
        android.widget.ListView list = new android.widget.ListView(activity);
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, list);
        assertEquals("未填写邀请码", text(row, R.id.btnShareUserCode));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnShareUserCode).getVisibility());
        // the row scrolled away and reused for the paper order, as a list does
        row = adapter.getView(1, row, list);
        assertEquals("2023年真题", text(row, R.id.tvDataTitle));
        // The button must be GONE here, not left VISIBLE from binding order 1.
        assertEquals(View.GONE, row.findViewById(R.id.btnShareUserCode).getVisibility());
    }

    /**
     * A pager marks its page visible before the page's view exists: the analysis page's anchor measuring,
     * posted then, finds no view yet and must not throw on the main looper.
     */
    @Test
    public void analysisPageMadeVisibleBeforeItsViewWaitsForIt() {
        // Built around an empty DoExameBean, because only the visibility path matters here.
        com.cybevel.cloudinstitute.ui.exame.pager.ExamAnalysisFragment page =
                com.cybevel.cloudinstitute.ui.exame.pager.ExamAnalysisFragment.newInstance("数据结构",
                        new com.cybevel.cloudinstitute.data.DoExameBean(), 1, 0, false);
        page.setUserVisibleHint(true);
        // Runs the work posted when the page became visible. The test passes if no exception
        // escapes while the page still has no view.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
