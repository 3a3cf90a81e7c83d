/*
 * Robolectric tests that values written and committed come back from a fresh object built with the
 * same arguments: a string through c, and a long plus a string through the b that d opens in a
 * temporary directory.
 */
package com.ta.utdid2.b.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies the Context that c needs, with a plain Application as the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtdidStoreTest {

    @Test
    public void writesAValueAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();
        c store = new c(context, "utdid-test", "device", false, false);
        store.putString("utdid", "abc123");
        store.commit();
        assertEquals("abc123", store.getString("utdid"));

        c reopened = new c(context, "utdid-test", "device", false, false);
        assertEquals("abc123", reopened.getString("utdid"));

        reopened.remove("utdid");
        reopened.commit();
        // After remove and commit, a new c must return the empty string, not null, for the missing
        // key.
        assertEquals("", new c(context, "utdid-test", "device", false, false).getString("utdid"));
    }

    @Test
    public void externalCopyKeepsTypedValuesAcrossReopening() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("utdid").toFile();
        b prefs = new d(dir.getPath()).a("device", Context.MODE_PRIVATE);
        prefs.a().a("t", 42L).a("id", "x").commit();
        b reopened = new d(dir.getPath()).a("device", Context.MODE_PRIVATE);
        assertEquals(42L, reopened.getLong("t", 0));
        assertEquals("x", reopened.getString("id", ""));
    }
}
