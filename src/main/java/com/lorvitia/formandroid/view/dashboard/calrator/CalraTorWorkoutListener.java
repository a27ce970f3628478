/*
 * View contract that adds no members to BaseView; implementers need only satisfy BaseView.
 */
package com.lorvitia.formandroid.view.dashboard.calrator;

import app.base.BaseView;

public interface CalraTorWorkoutListener extends BaseView {
}
