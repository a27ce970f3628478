/*
 * Relays intents to subscribers through one lazily created BehaviorSubject, and after each intent
 * pushes an empty Intent, so a later subscriber replays that empty one instead of the real intent.
 */
package com.lorvitia.formandroid.util.managers

import android.content.Intent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

object IntentRelay {
    private var subject: BehaviorSubject<Intent>? = null

    private fun ensureSubject(): BehaviorSubject<Intent>? {
         if (subject == null) {
             subject = BehaviorSubject.create()
         }
        return subject
    }

    fun observeIntents(): Observable<Intent> {
        return ensureSubject() as Observable<Intent>
    }

    fun emitIntent(intent:Intent) {
        ensureSubject()?.onNext(intent)
        // Replace the latest value with an empty intent
        ensureSubject()?.onNext(Intent())
    }
}
