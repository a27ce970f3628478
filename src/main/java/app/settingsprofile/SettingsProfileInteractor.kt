package app.settingsprofile

/**
 * The profile settings presenter's name for its interactor, SettingsModel (logout and settings
 * save).
 */
typealias SettingsProfileInteractor = SettingsModel
