/*
 * Final interactor type that adds nothing to BaseInteractor's inherited behaviour.
 */
package com.lorvitia.formandroid.view.dashboard.calrator;

import app.base.BaseInteractor;
import app.base.Interactor;

public final class CalraTorComponent extends BaseInteractor
        implements Interactor {
}
