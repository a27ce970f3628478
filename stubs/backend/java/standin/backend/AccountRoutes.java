/*
 * Stand-in server: accounts and everything that hangs on one: sign-in (email, the social
 * sign-in stand-ins' tokens), tokens, email verification, password reset, the profile and its
 * settings, follows, blocks, suggestions, notifications, external services, subscription, codes,
 * store links and support tickets.
 */
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;
import standin.backend.Store.Account;

/**
 * Registers the account routes on the server. The open routes cover sign-in, token refresh, email
 * verification and password reset. The other routes act on c.me, the calling account: its profile,
 * settings documents, follows, blocks, suggestions, notifications, external services and
 * subscription. All state lives in the shared Store's accounts and lists, and mails are only
 * printed to standard output. Follow, follower and request sets are kept in pairs across two
 * accounts, so every route that changes one side also changes the other, and blocking or deleting
 * an account clears both sides. A settings document's GET answers a fallback until the swimmer
 * first saves one; after that, each PUT keeps the first id and createdAt.
 */
final class AccountRoutes {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Set<String> PROFILE_FIELDS = Set.of("firstName", "lastName", "gender", "measurementSystem",
            "private", "birthdate", "height", "weight", "location", "countryCode", "bio", "restHeartRate", "maxHeartRate",
            "timeZone", "photo", "alleNorDetection", "heartRateZonePreference", "acceptsMarketing");
    /** The app's connect paths (below /api/v2/) and the ExternalServicesSettings keys they set. */
    private static final Map<String, List<String>> SERVICES = Map.of(
            "auth/session", List.of("facebook"), "users", List.of("finalSurge"), "auth/token", List.of("garmin"),
            "auth/refresh", List.of("strava"), "auth/revoke", List.of("trainingPeaks", "trainingPeaksWorkouts"),
            "auth/logout", List.of("tridot"), "auth/validate", List.of("wahoo"));
    private static final Map<String, String> AUTHORIZATION_URLS = Map.of(
            "external-services/authorization-url/a", "finalSurge", "external-services/authorization-url/b", "garmin",
            "external-services/authorization-url/c", "strava", "external-services/authorization-url/d", "trainingPeaks",
            "me", "tridot", "me/heart-rate-zones", "wahoo");
    /**
     * The features enabled for every swimmer: the system property form.backend.features (a comma
     * list) or, without it, each product feature that the app's FeatureFlags reads. Trials
     * ("*-trial") and diagnostics (logs, sensor logging) stay off unless named.
     */
    private static final String DEFAULT_FEATURES = "form-score,form-score-swim-graph,head-coach,head-coach-v2,swim-straight-launch,"
            + "payment-error-popovers,swim-straight,training-peaks-mvp,externalZenlaTo,manual-heart-rate-zones,hr-dynamic-smoothing,"
            + "showSwimDetailsSwimdex,workout-text-parser,recommended-focus,auto-update,plans,wahoo,real-time-pace,smartCoachStage1";
    private static final String[] NOTIFICATION_SETTINGS = {"newFollower", "followRequest", "followRequestAccepted",
            "activityUpload", "activityLike", "activityComment", "activityCommentMention", "userProfileBioMention",
            "activityMention", "personalBestAchievement", "goalAchievement", "teamInvite", "teamInviteAccepted", "coachNote",
            "lowBattery", "planCompleted", "syncPlan", "syncPlanSuccess", "planMedalAchieved"};

