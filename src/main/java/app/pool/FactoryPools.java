package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static factories. Every pool returned is thread safe through SynchronizedPool, and its
 * acquire never returns null.
 */
public abstract class FactoryPools {
    /**
     * Shared across all types because reset ignores its argument.
     */
    private static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override public void reset(Object resettable) {}
    };

    /**
     * Returns a thread safe {@link Pools.Pool} of the given size that uses the given
     * {@link FactoryPools.Allocator} to create new instances when the pool is empty.
     *
     * <p> Objects implementing {@link FactoryPools.Poolable} have their {@link ReleaseGuard}
     * updated when they enter and leave the pool.
     *
     * @param size The desired size of the pool.
     * @param allocator The allocator to use to create new instances when the pool is empty.
     * @param <T> The type of pooled objects.
     */
    public static <T> Pools.Pool<T> createPool(int size, FactoryPools.Allocator<T> allocator) {
        // size caps how many released objects are kept, not how many can exist; acquiring from an
        // empty pool allocates.
        return wrapPool(new Pools.SynchronizedPool<>(size), allocator);
    }

    /**
     * Returns a thread safe {@link Pools.Pool} of size 20 that creates {@link List}s and clears
     * them when they are released.
     *
     * @param <T> The type of objects in the list.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess", "SameParameterValue"})
    public static <T> Pools.Pool<List<T>> createDefaultPool() {
        return createListPool(20);
    }

    /**
     * Returns a thread safe {@link Pools.Pool} that creates {@link List}s and clears them when
     * they are released.
     *
     * @param <T> The type of objects in the list.
     * @param size The desired size of the pool.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess", "SameParameterValue"})
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(size);
        FactoryPools.Allocator<List<T>> allocator = new FactoryPools.Allocator<List<T>>() {
            @Override public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override public void reset(List<T> object) {
                // Lists are cleared on release so the next acquirer gets an empty list.
                object.clear();
            }
        };
        return newFactoryPool(pool, allocator, resetter);
    }

    private static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, FactoryPools.Allocator<T> factory) {
        return newFactoryPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pools.Pool<T> newFactoryPool(Pools.Pool<T> pool, FactoryPools.Allocator<T> factory, Resetter<T> reset) {
        return new FactoryPool<>(pool, factory, reset);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        // This unchecked cast is sound because the shared resetter never reads its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final FactoryPools.Allocator<T> allocator;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(Pools.Pool<T> pool, FactoryPools.Allocator<T> allocator, Resetter<T> resetter) {
            this.pool = pool;
            this.allocator = allocator;
            this.resetter = resetter;
        }

        @Override public T acquire() {
            T result = pool.acquire();
            // result is @Nullable.
            if (result == null) {
                result = allocator.create();
                // Checked first so the message string is built only when verbose logging is on for
                // this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Every acquired object is marked live, whether new or reused.
            if (result instanceof FactoryPools.Poolable) {
                ((Poolable) result).getGuard().setReleased(false /*isReleased*/);
            }
            return result;
        }

        /**
         * The guard is flagged and the reset runs before the pool decides. So when the pool is
         * full and release returns false, the dropped instance is still reset and marked released.
         */
        @Override public boolean release(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((Poolable) instance).getGuard().setReleased(true /*isReleased*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


    /**
     * A factory to use to create new objects when the pool is empty.
     *
     * @param <T> The type of object to store in the pool.
     */
    public interface Allocator<T> {
        T create();
    }

    /**
     * A callback interface called before objects enter the pool.
     *
     * @param <T> The type of object in the pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Implemented by pooled objects whose release state is tracked by a {@link ReleaseGuard}.
     */
    public interface Poolable {

        ReleaseGuard getGuard();
    }
}
