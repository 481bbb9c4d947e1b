/*
 * Runs subclass work from l() on a worker thread and delivers the result on the main thread.
 * Running N calls M, which sets the thread priority to O before calling l(). N's done() then posts
 * the task and result as message 1 to the main-looper handler x, which calls onPostExecute and
 * sets L to b.W.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

    //当前任务状态
    volatile int L = b.U;

    /**
     * This is a Linux nice value for the worker thread, so 5 runs below the default priority of 0.
     */
    int O = 5;

    Params[] P;

    /**
     * Carries the finished task together with its results so the handler can reach the right
     * instance; only T[0] is read.
     */
    final static class a<Data> {
        final c S;
        final Data[] T;

        a(c task, Data... data) {
            this.S = task;
            this.T = data;
        }
    }

    //该进程的工作内容
    abstract static class d<Params, Result>
            implements Callable<Result> {
        int priority = 10;
        Params[] Y;
    }

    //监听线程的result依附于主线程的Looper
    Handler x = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            a result = (a) msg.obj;
            // Only what 1, sent from N's done(), is handled; other message codes are ignored.
            switch (msg.what) {
                case 1:
                    result.S.onPostExecute(result.T[0]);
                    //进程结束
                    result.S.L = b.W;
                    //释放当前handler的信息
                    msg.obj = null;
                    break;
            }
        }
    };

    //初始化工作内容
    final d<Params, Result> M = new d<Params, Result>() {
        @Override
        public final Result call() {
            android.os.Process.setThreadPriority(O);
            return l();
        }
    };

    abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d callable) {
            super(callable);
            priority = callable.priority;
        }
    }

    final FutureTask<Result> N = new FutureTask<Result>(M)
    {
        @Override
        protected void done()
        {
            Result result = null;
            try {
                // done() runs after N has completed, so get() returns at once rather than
                // blocking.
                result = get();
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                // no result is available, null is delivered instead
            }
            Message msg = Message.obtain(null, 1,
                    new a(c.this, result));
            x.sendMessage(msg);
        }
    };

    //整个进程核心在这里面
    protected abstract Result l();

    protected void onPostExecute(Result result)
    {
    }

    public static final class b{

        public static final int U = 0x1;
        public static final int V = 0x2;
        public static final int W = 0x3;
        
        private static final int X[] = {
            U, V, W
        };
        protected b(){

        }

        public static int[] m(){
            // Returns a copy so callers cannot change the shared state table.
            return X.clone();
        }
    }
}
