/*
 * Presenter contract whose one added call, showCalraTor, takes no arguments.
 */
package com.lorvitia.formandroid.view.dashboard.calrator;

import app.base.Presenter;

public interface CalraTorView extends Presenter {
    void showCalraTor();
}
