/*
 * Provider whose get() returns a new ElapsedRealtimeClock on each call, while Holder.instance
 * holds one shared provider.
 */
package app.search.config;

public final class ElapsedRealtimeSupplier implements javax.inject.Provider {

  public static final class Holder {

    public static final ElapsedRealtimeSupplier instance = new ElapsedRealtimeSupplier();

    private Holder() {}

  }

  @Override
  public final Object get() {
    return new ElapsedRealtimeClock();
  }

}
