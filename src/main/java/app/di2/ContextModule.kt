/*
 * Supplies a Context by returning the application context of the given FormAndroid_Application.
 */
package app.di2

import android.content.Context
import com.lorvitia.formandroid.FormAndroid_Application

class ContextModule {
    fun provideContext(application: FormAndroid_Application): Context {
        return application.getApplicationContext()
    }
}
