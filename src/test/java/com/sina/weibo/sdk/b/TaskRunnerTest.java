/*
 * Runs a Task's S on a separate thread named "worker" and checks that o() ran there, while
 * onPostExecute waits until the main looper is idled and then runs on the main thread.
 */
package com.sina.weibo.sdk.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRunnerTest {

    static class Task extends c<Void, Void, String> {
        String delivered;
        Thread deliveredOn;

        @Override
        protected String o() {
            return "done on " + Thread.currentThread().getName();
        }

        @Override
        protected void onPostExecute(String result) {
            delivered = result;
            deliveredOn = Thread.currentThread();
        }
    }

    @Test
    public void resultIsDeliveredOnTheMainLooper() throws Exception {
        Task task = new Task();
        // S is run as a Runnable on a plain thread; join makes its work finish before the checks.
        Thread worker = new Thread(task.S, "worker");
        worker.start();
        worker.join();
        // Nothing is delivered before the main looper runs.
        assertNull(task.delivered);
        assertEquals(c.b.Z, task.Q);

        // Runs the main looper's pending work, which delivers the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("done on worker", task.delivered);
        assertEquals(Looper.getMainLooper().getThread(), task.deliveredOn);
        assertEquals(c.b.ab, task.Q);
    }
}
