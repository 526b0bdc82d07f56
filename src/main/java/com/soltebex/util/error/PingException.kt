package com.soltebex.util.error

/**
 * Exception class for PingErrorCodes
 */
class PingException : Exception {
    // Error code representing type of exception
    val code: Int

    // Error object to hold nested exception
    var exception: Exception? = null

    // Error reason holder
    val errorMessage: String?

    /**
     * Exception holder for list of error codes
     * @param code error code refer to [PingErrorCodes]
     * @param errorMessage message in provision of that error code
     */
    constructor(code: Int, errorMessage: String? = "") {
        this.code = code
        this.errorMessage = errorMessage
    }

    /**
     * Exception holder for list of error codes
     * @param code error code refer to [PingErrorCodes]
     * @param errorMessage message in provision of that error code
     * @param exception nested caught exception
     */
    constructor(
        code: Int,
        errorMessage: String,
        exception: Exception?) : this(code, errorMessage) {
        // Set after delegation because the primary constructor does not take a nested exception;
        // null is allowed and keeps the default.
        this.exception = exception
    }

    /**
     * Public api to return current state of error
     * @return message describing current error
     */
    override val message: String?
        get() {
            // An empty or null message falls back to the standard text for the code, so the
            // one-argument constructor (default "") reports the message registered for that code.
            return if (errorMessage.isNullOrEmpty()) {
                PingErrorCodes.getErrorMessage(code)
            } else {
                errorMessage
            }
        }
}
