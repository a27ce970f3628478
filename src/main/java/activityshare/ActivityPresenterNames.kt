package activityshare

/*
 * The activity screens' presenters name their base by these; it is ActivityListPresenter.
 */

typealias ActivityPostPresenter = ActivityListPresenter

typealias UserActivityPresenterImpl = ActivityListPresenter