    static void register(BackendServer server) {
        Store store = server.store;

        // Sign-in with the client credential (no bearer token yet).
        server.open("POST", "v1/auth/register", c -> {
            String email = c.need("email");
            if (!EMAIL.matcher(email).matches()) throw new Fail(400, "email_invalid");
            checkPassword(c.need("password"));
            if (store.accounts.values().stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) throw new Fail(400, "email_exists");
            Account account = store.create(email, c.str("password"), "", "");
            mailVerification(c, account);
            return store.currentUser(account);
        });
        server.open("POST", "v1/auth/login", c -> {
            Account account = store.accounts.values().stream()
                    .filter(a -> a.email.equalsIgnoreCase(c.need("email")) && Store.hash(c.need("password")).equals(a.passwordHash))
                    .findFirst().orElseThrow(() -> new Fail(400, "email_password_incorrect"));
            return store.issueTokens(account);
        });
        server.open("POST", "v1/auth/facebook", c -> socialSignIn(store, "facebook:" + c.need("accessToken")));
        server.open("POST", "v1/auth/revoke", c -> socialSignIn(store, "google:" + c.need("authorizationCode")));
        server.open("POST", "v1/auth/refresh", c -> store.refresh(c.need("refreshToken")));
        server.open("POST", "v1/auth/verification-email", c -> {
            mailVerification(c, store.byEmail(c.need("email")));
            return null;
        });
        // A well-formed address is accepted whether or not it has an account, so that the answer tells no one which addresses
        // do (the app reads only email_invalid, and the contacts' invitation takes the acceptance as the address being good);
        // the mail goes only to an account's address.
        server.open("POST", "v1/auth/password-reset", c -> {
            if (!EMAIL.matcher(c.need("email")).matches()) throw new Fail(400, "email_invalid");
            Account account = store.accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(c.str("email"))).findFirst().orElse(null);
            if (account == null) return null;
            String token = Store.newId();
            account.settings.put("passwordResetToken", BackendServer.GSON.toJsonTree(token));
            System.out.println("Mail to " + account.email + ": POST {token, password} to " + c.baseUrl + "reset-password, token " + token);
            return null;
        });
        // The links that the emails would carry.
        server.open("GET", "verify-email", c -> {
            Account account = store.accounts.values().stream().filter(a -> !a.verificationToken.isEmpty() && a.verificationToken.equals(c.q("token")))
                    .findFirst().orElseThrow(() -> new Fail(404, "token_invalid"));
            if (!account.unconfirmedEmail.isEmpty()) account.email = account.unconfirmedEmail;
            account.unconfirmedEmail = "";
            account.verified = true;
            return null;
        });
        server.open("POST", "reset-password", c -> {
            Account account = store.accounts.values().stream()
                    .filter(a -> String.valueOf(a.settings.get("passwordResetToken")).equals(BackendServer.GSON.toJson(c.need("token"))))
                    .findFirst().orElseThrow(() -> new Fail(404, "token_invalid"));
            checkPassword(c.need("password"));
            account.passwordHash = Store.hash(c.str("password"));
            account.settings.remove("passwordResetToken");
            store.revokeAll(account);
            return null;
        });
        server.route("DELETE", "v1/auth/login", c -> {
            store.revokeAll(c.me);
            return null;
        });
        server.route("GET", "v1/me/verification-email", c -> {
            if (c.me.verified && c.me.unconfirmedEmail.isEmpty()) throw new Fail(400, "email_verified");
            mailVerification(c, c.me);
            return null;
        });

