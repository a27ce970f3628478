/*
 * Presenter contract that adds no members of its own to Presenter.
 */
package com.lorvitia.formandroid.view.dashboard.calrator;

import app.base.Presenter;

public interface CalraTorListener extends Presenter {
}
