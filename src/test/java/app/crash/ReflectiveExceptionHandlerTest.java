/*
 * Checks that the coroutines ServiceLoader lookup finds ReflectiveExceptionHandler, and that the
 * handler forwards an exception to a pre-handler only when the reported SDK level is 26 or 27.
 * handleOnSdk sets the reported level around one call and restores it in finally, so code after it
 * sees the real value.
 */
package app.crash;

import static org.junit.Assert.*;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ServiceLoader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

@RunWith(RobolectricTestRunner.class)
public class ReflectiveExceptionHandlerTest {
    /**
     * Set by the pre-handler returned below; null means nothing has been forwarded.
     */
    static Throwable forwarded;

    /** Stands in for the platform's pre-handler, which the host's Thread does not have. */
    public static Thread.UncaughtExceptionHandler getUncaughtExceptionPreHandler() {
        return (thread, e) -> forwarded = e;
    }

    private static void handleOnSdk(CoroutineExceptionHandler handler, int sdk, Throwable e) {
        int real = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            handler.handleException(EmptyCoroutineContext.INSTANCE, e);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
    }

    @Test
    public void coroutinesFindItAndItForwardsOnlyOnApi26And27() throws Exception {
        CoroutineExceptionHandler handler = null;
        for (CoroutineExceptionHandler h : ServiceLoader.load(
                CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            if (h instanceof ReflectiveExceptionHandler) handler = h;
        }
        assertNotNull(handler);
        assertSame(CoroutineExceptionHandler.Key, handler.getKey());

        // Before preHandler is set, a call even at level 27 forwards nothing.
        handleOnSdk(handler, 27, new IllegalStateException());
        assertNull(forwarded);

        Field preHandler = ReflectiveExceptionHandler.class.getDeclaredField("preHandler");
        preHandler.setAccessible(true);
        // The field holds a Method, so it is pointed at this class's public static
        // getUncaughtExceptionPreHandler, whose returned handler records the exception.
        preHandler.set(handler, getClass().getMethod("getUncaughtExceptionPreHandler"));
        Throwable boom = new IllegalStateException();
        // Levels 28 and 25 forward nothing; level 26 forwards the very same Throwable object.
        handleOnSdk(handler, 28, boom);
        handleOnSdk(handler, 25, boom);
        assertNull(forwarded);
        handleOnSdk(handler, 26, boom);
        assertSame(boom, forwarded);
    }
}
