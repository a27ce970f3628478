/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * The legend, kept but not drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
