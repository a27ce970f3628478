/*
 * Friend action interactor that passes "suggestedUser" to setSource when constructed.
 */
package friendsearch

class SuggestedUserSource : FriendActionInteractor(), Source {

    init {
        setSource("suggestedUser")
    }

    companion object

}
