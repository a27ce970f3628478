package app.syrenix.activation

interface ActivationView {
    fun onActivationSuccess()
    fun onActivationError()
    fun onSyreNixDetected(code: String)
    fun showSyreNixError()

    /**
     * The code was valid and its activation has started; activation ends in onActivationSuccess
     * or onSyreNixDetected.
     */
    fun onCodeVerified() {}
}
