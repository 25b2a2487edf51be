package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

import java.util.concurrent.Executor;

/**
 * A representation of an asynchronous operation.
 */
public abstract class Task<TResult> {
    /**
     * Registers a listener to be notified when this {@link Task} successfully
     * completes.
     *
     * @param listener Callback to be registered.
     * @return A reference to the same {@link Task} instance to allow chaining.
     */
    public abstract TaskImpl addOnSuccessListener(OnSuccessListener<TResult> listener);

    /**
     * Registers a listener to be notified when this {@link Task} fails.
     *
     * @param listener Callback to be registered.
     * @return A reference to the same {@link Task} instance to allow chaining.
     */
    public abstract TaskImpl addOnFailureListener(OnFailureListener listener);

    /**
     * Registers a listener to be notified when this {@link Task} successfully
     * completes.
     *
     * @param executor The Executor to use when scheduling work to be performed.
     * @param listener Callback to be registered.
     * @return A reference to the same {@link Task} instance to allow chaining.
     */
    public abstract TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener listener);

    /**
     * Registers a listener to be called when the Task completes, regardless of
     * whether it fails or succeeds.
     *
     * @param listener Callback to be invoked when the Task completes.
     * @return A reference to the same {@link Task} instance to allow chaining.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /**
     * Registers a listener to be called when the task completes, regardless of
     * whether it fails or succeeds.
     *
     * @param executor The Executor to use to schedule the work to be
     *                 performed.
     * @param listener OnCompleteListener to be invoked when the task completes.
     */
    public abstract void addOnCompleteListener(Executor executor, OnCompleteListener listener);

    /**
     * Returns whether the {@link Task} has completed.  A {@link Task} is
     * complete if it succeeded, failed or was cancelled.
     *
     * @return Whether the {@link Task} has completed.
     */
    public abstract boolean isComplete();

    /**
     * Returns whether the {@link Task} completed successfully.
     */
    public abstract boolean isSuccessful();


    /**
     * Returns the result of the {@link Task}, if it has already completed.
     *
     * @return The result of the {@link Task}.
     * @throws RuntimeException if the {@link Task} failed with an exception.
     * @see #isComplete()
     */
    public abstract TResult getResult();

    /**
     * Returns the failure of the {@link Task}, if it could not complete
     * successfully.
     *
     * @return The reason for failure or null if the task did not fail.
     */
    public abstract Exception getException();

}
