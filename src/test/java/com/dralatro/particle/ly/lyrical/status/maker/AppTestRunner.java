package com.dralatro.particle.ly.lyrical.status.maker;

import contentapi.ContentServer;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the content API replacement (stubs/contentapi) running: started once for the JVM before any
 * application is created, and the app pointed at it through its setting (system property lyrical.api.url).
 * This class and the server's package are shared with the sandbox, so tests read {@link #SERVER}'s requests.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public static final ContentServer SERVER = new ContentServer();

  static {
    try {
      SERVER.start(0);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("lyrical.api.url", SERVER.baseUrl());
  }

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquireClass(AppTestRunner.class.getName())
        .doNotAcquirePackage("contentapi")
        .build();
  }
}
