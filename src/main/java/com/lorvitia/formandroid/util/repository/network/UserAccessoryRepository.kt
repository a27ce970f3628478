/*
 * Lists, creates and deletes a user's accessories against one ApiEndpoints collection path. Each
 * request is wrapped in an RxJava source and sent only on subscription.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Repository for user-accessory relationship operations.
 *
 * Provides operations for:
 * - Creating user-accessory associations
 * - Fetching user's accessories
 * - Deleting user-accessory associations
 */
class UserAccessoryRepository : ApiClient() {

    /**
     * The id is added after a slash to the same collection path that getUserAccessories reads and
     * createUserAccessory posts to. An empty id leaves only a trailing slash.
     */
    fun deleteUserAccessory(userAccessoryId: String) : Completable = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.userAccessoriesPath() + "/" + userAccessoryId)
    }

    fun getUserAccessories() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.userAccessoriesPath(), null)
    }

    fun createUserAccessory(userAccessoryRequest: UserAccessoryRequest) : Single<String> = Single.fromCallable {
        val body = JsonHelper.accessoryRequestJson(userAccessoryRequest)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.userAccessoriesPath())
    }
}
