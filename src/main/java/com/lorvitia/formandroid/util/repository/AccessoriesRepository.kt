/*
 * Loads the user's accessory list through a network-or-cache lookup keyed "userAccessories",
 * parses it from JSON and hands it to BleDeviceManager when an instance exists. Adding and
 * deleting call the API first and then reload the list with NetworkOnly, so every change is
 * followed by a fresh fetch and device update.
 */
package com.lorvitia.formandroid.util.repository

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.database.entity.KeyValueEntity
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object AccessoriesRepository {
    private val api = com.lorvitia.formandroid.util.repository.network.UserAccessoryRepository()

    fun getAccessories(cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod): Single<List<UserAccessory>> {
        // The raw response is wrapped under the same key as the database lookup below, so
        // fetchWithCache receives both sources in the same entity shape.
        val apiEntityObs = api.getUserAccessories()
            .map { KeyValueEntity("userAccessories", it) }

        val dao = FormDatabase.getInstance().userDataDao
        val listEntityObs = dao.findByKey("userAccessories")

        return CacheSource.fetchWithCache(apiEntityObs, listEntityObs, dao, cachePolicy, expiryPeriod)
            .map { entity ->
                val myType = object : TypeToken<List<UserAccessory>>() {}.type
                // Whichever entity fetchWithCache emits, its dataValue is parsed as a JSON list of
                // UserAccessory.
                val returnData = JsonHelper().deserializeOrThrow<List<UserAccessory>>(entity.dataValue, myType)
                returnData as List<UserAccessory>
                // Hand the freshly loaded accessories to the connected device manager, if any
                BleDeviceManager.getInstance()?.setUserAccessories(returnData)
                returnData
            }
    }

    fun addAccessory(userAccessoryRequest: UserAccessoryRequest): Single<UserAccessory> {
        // The created accessory is parsed from this response; the list reload in between only runs
        // for its side effects, and if it fails the whole Single fails.
        return api.createUserAccessory(userAccessoryRequest)
            .flatMap { accessoryString ->
                getAccessories(CacheSource.CachePolicy.NetworkOnly, CacheSource.ExpiryPeriod.INVALID).map { accessoryString }
            }.map { JsonHelper().deserializeOrThrow(it, UserAccessory::class.java) as UserAccessory }
    }

    fun deleteAccessory(userAccessoryId: String): Completable {
        // The reload starts only after the delete completes; ignoreElement drops the list and
        // keeps only success or error.
        return api.deleteUserAccessory(userAccessoryId)
            .andThen(getAccessories(CacheSource.CachePolicy.NetworkOnly, CacheSource.ExpiryPeriod.INVALID))
            .ignoreElement()
    }
}
