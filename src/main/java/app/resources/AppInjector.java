/*
 * Stores a DispatchingAndroidInjector into the application's dispatchingAndroidInjector field
 * through a single static setter.
 */
package app.resources;

import com.lorvitia.formandroid.FormAndroid_Application;

import dagger.android.DispatchingAndroidInjector;

public abstract class AppInjector {



    public static void injectAndroidInjector(FormAndroid_Application app, DispatchingAndroidInjector instance){
        app.dispatchingAndroidInjector = instance;
    }

}
