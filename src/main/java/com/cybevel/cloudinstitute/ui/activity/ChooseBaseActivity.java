/*
 * Base screen for picking one name from an indexed list, with a search overlay on top of it.
 * onCreate runs initData, then initIntentData, then initViews, so subclasses can create models and
 * read extras before createFragment and loadCityList use them. initViews adds the search fragment,
 * shows a loading state, builds the adapter and calls loadCityList. The loadCityList callback
 * hands the same entities to the fragment and hides the loading state. Typing a non-blank key
 * shows the fragment and filters it, and clearing the key hides it again. Subclasses override the
 * hooks to change the data source, title, item clicks and indexing.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SearchResultAdapter;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.ui.fragment.BaseSearchFragment;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 通用选择框
 */
public class ChooseBaseActivity extends DataBindingBaseActivity<SchoolSearchBaseBinding> {
    /**
     * Shows the adapter's entries; its layout manager, compare mode and overlay style are set once
     * in initViews.
     */
    protected IndexableLayout indexableLayout;
    /**
     * Starts in NETWORK_LOADING and is hidden once loaded data has been handed to the adapter.
     */
    protected JeaLightEmptyLayout emptyLayout;
    private EditText searchEdit;
    protected SearchResultAdapter adapter; // 列表适配器
    /**
     * Added in initViews and hidden at once by setupSearch, so it is visible only while the search
     * key has non-whitespace text.
     */
    protected BaseSearchFragment fragment;

    @Override
    protected boolean isRawRootView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_slidebar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initIntentData();
        initViews();
    }

    /**
     * Runs first in onCreate, before intent extras are read; subclasses create their data models
     * here.
     */
    protected void initData() {

    }

    /**
     * Runs before initViews, so fields set here are already available to createFragment,
     * setupTitleBar and loadCityList.
     */
    protected void initIntentData() {

    }

    /**
     * Called once from initViews; subclasses return a fragment configured from fields read in
     * initIntentData.
     */
    protected BaseSearchFragment createFragment() {
        return new BaseSearchFragment();
    }

    private void initViews() {
        setupTitleBar();
        fragment = createFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frameContainer, fragment).commit();

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptyLayoutChooseSchool);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        searchEdit = (EditText) findViewById(R.id.editSchoolSearch);
        // This watcher only toggles the clear button; a second watcher added in setupSearch drives
        // the fragment.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even whitespace only, shows the clear button.
                if (s.length() > 0) {
                    binding.deleteImage.setVisibility(View.VISIBLE);
                } else {
                    binding.deleteImage.setVisibility(View.GONE);
                }
            }
        });
        binding.deleteImage.setOnClickListener(this);

        // 设置RecyclerView的LayoutManager
        indexableLayout.setLayoutManager(new GridLayoutManager(this, 1));

        // 初始化拼音词典
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        // 设置比较模式
        indexableLayout.setCompareMode(0);

        adapter = new SearchResultAdapter(this);
        // Subclasses choose through isIndexEnabled whether the adapter shows its index;
        // ChooseMajorActivity turns it off.
        adapter.setIndexEnabled(isIndexEnabled());
        indexableLayout.setAdapter(adapter);

        // Must come after setAdapter, because loadCityList and its overrides hand their data to
        // this adapter.
        loadCityList();
        indexableLayout.setOverlayStyle_Center();

        setupItemClick();
        setupSearch();
    }

    private void setupSearch() {
        // Hidden at start so the full list is visible until a key is typed.
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String searchKey = s.toString();
                // Only a key with non-whitespace text shows the fragment; a key of "  " counts as
                // empty and hides it.
                if (searchKey.trim().length() > 0) {
                    if (fragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(fragment).commit();
                    }
                } else {
                    if (!fragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                    }
                }
                // Runs on every change, including an empty key, and passes the untrimmed text.
                fragment.filterList(searchKey);
            }
        });
    }

    protected boolean isIndexEnabled() {
        return true;
    }

    /**
     * Default data source: one entity per entry of R.array.city_array, with only its name set.
     * Subclasses override this to load from a cache or the network.
     */
    protected void loadCityList() {
        ArrayList<SearchBaseEntity> entities = new ArrayList<>();
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String string : strings) {
            SearchBaseEntity entity = new SearchBaseEntity();
            entity.setName(string);
            entities.add(entity);
        }

        // 加载数据
        adapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<SearchBaseEntity>> dataItems) {
                // Runs once the adapter has finished indexing, so the fragment gets the same list
                // only after the main list is ready.
                fragment.setData(entities, isIndexEnabled());
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    protected void setupItemClick() {

    }

    protected String getTitleText() {
        return "";
    }

    /**
     * A null title bar means nothing is set up; otherwise the last two slots are hidden and the
     * back press goes to the onBackButtonPressed hook.
     */
    protected void setupTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            titleBar.setTitle(getTitleText());
            titleBar.setOnBackListener(new TitleBar.OnBackButtonListener() {
                @Override
                public boolean onBack() {
                    // Subclasses react to the back button here; the base hook does nothing.
                    onBackButtonPressed();
                    return false;
                }
            });
        }
    }

    protected void onBackButtonPressed() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.imgDelete) {
            binding.searchEditText.setText("");
        }
    }
}
