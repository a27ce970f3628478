/*
 * Binds the subscription paywall fragment: a ConstraintLayout root whose children include a
 * primary button, a banner group, a scroll view, a table body, labels and plain banner and toolbar
 * views, plus two included plan cells wrapped in SubscriptionPlanCellBinding. inflate builds the
 * tree from the fragment layout and passes it to bind, which looks up every child by ID in a fixed
 * order and throws, naming the first missing ID, before any binding is returned. The root is
 * stored both as rootView for getRoot and as the public rootLayout. All fields are final and
 * assigned once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SubscriptionPaywallBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FormButtonPrimary buttonSubsPaywall;

    /**
     * A ConstraintLayout Group is a view in the hierarchy, so bind finds and requires it by ID
     * like the visible children.
     */
    public final Group groupSubsPaywallBanner;

    public final ImageView imageSubsPaywallBannerInfo;

    public final ImageView imageSubsPaywallCross;

    // The root view itself
    public final ConstraintLayout rootLayout;

    /**
     * Nested binding over the first included plan cell; it is created from that cell's root view,
     * not from the paywall root.
     */
    public final SubscriptionPlanCellBinding layoutSubsPaywallFirst;

    public final SubscriptionPlanCellBinding layoutSubsPaywallSecond;

    public final ScrollView scrollSubsPaywall;

    public final TableLayout tableSubsPaywallBody;

    public final TextView textSubsPaywallBannerText;

    public final TextView textSubsPaywallBannerTitle;

    public final TextView textSubsPaywallFinePrint;

    public final TextView textSubsPaywallSubFinePrint;

    public final TextView textSubsPaywallTitle;

    public final TextView textSubsPaywallToolbar;

    public final View viewSubsPaywallBanner;

    public final View viewSubsPaywallToolbar;

    /**
     * Arguments are positional and many share a type, so order must match bind exactly: six text
     * views follow the table, and the two plain views are the banner and then the toolbar.
     */
    private SubscriptionPaywallBinding(ConstraintLayout constraintLayout, FormButtonPrimary formButtonPrimary, Group group, ImageView imageView, ImageView imageView2, ConstraintLayout rootLayout, SubscriptionPlanCellBinding firstPlan, SubscriptionPlanCellBinding secondPlan, ScrollView scrollView, TableLayout tableLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view, View view2) {
        this.rootView = constraintLayout;
        this.buttonSubsPaywall = formButtonPrimary;
        this.groupSubsPaywallBanner = group;
        this.imageSubsPaywallBannerInfo = imageView;
        this.imageSubsPaywallCross = imageView2;
        this.rootLayout = rootLayout;
        this.layoutSubsPaywallFirst = firstPlan;
        this.layoutSubsPaywallSecond = secondPlan;
        this.scrollSubsPaywall = scrollView;
        this.tableSubsPaywallBody = tableLayout;
        this.textSubsPaywallBannerText = textView;
        this.textSubsPaywallBannerTitle = textView2;
        this.textSubsPaywallFinePrint = textView3;
        this.textSubsPaywallSubFinePrint = textView4;
        this.textSubsPaywallTitle = textView5;
        this.textSubsPaywallToolbar = textView6;
        this.viewSubsPaywallBanner = view;
        this.viewSubsPaywallToolbar = view2;
    }

    public static SubscriptionPaywallBinding bind(View view) {
        // i is updated before each lookup and is the only record of which step failed; e.g. if
        // everything through text_subsPaywall_toolbar exists but view_subsPaywall_banner does not,
        // i holds view_subsPaywall_banner at the throw.
        int i = ViewIds.button_subsPaywall;
        FormButtonPrimary formButtonPrimary = (FormButtonPrimary) ViewBindings.findChildViewById(view, i);
        if (formButtonPrimary != null) {
            i = ViewIds.group_subsPaywall_banner;
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = ViewIds.image_subsPaywall_bannerInfo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = ViewIds.image_subsPaywall_cross;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        // Cast rather than looked up because findChildViewById only searches below
                        // the given view; the cast also assumes the layout root is a
                        // ConstraintLayout, otherwise ClassCastException is raised.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        i = ViewIds.layout_subsPaywall_first;
                        View firstView = ViewBindings.findChildViewById(view, i);
                        if (firstView != null) {
                            // Each plan cell is wrapped as soon as its view is found, so
                            // SubscriptionPlanCellBinding.bind runs for the first cell before the
                            // second cell's lookup.
                            SubscriptionPlanCellBinding firstPlan = SubscriptionPlanCellBinding.bind(firstView);
                            i = ViewIds.layout_subsPaywall_second;
                            View secondView = ViewBindings.findChildViewById(view, i);
                            if (secondView != null) {
                                SubscriptionPlanCellBinding secondPlan = SubscriptionPlanCellBinding.bind(secondView);
                                i = ViewIds.scroll_subsPaywall;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                if (scrollView != null) {
                                    i = ViewIds.table_subsPaywall_body;
                                    TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, i);
                                    if (tableLayout != null) {
                                        i = ViewIds.text_subsPaywall_bannerText;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = ViewIds.text_subsPaywall_bannerTitle;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = ViewIds.text_subsPaywall_finePrint;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = ViewIds.text_subsPaywall_subFinePrint;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView4 != null) {
                                                        i = ViewIds.text_subsPaywall_title;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView5 != null) {
                                                            i = ViewIds.text_subsPaywall_toolbar;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView6 != null) {
                                                                i = ViewIds.view_subsPaywall_banner;
                                                                View bannerView = ViewBindings.findChildViewById(view, i);
                                                                if (bannerView != null) {
                                                                    i = ViewIds.view_subsPaywall_toolbar;
                                                                    View toolbarView = ViewBindings.findChildViewById(view, i);
                                                                    if (toolbarView != null) {
                                                                        // The root is passed twice, as rootView and
                                                                        // rootLayout; firstPlan and secondPlan hold nested
                                                                        // bindings rather than raw views.
                                                                        return new SubscriptionPaywallBinding(rootLayout, formButtonPrimary, group, imageView, imageView2, rootLayout, firstPlan, secondPlan, scrollView, tableLayout, textView, textView2, textView3, textView4, textView5, textView6, bannerView, toolbarView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; getResourceName turns i into a resource name for the
        // message, so the exception points at the single first missing view, not at every missing
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SubscriptionPaywallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent without attaching lets it provide layout params; the z
        // branch then attaches manually, so viewGroup must be non-null whenever z is true.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_subscription_paywall, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout object that rootLayout holds.
        return this.rootView;
    }
}
