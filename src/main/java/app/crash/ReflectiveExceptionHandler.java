package app.crash;

import android.os.Build;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * For api 26 <= x < 28 passes the exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler(), which is looked up via reflection.
 */
public final class ReflectiveExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this until the lookup has run, then the found method or null
    private volatile Object preHandler = this;

    public ReflectiveExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * The first call does the reflective lookup. Its result, null included, replaces the sentinel,
     * so later calls never retry. A race can run the lookup twice, but both runs write the same
     * outcome.
     */
    private Method lookupPreHandler() {
        Object preHandler = this.preHandler;
        // The field still holding this means no lookup has run yet.
        if (preHandler != this) return (Method) preHandler;
        Method method = null;
        try {
            final Method getDeclaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // The method is later invoked with a null receiver, so it must be static, and public
            // to be callable.
            if (Modifier.isPublic(getDeclaredMethod.getModifiers()) && Modifier.isStatic(getDeclaredMethod.getModifiers()))
                method = getDeclaredMethod;
        } catch (Throwable ignored) {
        }
        this.preHandler = method;
        return method;
    }

    /**
     * Acts only on API 26 and 27; on other versions the exception is not forwarded. Reflection
     * failures from invoke are rethrown to the caller, unchecked.
     */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        boolean onPreUncaughtExcNeeded = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            onPreUncaughtExcNeeded = true;
        if (onPreUncaughtExcNeeded) {
            final Method method = lookupPreHandler();
            if (method != null) {
                final Object invoke;
                try {
                    invoke = method.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
                // A null result or a non-handler result is skipped silently.
                final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
                if (uncaughtExceptionHandler != null)
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
