package sync

/**
 * Marks a host that follows the goggles' workout sync for the screens it shows.
 */
interface SyncListener