        // The profile and the account.
        server.route("GET", "v1/me", c -> store.currentUser(c.me));
        server.route("PUT", "v1/me", c -> {
            String email = c.str("email");
            if (email != null && !email.equalsIgnoreCase(c.me.email)) {
                if (!EMAIL.matcher(email).matches()) throw new Fail(400, "email_invalid");
                // The address changes once the link mailed to it is followed.
                c.me.unconfirmedEmail = email;
                mailVerification(c, c.me);
            }
            if ("".equals(c.str("firstName"))) throw new Fail(400, "first_name_invalid");
            c.body.entrySet().stream().filter(e -> PROFILE_FIELDS.contains(e.getKey()))
                    .forEach(e -> c.me.profile.add(e.getKey(), e.getValue()));
            // The photo comes as a data URL ("" removes it); the profile answers the image set that serves it.
            String photo = c.str("photo");
            if (photo != null && photo.isEmpty()) c.me.profile.remove("photo");
            if (photo != null && !photo.isEmpty()) {
                c.me.settings.put("photo", BackendServer.GSON.toJsonTree(photo.substring(photo.indexOf(',') + 1)));
                JsonObject image = obj("source", c.baseUrl + "profile-images/" + c.me.id + "?v=" + Store.newId());
                c.me.profile.add("photo", obj("small", image, "medium", image, "large", image, "photoSource", "upload"));
            }
            return store.currentUser(c.me);
        });
        server.open("GET", "profile-images/{}", c -> {
            JsonElement photo = store.account(c.arg(0)).settings.get("photo");
            if (photo == null) throw new Fail(404, "photo_not_found");
            return Base64.getDecoder().decode(photo.getAsString());
        });
        server.route("PUT", "v1/me/password", c -> {
            if (!Store.hash(c.need("oldPassword")).equals(c.me.passwordHash)) throw new Fail(400, "incorrect_password");
            checkPassword(c.need("newPassword"));
            c.me.passwordHash = Store.hash(c.str("newPassword"));
            return null;
        });
        server.route("POST", "v1/me/delete", c -> {
            store.revokeAll(c.me);
            store.accounts.remove(c.me.id);
            store.posts.removeIf(p -> c.me.id.equals(p.getAsJsonObject("user").get("id").getAsString()));
            for (Account other : store.accounts.values()) {
                for (Set<String> ids : relationSets(other)) ids.remove(c.me.id);
            }
            return null;
        });
        settingsDocument(server, "v1/me/heart-rate-zones", "heartRateZones", AccountRoutes::automaticZones);
        // The home checklist: the swimmer's own ticks as last written, the goggles and the first swim as the server holds them.
        server.route("GET", "v1/me/home-checklist", c -> {
            JsonElement stored = c.me.settings.get("homeChecklist");
            JsonObject checklist = stored != null ? stored.getAsJsonObject().deepCopy()
                    : obj("id", c.me.settings.size() + 1, "userId", c.me.id, "createdAt", BackendServer.iso(Instant.now()));
            checklist.addProperty("hasActivatedGoggles", !c.me.devices.isEmpty());
            checklist.addProperty("hasSyncedFirstSwim", !SwimRoutes.postsBy(store, c.me.id).isEmpty());
            return checklist;
        });
        storedDocument(server, "v1/me/home-checklist", "homeChecklist");
        settingsDocument(server, "v1/me/table-config", "tableConfig", obj("columns", List.of()));
        settingsDocument(server, "email-settings", "emailSettings", obj("newProductFeatures", true, "weeklyReminders", true));
        JsonObject allNotifications = new JsonObject();
        for (String key : NOTIFICATION_SETTINGS) allNotifications.addProperty(key, true);
        settingsDocument(server, "notification-settings", "notificationSettings", allNotifications);
        server.route("PUT", "location", c -> {
            c.me.settings.put("location", obj("latitude", c.body.get("latitude"), "longitude", c.body.get("longitude")));
            return null;
        });
        server.route("GET", "v1/me/feature-flags", c -> obj("enabledFeatures",
                List.of(System.getProperty("form.backend.features", DEFAULT_FEATURES).split("\\s*,\\s*"))));
        server.route("GET", "v1/me/data-logging", c -> obj("enabled", false, "loggingStartTime", 0, "loggingDuration", 0));
        server.route("GET", "v1/me/app-properties", c -> {
            List<JsonObject> swims = SwimRoutes.postsBy(store, c.me.id);
            return obj("doubleProperties", List.of(obj("key", "swimsCount", "value", swims.size())),
                    "stringProperties", List.of(obj("key", "email", "value", c.me.email)),
                    "boolProperties", List.of(obj("key", "isSubscribed", "value", c.me.subscription.get("isSubscribed"))),
                    "dateProperties", List.of());
        });
        server.route("POST", "v1/app-ratings", c -> {
            c.me.settings.put("appRating", ratingFrom(c));
            return null;
        });

