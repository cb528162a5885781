package app.pool;

/**
 * Track releasable object "acquire" and "release" state and throw when it's
 * accessed in an invalid state (after release).
 */
public abstract class ReleaseGuard {

    /**
     * Only the nested subclass can extend this, so create() is the sole source of guards.
     */
    private ReleaseGuard() {}

    /**
     * Construct a new {@link ReleaseGuard}.
     */
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    /**
     * Sets whether this guard's corresponding resource has been released.
     *
     * <p>Call {@code setReleased(false)} for acquire and {@code setReleased(true)}
     * for release.</p>
     *
     * @param isReleased whether the resource is now released
     */
    abstract void setReleased(boolean isReleased);

    /**
     * Throw if the corresponding resource was already released.
     *
     * @throws IllegalStateException if resource was already released
     */
    public abstract void checkNotReleased();

    /**
     * An implementation of {@link ReleaseGuard} that throws when it is checked after release.
     */
    private static class ReleaseGuardImpl extends ReleaseGuard {

        /**
         * volatile lets a release on one thread be seen by checkNotReleased on another. A new
         * guard starts unreleased.
         */
        private volatile boolean released;


        @Override public void setReleased(boolean isReleased) {
            this.released = isReleased;
        }

        @Override public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
