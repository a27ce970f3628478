/*
 * Presenter contract that shows a CustomDrill with display options, prompts for a position, and
 * updates the drill at a selected position.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails;

import com.lorvitia.formandroid.model.workouts.CustomDrill;

import app.base.Presenter;

public interface CustomDrillDetailsView extends Presenter {
    void showDrillDetails(CustomDrill details, boolean isExternal, boolean closeOnBlur, int type);

    void showDrillPrompt(String type, String action, int position);

    void updateDrill(CustomDrill details, int selectedPosition);
}
