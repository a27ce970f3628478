package ui

import android.os.Handler
import android.os.Looper

/**
 * A Handler on the main thread.
 */
open class UiHandler : Handler(Looper.getMainLooper())
