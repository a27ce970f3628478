/*
 * Presenter contract for the splash flow that receives a loaded OAuth result and routes after
 * login using the token, a deep link, a source, a notification bundle and a home tab checklist.
 */
package app.splash2;

import android.net.Uri;
import android.os.Bundle;

import com.lorvitia.formandroid.model.auth.OAuth;
import com.lorvitia.formandroid.model.user.HomeTabCheckList;

import app.base.Presenter;

public interface SplashView extends Presenter {
    void onOAuthLoaded(OAuth result);

    void navigateAfterLogin(OAuth token, Uri deepLink, String source, Bundle notificationBundle, HomeTabCheckList tabCheckList);
}
