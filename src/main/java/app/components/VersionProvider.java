/*
 * One method that returns a version string, for whoever implements it.
 */
package app.components;

/**
 * Gives a version string.
 */
public interface VersionProvider {
    String getVersion();
}
