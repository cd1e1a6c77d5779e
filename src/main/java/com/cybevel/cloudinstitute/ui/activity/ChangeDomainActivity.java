/*
 * Provides a debug screen for pointing the app's network clients at different hosts. Four preset
 * host lists each fill a RecyclerView, and each list's ChangeDomainAdapter is tied to the matching
 * EditText. Three fields start from the current base URLs with their scheme removed. When OK is
 * tapped, each field must pass isValidDomain. The schemes are then added back, three base URLs are
 * applied, refresh events are posted, all four values are saved through SpUtils, and the screen
 * closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ChangeDomainAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DomainSettingsBaseBinding;
import com.cybevel.cloudinstitute.event.ChangeDomainEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TabVipFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.config.YidianApiConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChangeDomainActivity extends DataBindingBaseActivity<DomainSettingsBaseBinding> {

    /**
     * Each entry is a host with an optional port, sometimes followed by "|label". The whole string
     * is passed on as the row's "domain" value; the label is not split off here.
     */
    private List<String> domainOptions = Arrays.asList(
            "main.app.example|正式",
            "203.0.113.10:8081|预上线",
            "192.168.2.150:8083",
            "192.168.2.150:8081",
            "192.168.2.125:8080",
            "192.168.2.144:7772",
            "192.168.2.88:8080"
    );

    /**
     * Presets for the field applied through YidianApiConfig.
     */
    private List<String> yidianDomainOptions = Arrays.asList(
            "second.app.example|正式", "203.0.113.10:8229|预上线", "192.168.2.150:8229"
    );

    /**
     * Presets for the AI field, whose value is only saved through SpUtils.
     */
    private List<String> aiDomainOptions = Arrays.asList(
            "second.app.example/ai|正式/预上线",
            "192.168.2.150"
    );

    /**
     * Presets for the field applied through ApiUrls; an entry containing socket.app.example gets
     * https, and every other entry gets http.
     */
    private List<String> wsDomainOptions = Arrays.asList(
            "socket.app.example|正式",
            "192.168.2.150:5000"
    );


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_domain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改API域名测试");

        binding.domainEditText.setText(ApiEndpoints.baseUrl.replace("http://", ""));
        binding.yidianDomainEditText.setText(YidianApiConfig.baseUrl.replace("http://", ""));

        // The ApiUrls base uses https only for the socket host, so the scheme that matches is
        // stripped.
        if (ApiUrls.baseUrl.contains("socket.app.example")) {
            binding.kbEditText.setText(ApiUrls.baseUrl.replace("https://", ""));
        } else {
            binding.kbEditText.setText(ApiUrls.baseUrl.replace("http://", ""));
        }

        // Each list gets the EditText chosen for it inside setupDomainList.
        setupDomainList(binding.domainRecyclerView, domainOptions);
        setupDomainList(binding.yidianRecyclerView, yidianDomainOptions);
        setupDomainList(binding.aiRecyclerView, aiDomainOptions);
        setupDomainList(binding.kbRecyclerView, wsDomainOptions);

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String domain = binding.domainEditText.getText().toString().trim();
                String yidianDomain = binding.yidianDomainEditText.getText().toString().trim();
                String aiDomain = binding.aiDomainEditText.getText().toString().trim();
                String kbDomain = binding.kbEditText.getText().toString().trim();

                // Fields are checked in this order, and the first invalid one is focused and
                // reported. Nothing is applied or saved until all four pass, and the AI field
                // starts empty, so it must be filled first.
                if (!isValidDomain(domain)) {
                    binding.domainEditText.setFocusable(true);
                    binding.domainEditText.requestFocus();
                    ToastUtil.show(activity, "Failure!!");
                    return;
                }

                if (!isValidDomain(yidianDomain)) {
                    binding.yidianDomainEditText.setFocusable(true);
                    binding.yidianDomainEditText.requestFocus();
                    ToastUtil.show(activity, "Failure!!");
                    return;
                }
                if (!isValidDomain(aiDomain)) {
                    binding.aiDomainEditText.setFocusable(true);
                    binding.aiDomainEditText.requestFocus();
                    ToastUtil.show(activity, "Failure!!");
                    return;
                }

                if (!isValidDomain(kbDomain)) {
                    binding.kbEditText.setFocusable(true);
                    binding.kbEditText.requestFocus();
                    ToastUtil.show(activity, "Failure!!");
                    return;
                }

                if (isValidDomain(domain) && isValidDomain(yidianDomain) &&
                        isValidDomain(aiDomain) && isValidDomain(kbDomain)) {
                    // The scheme stripped for display is added back before the URLs are applied.
                    domain = "http://" + domain;
                    yidianDomain = "http://" + yidianDomain;
                    aiDomain = "http://" + aiDomain;

                    if (kbDomain.contains("socket.app.example")) {
                        kbDomain = "https://" + kbDomain;
                    } else {
                        kbDomain = "http://" + kbDomain;
                    }

                    // Only three of the URLs are applied live here; aiDomain is only saved below.
                    ApiEndpoints.setBaseUrl(domain);
                    YidianApiConfig.setBaseUrl(yidianDomain);
                    ApiUrls.updateBaseUrl(kbDomain);
                    ToastUtil.show(activity, "Successful!!");
                    // These refresh events are posted after the new base URLs are set.
                    EventBus.getDefault().post(new HomeFragmentRefreshEvent());
                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    EventBus.getDefault().post(new ExamPointRefreshEvent());
                    EventBus.getDefault().post(new TabVipFragmentRefreshEvent());
                    EventBus.getDefault().post(new TimelineRefreshEvent());
                    ChangeDomainEvent changeDomainEvent = new ChangeDomainEvent();
                    changeDomainEvent.domain = domain;
                    EventBus.getDefault().post(changeDomainEvent);
                    // The four values are saved under the keys domain, domainYidian, domainAiA and
                    // domainKBNew.
                    SpUtils.put(activity, "domain", domain);
                    SpUtils.put(activity, "domainYidian", yidianDomain);
                    SpUtils.put(activity, "domainAiA", aiDomain);
                    SpUtils.put(activity, "domainKBNew", kbDomain);

                    finish();
                } else {
                    ToastUtil.show(activity, "Failure!!");
                }
            }
        });
    }

    private void setupDomainList(RecyclerView recyclerView, List<String> domainOptions) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        List<HashMap<String, String>> data = new ArrayList<>();
        for (String domain : domainOptions) {

            HashMap<String, String> map = new HashMap<>();
            // full URL is only used to mark the currently selected entry
            String url;
            if (domain.contains("socket.app.example")) {
                url = "https://" + domain;
            } else {
                url = "http://" + domain;
            }

            if (recyclerView == binding.domainRecyclerView) {
                // Rows for the AI list get no "check" key.
                map.put("check", url.contains(ApiEndpoints.baseUrl) ? "" : null);
            }
            if (recyclerView == binding.yidianRecyclerView) {
                map.put("check", url.contains(YidianApiConfig.baseUrl) ? "" : null);
            }

            if (recyclerView == binding.kbRecyclerView) {
                map.put("check", url.contains(ApiUrls.baseUrl) ? "" : null);
            }
            map.put("domain", domain);
            data.add(map);
        }

        // The main field is the default and is replaced when the list is one of the other three.
        EditText editText = binding.domainEditText;
        if (recyclerView == binding.yidianRecyclerView) {
            editText = binding.yidianDomainEditText;
        }
        if (recyclerView == binding.aiRecyclerView) {
            editText = binding.aiDomainEditText;
        }
        if (recyclerView == binding.kbRecyclerView) {
            editText = binding.kbEditText;
        }
        recyclerView.setAdapter(new ChangeDomainAdapter(editText, R.layout.activity_change_domain_item, data));

        // Hides the soft keyboard once scrolling in the list comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(activity);
                }
            }
        });
    }

    /**
     * Only length is checked, not format. "a" fails and "ab" passes.
     */
    private boolean isValidDomain(String domain) {
        return !TextUtils.isEmpty(domain) && domain.length() > 1;
    }
}
