/*
 * Receives the outcome of an unlink request as one success flag.
 */
package app.talrevex

interface TalreVexManagementView {
    fun onUnlinkResult(isSuccessful: Boolean)
}
