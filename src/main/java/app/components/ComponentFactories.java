package app.components;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class ComponentFactories {
  /**
   * Provides a component that does not depend on any other components. It just registers a
   * library name and version.
   */
  public static Component libraryComponent(String libraryName, String version) {
    // The version is fixed when this method runs, and the component declares no dependencies.
    return Component.intoSet(LibraryInfo.create(libraryName, version), LibraryInfo.class);
  }

  /**
   * Provides a component that depends on the {@link Context}. It registers a library name and the
   * version that the given extractor reads from that context.
   */
  public static Component libraryComponent(
      String libraryName, app.components.ComponentFactories.ValueExtractor versionExtractor) {
    // Context is the only dependency; the version is read when the component is built, not when
    // this method runs.
    return Component.intoSetBuilder(LibraryInfo.class)
        .add(Dependency.required(Context.class))
        .factory(
            container -> {
              return resolveLibrary(libraryName, versionExtractor, container);
            })
        .build();
  }

  private static LibraryInfo resolveLibrary(
      String libraryName,
      app.components.ComponentFactories.ValueExtractor versionExtractor,
      ComponentContainer container) {
    // The extractor gets the Context instance as a plain Object.
    return LibraryInfo.create(
        libraryName, versionExtractor.extract(container.get(Context.class)));
  }

  /** Extracts a version string from the given object. */
  public interface ValueExtractor {
    String extract(Object arg);
  }
}
