package app.components;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * {@link VersionProvider} whose version string lists the libraries it was given, followed by the
 * libraries held by the shared {@link LibraryRegistry} when there are any.
 */
public class LibraryVersionRegistrar implements VersionProvider {
  /**
   * Built once from the constructor's set, so later changes to that set never show in getVersion.
   */
  private final String implementationString;
  private final LibraryRegistry source;

  LibraryVersionRegistrar(Set<LibraryInfo> libraries, LibraryRegistry source) {
    this.implementationString = describeDependencies(libraries);
    this.source = source;
  }

  public static Component component() {
    return Component.builder(VersionProvider.class)
        .add(Dependency.setOf(LibraryInfo.class))
        .factory(container -> {
          return new LibraryVersionRegistrar(container.setOf(LibraryInfo.class), LibraryRegistry.getInstance());
        })
        .build();
  }

  /** Joins the given libraries as name/version pairs separated by spaces. */
  private static String describeDependencies(Set<LibraryInfo> libraries) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryInfo> iterator = libraries.iterator();

    while (iterator.hasNext()) {
      LibraryInfo library = iterator.next();
      builder.append(library.getLibraryName()).append('/').append(library.getVersion());

      // Spaces go only between entries: {a/1, b/2} gives "a/1 b/2", and an empty set gives "".
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String getVersion() {
    // The registry is read on every call, so libraries registered after construction still appear;
    // when it is empty, no trailing space is added.
    if (source.getRegisteredVersions().isEmpty()) {
      return implementationString;
    }

    return implementationString + ' ' + describeDependencies(source.getRegisteredVersions());
  }
}
