package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import on.a_2
import on.m_2

/**
 * Repository for user-accessory relationship operations.
 *
 * Provides operations for:
 * - Creating user-accessory associations
 * - Fetching user's accessories
 * - Deleting user-accessory associations
 */
class UserAccessoryRepository : ApiClient() {

    fun getUserAccessory(userAccessoryId: String) : a_2 = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.userAccessoriesPath() + "/" + userAccessoryId)
    }

    /**
     * Passes null rather than a parameter list, so the request carries no query parameters beyond
     * the path.
     */
    fun getUserAccessories() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.userAccessoriesPath(), null)
    }

    fun createUserAccessory(userAccessoryRequest: UserAccessoryRequest) : m_2<String> = m_2.n {
        val body = JsonCodec.requestBodies.toJson(userAccessoryRequest)
        // Posts to the bare collection path; single-item calls append "/" and the id to this same
        // path.
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.userAccessoriesPath())
    }
}
