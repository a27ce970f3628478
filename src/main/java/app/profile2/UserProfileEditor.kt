/*
 * Saves profile and club changes by building two RxJava Singles, one for the user fields and one
 * for the primary club, and zipping them. The result is a CurrentUser that carries the resulting
 * club. Both public methods add the caller's observer to compositeDisposable before subscribing,
 * do network work on the io scheduler and deliver results on the main thread. The club Single does
 * one of three things: keep the current club, switch to a selected club, or create a club from a
 * typed name. Before switching or creating, it deletes the current club when that club is valid.
 */
package app.profile2

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.request.UserClub
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.ClubRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Searches members and saves edits to a user's profile and primary club
 */
class UserProfileEditor : BaseRefreshActivity(), Interactor {

    /**
     * The result limit "10" and the true flag are fixed. Registering the observer in
     * compositeDisposable lets it be disposed together with the activity's other subscriptions.
     */
    fun searchMembers(query: String,
                      memberSearchObserver: DisposableSingleObserver<List<User>>) {
        compositeDisposable.add(memberSearchObserver)

        UserRepository
            .searchMembers(query, "10", true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(memberSearchObserver)
    }

    fun saveProfile(currentUser: CurrentUser,
                    userEditRequest: UserEditRequest,
                    currentClub: Club?,
                    clubName: String?,
                    selectedClub: Club?,
                    savedProfileObserver: DisposableSingleObserver<CurrentUser>) {
        compositeDisposable.add(savedProfileObserver)

        // The edit request is sent only when isEdited reports a change; otherwise the existing
        // currentUser is emitted and no request is made.
        val profileCall = if (userEditRequest.isEdited(currentUser)) {
            UserRepository.editUser(userEditRequest)
        } else
            Single.just(currentUser)

        // A non-empty clubName takes priority over selectedClub. Example: clubName "Runners" with
        // a selected club still creates "Runners" and ignores the selection.
        val clubCall = when {
            // With no typed name and no selection, the current club is kept, or a default Club()
            // is used when there is none.
            clubName.isNullOrEmpty() -> {
                if (selectedClub != null) {
                    val clubDelete = selectClub(this, currentClub)

                    // A selected club with an empty name only runs the deletion, yet it still
                    // becomes the primary club below.
                    val updatedClub = if (selectedClub.name.isNotEmpty()) {
                        val updateCall = ClubRepository.updateClub(UserClub(selectedClub.id, true))
                        clubDelete.andThen(updateCall)
                    } else clubDelete

                    // toSingle emits selectedClub only after the chain completes; a failed delete
                    // or update becomes an error instead.
                    updatedClub.toSingle { identityClub(selectedClub) }
                } else
                    Single.just(currentClub ?: Club())
            }
            else -> {
                // The club is created first because the update needs the new id. Then the old club
                // is deleted, and finally the new club is marked as primary.
                ClubRepository.createClub(clubName).flatMap { newClub ->
                    val clubDelete = selectClub(this, currentClub)
                    val updateClubCall = ClubRepository.updateClub(UserClub(newClub.id, true))
                    val club: Single<Club> = clubDelete.andThen(updateClubCall).toSingle { newClub }
                    club
                }
            }
        }

       // zip needs both Singles to succeed; if either fails, the observer gets onError.
       // applyPrimaryClub changes the profile user object in place.
       Single.zip(profileCall, clubCall, ::applyPrimaryClub)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(savedProfileObserver)
    }

    companion object {
        private fun identityClub(club: Club) = club

        /**
         * Returns the deletion step for the given club by delegating to that editor's clubOrEmpty.
         */
        private fun selectClub(x: UserProfileEditor, club: Club?): Completable {
            return x.clubOrEmpty(club)
        }

        private fun applyPrimaryClub(updatedProfileUser: CurrentUser, updatedClub: Club): CurrentUser {
            updatedProfileUser.primaryClub = updatedClub
            return updatedProfileUser
        }
    }

    private fun clubOrEmpty(club: Club?): Completable {
        // A null or invalid club has nothing to delete, so the step completes at once and the
        // following andThen proceeds to the update.
        return if (club == null || club.isClubInvalid())
            Completable.complete()
        else
            ClubRepository.deleteClub(club.id)
    }
}
