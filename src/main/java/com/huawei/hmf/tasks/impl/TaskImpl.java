/*
 * Task whose state (completed, cancelled, exception, result) is guarded by one lock and set once,
 * by whichever trySet method runs first. Listeners added before completion are queued and run by
 * notifyListeners inside that lock. Those added later run at once on the registering thread. The
 * public add methods wrap callbacks in Success, Failure or Complete adapters, which move user code
 * onto an executor.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnCompleteListener2;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Becomes null once the queued listeners have run; dispatchOrQueue never adds after completion
     * because it tests completion under the same lock.
     */
    public ArrayList listeners = new ArrayList<>();
    /**
     * Volatile because the listener adapters read it directly without taking the lock.
     */
    public volatile boolean cancelled;
    public boolean completed;
    public Exception exception;
    public final Object lock = new Object();
    public TResult result;

    /**
     * Runs the listener now if the task is complete, otherwise queues it until completion.
     */
    public final void dispatchOrQueue(OnCompleteListener2 listener) {
        boolean isComplete;
        synchronized (this.lock) {
            isComplete = isComplete();
            if (!isComplete) {
                this.listeners.add(listener);
            }
        }
        // A listener added after completion runs here, on the registering thread and outside the
        // lock.
        if (isComplete) {
            listener.onComplete(this);
        }
    }

    public final void trySetException(Exception exception) {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            // Setting completed first makes later trySet calls no-ops, so the first outcome wins;
            // for example, trySetResult after trySetException keeps the exception.
            this.completed = true;
            this.exception = exception;
            // Wakes any thread waiting on the lock monitor before the listeners run.
            this.lock.notifyAll();
            notifyListeners();
            return;
        }
    }

    public final void trySetResult(TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            notifyListeners();
            return;
        }
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            // Listeners run with the lock held; Java monitors are reentrant, so they can still
            // read this task's state, and with a direct executor the user callbacks also run under
            // this lock.
            for (OnCompleteListener2 listener : (ArrayList<OnCompleteListener2>) this.listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    // A listener that throws ends the loop, and the exception propagates out of
                    // the trySet method that completed the task.
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.listeners = null;
            return;
        }
    }

    @Override
    public final TaskImpl addOnSuccessListener(OnSuccessListener listener) {
        return addOnSuccessListener(TaskExecutors.INSTANCE.mainExecutor, listener);
    }

    @Override
    public final TaskImpl addOnFailureListener(OnFailureListener listener) {
        Executor executor = TaskExecutors.INSTANCE.mainExecutor;
        dispatchOrQueue(new FailureListener<TResult>(executor, listener));
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        addOnCompleteListener(TaskExecutors.INSTANCE.mainExecutor, listener);
        return this;
    }

    @Override
    public final void addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        dispatchOrQueue(new CompleteListener<TResult>(executor, listener));
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            boolean successful = false;
            // A cancelled or failed task counts as complete but not successful.
            if ((this.completed) && (!this.cancelled) && (this.exception == null)) {
                successful = true;
            }
            return successful;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (this.lock) {
            // A failure is rethrown wrapped; an unfinished or cancelled task returns null because
            // no result was stored.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            TResult result = this.result;
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TaskImpl addOnSuccessListener(Executor executor,
                                               OnSuccessListener listener) {
        dispatchOrQueue(new SuccessListener<TResult>(executor, listener));
        return this;
    }

    public final void trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            // Cancellation leaves exception null, so callers tell it apart from success through
            // the cancelled field.
            this.cancelled = true;
            this.lock.notifyAll();
            notifyListeners();
            return;
        }
    }

    public final TaskImpl addOnFailureListener(Executor executor, OnFailureListener listener) {
        dispatchOrQueue(new FailureListener<TResult>(executor, listener));
        return this;
    }
}
