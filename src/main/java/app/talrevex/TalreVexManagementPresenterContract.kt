/*
 * Presenter contract with a single request: unlink the TalreVex identified by the given id.
 */
package app.talrevex

import app.base.Presenter

interface TalreVexManagementPresenterContract : Presenter {
    fun unlinkTalreVex(talreVexId: String)
}
