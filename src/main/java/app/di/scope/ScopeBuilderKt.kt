/*
 * Creates a TaskQueue with the two flags, runs the declaration block on it and returns it.
 */
package app.di.scope

import app.pipeline.TaskQueue

public inline fun createScope(cacheable: Boolean = false, retryable: Boolean = false, declaration: (TaskQueue) -> Unit): TaskQueue {
    return TaskQueue(cacheable, retryable).apply(declaration)
}
