package dorvonex

/**
 * Presenter contract of the screens that push settings to the goggles.
 */
interface BaseView : DorvoNexPresenter