        // Other users.
        server.route("GET", "v1/users", c -> {
            String query = String.valueOf(c.q("query")).toLowerCase();
            List<JsonElement> found = new ArrayList<>();
            for (Account a : store.accounts.values()) {
                String name = (a.profile.get("firstName").getAsString() + " " + a.profile.get("lastName").getAsString()).toLowerCase();
                boolean self = a == c.me;
                if ((name.contains(query) || a.email.equalsIgnoreCase(query)) && (!self || "true".equals(c.q("tagSearch")))
                        && !a.blocked.contains(c.me.id)) {
                    found.add(store.userSeenBy(a, c.me));
                }
            }
            return found.subList(0, Math.min(found.size(), c.qi("limit", 20)));
        });
        server.route("GET", "v1/users/{}", c -> store.userSeenBy(visible(store, c), c.me));
        server.route("POST", "v1/users/{}/block", c -> {
            Account other = visible(store, c);
            for (Set<String> ids : relationSets(c.me)) ids.remove(other.id);
            for (Set<String> ids : relationSets(other)) ids.remove(c.me.id);
            c.me.blocked.add(other.id);
            return null;
        });
        server.route("POST", "v1/users/{}/unblock", c -> {
            c.me.blocked.remove(store.account(c.arg(0)).id);
            return null;
        });
        server.route("POST", "v1/users/{}/report", c -> {
            store.reports.add(obj("reportableType", "user", "reportableId", store.account(c.arg(0)).id, "reason", c.need("reason")));
            return null;
        });
        server.route("POST", "v1/follows", c -> {
            Account other = store.account(c.need("userId"));
            if (other == c.me || other.blocked.contains(c.me.id)) throw new Fail(400, "id_invalid");
            c.me.blocked.remove(other.id);
            if (other.profile.get("private").getAsBoolean()) {
                c.me.requestsOut.add(other.id);
                other.requestsIn.add(c.me.id);
                store.notify(other, c.me, "followRequest", c.me.id);
            } else {
                c.me.following.add(other.id);
                other.followers.add(c.me.id);
                store.notify(other, c.me, "newFollower", c.me.id);
            }
            return null;
        });
        server.route("DELETE", "v1/follows/{}", c -> {
            Account other = store.account(c.arg(0));
            c.me.following.remove(other.id);
            other.followers.remove(c.me.id);
            return null;
        });
        server.route("DELETE", "v1/users/{}/follow-request", c -> {
            Account other = store.account(c.arg(0));
            if (!c.me.requestsOut.remove(other.id)) throw new Fail(404, "request_not_found");
            other.requestsIn.remove(c.me.id);
            return null;
        });
        server.route("GET", "v1/follow-requests", c -> BackendServer.page(store.usersSeenBy(c.me.requestsIn, c.me), c, 20));
        server.route("PUT", "v1/follow-requests/{}/accept", c -> {
            Account other = answerRequest(store, c);
            c.me.followers.add(other.id);
            other.following.add(c.me.id);
            store.notify(other, c.me, "followRequestAccepted", c.me.id);
            return null;
        });
        server.route("PUT", "v1/follow-requests/{}/decline", c -> {
            answerRequest(store, c);
            return null;
        });
        server.route("DELETE", "v1/followers/{}", c -> {
            Account other = store.account(c.arg(0));
            c.me.followers.remove(other.id);
            other.following.remove(c.me.id);
            return null;
        });
        server.route("GET", "v1/members/{}/followers", c -> BackendServer.page(store.usersSeenBy(visible(store, c).followers, c.me), c, 20));
        server.route("GET", "v1/members/{}/following", c -> BackendServer.page(store.usersSeenBy(visible(store, c).following, c.me), c, 20));
        server.route("GET", "v1/users-by-email", c -> {
            List<String> emails = List.of(String.valueOf(c.q("emails")).toLowerCase().split(","));
            return store.accounts.values().stream().filter(a -> a != c.me && emails.contains(a.email.toLowerCase()))
                    .map(a -> store.userSeenBy(a, c.me)).toList();
        });
        server.route("GET", "v1/suggested-users", c -> store.accounts.values().stream()
                .filter(a -> a != c.me && !c.me.following.contains(a.id) && !c.me.requestsOut.contains(a.id)
                        && !c.me.blocked.contains(a.id) && !a.blocked.contains(c.me.id) && !c.me.ignored.contains(a.id))
                .sorted(Comparator.comparingInt((Account a) -> -a.followers.size()))
                .limit(c.qi("limit", 10)).map(a -> store.userSeenBy(a, c.me)).toList());
        server.route("POST", "v1/suggested-users/{}/ignore", c -> {
            c.me.ignored.add(store.account(c.arg(0)).id);
            return null;
        });
        server.route("GET", "v1/activities", c -> BackendServer.page(store.usersSeenBy(c.me.blocked, c.me), c, 20));
        server.route("GET", "v1/auth/facebook", c -> store.accounts.values().stream()
                .filter(a -> a != c.me && a.settings.containsKey("socialId")
                        && a.settings.get("socialId").getAsString().startsWith("facebook:"))
                .map(a -> store.userSeenBy(a, c.me)).toList());

