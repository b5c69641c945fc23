/*
 * Holds one request parameter as a fixed name and value.
 */
package app.http;

public class NameValuePair {
  public final String key;
  
  public final String value;
  
  public NameValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
