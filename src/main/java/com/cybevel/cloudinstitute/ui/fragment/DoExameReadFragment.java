/*
 * Reading-mode page for one question, or for a group of questions sharing a passage: a web view
 * shows the passage with MathJax typesetting, and a drag layout holds a child analysis or content
 * fragment. onViewCreated resolves the beans, creates or finds the child panel by position-based
 * tags, loads the passage, restores the cached drag offset and scroll, and hooks keyboard changes.
 * Editing an answer pushes answer and audio panels in one back-stacked transaction, and each
 * answer callback restores the earlier panels. Instances on the same test paper stay in step
 * through EventBus scroll and drag events and a position cache keyed by test paper id.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.data.DoExameReadPosition;
import com.cybevel.cloudinstitute.data.DoExameScrollEvent;
import com.cybevel.cloudinstitute.databinding.WebViewBindingBase;
import com.cybevel.cloudinstitute.event.AnalysisVisibleHintEvent;
import com.cybevel.cloudinstitute.event.AnswerSaveBeanEvent;
import com.cybevel.cloudinstitute.event.RecordAudioStopEvent;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExamReadPositionCache;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.KeyboardUtils2;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;
import com.cybevel.cloudinstitute2.util.DensityUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读模式
 */

public class DoExameReadFragment extends BaseBindingFragment<WebViewBindingBase> implements DoExameAnswerFragment.ActionListener, DoExameAnswerFragment.CorrectionListener, DoExameAnswerFragment.HeightListener, DoExameAnalysisFragment.OnAnswerEditListener {
    public int getPageType() {
        return pageType;
    }

