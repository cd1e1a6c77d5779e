/*
 * Checks that BaseApplication.applySavedDomains moves the app's absolute addresses onto the base
 * domains saved through SpUtils. The saved key "domain" governs ApiEndpoints and ApiConfig,
 * "domainYidian" governs YidianApiConfig, and "domainKBNew" governs ApiUrls. The addresses helper
 * snapshots every such address by class and field. A valid domain must then prefix each entry
 * while keeping its path. A value without an http scheme, or an empty one, must leave every entry
 * as it was.
 */
package com.cybevel.cloudinstitute.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cybevel.cloudinstitute.config.ApiConfig;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.config.YidianApiConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    /** Every absolute address (public static String starting with "http") of the classes. */
    private static Map<String, String> addresses(Class<?>... classes) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (Class<?> c : classes) {
            // getFields returns only public fields, including inherited ones, so private or
            // protected addresses are not checked.
            for (Field f : c.getFields()) {
                // The static check comes first because f.get(null) only works on static fields.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                    String value = (String) f.get(null);
                    // Null and relative values are skipped, so only full addresses are compared
                    // against a domain.
                    if (value != null && value.startsWith("http")) {
                        // Prefixing the simple class name keeps same-named fields of different
                        // classes apart and names the field in the failure message.
                        map.put(c.getSimpleName() + "." + f.getName(), value);
                    }
                }
            }
        }
        return map;
    }

    @Test
    public void savedDomainsReachEveryAddressAtStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "domain", "http://127.0.0.1:8201");
        SpUtils.put(app, "domainYidian", "http://127.0.0.1:8202");
        SpUtils.put(app, "domainKBNew", "http://127.0.0.1:8203");

        BaseApplication.applySavedDomains(app);

        for (Map.Entry<String, String> e : addresses(ApiEndpoints.class, ApiConfig.class).entrySet()) {
            assertTrue(e.getKey() + "=" + e.getValue(), e.getValue().startsWith("http://127.0.0.1:8201"));
        }
        for (Map.Entry<String, String> e : addresses(YidianApiConfig.class).entrySet()) {
            assertTrue(e.getKey() + "=" + e.getValue(), e.getValue().startsWith("http://127.0.0.1:8202"));
        }
        for (Map.Entry<String, String> e : addresses(ApiUrls.class).entrySet()) {
            assertTrue(e.getKey() + "=" + e.getValue(), e.getValue().startsWith("http://127.0.0.1:8203"));
        }
        // The exact values prove the path after the old domain survives the swap, not just the
        // prefix.
        assertEquals("http://127.0.0.1:8201/api/user/user_info", ApiEndpoints.userInfo);
        assertEquals("http://127.0.0.1:8201", ApiEndpoints.baseUrl);
        assertEquals("http://127.0.0.1:8201/api/testitems/question_list", ApiEndpoints.testItemsQuestionList);
        assertEquals("http://127.0.0.1:8202/api/user/invite/show_code", YidianApiConfig.inviteCodeUrl);
        assertEquals("http://127.0.0.1:8203/loginApi/login/loginMobile", ApiUrls.loginMobileUrl);
    }

    @Test
    public void invalidSavedDomainChangesNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The snapshot is taken before the bad domains are saved, so the comparison sees any
        // change they cause.
        Map<String, String> before = addresses(ApiEndpoints.class, ApiConfig.class, YidianApiConfig.class, ApiUrls.class);
        // The values cover three rejections: no scheme, an empty string and a non-http scheme.
        SpUtils.put(app, "domain", "127.0.0.1:8301");
        SpUtils.put(app, "domainYidian", "");
        SpUtils.put(app, "domainKBNew", "ftp://127.0.0.1:8303");

        BaseApplication.applySavedDomains(app);

        // Map equality compares every key and value, so a single rewritten address fails the test.
        assertEquals(before, addresses(ApiEndpoints.class, ApiConfig.class, YidianApiConfig.class, ApiUrls.class));
    }
}
