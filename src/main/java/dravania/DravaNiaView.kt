package dravania

import authbase.ProfileView

/**
 * View contract of the Garmin accessory setup screen. Its presenter asks nothing of it beyond the
 * shared view calls.
 */
interface DravaNiaView : ProfileView
