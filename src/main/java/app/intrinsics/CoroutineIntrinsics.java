package app.intrinsics;

/**
 * The marker a suspending call returns when it has suspended instead of finishing.
 */
public abstract class CoroutineIntrinsics {
    private static final Object SUSPENDED = new Object() {
        @Override public String toString() {
            return "SUSPENDED";
        }
    };

    public static Object suspendedMarker() {
        return SUSPENDED;
    }
}
