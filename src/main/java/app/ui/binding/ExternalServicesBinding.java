/*
 * Binds an external-services screen: a ConstraintLayout root with a scroll view, a services
 * container, five service cells, four text views and a continue button. All five cells share one
 * binding type, and each is bound to its own included view. This gives five separate instances
 * that differ only in the view they wrap. bind resolves everything in a fixed order and throws,
 * naming the first id it could not find, before any binding object exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ExternalServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary continueButton;

  @NonNull
  public final TextView descText;

  /**
   * Each of the five cell fields is a separate binding instance, and its inner widgets are reached
   * through that instance, not through this class.
   */
  @NonNull
  public final ExternalServicesFitnessCellBinding layoutProfileExternalServiceFinalSurge;

  @NonNull
  public final TextView importSubTitle;

  @NonNull
  public final ConstraintLayout servicesLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ExternalServicesFitnessCellBinding layoutProfileExternalServiceStrava;

  @NonNull
  public final TextView syncSubTitle;

  @NonNull
  public final ExternalServicesFitnessCellBinding layoutProfileExternalServiceTrainingPeak;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExternalServicesFitnessCellBinding layoutProfileExternalServiceTridot;

  @NonNull
  public final ExternalServicesFitnessCellBinding layoutProfileExternalServiceWahoo;

  /**
   * Five parameters share the cell binding type. Swapping two of them in bind's call still
   * compiles but wires a field to the wrong cell.
   */
  private ExternalServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary continueButton, @NonNull ConstraintLayout servicesLayout,
      @NonNull ExternalServicesFitnessCellBinding finalSurge,
      @NonNull ExternalServicesFitnessCellBinding strava,
      @NonNull ExternalServicesFitnessCellBinding trainingPeak,
      @NonNull ExternalServicesFitnessCellBinding tridot,
      @NonNull ExternalServicesFitnessCellBinding wahoo, @NonNull ScrollView scrollView,
      @NonNull TextView descText, @NonNull TextView importSubTitle, @NonNull TextView syncSubTitle,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.servicesLayout = servicesLayout;
    this.layoutProfileExternalServiceFinalSurge = finalSurge;
    this.layoutProfileExternalServiceStrava = strava;
    this.layoutProfileExternalServiceTrainingPeak = trainingPeak;
    this.layoutProfileExternalServiceTridot = tridot;
    this.layoutProfileExternalServiceWahoo = wahoo;
    this.scrollView = scrollView;
    this.descText = descText;
    this.importSubTitle = importSubTitle;
    this.syncSubTitle = syncSubTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so bind always receives the layout's own root. It is added to
    // parent only when asked, and parent must then not be null.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_onboarding_external_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalServicesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break leaves id on the first view not found and
    // skips every later lookup.
    missingId: {
      id = app.resources.ViewIds.button_profileExternalService_continue;
      FormButtonPrimary continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.constraintLayout_profileExternalService;
      ConstraintLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.layout_profileExternalService_finalSurge;
      // This view is found as a plain View because it is an included layout. The cell binding's
      // bind then resolves the cell's own children and may throw its own error naming an id inside
      // the cell.
      View finalSurge = ViewBindings.findChildViewById(rootView, id);
      if (finalSurge == null) {
        break missingId;
      }
      ExternalServicesFitnessCellBinding binding_finalSurge = ExternalServicesFitnessCellBinding.bind(finalSurge);

      id = app.resources.ViewIds.layout_profileExternalService_strava;
      View strava = ViewBindings.findChildViewById(rootView, id);
      if (strava == null) {
        break missingId;
      }
      ExternalServicesFitnessCellBinding binding_strava = ExternalServicesFitnessCellBinding.bind(strava);

      id = app.resources.ViewIds.layout_profileExternalService_trainingPeak;
      View trainingPeak = ViewBindings.findChildViewById(rootView, id);
      if (trainingPeak == null) {
        break missingId;
      }
      ExternalServicesFitnessCellBinding binding_trainingPeak = ExternalServicesFitnessCellBinding.bind(trainingPeak);

      id = app.resources.ViewIds.layout_profileExternalService_tridot;
      View tridot = ViewBindings.findChildViewById(rootView, id);
      if (tridot == null) {
        break missingId;
      }
      ExternalServicesFitnessCellBinding binding_tridot = ExternalServicesFitnessCellBinding.bind(tridot);

      id = app.resources.ViewIds.layout_profileExternalService_wahoo;
      View wahoo = ViewBindings.findChildViewById(rootView, id);
      if (wahoo == null) {
        break missingId;
      }
      ExternalServicesFitnessCellBinding binding_wahoo = ExternalServicesFitnessCellBinding.bind(wahoo);

      // scrollView is a descendant of the root, not the root itself. findChildViewById never
      // matches the root view, so the root ConstraintLayout is reached only through getRoot.
      id = app.resources.ViewIds.scroll_profileExternalService;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_profileExternalService_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_profileExternalService_import_subTitle;
      TextView importSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (importSubTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_profileExternalService_sync_subTitle;
      TextView syncSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSubTitle == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_profileExternalService_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException, and only after all lookups succeed.
      return new ExternalServicesBinding((ConstraintLayout) rootView, continueButton,
          servicesLayout, binding_finalSurge, binding_strava, binding_trainingPeak, binding_tridot,
          binding_wahoo, scrollView, descText, importSubTitle, syncSubTitle, titleText);
    }
    // getResourceName yields the full resource name used in the exception message instead of the
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
