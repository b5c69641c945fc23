package com.dralatro.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.text2.StringUtils2;
import app.util.CollectionUtils;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import crypto.AesCipher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared helpers that the ads, analytics and content jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsRulesTest {

  /** The app's cipher of the content API traffic: what it encrypts, it reads back; another key can't. */
  @Test
  public void appCipherRoundTrip() throws Exception {
    AesCipher cipher = ((App) RuntimeEnvironment.getApplication()).getCryptApi();
    String body = "{\"type\":\"ALL\",\"page\":\"0\",\"title\":\"Lyrical \u2764 love\"}";
    String sealed = cipher.encrypt(body);
    assertNotEquals(body, sealed);
    assertFalse("one line, as the request body needs", sealed.contains("\n"));
    assertEquals(body, cipher.decrypt(sealed));
    assertEquals(sealed, cipher.encrypt(body));
    try {
      assertNotEquals(body, new AesCipher("other", 128, "").decrypt(sealed));
    } catch (Exception expected) {
      // a wrong key fails to unpad: also not the text
    }
  }

  /** The splash ad type and the analytics log line rest on these. */
  @Test
  public void stringAndCollectionHelpers() {
    assertTrue(StringUtils2.contains("appopen", "appopen"));
    assertFalse("case counts for the ad type", StringUtils2.contains("AppOpen", "appopen"));
    assertTrue(StringUtils2.contains("AppOpen", "appopen", true));
    assertTrue(StringUtils2.isEqual("admob", "admob"));
    assertFalse(StringUtils2.isEqual(null, "admob"));

    Map<String, Object> params = new LinkedHashMap<>();
    params.put("id", "r1");
    params.put("count", 3);
    Map<String, Object> copy = CollectionUtils.MapUtil.toMap(params);
    params.put("late", true);
    assertEquals("a copy, in order, not a view", List.of("id", "count"), List.copyOf(copy.keySet()));
    assertEquals("id, count", CollectionUtils.HttpRequestUtil.joinToString$default(copy.keySet(), ", ", null, null, null, 30));
    assertEquals("[r1|3]", CollectionUtils.HttpRequestUtil.joinToString$default(copy.values(), "|", "[", "]", null, 8));
  }
}
