/*
 * Tests FactoryPools with a pool of size 1 whose factory counts creations, then the default list
 * pool. Together they check when the pool creates, keeps or refuses objects, and the released
 * marks it leaves on each object's guard.
 */
package app.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class Item implements FactoryPools.Poolable {
        /**
         * Each Item owns a ReleaseGuard, which the pool marks on release and clears when it hands
         * the item out again.
         */
        final ReleaseGuard guard = ReleaseGuard.create();

        @Override public ReleaseGuard getGuard() {
            return guard;
        }
    }

    @Test
    public void createsWhenEmptyReusesReleasedAndGuardsReleasedObjects() {
        AtomicInteger created = new AtomicInteger();
        Pools.Pool<Item> pool = FactoryPools.createPool(1, () -> {
            created.incrementAndGet();
            return new Item();
        });
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertNotSame(a, b);
        // An empty pool creates on every acquire: two acquires, two creations.
        assertEquals(2, created.get());

        // A release returns true only while there is room: a fills the single slot and b is
        // refused.
        assertTrue(pool.release(a));
        assertFalse(pool.release(b));
        try {
            // A refused object keeps its released mark, so its guard's check throws.
            b.getGuard().checkNotReleased();
            fail("a released object that the full pool dropped is still marked released");
        } catch (IllegalStateException expected) {
        }
        // The next acquire returns the pooled a without creating anything and clears its mark, so
        // the check passes.
        assertSame(a, pool.acquire());
        a.getGuard().checkNotReleased();
        assertEquals(2, created.get());
    }

    @Test
    public void listPoolHandsBackClearedLists() {
        Pools.Pool<List<String>> pool = FactoryPools.createDefaultPool();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        // The list comes back as the same object, but emptied.
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
