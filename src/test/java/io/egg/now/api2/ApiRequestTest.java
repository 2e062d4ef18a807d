/*
 * Exercises ApiRequest subclasses over a MockHttpTransport instead of a network. over installs a
 * request factory whose transport answers with a fixed status and JSON body. The transport records
 * the HTTP method and the low-level request it built in two fields. A test calls
 * loadDataFromNetwork and then inspects both the sent request and the parsed result. Each over
 * call replaces the recorded values, so assertions must follow the load they belong to.
 */
package io.egg.now.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import io.egg.now.model.ApiError;
import io.egg.now.model.GenericInfo;
import io.egg.now.model.Settings;
import io.egg.now.request.AddFriendRequest;
import io.egg.now.request.GetSettingsRequest;
import io.egg.now.request.UpdateNicknameRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
  /**
   * Both fields are set in buildRequest, so they hold only the most recent request and are null
   * before the first one.
   */
  private String method;
  private MockLowLevelHttpRequest sent;

  /** Gives the request a factory the way RoboSpice's service does, over a transport answering status and body. */
  private ApiRequest over(ApiRequest request, final int status, final String body) {
    request.setHttpRequestFactory(new MockHttpTransport() {
      @Override public LowLevelHttpRequest buildRequest(String m, String url) {
        method = m;
        // The content type is always application/json, even for the HTML and empty bodies of the
        // second test.
        sent = new MockLowLevelHttpRequest(url).setResponse(new MockLowLevelHttpResponse()
            .setStatusCode(status).setContentType("application/json").setContent(body));
        return sent;
      }
    }.createRequestFactory());
    return request;
  }

  @Test public void getPostAndPutGoOutWithHeadersAndFormParamsAndParseTheResult() throws Exception {
    Settings settings = (Settings) over(new GetSettingsRequest("tok"), 200,
        "{\"sender_filter\":\"friend\"}").loadDataFromNetwork();
    assertEquals("GET", method);
    assertTrue(sent.getUrl().endsWith("/accounts/settings"));
    // The token passed to the request goes out as the jt-token header.
    assertEquals("tok", sent.getFirstHeaderValue("jt-token"));
    assertTrue(sent.getFirstHeaderValue("User-Agent").startsWith("Now/1.2.2 ("));
    assertEquals("friend", settings.getSenderFilter());

    GenericInfo info = (GenericInfo) over(new AddFriendRequest("tok", "u1"), 200,
        "{\"error_code\":0,\"error_msg\":\"ok\"}").loadDataFromNetwork();
    assertEquals("POST", method);
    assertTrue(sent.getUrl().endsWith("/users/friends"));
    // The POST body is form encoded; the friend id u1 becomes "id=u1".
    assertEquals("id=u1", sent.getContentAsString());
    assertEquals("ok", info.getErrorMsg());

    over(new UpdateNicknameRequest("tok", "Bo b"), 200, "{}").loadDataFromNetwork();
    assertEquals("PUT", method);
    assertTrue(sent.getUrl().endsWith("/accounts/profile"));
    // Form encoding turns the space in "Bo b" into "+".
    assertEquals("nickname=Bo+b", sent.getContentAsString());
  }

  @Test public void aNon2xxBodyComesBackAsAnApiErrorWithTheStatusCode() throws Exception {
    ApiError error = (ApiError) over(new AddFriendRequest("tok", "u1"), 403,
        "{\"error_code\":40004,\"error_msg\":\"bad token\",\"error_extra\":{\"phone\":\"138\"}}").loadDataFromNetwork();
    // The status comes from the HTTP response and is set on the parsed error; it is not taken from
    // the body.
    assertEquals(403, error.getHttpStatusCode());
    // The body's error_code is what getErrorCode returns, checked here against the ApiError
    // constant.
    assertEquals(ApiError.ERROR_TOKEN_ERROR, error.getErrorCode());
    assertEquals("bad token", error.getErrorMsg());
    // error_extra arrives as a nested object whose keys can be read as strings.
    assertEquals("138", error.getErrorExtra().getString("phone"));
    assertFalse(error.isSuccessStatusCode());

    // A gateway's page or an empty body still comes back as the status.
    for (String body : new String[] {"<html>Bad Gateway</html>", ""}) {
      error = (ApiError) over(new AddFriendRequest("tok", "u1"), 502, body).loadDataFromNetwork();
      assertEquals(502, error.getHttpStatusCode());
      assertFalse(error.isSuccessStatusCode());
    }
  }
}
