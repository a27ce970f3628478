/*
 * Wraps the inflated reset-columns cell layout, whose root is a LinearLayout, and exposes its one
 * required TextView. inflate creates the view tree and hands it to bind, which looks the text up
 * by ID and throws an exception naming the ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ColumnConfigResetColumnsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView textColumnConfigReset;

    private ColumnConfigResetColumnsBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textColumnConfigReset = textView;
    }

    public static ColumnConfigResetColumnsBinding bind(View view) {
        int i = ViewIds.text_columnConfig_reset;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ColumnConfigResetColumnsBinding((LinearLayout) view, textView);
        }
        // Reached only when the lookup returned null; getResourceName turns the numeric ID into
        // its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ColumnConfigResetColumnsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.cell_column_config_reset_columns, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
