/*
 * Bundles a request key with its payload, given either as a list of name/value pairs or as a raw
 * string body. Each constructor fills only one of the two and leaves the other null.
 */
package app.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestParams2 {
  public final String key;
  
  public ArrayList pairs;
  
  public String body;
  
  /**
   * The list is stored as given, so later changes by the caller show up here.
   */
  public RequestParams2(String tv, ArrayList<NameValuePair> tabList) {
    this.key = tv;
    this.pairs = tabList;
  }
  
  /**
   * A null or empty array yields an empty list rather than null.
   */
  public RequestParams2(String tv, NameValuePair... tabList) {
    this.key = tv;
    ArrayList<NameValuePair> p = new ArrayList<>();
    if (tabList != null && tabList.length > 0)
      for (int i = 0; i < tabList.length; i++) {
        NameValuePair tab = tabList[i];
        p.add(tab);
      }  
    this.pairs = p;
  }
  
  public RequestParams2(String tv, String value) {
    this.key = tv;
    this.body = value;
  }
  
  /**
   * Pair order follows the HashMap's iteration order, which is not fixed; a null or empty map
   * gives an empty list.
   */
  public RequestParams2(String tv, HashMap<String, String> payload) {
    this.key = tv;
    this.pairs = new ArrayList();
    if (payload != null && payload.size() > 0) {
      Set<Map.Entry<String, String>> entries = payload.entrySet();
      for (Map.Entry<String, String> ent : entries) {
        NameValuePair tab = new NameValuePair(ent.getKey(), ent.getValue());
        this.pairs.add(tab);
      } 
    } 
  }
}
