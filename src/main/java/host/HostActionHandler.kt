package host

/**
 * Lets a screen hand an action to its host.
 */
interface HostActionHandler {
    fun onHostActionRequested()
}
