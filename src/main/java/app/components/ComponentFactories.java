package app.components;

import android.content.Context;

import o3.c_2;
import o3.d_2;
import o3.q_2;

public abstract class ComponentFactories {
  /**
   * Provides a component that does not depend on any other components. It just registers a
   * library name and version.
   */
  public static c_2 libraryComponent(String libraryName, String version) {
    // The version is fixed when this method runs, and the component declares no dependencies.
    return c_2.l(LibraryInfo.create(libraryName, version), LibraryInfo.class);
  }

  /**
   * Provides a component that depends on the {@link Context}. It registers a library name and the
   * version that the given extractor reads from that context.
   */
  public static c_2 libraryComponent(
      String libraryName, app.components.ComponentFactories.ValueExtractor versionExtractor) {
    // Context is the only dependency; the version is read when the component is built, not when
    // this method runs.
    return c_2.m(LibraryInfo.class)
        .b(q_2.j(Context.class))
        .f(
            container -> {
              return resolveLibrary(libraryName, versionExtractor, container);
            })
        .d();
  }

  private static LibraryInfo resolveLibrary(
      String libraryName,
      app.components.ComponentFactories.ValueExtractor versionExtractor,
      d_2 container) {
    // The extractor gets the Context instance as a plain Object.
    return LibraryInfo.create(
        libraryName, versionExtractor.extract(container.a(Context.class)));
  }

  /** Extracts a version string from the given object. */
  public interface ValueExtractor {
    String extract(Object arg);
  }
}
