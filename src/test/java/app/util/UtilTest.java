/*
 * Plain JUnit tests for Pair, for ObjectPool as a bounded stack, and for ObjectPool as a
 * session-deleting task run against folders in a temporary directory.
 */
package app.util;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import sessions.*;

public class UtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pairComparesHashesAndPrintsItsMembers() {
        Pair<String, Integer> p = new Pair<>("a", 1);
        assertEquals(new Pair<>("a", 1), p);
        assertNotEquals(new Pair<>("a", 2), p);
        assertNotEquals("a", p);
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        // The hash XORs the members' hashes: Integer 1 hashes to 1, so "a" gives 97 ^ 1 = 96, and
        // null members count as 0.
        assertEquals("a".hashCode() ^ 1, p.hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals("Pair{a 1}", p.toString());
    }

    @Test
    public void poolPopsTheLastReleasedFirst() {
        ObjectPool pool = new ObjectPool(2);
        Object a = new Object(), b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // b was released last, so it pops first.
        assertSame(b, pool.pop());
        assertSame(a, pool.pop());
    }

    @Test
    public void poolRefusesWhenFullOrDuplicateAndPopsNullWhenEmpty() {
        ObjectPool pool = new ObjectPool(1);
        assertNull(pool.pop());
        Object a = new Object();
        pool.release(a);
        // Releasing an object already held throws rather than storing it twice; a full pool
        // answers false and keeps its size.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertFalse(pool.release(new Object()));
        assertEquals(1, pool.size);
    }

    // Makes session 7 with the status, its version and staging folders each holding a file.
    private SessionManager manager(int status) throws Exception {
        SessionStorage storage = new SessionStorage(tmp.getRoot());
        SessionManager manager = new SessionManager(storage);
        // Version code 12 and pack version 3 place the folders at packs/pack/12/3 and
        // staging/pack/12/3 under the temporary root.
        manager.sessions.put(7, new Session(new SessionState(status, "pack", 3L), 12));
        for (File dir : new File[]{storage.getVersionDir("pack", 12, 3L), storage.getStagingDir("pack", 12, 3L)}) {
            assertTrue(new File(dir, "sub").mkdirs());
            assertTrue(new File(dir, "sub/file").createNewFile());
        }
        return manager;
    }

    @Test
    public void deletingAFinishedSessionRemovesItsVersionAndStagingFolders() throws Exception {
        SessionManager manager = manager(5);
        // Status 5 counts as finished: execute returns null and both folder trees, nested file
        // included, are gone.
        assertNull(new ObjectPool(manager, 7).execute());
        assertFalse(manager.storage.getVersionDir("pack", 12, 3L).exists());
        assertFalse(manager.storage.getStagingDir("pack", 12, 3L).exists());
    }

    @Test
    public void deleteRefusesALiveSessionAndKeepsStagingForStatus4() throws Exception {
        SessionManager live = manager(2);
        // Status 2 is refused with the session's id in the exception, and nothing is deleted.
        SessionException e = assertThrows(SessionException.class, () -> new ObjectPool(live, 7).execute());
        assertEquals(7, e.sessionId);
        assertTrue(live.storage.getVersionDir("pack", 12, 3L).exists());

        // state is not final, so the same session can move to status 4, which removes the version
        // folder but leaves staging untouched.
        live.sessions.get(7).state = new SessionState(4, "pack", 3L);
        new ObjectPool(live, 7).execute();
        assertFalse(live.storage.getVersionDir("pack", 12, 3L).exists());
        assertTrue(new File(live.storage.getStagingDir("pack", 12, 3L), "sub/file").exists());
    }
}
