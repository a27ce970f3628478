/*
 * Holds a user profile with its Gson field names, passes it between Android components as a
 * Parcelable, and offers it as a mention suggestion in text input. The follow state between this
 * user and the viewer is kept as string flags in relations, such as "following", "follower",
 * "followingRequested" and "followerRequested". The relation methods read and rewrite that list,
 * and move followingCount and followersCount along with it. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, and because bio tags nest whole users,
 * both sides recurse. Identity rests on the id alone.
 */
package com.lorvitia.formandroid.model.user

import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.resources.StringResourceIds
import com.lorvitia.formandroid.database.TimestampedEntity
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.tag.TagRange
import com.lorvitia.formandroid.model.tag.TagUserData
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.gson.annotations.SerializedName
import com.linkedin.android.spyglass.mentions.Mentionable

open class User() : TimestampedEntity(), Parcelable, Mentionable {

    var id = ""

    var firstName = ""

    var lastName = ""

    var gender: Gender? = Gender()

    var measurementSystem = MeasureSystem(true)

    var location = ""

    var country = ""

    var countryCode = ""

    var bio = ""

    var primaryClub = Club()

    /**
     * Follow flags between this user and the viewer; the members below look for "following",
     * "follower", "followingRequested", "followerRequested" and "blocked".
     */
    var relations = mutableListOf<String>()

    /**
     * Promotion flags; isProUser looks for "pro".
     */
    var promotions = mutableListOf<String>()

    @SerializedName("photo")
    var profileImages: UserProfileImages? = null

    /**
     * The decoded image is kept out of Gson because the field is transient, but it is still
     * written to and read back from the Parcel.
     */
    @Transient var profileImage: Bitmap? = null

    @SerializedName("bioTags")
    var userTags = mutableListOf<Tag>()

    /**
     * createInvalidUser sets this to mark a placeholder user, and the flag is carried through the
     * Parcel.
     */
    var isInvalid = false

    @SerializedName("private")
    var isProfilePrivate = false

    var followingCount = 0

    var followersCount = 0

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up in this
     * user.
     */
    constructor(id: String, firstName: String, lastName: String, gender: Gender,
                measurementSystem: MeasureSystem, location: String, country: String,
                countryCode: String, profileImages: UserProfileImages, bio: String,
                privateProfile: Boolean, followingCount: Int, followersCount: Int,
                primaryClub: Club, relations: MutableList<String>, promotions: MutableList<String>,
                userTags: MutableList<Tag>) : this() {
        this.id = id
        this.firstName = firstName
        this.lastName = lastName
        this.gender = gender
        this.measurementSystem = measurementSystem
        this.location = location
        this.country = country
        this.countryCode = countryCode
        this.profileImages = profileImages
        this.bio = bio
        this.isProfilePrivate = privateProfile
        this.followingCount = followingCount
        this.followersCount = followersCount
        this.primaryClub = primaryClub
        this.relations = relations
        this.promotions = promotions
        this.userTags = userTags
    }

    /**
     * Adds the viewer's follow flag. A private profile only gets "followingRequested", the counts
     * stay unchanged and the result is false. A public profile gets "following" and one more
     * follower, and the result is true.
     */
    private fun addFollowRelation(newRelations: MutableList<String>): Boolean {
        if (isProfilePrivate) {
            newRelations.add("followingRequested")
        } else {
            newRelations.add("following")
            ++followersCount
            return true
        }
        return false
    }