        // Notifications and push registration (sharing host).
        server.route("GET", "notifications", c -> BackendServer.page(c.me.notifications, c, 10));
        server.route("POST", "notifications/read", c -> {
            c.me.notifications.forEach(n -> n.addProperty("read", true));
            return null;
        });
        server.route("POST", "mobile-devices", c -> {
            String id = Store.newId();
            c.me.settings.put("mobileDevice:" + id, c.body);
            c.need("pushToken");
            return obj("id", id);
        });

        // External services (apiUrl): settings, authorisation URLs, connect and disconnect.
        server.route("GET", "v2/external-services", c -> c.me.externalServices);
        AUTHORIZATION_URLS.forEach((path, key) -> server.route("GET", "v2/" + path,
                c -> obj("authorizationUrl", c.baseUrl + "oauth/" + key + "?state=" + c.me.id)));
        SERVICES.forEach((path, keys) -> {
            server.route("POST", "v2/" + path, c -> {
                c.need("authorizationCode");
                keys.forEach(k -> c.me.externalServices.addProperty(k, true));
                return null;
            });
            server.route("DELETE", "v2/" + path, c -> {
                keys.forEach(k -> c.me.externalServices.addProperty(k, false));
                return null;
            });
        });

        // Subscription, promotions, prices, codes, receipts, store links.
        server.route("GET", "v1/subscription", c -> c.me.subscription);
        server.route("GET", "v1/subscription/promos", c -> c.me.subscription.has("expiryDate") || c.me.subscription.get("isSubscribed").getAsBoolean()
                ? List.of() : List.of(obj("name", "trial", "remoteConfigKeys", obj("interstitial", "trial_interstitial",
                        "feed", "trial_feed", "workout", "trial_workout", "workoutDetails", "trial_workout_details",
                        "paywall", "trial_paywall", "belviNix", "trial_belvinix"))));
        server.route("GET", "v1/subscription/prices", c -> {
            JsonObject prices = new JsonObject();
            for (String region : new String[] {"au", "ca", "eu", "uk", "us", "dev"}) {
                prices.add(region, obj("annualPrice", 99.0, "annualPricePerMonth", 8.25, "monthlyPrice", 14.99));
            }
            return prices;
        });
        server.route("GET", "v1/subscription/entitlement", c -> obj("encryptedBinary", opaque(c.me.id + c.me.subscription)));
        server.route("GET", "v1/me/swim-stats", c -> obj("binary", opaque(c.me.id + SwimRoutes.postsBy(store, c.me.id).size())));
        server.route("POST", "v1/subscription/receipts", c -> refuseReceipt(c));
        server.route("POST", "v1/subscription/receipts/retry", c -> refuseReceipt(c));
        server.route("POST", "v1/subscription/codes/check", c -> obj("isValid", store.codes.containsKey(c.need("code"))));
        server.route("POST", "v1/subscription/codes/redeem", c -> {
            Integer months = store.codes.remove(c.need("code"));
            if (months == null) throw new Fail(400, "code_invalid");
            c.me.subscription.addProperty("isSubscribed", true);
            c.me.subscription.addProperty("subscriptionSource", "reCharge");
            c.me.subscription.addProperty("hasGift", true);
            c.me.subscription.addProperty("freeMonths", months);
            c.me.subscription.addProperty("expiryDate", BackendServer.iso(Instant.now().plus(30L * months, ChronoUnit.DAYS)));
            return null;
        });
        server.route("GET", "v1/store/portal", c -> {
            String token = Store.newId();
            return obj("portalUrl", c.baseUrl + "store/portal?token=" + token, "tempToken", token);
        });
        server.route("POST", "v1/store/checkout", c -> {
            String period = c.need("renewalPeriod");
            return obj("checkoutUrl", c.baseUrl + "store/checkout?region=" + c.need("storeRegionCode") + "&period=" + period);
        });
        server.open("POST", "support/tickets", c -> {
            JsonObject ticket = c.body.getAsJsonObject("ticket");
            if (ticket == null) throw new Fail(400, "ticket_invalid");
            ticket.addProperty("id", server.store.tickets.size() + 1);
            server.store.tickets.add(ticket);
            return obj("ticket", ticket);
        });
    }

    private static JsonObject socialSignIn(Store store, String socialId) {
        Account account = store.accounts.values().stream()
                .filter(a -> a.settings.containsKey("socialId") && a.settings.get("socialId").getAsString().equals(socialId))
                .findFirst().orElseGet(() -> {
                    Account created = store.create(socialId.replace(':', '.') + "@social.invalid", null, "", "");
                    created.verified = true;
                    created.settings.put("socialId", BackendServer.GSON.toJsonTree(socialId));
                    return created;
                });
        return store.issueTokens(account);
    }

    /** A new verification link; with no mail here, the server prints the mail it would send. */
    private static void mailVerification(Call c, Account account) {
        account.verificationToken = Store.newId();
        String to = account.unconfirmedEmail.isEmpty() ? account.email : account.unconfirmedEmail;
        System.out.println("Mail to " + to + ": " + c.baseUrl + "verify-email?token=" + account.verificationToken);
    }

    private static void checkPassword(String password) {
        if (password.length() < 8) throw new Fail(400, "password_invalid");
    }

    private static void settingsDocument(BackendServer server, String path, String name, JsonObject initial) {
        settingsDocument(server, path, name, me -> initial);
    }

    /** A settings document; until the swimmer saves one of their own, GET answers [fallback]'s. */
    private static void settingsDocument(BackendServer server, String path, String name, Function<Account, JsonElement> fallback) {
        server.route("GET", path, c -> c.me.settings.containsKey(name) ? c.me.settings.get(name) : fallback.apply(c.me));
        storedDocument(server, path, name);
    }

    /** The settings document's PUT: the body replaces it, keeping its id and creation time. */
    private static void storedDocument(BackendServer server, String path, String name) {
        server.route("PUT", path, c -> {
            JsonElement old = c.me.settings.get(name);
            String now = BackendServer.iso(Instant.now());
            JsonObject previous = old != null && old.getAsJsonObject().has("createdAt") ? old.getAsJsonObject() : obj("id", c.me.settings.size() + 1, "createdAt", now);
            c.body.add("id", previous.get("id"));
            c.body.addProperty("userId", c.me.id);
            c.body.add("createdAt", previous.get("createdAt"));
            c.body.addProperty("updatedAt", now);
            c.me.settings.put(name, c.body);
            return c.body;
        });
    }

    /** The automatic heart-rate zones: zones 1-4 end at 60, 70, 80 and 90 % of the swimmer's max heart rate (190 unset); zone 5 is open. */
    private static JsonObject automaticZones(Account me) {
        JsonElement max = me.profile.get("maxHeartRate");
        double maxHeartRate = max != null && !max.isJsonNull() && max.getAsDouble() > 0 ? max.getAsDouble() : 190;
        List<JsonObject> zones = new ArrayList<>();
        for (int zone = 1; zone <= 4; zone++) zones.add(obj("zoneNumber", zone, "maxBPM", (int) Math.round(maxHeartRate * (0.5 + zone / 10.0))));
        zones.add(obj("zoneNumber", 5, "maxBPM", 255));
        return obj("zones", zones);
    }

    private static JsonObject ratingFrom(Call c) {
        int rating = c.body.has("rating") ? c.body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new Fail(400, "rating_invalid");
        return c.body;
    }

    private static Object refuseReceipt(Call c) {
        c.need("purchaseToken");
        throw new Fail(400, "receipt_invalid");
    }

    private static Account visible(Store store, Call c) {
        Account other = store.account(c.arg(0));
        if (other.blocked.contains(c.me.id)) throw new Fail(404, "user_not_found");
        return other;
    }

    private static Account answerRequest(Store store, Call c) {
        Account other = store.account(c.arg(0));
        if (!c.me.requestsIn.remove(other.id)) throw new Fail(404, "request_not_found");
        other.requestsOut.remove(c.me.id);
        return other;
    }

    private static List<Set<String>> relationSets(Account account) {
        return List.of(account.following, account.followers, account.requestsIn, account.requestsOut);
    }

    static String opaque(String seed) {
        return Base64.getEncoder().encodeToString(seed.getBytes(StandardCharsets.UTF_8));
    }
}
