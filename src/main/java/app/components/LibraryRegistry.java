/*
 * A single shared registry that collects LibraryInfo entries. Both methods lock the instance, so a
 * registration and a snapshot never interleave.
 */
package app.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide list of libraries that registered their versions.
 */
public class LibraryRegistry {
    private static final LibraryRegistry INSTANCE = new LibraryRegistry();

    /**
     * A set: registering the same name and version twice keeps one entry, while the same name with
     * a new version adds a second entry.
     */
    private final Set<LibraryInfo> versions = new HashSet<>();

    public static LibraryRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerVersion(String libraryName, String version) {
        versions.add(LibraryInfo.create(libraryName, version));
    }

    /** Returns a copy, so later registrations do not change it. */
    public synchronized Set<LibraryInfo> getRegisteredVersions() {
        return Collections.unmodifiableSet(new HashSet<>(versions));
    }
}