    /**
     * Null strings and lists become empty, and missing nested objects fall back to defaults,
     * except profileImages and profileImage, which may stay null.
     */
    protected constructor(input: Parcel) : this() {
        id = input.readString() ?: ""
        firstName = input.readString() ?: ""
        lastName = input.readString() ?: ""
        location = input.readString() ?: ""
        country = input.readString() ?: ""
        countryCode = input.readString() ?: ""
        bio = input.readString() ?: ""
        isProfilePrivate = input.readByte().toInt() != 0
        isInvalid = input.readByte().toInt() != 0
        followingCount = input.readInt()
        followersCount = input.readInt()
        relations = input.createStringArrayList() ?: arrayListOf()
        promotions = input.createStringArrayList() ?: arrayListOf()
        // Android 13 (API 33) adds the typed readParcelable overload; older releases use the
        // untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gender = input.readParcelable(Gender::class.java.classLoader, Gender::class.java)?: Gender()
            measurementSystem= input.readParcelable(MeasureSystem::class.java.classLoader, MeasureSystem::class.java) ?: MeasureSystem(true)
            profileImages = input.readParcelable(UserProfileImages::class.java.classLoader, UserProfileImages::class.java)
            primaryClub = input.readParcelable(Club::class.java.classLoader, Club::class.java) ?: Club()
            profileImage = input.readParcelable(Bitmap::class.java.classLoader, Bitmap::class.java)
        } else {
            gender = input.readParcelable<Gender>(Gender::class.java.classLoader) ?: Gender()
            measurementSystem= input.readParcelable<MeasureSystem>(MeasureSystem::class.java.classLoader) ?: MeasureSystem(true)
            profileImages = input.readParcelable<UserProfileImages>(UserProfileImages::class.java.classLoader)
            primaryClub = input.readParcelable<Club>(Club::class.java.classLoader) ?: Club()
            profileImage = input.readParcelable<Bitmap>(Bitmap::class.java.classLoader)
        }
        // Kotlin evaluates arguments left to right, so each tag reads data, display, offset and
        // length, then a full nested User, matching the tag loop in writeToParcel.
        userTags = MutableList(input.readInt()) {
            Tag(TagUserData(input.readString(), input.readString()), TagRange(input.readInt(), input.readInt()), User(input))
        }
    }

    /**
     * Handles the viewer's answer to this user's follow request. The request flag is dropped
     * either way; on acceptance "follower" is added and followingCount goes up by one.
     */
    fun accDecFollowerRequest(isAccepted: Boolean) {
        relations.remove("followerRequested")
        if (isAccepted)  {
            relations.add("follower")
            incFollowingCount()
        }
    }

    fun decFollowersCount() {
        --followersCount
    }

    fun decFollowingCount() {
        --followingCount
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality uses the id alone and needs the exact same runtime class, so a subclass instance
     * never equals a plain User with the same id; hashCode hashes the same id to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val user = other as User
        return id == user.id
    }

    fun followsMe(): Boolean {
        return relations.isNotEmpty() && relations.contains("follower")
    }

    /**
     * Decodes HTML entities in bio. When there are bio tags, it then turns their ranges into links
     * that report clicks to listener.
     */
    fun formattedBioStringWithTag(listener: UnitFormatter.MeasureFormatter.OnUserClickListener?=null): CharSequence {
        return if (userTags.isNotEmpty())
            UnitFormatter.linkifyTags(HtmlEntityDecoder.decodeEntities(bio), userTags as ArrayList<Tag>, listener)
        else
            HtmlEntityDecoder.decodeEntities(bio)
    }

    /**
     * Falls back to the localized unknown-name text only when both parts are empty. With one empty
     * part the space remains, so "Ann" with no last name gives "Ann ".
     */
    val fullName: String
        get() = if (firstName.isEmpty() && lastName.isEmpty()) AppResources.getString(StringResourceIds.user_list_unknown_name) else String.format("%s %s", firstName, lastName)

    /**
     * Joins location and primary club name with " | " and skips empty parts. "Oslo" and "Harbor
     * Swim" give "Oslo | Harbor Swim"; an empty location gives just the club name, and both empty
     * give "".
     */
    val secondaryInfoForLists: String
        get() {
            var secondaryText = ""
            if (this.location.isNotEmpty()) {
                secondaryText += this.location
            }
            if (this.primaryClub.name.isNotEmpty()) {
                if (secondaryText.isNotEmpty()) {
                    secondaryText += " | "
                }
                secondaryText += this.primaryClub.name
            }
            return secondaryText
        }

    /**
     * Picks the follow-button label. With several flags, "following" wins over
     * "followingRequested" and anything else shows the plain follow text, so ["follower",
     * "following"] gives the following text. With one flag, "follower" gives the follow-back text
     * and an unknown flag gives the plain follow text.
     */
    val userRelation: String
        get() {
            when {
                this.relations.isEmpty() -> return AppResources.getString(StringResourceIds.follow_button_text)
                relations.size > 1 -> return if (this.relations.contains("following")) {
                    AppResources.getString(StringResourceIds.following_text)
                } else {
                    if (this.relations.contains("followingRequested")) {
                        AppResources.getString(StringResourceIds.follow_button_requested)
                    } else {
                        AppResources.getString(StringResourceIds.follow_button_text)

                    }
                }
                else -> {
                    return when (relations.single()) {
                        "followingRequested" -> {
                            AppResources.getString(StringResourceIds.follow_button_requested)
                        }
                        "following" -> {
                            AppResources.getString(StringResourceIds.following_text)
                        }
                        "follower" -> {
                            AppResources.getString(StringResourceIds.follow_button_follow_back)
                        }
                        else -> {
                            AppResources.getString(StringResourceIds.follow_button_text)
                        }
                    }
                }
            }
        }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    /**
     * Requires id to hold a decimal integer; otherwise toInt throws NumberFormatException.
     */
    override fun getSuggestibleId(): Int {
        return id.toInt()
    }

    override fun getSuggestiblePrimaryText(): String {
        return fullName
    }

    /**
     * Only FULL mode shows text, as "@" followed by fullName; every other mode gives an empty
     * string.
     */
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        var text = ""
        when (mode) {
            Mentionable.MentionDisplayMode.FULL -> text = "@$fullName"
            else -> text = ""
        }
        return text
    }

    fun hasRequestedMe(): Boolean {
        return relations.isNotEmpty() &&
                relations.contains("followerRequested")
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun incFollowersCount() {
        ++followersCount
    }

    fun incFollowingCount() {
        ++followingCount
    }

    val isAlreadyFollowed: Boolean
        get() = relations.isNotEmpty() && relations.contains("following")

    val isBlocked: Boolean
        get() = relations.isNotEmpty() && relations.contains("blocked")

    /**
     * Checks hasCurrentUser first so that currentUser is read only when one is set.
     */
    val isCurUser: Boolean
        get() = UserManager.getInstance().hasCurrentUser() && UserManager.getInstance().currentUser.id == id

    fun isProUser(): Boolean {
        return promotions.contains("pro")
    }

    val isRequested: Boolean
        get() = relations.isNotEmpty() && relations.contains("followingRequested")

    /**
     * Toggles the viewer's follow state and rebuilds relations from scratch, dropping any flag not
     * handled below, such as "blocked". Empty relations on a public profile become ["following"]
     * with one more follower and return true; on a private profile they become
     * ["followingRequested"] and return false. ["following"] becomes [] with one follower fewer
     * and returns true. ["followingRequested"] becomes [] and returns false.
     */
    fun updateUserRelation():Boolean {
        val userNewRelations = mutableListOf<String>()
        var newFollowing = false
        if (relations.isEmpty()) {
            newFollowing = addFollowRelation(userNewRelations)
        } else {
            newFollowing = true
            relations.forEach {
                when (it) {
                    "followerRequested" -> {
                        userNewRelations.add("followerRequested")
                        // The follow is added only when the request is the sole flag, so on a
                        // public profile ["followerRequested"] becomes ["followerRequested",
                        // "following"].
                        if (relations.size == 1) {
                            newFollowing = addFollowRelation(userNewRelations)
                        }
                    }
                    "following" -> {
                        // This is the unfollow path: the flag is not copied, so it leaves the new
                        // list.
                        decFollowersCount()
                    }
                    "follower" -> {
                        userNewRelations.add("follower")
                        if (relations.size == 1) {
                            newFollowing = addFollowRelation(userNewRelations)
                        }
                    }
                    "followingRequested" -> {
                        newFollowing = false
                    }
                }
            }
        }
        relations = userNewRelations
        return newFollowing
    }

    /**
     * The field order here is the contract that the Parcel constructor reads back, so a change on
     * one side must be made on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(location)
        dest.writeString(country)
        dest.writeString(countryCode)
        dest.writeString(bio)
        dest.writeByte((if (isProfilePrivate) 1 else 0).toByte())
        dest.writeByte((if (isInvalid) 1 else 0).toByte())
        dest.writeInt(followingCount)
        dest.writeInt(followersCount)
        dest.writeStringList(relations)
        dest.writeStringList(promotions)
        dest.writeParcelable(gender, flags)
        dest.writeParcelable(measurementSystem, flags)
        dest.writeParcelable(profileImages, flags)
        dest.writeParcelable(primaryClub, flags)
        dest.writeParcelable(profileImage, flags)
        // Tag is not Parcelable: each bio tag goes as its user data, its range and its user.
        dest.writeInt(userTags.size)
        userTags.forEach {
            dest.writeString(it.tagUserData?.data)
            dest.writeString(it.tagUserData?.display)
            dest.writeInt(it.tagRange.offset)
            dest.writeInt(it.tagRange.length)
            // The nested user writes its own fields and tags, so users inside tags recurse to any
            // depth.
            it.user.writeToParcel(dest, flags)
        }
    }

    companion object {
        private val TAG = User::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                return User(source)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a user with default fields and isInvalid set.
         */
        fun createInvalidUser(): User {
            val user = User()
            user.isInvalid = true
            return user
        }
    }
}
