package app.components;

/** Reads the version of a library that may be missing at runtime. */
public abstract class OptionalVersion {

  /**
   * Reads the version from the optionally present library.
   *
   * @return The version of that library, or {@code null} if it is absent.
   */
  public static String readVersion() {
    try {
      // NoClassDefFoundError here means the library is missing at runtime, and that case returns
      // null.
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
