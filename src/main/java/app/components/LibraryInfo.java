/*
 * An immutable value that pairs a library name with a version and compares equal on both fields,
 * so it can be kept in hash sets.
 */
package app.components;

import java.util.Objects;

/**
 * A library's name and version.
 */
public final class LibraryInfo {
    private final String libraryName;
    private final String version;

    /**
     * Private, so instances come only from create.
     */
    private LibraryInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryInfo create(String libraryName, String version) {
        return new LibraryInfo(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override public boolean equals(Object o) {
        // instanceof also rejects null, and no subclass can exist because the class is final; null
        // fields compare equal to null through Objects.equals.
        if (!(o instanceof LibraryInfo)) return false;
        LibraryInfo other = (LibraryInfo) o;
        return Objects.equals(libraryName, other.libraryName) && Objects.equals(version, other.version);
    }

    @Override public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal entries in one
        // HashSet slot.
        return Objects.hash(libraryName, version);
    }
}
