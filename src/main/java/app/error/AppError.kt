/*
 * Failure reasons form a sealed set, so a when over AppError can cover Message and every Type.
 */
package app.error

/**
 * Why a job failed: a message, or one of the known failure types.
 */
sealed interface AppError {
    data class Message(val message: String) : AppError

    enum class Type : AppError {
        DOWNLOAD_FAILED,
    }
}
