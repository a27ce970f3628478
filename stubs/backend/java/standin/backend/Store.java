/*
 * Stand-in server: the in-memory data of one run: accounts with their tokens, profile,
 * relations, settings and subscription, the swims posted, and the shared catalogues.
 */
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final Duration ACCESS_LIFETIME = Duration.ofHours(1);
    static final Duration REFRESH_LIFETIME = Duration.ofDays(30);

    static final class Account {
        final String id;
        String email;
        String passwordHash;
        boolean verified;
        /** A new address asked for (PUT me), which takes the place of email once its link is followed. */
        String unconfirmedEmail = "";
        String verificationToken = "";
        /** The user fields of the app's CurrentUser, as last written. */
        final JsonObject profile = new JsonObject();
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> followers = new LinkedHashSet<>();
        final Set<String> requestsIn = new LinkedHashSet<>();
        final Set<String> requestsOut = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> ignored = new LinkedHashSet<>();
        /** Settings documents by name (heart-rate zones, home checklist, table config, ...). */
        final Map<String, JsonElement> settings = new HashMap<>();
        final JsonObject externalServices = new JsonObject();
        /** The coach's recommended focus on the Form Score (calvoZoRecommendedFocus and its id), empty until a test sets it. */
        final JsonObject recommendedFocus = new JsonObject();
        final JsonObject subscription = obj("isSubscribed", false, "isTrialEligible", true, "freeMonths", 0, "hasGift", false);
        final Map<String, Double> goals = new LinkedHashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, JsonObject> dashboards = new LinkedHashMap<>();
        final Map<String, JsonObject> accessories = new LinkedHashMap<>();
        final Map<String, JsonObject> drills = new LinkedHashMap<>();
        final Set<String> bookmarks = new LinkedHashSet<>();
        final Map<String, JsonObject> followedPlans = new LinkedHashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    private record Grant(String accountId, Instant expires) {}

    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    final Map<String, Integer> codes = new HashMap<>();
    /** Posted swims, newest first. */
    final List<JsonObject> posts = new ArrayList<>();
    final Map<String, JsonObject> uploads = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, List<JsonObject>> likes = new HashMap<>();
    final Map<String, JsonObject> workouts = new LinkedHashMap<>();
    final Map<String, JsonObject> plans = new LinkedHashMap<>();
    final Map<String, JsonObject> clubs = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final Map<String, List<JsonElement>> logs = new HashMap<>();

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Account byEmail(String email) {
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "user_not_found"));
    }

    Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) throw new BackendServer.Fail(404, "user_not_found");
        return account;
    }

    Account create(String email, String password, String firstName, String lastName) {
        Account account = new Account(newId());
        account.email = email;
        account.passwordHash = password == null ? null : hash(password);
        account.profile.add("id", BackendServer.GSON.toJsonTree(account.id));
        for (String[] kv : new String[][] {{"firstName", firstName}, {"lastName", lastName}, {"gender", "unspecified"},
                {"measurementSystem", "Metric"}, {"location", ""}, {"country", ""}, {"countryCode", ""}, {"bio", ""},
                {"swimmerType", ""}, {"heartRateZonePreference", ""}}) {
            account.profile.addProperty(kv[0], kv[1]);
        }
        account.profile.add("secretKey", BackendServer.GSON.toJsonTree(newId().replace("-", "")));
        account.profile.addProperty("private", false);
        CatalogRoutes.giveDefaultDashboards(account);
        accounts.put(account.id, account);
        return account;
    }

    /** New access and refresh tokens, in the app's OAuth form. */
    JsonObject issueTokens(Account account) {
        Instant now = Instant.now();
        String access = newId();
        String refresh = newId();
        accessTokens.put(access, new Grant(account.id, now.plus(ACCESS_LIFETIME)));
        refreshTokens.put(refresh, new Grant(account.id, now.plus(REFRESH_LIFETIME)));
        return obj("accessToken", token(access, now.plus(ACCESS_LIFETIME)), "refreshToken", token(refresh, now.plus(REFRESH_LIFETIME)));
    }

    private static JsonObject token(String value, Instant expires) {
        return obj("token", value, "type", "Bearer", "expires", BackendServer.iso(expires));
    }

    /** Trades a refresh token for new tokens; the old refresh token is used up. */
    JsonObject refresh(String refreshToken) {
        Grant grant = refreshTokens.remove(refreshToken);
        if (grant == null || grant.expires.isBefore(Instant.now())) throw new BackendServer.Fail(401, "invalid_token");
        return issueTokens(account(grant.accountId));
    }

    void revokeAll(Account account) {
        accessTokens.values().removeIf(g -> g.accountId.equals(account.id));
        refreshTokens.values().removeIf(g -> g.accountId.equals(account.id));
    }

    /** The account behind an "Authorization: Bearer <token>" header, or 401. */
    Account signedIn(String header) {
        Grant grant = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        if (grant == null || grant.expires.isBefore(Instant.now()) || !accounts.containsKey(grant.accountId)) {
            throw new BackendServer.Fail(401, "invalid_token");
        }
        return accounts.get(grant.accountId);
    }

    /** The app's CurrentUser for the account itself. */
    JsonObject currentUser(Account account) {
        JsonObject user = userSeenBy(account, account);
        user.addProperty("email", account.email);
        user.addProperty("unconfirmedEmail", !account.unconfirmedEmail.isEmpty() ? account.unconfirmedEmail : account.verified ? "" : account.email);
        return user;
    }

    /** The app's User as the viewer sees it, with the viewer's relations to it. */
    JsonObject userSeenBy(Account user, Account viewer) {
        JsonObject json = user.profile.deepCopy();
        List<String> relations = new ArrayList<>();
        if (viewer.following.contains(user.id)) relations.add("following");
        if (viewer.requestsOut.contains(user.id)) relations.add("followingRequested");
        if (viewer.followers.contains(user.id)) relations.add("follower");
        if (viewer.requestsIn.contains(user.id)) relations.add("followerRequested");
        if (viewer.blocked.contains(user.id)) relations.add("blocked");
        json.add("relations", BackendServer.GSON.toJsonTree(relations));
        json.addProperty("followingCount", user.following.size());
        json.addProperty("followersCount", user.followers.size());
        return json;
    }

    List<JsonElement> usersSeenBy(Iterable<String> ids, Account viewer) {
        List<JsonElement> users = new ArrayList<>();
        for (String id : ids) users.add(userSeenBy(account(id), viewer));
        return users;
    }

    void notify(Account to, Account from, String type, String linkId) {
        to.notifications.add(0, obj("id", newId(), "contents", type, "read", false, "date", BackendServer.iso(Instant.now()),
                "subjectUser", userSeenBy(from, to), "notificationType", type, "linkId", linkId));
    }
}
