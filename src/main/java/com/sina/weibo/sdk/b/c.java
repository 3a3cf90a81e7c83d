/*
 * Runs a computation off the main thread and hands its result back on the main thread. A subclass
 * implements o(); the callable R first sets the running thread's priority to T and then calls o(),
 * and the FutureTask S wraps R. When S finishes, done() posts the result to the main-looper
 * handler x, which calls onPostExecute and moves Q from its start value b.Z to b.ab. S is
 * Comparable by a priority copied from R, so it can be ordered against other such tasks.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    /**
     * Starts at b.Z and is set to b.ab only by x after onPostExecute; volatile so that main-thread
     * write is visible to other threads reading Q.
     */
    volatile int Q = b.Z;
    int T = 5;
    Params[] U;

    /**
     * Bound to the main looper, so onPostExecute runs on the UI thread whichever worker thread
     * completes S.
     */
    Handler x = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            a_2 obj = (a_2) message.obj;
            switch (message.what) {
                case 1:
                    obj.X.onPostExecute(obj.Y[0]);
                    obj.X.Q = b.ab;
                    // Drops the message's reference to the task and result once they have been
                    // delivered.
                    message.obj = null;
                    break;
                default:
                    break;
            }
        }
    };

    protected abstract Result o();
    protected void onPostExecute(Result o) {}

    private static abstract class d<Params, Result> implements Callable<Result> {
        Params[] ad;
        int priority = 10;

        private d() {}
    }

    final d<Params, Result> R = new d<Params, Result>() {
        @Override
        public final Result call() {
            // Applies to whichever thread runs S, not the thread that created this object; T
            // defaults to 5.
            Process.setThreadPriority(T);
            return o();
        }
    };
    public final FutureTask<Result> S = new c_2(R) {
        @Override
        public int compareTo(Object another) {
            // Orders tasks by ascending priority and treats anything that is not a c_2 as equal;
            // R's priority is 10, so tasks built here all tie.
            if (another instanceof c.c_2) {
                return Integer.compare(priority, ((c.c_2) another).priority);
            }
            return 0;
        }
    };

    private abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {

        int priority;

        public c_2(d d1) {
            super(d1);
            // Priority is copied once, so later changes to the callable's priority do not affect
            // ordering.
            priority = d1.priority;
        }

        // Hands the finished result to x, which delivers it on the main thread.
        @Override
        protected void done() {
            try {
                x.obtainMessage(1, new a_2<Result>(c.this, get())).sendToTarget();
            } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
                e.printStackTrace();
                // If get() is interrupted or o() threw, a null result is still posted, so
                // onPostExecute is called with null.
                x.obtainMessage(1, new a_2<Result>(c.this, (Result) null)).sendToTarget();
            }
        }

    }

    public static final class b {
        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;
        private static final int[] ac = {Z, aa, ab};

        /**
         * Returns a copy so callers cannot change the shared ac array.
         */
        public static int[] p() {
            return ac.clone();
        }

        protected b() {
        }
    }

    private static final class a_2<Data> {
        final c X;
        final Data[] Y;

        /**
         * Varargs wraps a single result as Y[0], which is the slot x reads.
         */
        a_2(c c1, Data... os) {
            this.X = c1;
            this.Y = os;
        }

    }

}
