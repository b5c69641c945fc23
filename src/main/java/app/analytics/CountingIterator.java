/*
 * Iterates while a public index stays below a size read once from the source at construction, so
 * later changes to the source's count go unseen.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzacr;

import java.util.Objects;

public final class CountingIterator extends BaseIterator {
  public final zzacr source;
  public int index = 0;
  public final int size;

  public CountingIterator(zzacr source) {
    super();
    this.source = Objects.requireNonNull(source);
    this.size = source.optjqnetsgivzxutmqpouawpqtuurbbk();
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }
}