    // 做题页面的类型
    protected int pageType = 1;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Single-bean form: the bean itself goes into the arguments and no list is stored.
     */
    public static DoExameReadFragment newInstance(DoExameBean bean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameReadFragment fragment = new DoExameReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is copied into an ArrayList for the Bundle and also kept as the live field; after
     * recreation only the copy remains.
     */
    public static DoExameReadFragment newInstance(List<DoExameBean> beans, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean_list", beans == null ? null : new ArrayList<>(beans));
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameReadFragment fragment = new DoExameReadFragment();
        fragment.setArguments(args);
        fragment.setBeanList(beans);
        return fragment;
    }

    protected DoExameBean exameBean;
    protected int position;
    /**
     * Loads MathJax from a CDN; it is appended to the passage HTML and needs JavaScript enabled in
     * the web view.
     */
    public String mathJaxScriptTag = "<script type=\"text/javascript\" src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>";

    /**
     * Runs after MathJax loads: configures TeX input with $...$ inline math, hides progress
     * messages and the math menu, then queues a typeset of the whole page.
     */
    public String mathJaxConfigScript = "<script>\n" +
            "    (function(win){\n" +
            "        MathJax.Hub.Config({\n" +
            "            showProcessingMessages: false, //关闭js加载过程信息\n" +
            "            messageStyle: \"none\", //不显示信息\n" +
            "            jax: [\"input/TeX\", \"output/HTML-CSS\"],\n" +
            "            tex2jax: {\n" +
            "                inlineMath: [['$','$'], ['\\(','\\)']],\n" +
            "                displayMath: [[\"$$\", \"$$\"], [\"\\[\", \"\\]\"],[\"\\(\", \"\\)\"]], //段内公式选择符\n" +
            "                skipTags: [\"script\", \"noscript\", \"style\", \"textarea\", \"pre\", \"code\", \"a\"] //避开某些标签\n" +
            "            },\n" +
            "            \"HTML-CSS\": {\n" +
            "            availableFonts: [\"STIX\", \"TeX\"], //可选字体\n" +
            "            showMathMenu: false //关闭右击菜单显示\n" +
            "            }\n" +
            "        });\n" +
            "       MathJax.Hub.Queue([\"Typeset\", MathJax.Hub]);\n" +
            "    })(window)\n" +
            "</script>";

    String styleTag = "<style type=\"text/css\"> img {width:100%;height:auto;}" + "body {margin-right:15px;margin-left:15px;margin-top:15px;" +
            "font-size:40px;" + "word-wrap:break-word;}</style>";

    private int totalPage;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private String analysisTag;
    private String contentTag;
    private String answerTag;
    private String audioTag;

    /**
     * Prefers the live list from setBeanList; stays null in single-bean mode.
     */
    private List<DoExameBean> beanList;
    /**
     * Set in onViewCreated by tag lookup or by creation; onEditAnswer and restorePanels hide or
     * show it when it is non-null.
     */
    private DoExameContentFragment contentFragment;
    int scrollTop = 0;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child_read;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();

        // The single-bean argument is read first; a bean list, when present, replaces it with its
        // first element, so the list must be non-empty.
        exameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        if (beanList == null) {
            beanList = (List<DoExameBean>) getArguments().getSerializable("intent_key_do_exame_bean_list");
        }
        if (beanList != null) {
            exameBean = beanList.get(0);
        }
        position = getArguments().getInt("intent_key_position");
        // pageType must be set through setPageType before the view is created for it to reach the
        // drag layout and the child fragments.
        int pageType = getPageType();
        binding.dragLayout.setMobType(pageType);
        binding.dragLayout.setDoExameBean(exameBean);
        totalPage = getArguments().getInt("intent_key_total_page");

        // Tags include the position so each page's children have their own names; position 3 gives
        // tag_3, tag_13, doExameAnswert_tag_3 and recordAudioFragment_3.
        analysisTag = "tag_" + position;
        contentTag = "tag_1" + position;
        answerTag = "doExameAnswert_tag_" + position;
        audioTag = "recordAudioFragment_" + position;
        FragmentManager childFragmentManager = getChildFragmentManager();
        DoExameAnalysisFragment analysisFragment = (DoExameAnalysisFragment) childFragmentManager.findFragmentByTag(analysisTag);
        contentFragment = (DoExameContentFragment) childFragmentManager.findFragmentByTag(contentTag);
        DoExameAnswerFragment answerFragment = (DoExameAnswerFragment) childFragmentManager.findFragmentByTag(answerTag);
        RecordAudioFragment audioFragment = (RecordAudioFragment) childFragmentManager.findFragmentByTag(audioTag);
        // After recreation, an open answer or audio panel comes back with the child manager;
        // popping the entry added by onEditAnswer removes it and unhides the analysis or content
        // panel.
        if (answerFragment != null || audioFragment != null) {
            // 回答面板仍在时先弹出回退栈
            getChildFragmentManager().popBackStack();
        }
        // Children are created only when neither panel was restored; a restored child is reused as
        // it is.
        if (analysisFragment == null && contentFragment == null) {
            if (isSingleMode()) {
                String testPaperName = getArguments().getString("intent_key_test_paper_name");
                // Unlike DoExameContentFragment, the default-analysis flag defaults to true here.
                boolean displayDefaultAnalysis = getArguments().getBoolean("intent_key_default_analysis_display", true);
                if (beanList == null) {
                    analysisFragment = DoExameSingleAnalysisFragment.newInstance(testPaperName, exameBean, totalPage, position);
                    analysisFragment.setPageType(pageType);
                    analysisFragment.getArguments().putBoolean("intent_key_default_analysis_display", displayDefaultAnalysis);
                } else {
                    contentFragment = DoExameChildListFragment.newInstance(testPaperName, beanList, totalPage, position);
                    contentFragment.setPageType(pageType);
                    contentFragment.getArguments().putBoolean("intent_key_default_analysis_display", displayDefaultAnalysis);
                }
            } else {
                // The hooks let subclasses supply their own fragments; a null result falls back to
                // the defaults, which get this fragment as their answer listener.
                analysisFragment = createAnalysisFragment(exameBean, totalPage, position);
                if (analysisFragment == null) {
                    analysisFragment = DoExameAnalysisFragment.newInstance(exameBean, totalPage, position);
                    analysisFragment.setAnswerListener(this);
                }
                analysisFragment.setPageType(pageType);
                contentFragment = createContentFragment(exameBean, totalPage, position);
                if (contentFragment == null) {
                    contentFragment = DoExameContentFragment.newInstance(beanList, totalPage, position);
                    contentFragment.setAnswerListener(this);
                }
            }
            boolean defaultPositionMark = getArguments().getBoolean("intent_key_default_position_mark", false);
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // Exactly one child goes into content_layout: the analysis fragment when there is no
            // bean list, otherwise the content fragment. The default-position-mark flag is copied
            // to whichever one is added.
            if (beanList == null) {
                analysisFragment.getArguments().putBoolean("intent_key_default_position_mark", defaultPositionMark);
                transaction.replace(R.id.content_layout, analysisFragment, analysisTag);
            } else {
                contentFragment.getArguments().putBoolean("intent_key_default_position_mark", defaultPositionMark);
                transaction.replace(R.id.content_layout, contentFragment, contentTag);
            }
            // commitNow runs synchronously, so the child is attached before the web view setup and
            // later tag lookups find it.
            transaction.commitNow();
        }
        // A bean without a read test paper shows an empty passage plus the MathJax scripts.
        DoExameBean.ReadTestPaperBean readTestpaper = exameBean.getReadTestpaper();
        String picName = readTestpaper == null ? "" : readTestpaper.getPic_name();
        picName = picName + mathJaxScriptTag + mathJaxConfigScript;
        picName = CssManager.getInstance().wrapPagerContent(picName);
        WebSettings settings = binding.wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(true);
        // Exposes a JavaScriptinterface object to page scripts under the name android.
        binding.wvContent.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        // The two line breaks add space below the passage's last line.
        binding.wvContent.loadData(picName + "<br/><br/>", "text/html; charset=UTF-8", "utf-8");
        binding.wvContent.setOnScrollChangeListener(new VideoEnabledWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the visible page broadcasts, so the pages that follow its events do not
                // echo them back.
                if (getUserVisibleHint()) {
                    DoExameScrollEvent e = new DoExameScrollEvent();
                    e.testPaperId = exameBean.getTestpaper_id();
                    e.questionId = exameBean.getId();
                    e.scrollY = scrollY;
                    EventBus.getDefault().post(e);
                }
            }
        });
        restoreScrollPosition();
        // The listener is kept so onDestroyView can unregister it; both callbacks can reset the
        // drag layout offset to 50 dp.
        keyboardLayoutListener = KeyboardUtils2.addKeyboardListener(getActivity(), new KeyboardUtils2.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int statusBarHeight, int keyboardHeight) {
                binding.dragLayout.setOffset(DensityUtil.dpToPx(50.0F));
            }

            @Override
            public void onKeyboardHidden(int actionBarHeight, int keyboardHeight) {
                if (keyboardHeight != 3) {
                    binding.dragLayout.setOffset(DensityUtil.dpToPx(50.0F));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Posts the new visibility on every call, including calls made before the view exists,
        // because it touches no views.
        super.setUserVisibleHint(isVisibleToUser);
        AnalysisVisibleHintEvent analysisVisibleHintEvent = new AnalysisVisibleHintEvent();
        analysisVisibleHintEvent.setVisibleToUser(isVisibleToUser);
        EventBus.getDefault().post(analysisVisibleHintEvent);
        Log.i("isAnalysis: ", "analysisVisibleHintEvent: " + isVisibleToUser);
    }

    /**
     * answerFragment 语音回答
     */
    @Override
    public void onEditAnswer(DoExameBean vi, int stubHeight) {
        // One transaction adds both answer panels and hides the others; addToBackStack lets a
        // single pop undo all of it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        RecordAudioFragment audioFragment = RecordAudioFragment.newInstance(vi, totalPage, stubHeight);
        transaction.add(R.id.content_layout_bottom, audioFragment, audioTag);

        DoExameAnswerFragment answerFragment = DoExameAnswerFragment.newInstance(vi, 0, 0, stubHeight, false);
        answerFragment.setActionListener(this);
        answerFragment.setCorrectionListener(this);
        answerFragment.setHeightListener(this);
        transaction.add(R.id.content_layout, answerFragment, answerTag);

        // 语音回答和文字回答连接起fragment
        answerFragment.setTextListener(audioFragment);
        audioFragment.setCallback(answerFragment);

        DoExameAnalysisFragment analysisFragment = (DoExameAnalysisFragment) getChildFragmentManager().findFragmentByTag(analysisTag);
        if (analysisFragment != null) {
            transaction.hide(analysisFragment);
        }
        if (contentFragment != null) {
            transaction.hide(contentFragment);
        }
        transaction.addToBackStack("list");
        transaction.commit();
        // The soft keyboard is shown right away for text input.
        KeyboardUtils.showSoftInput(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copying scrollTop into the arguments keeps it with the fragment, because the arguments
        // Bundle survives recreation.
        getArguments().putInt("top", scrollTop);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so no event handler
        // touches binding views once they are gone.
        super.onDestroyView();
        if (keyboardLayoutListener != null) {
            KeyboardUtils2.unregisterSoftInputChangedListener(getActivity(), keyboardLayoutListener);
        }
        getArguments().putInt("top", scrollTop);
        unregisterEventBus();
    }

    /**
     * 从缓存恢复dragLayout的偏移和webView的滚动位置
     */
    private void restoreScrollPosition() {
        // The cache is keyed by test paper id, so all questions of one paper share one saved
        // offset and scroll.
        final DoExameReadPosition position = ExamReadPositionCache.getInstance().getPosition(exameBean.getTestpaper_id());
        // 等待布局完成后再恢复位置
        if (binding.dragLayout == null || position == null) {
            return;
        }
        // One-shot listener: it removes itself on the first layout pass, then applies the offset
        // unless it is -1 or 0, and the scroll only when it differs.
        binding.dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (position.topHeight != -1 && position.topHeight != 0) {
                    binding.dragLayout.setOffset(position.topHeight);
                }
                if (binding.wvContent.getScrollY() != position.scrollY) {
                    binding.wvContent.setScrollY(position.scrollY);
                }
            }
        });
    }

    /**
     * Skips events for other test papers and for the same question, so a page ignores its own
     * drags and follows those of sibling pages on the same paper. A topHeight of -1 leaves the
     * offset alone but is still saved, paired with -1 for the other cached value.
     */
    public void onEventMainThread(DoExameDragEvent e) {
        if (e.testPaperId != exameBean.getTestpaper_id() ||
                e.questionId == exameBean.getId()) {
            return;
        }
        int scrollY = e.topHeight;
        if (e.topHeight != -1) {
            binding.dragLayout.setOffset(e.topHeight);
        }
        ExamReadPositionCache.getInstance().savePosition(e.testPaperId, scrollY, -1);
    }

    public void onEventMainThread(RecordAudioStopEvent e) {
        // The stop height is in dp and is converted to pixels for the offset.
        binding.dragLayout.setOffset(DensityUtil.dpToPx((float) e.getStopHight()));
    }

    /**
     * Same filtering as the drag handler; for example, a sibling on the same paper posting scrollY
     * 400 moves this hidden page's web view to 400 and caches 400 with -1 for the offset.
     */
    public void onEventMainThread(DoExameScrollEvent e) {
        if (e.testPaperId != exameBean.getTestpaper_id() ||
                e.questionId == exameBean.getId()) {
            return;
        }
        int scrollY = e.scrollY;
        // 已实时更新此fragment的position
        // 避免重复更新
        if (getUserVisibleHint()) {
            return;
        }
        binding.wvContent.setScrollY(e.scrollY);
        ExamReadPositionCache.getInstance().savePosition(e.testPaperId, -1, scrollY);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCancel(DoExameBean vi) {
        restorePanels();
    }

    private void restorePanels() {
        // Resets the drag offset to 50 dp, shows each panel that onEditAnswer hid and pops one
        // back-stack entry per panel found; commitNow applies the show at once, while the pops run
        // later.
        binding.dragLayout.setOffset(DensityUtil.dpToPx(50.0F));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DoExameAnalysisFragment analysisFragment = (DoExameAnalysisFragment) getChildFragmentManager().findFragmentByTag("tag_" + position);
        if (analysisFragment != null) {
            transaction.show(analysisFragment);
            getChildFragmentManager().popBackStack();
        }
        if (contentFragment != null) {
            transaction.show(contentFragment);
            getChildFragmentManager().popBackStack();
        }
        transaction.commitNow();
    }

    @Override
    public void onSave(DoExameBean vi) {
        // Posts the edited bean as an AnswerSaveBeanEvent, then closes the answer panels.
        AnswerSaveBeanEvent event = new AnswerSaveBeanEvent();
        event.setDoExameBean(vi);
        EventBus.getDefault().post(event);
        restorePanels();
    }

    public void setBeanList(List<DoExameBean> beans) {
        beanList = beans;
    }

    @Override
    public void onSaveDraft(DoExameBean vi) {
        restorePanels();
    }

    @Override
    public void onSubmit(DoExameBean vi) {
        // When the host is IntelligentCorrectionActivity, its correction popup is dismissed before
        // the panels are restored.
        if (getActivity() instanceof IntelligentCorrectionActivity) {
            IntelligentCorrectionActivity activity = (IntelligentCorrectionActivity) getActivity();
            activity.dismissCorrectPopWindow();
        }
        restorePanels();
    }

    @Override
    public void onFragmentResume(int stubHeight) {
        // The answer panel reports its height on resume and on destroy; both are passed to the
        // drag layout as its stop height.
        binding.dragLayout.setStopHeidht(stubHeight);
    }

    @Override
    public void onFragmentDestroy(int stubHeight) {
        binding.dragLayout.setStopHeidht(stubHeight);
    }

    /**
     * Returns null by default, so onViewCreated builds a plain DoExameAnalysisFragment;
     * DoExameReadChapterFragment overrides this.
     */
    protected DoExameAnalysisFragment createAnalysisFragment(DoExameBean bean, int totalPage, int position) {
        return null;
    }

    /**
     * Returns null by default, so onViewCreated builds a DoExameContentFragment from beanList.
     */
    protected DoExameContentFragment createContentFragment(DoExameBean bean, int totalPage, int position) {
        return null;
    }

    /**
     * Returning false takes the multi-mode branch of onViewCreated; true switches to
     * single-analysis children.
     */
    public boolean isSingleMode() {
        return false;
    }
}
