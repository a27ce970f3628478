package work.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

/**
 * Log tag shared by the declarations in this package.
 */
internal val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this property completes the future, so it is not a pure check; a later read returns
 * false once the future is set.
 */
internal val SettableFuture<ListenableWorker.Result>.isNotRoaming: Boolean get() = matchesNotRoaming()

internal val SettableFuture<ListenableWorker.Result>.isUnmetered: Boolean get() = matchesUnmetered()

// Completes the future with the worker result produced by Result.failure().
private fun SettableFuture<ListenableWorker.Result>.matchesNotRoaming(): Boolean =
    set(ListenableWorker.Result.failure())

// Completes the future with the worker result produced by Result.retry().
private fun SettableFuture<ListenableWorker.Result>.matchesUnmetered(): Boolean =
    set(ListenableWorker.Result.retry())
