/*
 * Provider whose get() builds a new SystemTimeClock on each call, with Holder.instance holding one
 * shared provider.
 */
package app.search.config;

public final class SystemTimeSupplier implements javax.inject.Provider {

  public static final class Holder {

    public static final SystemTimeSupplier instance = new SystemTimeSupplier();

    private Holder() {}

  }

  @Override
  public final Object get() {
    return new SystemTimeClock();
  }

}
