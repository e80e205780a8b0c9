/*
 * Contract exposing a three-level prompt status and showing a prompt that reports a Boolean result
 * or a dismissal.
 */
package app.update

import android.content.Context

interface UpdatePrompt {
    val status: UpdatePromptStatus
    fun showPrompt(
        context: Context,
        status: UpdatePromptStatus,
        onResult: (Boolean) -> Unit,
        onDismiss: () -> Unit
    )

    enum class UpdatePromptStatus {
        UPDATED,
        SUGGEST,
        FORCE
    }
}
