/*
 * Empty abstract base class; it declares no fields or methods.
 */
package com.lorvitia.formandroid.view.dashboard;

public abstract class DashboardStateBase {
}
