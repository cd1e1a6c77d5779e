package com.cybevel.cloudinstitute.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void savedDomainReachesEveryUrlAndBadInputChangesNothing() throws Exception {
        String before = ApiUrls.loginMobileUrl;
        ApiUrls.updateBaseUrl("127.0.0.1:1");
        ApiUrls.updateBaseUrl("");
        assertEquals(before, ApiUrls.loginMobileUrl);

        String base = "http://127.0.0.1:8123";
        ApiUrls.updateBaseUrl(base);
        assertEquals(base, ApiUrls.a);
        for (Field f : ApiUrls.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                assertTrue(f.getName(), ((String) f.get(null)).startsWith(base));
            }
        }
        assertEquals(base + "//loginApi/login/loginMobile", ApiUrls.loginMobileUrl);
    }
}
