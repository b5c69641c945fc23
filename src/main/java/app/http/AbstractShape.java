package app.http;

/**
 * Key/value pair; either may be null, stored as given.
 */
public class AbstractShape {
  public final String key;
  
  public final String value;
  
  public AbstractShape(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
