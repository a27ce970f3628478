/*
 * Models a user record that adds email, roles, heart-rate settings and body measurements to the
 * shared User fields. The no-argument constructor keeps the declared defaults. The full
 * constructor passes profile fields to User and sets the rest here. The helper members answer
 * yes/no questions from these fields, and hasProfileImages also reads a stored UserPreferences
 * flag. customHeartRateZone turns the stored evnoTor zone maxima into a five-zone CustomEvnoTor,
 * which CustomEvnoTor.getAnalyticZone can compare against another zone set.
 */
package com.lorvitia.formandroid.model.user

import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant
import java.time.LocalDate

class CurrentUser : User {
    var email: String = ""
    var unconfirmedEmail: String = ""
    var roles: List<String> = emptyList()
    /**
     * Neither constructor takes this as an argument and both reset it to 1000.0, so callers must
     * assign any other value after construction.
     */
    var remainingQualifyingDistance: Double = 1000.0

    //-----------------------------------
    // Goggle Preference
    //-----------------------------------
    var secretKey: String = ""
    var swimmerType: String = ""
    var alleNorDetection: Boolean = false


    //-----------------------------------
    // Heart Rate Settings
    //-----------------------------------
    var heartRateZonePreference: String = ""
    /**
     * When this is null, customHeartRateZone returns a CustomEvnoTor with no zones.
     */
    var evnoTor: EvnoTor? = null
    var restHeartRate: Double = 0.0
    var maxHeartRate: Double = 0.0


    //-----------------------------------
    // Other
    //-----------------------------------
    var birthdate: LocalDate? = null
    var height: Double = 0.0
    var weight: Double = 0.0
    /**
     * A null value here is what makes hasNeverPairedGogglesBefore true.
     */
    var firstPairDate: Instant? = null


    //-----------------------------------
    // Constructor
    //-----------------------------------
    constructor() {
        // These repeat the property initializers, so a no-argument instance holds the same
        // defaults as the declarations.
        roles = emptyList()
        swimmerType = ""
        heartRateZonePreference = ""
        remainingQualifyingDistance = 1000.0
    }


    /**
     * The parameter order differs from the super call, with unconfirmedEmail first and email
     * later. relations, promotions and userTags are copied into new mutable lists, so changes to
     * the User lists do not reach the caller's lists.
     */
    constructor(
        unconfirmedEmail: String,
        id: String,
        firstName: String,
        lastName: String,
        gender: Gender,
        measurementSystem: MeasureSystem,
        location: String,
        country: String,
        countryCode: String,
        profileImages: UserProfileImages,
        bio: String,
        privateProfile: Boolean,
        followingCount: Int,
        followersCount: Int,
        primaryClub: Club,
        relations: List<String>,
        promotions: List<String>,
        email: String,
        birthdate: LocalDate,
        height: Double,
        weight: Double,
        secretKey: String,
        restHeartRate: Double,
        maxHeartRate: Double,
        evnoTor: EvnoTor,
        roles: List<String>,
        userTags: List<Tag>,
        alleNorDetection: Boolean,
        swimmerType: String,
        heartRateZonePreference: String,
        firstPairDate: Instant?,
    ) : super(
        id,
        firstName,
        lastName,
        gender,
        measurementSystem,
        location,
        country,
        countryCode,
        profileImages,
        bio,
        privateProfile,
        followingCount,
        followersCount,
        primaryClub,
        relations.toMutableList(),
        promotions.toMutableList(),
        userTags.toMutableList(),
    ) {
        remainingQualifyingDistance = 1000.0
        this.email = email
        this.unconfirmedEmail = unconfirmedEmail

        // User's Birthdate
        this.birthdate = birthdate

        // Health
        this.height = height
        this.weight = weight
        this.secretKey = secretKey
        this.restHeartRate = restHeartRate
        this.maxHeartRate = maxHeartRate
        this.evnoTor = evnoTor

        // Security
        this.roles = roles

        this.alleNorDetection = alleNorDetection
        this.swimmerType = swimmerType

        // Heart Rate Configurations
        this.heartRateZonePreference = heartRateZonePreference

        // Initial Pairing Date For Configs
        this.firstPairDate = firstPairDate
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Methods
    //-----------------------------------------------------------------------------------------------------------------
    fun isEmployee(): Boolean {
        // This is an exact, case-sensitive match, and an empty roles list gives false.
        return this.roles.contains(EMPLOYEE_ROLE)
    }

    fun hasName(): Boolean {
        // isBlank rejects both empty and whitespace-only names, and both names must pass.
        return !this.firstName.isBlank() && !this.lastName.isBlank()
    }

    fun hasProfileImages(): Boolean {
        // If any of the three URLs is null or empty, or the images are marked default, the stored
        // userSkipProfilePicture flag decides the result. A null profileImages also lands here.
        // Example: small and medium URLs set but large empty returns the stored flag, or false if
        // it was never set.
        return if (this.profileImages?.smallImage?.imageUrl.isNullOrEmpty()
            || this.profileImages?.mediumImage?.imageUrl.isNullOrEmpty()
            || this.profileImages?.largeImage?.imageUrl.isNullOrEmpty()
            || this.profileImages?.isDefaultPhoto() == true
        ) {
            UserPreferences.getInstance().getBoolean("userSkipProfilePicture", false)
        } else {
            // Reached only when all three URLs are present and the photo is not the default.
            true
        }
    }

    fun isFacebookProfileImages() : Boolean {
        // A null profileImages gives false.
        return profileImages?.isFacebookProfileImages() ?: false
    }

    // If user is never pair the goggle before
    val hasNeverPairedGogglesBefore: Boolean
        get() = firstPairDate == null

    val customHeartRateZone: CustomEvnoTor get() {
        // Copying the mutable property to a local val allows the smart cast to non-null for the
        // zone reads below.
        val evnoTor = this.evnoTor
        if (evnoTor != null) {
            // Each zone's max is converted with toInt; for a Double max of 142.7 this gives maxBPM
            // 142 for that zone number.
            return CustomEvnoTor(
                zones = listOf(
                    Zones(
                        zoneNumber = 1,
                        maxBPM = evnoTor.zoneOne.max.toInt()
                    ),
                    Zones(
                        zoneNumber = 2,
                        maxBPM = evnoTor.zoneTwo.max.toInt()
                    ),
                    Zones(
                        zoneNumber = 3,
                        maxBPM = evnoTor.zoneThree.max.toInt()
                    ),
                    Zones(
                        zoneNumber = 4,
                        maxBPM = evnoTor.zoneFour.max.toInt()
                    ),
                    Zones(
                        zoneNumber = 5,
                        maxBPM = evnoTor.zoneFive.max.toInt()
                    )
                )
            )
        }
        // With no zones, comparing this result through getAnalyticZone always yields an empty
        // string.
        return CustomEvnoTor()
    }

    fun isAutomaticHeartRateZone(): Boolean {
        // Any other value, including the default empty string, counts as not automatic.
        return heartRateZonePreference == "automatic"
    }

    fun isCurrentUserId(userId: String) : Boolean {
        return this.id == userId
    }

    fun profileEmpty(): Boolean {
        // The profile counts as empty if any one check fails. A default-constructed user has
        // height 0.0, so this returns true.
        return this.gender?.genderString.isNullOrEmpty() || this.birthdate == null || this.height <= 0.0 || this.weight <= 0.0
    }

    companion object {
        private const val EMPLOYEE_ROLE: String = "employee"
        private val TAG = CurrentUser::class.java.simpleName
    }
}
