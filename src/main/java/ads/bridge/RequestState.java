/*
 * Mutable holder for one request's error info, owner, item list and retry count, exposed as public
 * fields with no checks.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

public final class RequestState {
  static {
        StringFog.decrypt("", "");
    }
  public ErrorInfo request;
  public RequestOwner response;
  public List items;
  public int retryCount;
}
