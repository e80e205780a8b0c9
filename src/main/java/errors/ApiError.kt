/*
 * An API failure holding a code and a message; equals and hashCode both use exactly these two
 * fields, so errors with the same pair compare and hash alike.
 */
package errors

class ApiError(
    val code: String,
    override val message: String
): AppException(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiError(code=$code, message=$message)"
    }
}
