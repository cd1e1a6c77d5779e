/*
 * Shows a reading passage in a WebView above a draggable layout, whose lower part holds the
 * question or analysis fragments, and keeps sibling pages of the same paper in step. onViewCreated
 * reads a bean or bean list from the arguments, finds child fragments by tags built from the
 * position, and creates children only when neither the answer nor the analysis fragment exists. It
 * then loads the passage HTML with MathJax and restores the cached drag offset and scroll. Scroll
 * and drag events from other questions of the same paper are applied here and saved in
 * ExamReadPositionCache. Editing an answer puts an editor and an audio recorder on the back stack,
 * and each of the four finish callbacks returns through reconvertChildFragment.
 */
package com.cybevel.cloudinstitute.ui.exame.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.data.DoExameReadPosition;
import com.cybevel.cloudinstitute.data.DoExameScrollEvent;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameChildReadBinding;
import com.cybevel.cloudinstitute.event.AnswerSaveBeanEvent;
import com.cybevel.cloudinstitute.event.RecordAudioStopEvent;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameContentFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.RecordAudioFragment;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExamReadPositionCache;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.KeyboardUtils2;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;
import com.cybevel.cloudinstitute2.util.DensityUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DoExameReadBaseFragment extends DoExameReadFragment {
    protected int position;
    protected DoExameBean currentBean;
    private List<DoExameBean> beanList;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private int totalPage;
    /**
     * Child tags built from position in onViewCreated, so each page finds only its own children in
     * its own child FragmentManager.
     */
    private String firstTag;
    private String secondTag;
    private String recordTag;
    private String answerTag;

    public String mathJaxScript = "<script type=\"text/javascript\" src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>";
    /**
     * Tells MathJax to typeset TeX written between dollar signs or bracket delimiters into
     * HTML-CSS output, and queues one typeset pass once the page loads.
     */
    public String mathJaxConfig = "<script>\n" +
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

    String styleHtml = "<style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:40px;word-wrap:break-word;}</style>";

    /**
     * Holds either the DoExameAnalysisPageFragment built for a list in single mode or the content
     * pager built in other modes. It is hidden during answer editing and shown again afterwards.
     */
    private DoExameContentFragment analysisFragment;

    /**
     * Passed to the drag layout and to each child created in onViewCreated. setPageType must
     * therefore run before the view is created to have any effect.
     */
    protected int mobType = 1;

    @Override
    public int getPageType() {
        return mobType;
    }

    @Override
    public void setPageType(int mobType) {
        this.mobType = mobType;
    }


    @Override
    public boolean isSingleMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child_read;
    }


    @Override
    protected boolean isFragmentCached() {
        return true;
    }

    /**
     * Hook for subclasses. Returning null makes onViewCreated fall back to DoExameChildFragment.
     */
    @Override
    protected DoExameChildFragment createAnalysisFragment(DoExameBean exesBean, int totalPage, int position) {
        return null;
    }

    /**
     * Hook for subclasses. Returning null makes onViewCreated fall back to a
     * DoExameContentFragment built from the list.
     */
    @Override
    protected DoExameContentFragment createContentFragment(DoExameBean exesBean, int totalPage, int position) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        currentBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        // A list already given through setBeanList is kept. The Bundle copy is used only when the
        // field is null, for example after the fragment is recreated.
        if (beanList == null) {
            beanList = (List<DoExameBean>) getArguments().getSerializable("intent_key_do_exame_bean_list");
        }
        // With a list, its first bean replaces the single bean. The passage, the paper id and the
        // question id used for syncing all come from that first item.
        if (beanList != null) {
            currentBean = beanList.get(0);
        }
        position = getArguments().getInt("intent_key_position");

        int mobType = getPageType();

        ((FragmentDoExameChildReadBinding) binding).dragLayout.setMobType(mobType);
        ((FragmentDoExameChildReadBinding) binding).dragLayout.setDoExameBean(currentBean);

        totalPage = getArguments().getInt("intent_key_total_page");

        // Example with position 3: the tags are tag_3, tag_13, doExameAnswert_tag_3 and
        // recordAudioFragment_3. The string concatenation puts the 1 before the position rather
        // than adding it.
        firstTag = "tag_" + position;
        secondTag = "tag_" + 1 + position;
        answerTag = "doExameAnswert_tag_" + position;
        recordTag = "recordAudioFragment_" + position;
        FragmentManager fm = getChildFragmentManager();

        DoExameChildFragment answerFragment = (DoExameChildFragment)
                fm.findFragmentByTag(firstTag);
        analysisFragment = (DoExameContentFragment)
                fm.findFragmentByTag(secondTag);

        DoExameAnswerFragment mAnswerFragment = (DoExameAnswerFragment) fm
                .findFragmentByTag(answerTag);

        RecordAudioFragment mRecordFragment = (RecordAudioFragment) fm
                .findFragmentByTag(recordTag);

        // A leftover editor or recorder means an edit was open when the view was last built.
        // Popping the back stack undoes the add-and-hide transaction from onEditAnswer.
        if (mAnswerFragment != null || mRecordFragment != null) {
            getChildFragmentManager().popBackStack();
        }

        // Children are created only when the child manager has neither fragment. A manager that
        // already holds them keeps its existing fragments.
        if (answerFragment == null && analysisFragment == null) {
            if (isSingleMode()) {
                String testpaperName = getArguments().getString("intent_key_test_paper_name");
                // Defaults to true here, whereas the content pager defaults the same key to false.
                boolean defaultAnalysisDisplay = getArguments().getBoolean("intent_key_default_analysis_display", true);
                if (beanList == null) {
                    // Single mode with one bean uses an ExamAnalysisFragment for that bean in the
                    // answer slot. With a list, it builds the analysis pager instead.
                    answerFragment = ExamAnalysisFragment.newInstance(testpaperName, currentBean, totalPage, position, false);
                    answerFragment.setPageType(mobType);
                    answerFragment.getArguments().putBoolean("intent_key_default_analysis_display", defaultAnalysisDisplay);
                } else {
                    analysisFragment = DoExameAnalysisPageFragment.newInstance(testpaperName, beanList, totalPage, position);
                    analysisFragment.setPageType(mobType);
                    analysisFragment.getArguments().putBoolean("intent_key_default_analysis_display", defaultAnalysisDisplay);
                }
            } else {
                // In non-single mode both fragments are created, but only one of them is placed in
                // the container below.
                answerFragment = createAnalysisFragment(currentBean, totalPage, position);
                if (answerFragment == null) {
                    answerFragment = DoExameChildFragment.newInstance(currentBean, totalPage, position);
                    answerFragment.setOnAnswerEditListener(this);
                }

                answerFragment.setPageType(mobType);

                analysisFragment = createContentFragment(currentBean, totalPage, position);
                if (analysisFragment == null) {
                    analysisFragment = DoExameContentFragment.newInstance(beanList, totalPage, position);
                    analysisFragment.setAnswerListener(this);
                }
            }
            boolean defaultPositionMark = getArguments().getBoolean("intent_key_default_position_mark", false);

            FragmentTransaction ft = fm.beginTransaction();

            // The child placed in content_layout depends only on whether a list exists, not on the
            // mode. Without a list, the answer fragment goes in under firstTag; with one, the
            // analysis fragment goes in under secondTag.
            if (beanList == null) {
                answerFragment.getArguments().putBoolean("intent_key_default_position_mark", defaultPositionMark);
                ft.replace(R.id.content_layout, answerFragment, firstTag);
            } else {
                analysisFragment.getArguments().putBoolean("intent_key_default_position_mark", defaultPositionMark);
                ft.replace(R.id.content_layout, analysisFragment, secondTag);
            }
            // commitNow attaches the child synchronously, so it exists before the WebView setup
            // and the scroll restore that follow.
            ft.commitNow();
        }
        //填充数据
        DoExameBean.ReadTestPaperBean readTestpaper = currentBean.getReadTestpaper();
        // Without readTestpaper, the passage part is empty and only the MathJax scripts are
        // loaded.
        String pic_name = readTestpaper == null ? "" : readTestpaper.getPic_name();
        //开启MathJax
        String s = pic_name + mathJaxScript + mathJaxConfig;
        // 1.模版里
        String htmlContent = CssManager.getInstance().wrapPagerContent(s);
        // 3.设置WebView 基础的属性
        WebSettings settings = ((FragmentDoExameChildReadBinding) binding).wvContent.getSettings();
        // JavaScript is needed both for MathJax typesetting and for the interface registered under
        // the name android.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(true);
        //与js交互
        JavaScriptinterface javaScriptinterface = new JavaScriptinterface(getActivity());
        ((FragmentDoExameChildReadBinding) binding).wvContent.addJavascriptInterface(javaScriptinterface, "android");
        // 5.加载数据
        ((FragmentDoExameChildReadBinding) binding).wvContent.loadData(htmlContent + "<br/><br/>", "text/html; charset=UTF-8", "utf-8");

        ((FragmentDoExameChildReadBinding) binding).wvContent.setOnScrollChangeListener(new VideoEnabledWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView view, int l, int t, int oldl, int oldt) {
                // Only the visible page broadcasts its scroll, and receivers skip the visible
                // page, so pages do not echo the scroll back to each other.
                if (getUserVisibleHint()) {
                    //发送同步滚动scrollview event
                    DoExameScrollEvent event = new DoExameScrollEvent();
                    event.testPaperId = currentBean.getTestpaper_id();
                    event.questionId = currentBean.getId();
                    event.scrollY = t;
                    EventBus.getDefault().post(event);
                }
            }
        });

        // Runs after loadData has been called, and waits for the next layout pass before applying
        // the cached values.
        restoreScrollPosition();


        //软键盘显示或隐藏时重置拖动布局的偏移
        keyboardLayoutListener = KeyboardUtils2.addKeyboardListener(getActivity(), new KeyboardUtils2.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height, int hiddenTop) {
                ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(DensityUtil.dp2px(50.0F));
            }

            @Override
            public void onKeyboardHidden(int height, int hiddenTop) {
                // When hiddenTop is 3, hiding the keyboard leaves the offset alone; any other
                // value resets it to 50dp.
                if (hiddenTop != 3) {
                    ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(DensityUtil.dp2px(50.0F));
                }
            }
        });
    }

    @Override
    public void onEditAnswer(DoExameBean exesBean, int testPaperId) {
        // Adds the recorder to the bottom container and the answer editor to content_layout, and
        // wires the two to each other. It then hides the existing children and records all of this
        // as one back stack entry named list, so a single pop restores the previous layout.
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        RecordAudioFragment recordAudioFragment = RecordAudioFragment.newInstance(exesBean, totalPage, testPaperId);

        ft.add(R.id.content_layout_bottom, recordAudioFragment, recordTag);

        DoExameAnswerFragment doExameAnswerFragment = DoExameAnswerFragment.newInstance(exesBean, 0, 0, testPaperId, false);
        //设置纠正题素材监听
        doExameAnswerFragment.setActionListener(this);
        doExameAnswerFragment.setCorrectionListener(this);
        doExameAnswerFragment.setHeightListener(this);
        ft.add(R.id.content_layout, doExameAnswerFragment, answerTag);

        // The editor sends its text to the recorder and the recorder calls back into the editor.
        // Both links are set before commit, so they are ready when the fragments attach.
        doExameAnswerFragment.setTextListener(recordAudioFragment);
        recordAudioFragment.setCallback(doExameAnswerFragment);

        DoExameChildFragment childFragment = (DoExameChildFragment)
                getChildFragmentManager().findFragmentByTag(firstTag);

        if (childFragment != null) {
            ft.hide(childFragment);
        }

        if (analysisFragment != null) {
            ft.hide(analysisFragment);
        }

        ft.addToBackStack("list");

        ft.commit();

        // Opens the keyboard right away. The keyboard listener then resets the drag offset to
        // 50dp.
        KeyboardUtils.showSoftInput(getActivity());

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is put into the arguments Bundle, which the framework saves with the fragment,
        // so it survives recreation.
        getArguments().putInt("top", scrollTop);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (keyboardLayoutListener != null) {
            // Removes the global layout listener added in onViewCreated, so it no longer fires for
            // this page once its view is gone.
            KeyboardUtils2.unregisterSoftInputChangedListener(getActivity(), keyboardLayoutListener);
        }
        getArguments().putInt("top", scrollTop);
        unregisterEventBus();
    }

    /**
     * Applies the cached offset and scroll for this paper on the next global layout, once the drag
     * layout and WebView have been measured. The listener removes itself, so the restore runs only
     * once.
     */
    private void restoreScrollPosition() {

        final DoExameReadPosition readPosition = ExamReadPositionCache.getInstance().getPosition(currentBean.getTestpaper_id());

        if (((FragmentDoExameChildReadBinding) binding).dragLayout == null || readPosition == null) {

            return;
        }

        ((FragmentDoExameChildReadBinding) binding).dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((FragmentDoExameChildReadBinding) binding).dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // -1 marks an unknown height and 0 is skipped as well. In both cases the layout
                // keeps its default offset.
                if (readPosition.topHeight != -1 && readPosition.topHeight != 0) {
                    ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(readPosition.topHeight);
                }

                // Skipping an equal value avoids a needless scroll, which would also fire the
                // scroll listener and broadcast an event.
                if (((FragmentDoExameChildReadBinding) binding).wvContent.getScrollY() != readPosition.scrollY) {
                    ((FragmentDoExameChildReadBinding) binding).wvContent.setScrollY(readPosition.scrollY);
                }
            }
        });
    }

    @Override
    public void onEventMainThread(DoExameDragEvent event) {

        // Events from other papers are ignored, and so are events from this page's own question,
        // because this page already has that offset.
        if (event.testPaperId != currentBean.getTestpaper_id()) {
            return;
        }

        if (event.questionId == currentBean.getId()) {
            return;
        }

        int topHeight = event.topHeight;

        if (event.topHeight != -1) {
            ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(event.topHeight);
        }

        // The height is cached even when it is -1, and -1 is passed for the scroll value.
        ExamReadPositionCache.getInstance().savePosition(event.testPaperId, topHeight, -1);
    }

    @Override
    public void onEventMainThread(RecordAudioStopEvent event) {
        ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(DensityUtil.dp2px((float) event.getStopHight()));
    }

    /**
     * Written into the arguments on save and on view destruction; no code in this class changes it
     * from 0.
     */
    int scrollTop = 0;

    @Override
    public void onEventMainThread(DoExameScrollEvent event) {
        if (event.testPaperId != currentBean.getTestpaper_id()) {
            return;
        }

        if (event.questionId == currentBean.getId()) {
            return;
        }

        int scrollY = event.scrollY;

        // The visible page is the one that sent the scroll, so only hidden pages follow it. The
        // cache is therefore written only by those hidden pages.
        if (getUserVisibleHint()) {
            return;
        }

        ((FragmentDoExameChildReadBinding) binding).wvContent.setScrollY(event.scrollY);

        // Caches the scroll with -1 for the height, the reverse of what the drag handler passes.
        ExamReadPositionCache.getInstance().savePosition(event.testPaperId, -1, scrollY);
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
    public void onCancel(DoExameBean exesBean) {
        reconvertChildFragment();
    }

    /**
     * Resets the drag offset to 50dp and shows whichever original children still exist. It pops
     * the back stack once for each child shown, and commitNow applies the show transaction
     * immediately.
     */
    private void reconvertChildFragment() {
        ((FragmentDoExameChildReadBinding) binding).dragLayout.setOffset(DensityUtil.dp2px(50.0F));
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        DoExameChildFragment childFragment = (DoExameChildFragment)
                getChildFragmentManager().findFragmentByTag("tag_" + position);
        if (childFragment != null) {
            ft.show(childFragment);
            getChildFragmentManager().popBackStack();
        }

        if (analysisFragment != null) {
            ft.show(analysisFragment);
            getChildFragmentManager().popBackStack();
        }
        ft.commitNow();
    }

    @Override
    public void onSave(DoExameBean exesBean) {
        // Broadcasts the saved bean before leaving edit mode, so listeners receive the answer even
        // though the editor is popped right afterwards.
        AnswerSaveBeanEvent event = new AnswerSaveBeanEvent();
        event.setDoExameBean(exesBean);
        EventBus.getDefault().post(event);
        reconvertChildFragment();
    }

    @Override
    public void setBeanList(List<DoExameBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public void onSaveDraft(DoExameBean exesBean) {
        reconvertChildFragment();

    }

    @Override
    public void onSubmit(DoExameBean exesBean) {
        // When hosted by IntelligentCorrectionActivity, its correction popup is closed before
        // returning to the question view.
        if (getActivity() instanceof IntelligentCorrectionActivity) {
            IntelligentCorrectionActivity activity = (IntelligentCorrectionActivity) getActivity();
            activity.dismissCorrectPopWindow();
        }
        reconvertChildFragment();
    }

    /**
     * The answer editor reports its height on resume and on destroy, and both values are passed
     * straight to the drag layout as its stop height.
     */
    @Override
    public void onFragmentResume(int height) {
        ((FragmentDoExameChildReadBinding) binding).dragLayout.setStopHeidht(height);
    }

    @Override
    public void onFragmentDestroy(int height) {
        ((FragmentDoExameChildReadBinding) binding).dragLayout.setStopHeidht(height);
    }
}
