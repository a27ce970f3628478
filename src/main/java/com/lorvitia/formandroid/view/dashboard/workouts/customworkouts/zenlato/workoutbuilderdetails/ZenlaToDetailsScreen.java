/*
 * Final, instantiable subclass of ZenlaToInteractor that is also typed as an Interactor; it
 * declares no fields or methods.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails;

import app.zenlato.ZenlaToInteractor;

import app.base.Interactor;

public final class ZenlaToDetailsScreen extends ZenlaToInteractor
        implements Interactor {

    /**
     * Public no-argument constructor; behaviour comes from ZenlaToInteractor.
     */
    public ZenlaToDetailsScreen() {
    }
}
