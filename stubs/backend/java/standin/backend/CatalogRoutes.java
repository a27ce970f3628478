/*
 * Stand-in server: workouts (catalogue, search, custom workouts, drills, bookmarks,
 * ratings, the text parser), training plans (catalogue, followed plans, progress, ratings), the
 * user's goggles (pairing, settings, accessories, entitlement, firmware, file and log uploads,
 * dashboards), accessories, clubs and cities.
 */
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;
import standin.backend.Store.Account;

final class CatalogRoutes {

    /** The cities that the city search knows: name and region. */
    private static final List<String[]> CITIES = List.of(new String[] {"Bergen", "Vestland"}, new String[] {"Oslo", "Oslo"},
            new String[] {"London", "England"}, new String[] {"Toronto", "Ontario"}, new String[] {"San Francisco", "California"},
            new String[] {"Sydney", "New South Wales"});

    /** The workout catalogue: name, metres, intensity, category. */
    private static final String[][] WORKOUTS = {{"Easy aerobic", "1000", "low", "endurance"},
            {"Sprint sets", "1500", "high", "speed"}, {"Drill ladder", "1200", "moderate", "technique"},
            {"Long steady swim", "2500", "moderate", "endurance"}, {"Kick focus", "800", "low", "technique"},
            {"Threshold pyramid", "2000", "high", "speed"}, {"Catch-up drill", "1600", "low", "technique"},
            {"Stroke count", "1800", "moderate", "technique"}, {"Sculling set", "1700", "low", "technique"},
            {"Breathing pattern", "2200", "moderate", "technique"}};
    /** The plan catalogue: name, weeks, swims a week, category. */
    private static final String[][] PLANS = {{"First 1500", "6", "3", "endurance"}, {"Faster 100", "4", "3", "speed"},
            {"Better technique", "8", "2", "technique"}, {"Base builder", "8", "3", "endurance"}, {"Open water ready", "10", "3", "endurance"},
            {"Endurance 2000", "6", "4", "endurance"}, {"Steady 3000", "12", "3", "endurance"}, {"Mile prep", "8", "4", "endurance"}};
    private static final Pattern DISTANCE = Pattern.compile("(\\d+)\\s*x\\s*(\\d+)|(\\d+)");
    private static final String[] DASHBOARD_CATEGORIES = {"pool", "openwater", "openwatergps", "partnerswimspa", "nonpartnerswimspa"};
    /** The latest goggles firmware: its version and the image the firmware link serves. */
    static final String FIRMWARE_VERSION = "2.0.0";
    static final byte[] FIRMWARE_IMAGE = new byte[6000];

    static {
        for (int i = 0; i < FIRMWARE_IMAGE.length; i++) FIRMWARE_IMAGE[i] = (byte) (i * 31 + i / 256);
    }

    static void register(BackendServer server) {
        Store store = server.store;
        for (String[] w : WORKOUTS) {
            String id = String.valueOf(store.workouts.size() + 1);
            store.workouts.put(id, workout(id, w[0], Double.parseDouble(w[1]), w[2], List.of(w[3]), "catalog", null));
        }
        for (String[] p : PLANS) {
            String id = String.valueOf(store.plans.size() + 1);
            int weeks = Integer.parseInt(p[1]);
            int perWeek = Integer.parseInt(p[2]);
            store.plans.put(id, obj("id", id, "name", p[0], "categories", List.of(p[3]), "description", p[0], "numberOfWeeks", weeks,
                    "avgDistance", 1500.0, "totalWorkoutCount", weeks * perWeek, "workoutNumber", 0, "weeklyBreakdown", planWeeks(store, weeks, perWeek, p[3]),
                    "activitiesPerWeek", obj("min", perWeek, "max", perWeek), "photo", obj("url", "plan-images/" + id + ".png"),
                    "planHeroImage", obj("url", "plan-images/" + id + ".png"), "planUrl", "plans/" + id, "isSavable", true, "createdAt", BackendServer.iso(Instant.now().minusSeconds(Long.parseLong(id)))));
        }

        // Workouts (apiUrl).
        server.route("GET", "v2/workouts", c -> BackendServer.numberedPage(search(store, c), c));
        server.route("GET", "v2/workout-search", c -> BackendServer.numberedPage(viewAll(store, c.me, catalogue(store)), c));
        server.route("GET", "v2/workouts/{}", c -> view(store, c.me, workoutOf(store, c.me, c.arg(0))));
        // A drill's content (the app's Content): its instructions and its video, for the drill id in the path.
        server.route("GET", "v2/workouts-by-metric/{}", c -> {
            c.qi("metric", 0);
            JsonObject drill = c.me.drills.get(c.arg(0));
            String name = drill != null ? drill.get("name").getAsString() : "Drill " + c.arg(0);
            return obj("id", c.arg(0), "name", "drill-" + c.arg(0), "title", name, "sections", List.of(
                    obj("name", "instructions", "type", "text", "title", name, "content", "Swim " + name + " slowly, with a long glide.", "index", 0),
                    obj("name", "video", "type", "video", "title", name, "index", 1, "content", obj(
                            "videoUrl", c.baseUrl + "videos/drills/" + c.arg(0) + ".mp4", "thumbnailUrl", c.baseUrl + "videos/drills/" + c.arg(0) + ".png"))));
        });
        server.route("GET", "v2/workout-history", c -> {
            Instant from = BackendServer.parseIso(c.q("startDate"));
            Instant to = BackendServer.parseIso(c.q("endDate"));
            if ("imported".equals(c.q("origin"))) {
                // The workouts that the swimmer's connected training platforms scheduled in the window.
                return BackendServer.numberedPage(viewAll(store, c.me, imports(store, c.me).stream().filter(w -> {
                    Instant at = Instant.parse(w.get("scheduledAt").getAsString());
                    return (from == null || !at.isBefore(from)) && (to == null || at.isBefore(to));
                }).toList()), c);
            }
            List<JsonObject> swum = new ArrayList<>();
            for (JsonObject post : SwimRoutes.postsBy(store, c.me.id)) {
                Instant start = Instant.parse(post.get("startTimestamp").getAsString());
                if (post.has("workoutId") && (from == null || !start.isBefore(from)) && (to == null || start.isBefore(to))) {
                    swum.add(view(store, c.me, workoutOf(store, c.me, post.get("workoutId").getAsString())));
                }
            }
            return BackendServer.numberedPage(swum, c);
        });
        server.route("GET", "v2/workout-summary", c -> {
            // The swimmer's pace (seconds per 100 m) over their swims, 120 before the first; one for every stroke. And the sample workouts.
            List<JsonObject> swims = SwimRoutes.postsBy(store, c.me.id);
            double meters = swims.stream().mapToDouble(SwimRoutes::distance).sum();
            double pace = meters > 0 ? swims.stream().mapToDouble(SwimRoutes::moving).sum() / meters * 100 : 120;
            JsonObject durationPace = new JsonObject();
            for (String key : new String[] {"avgPaceAll", "avgPaceFreestyle", "avgPaceButterfly", "avgPaceBreaststroke", "avgPaceBackstroke", "avgPaceIndividualMedley"}) {
                durationPace.addProperty(key, pace);
            }
            return obj("savedCount", c.me.bookmarks.size(), "customCount", custom(store, c.me).size(),
                    "swumCount", swims.stream().filter(p -> p.has("workoutId")).count(), "durationPace", durationPace,
                    "sampleWorkouts", viewAll(store, c.me, store.workouts.values().stream().filter(w -> w.get("isSample").getAsBoolean()).toList()));
        });
        server.route("GET", "v2/workouts-by-ids", c -> {
            List<JsonElement> found = new ArrayList<>();
            for (String id : String.valueOf(c.q("workoutIds")).split(",")) {
                JsonObject w = store.workouts.get(id);
                if (w != null && visible(w, c.me)) found.add(view(store, c.me, w));
            }
            return found;
        });
        // The workout finder: the workouts of the chosen distance, each under its category.
        server.route("GET", "v2/workout-finder", c -> search(store, c).stream().map(w -> {
            String category = w.getAsJsonArray("categories").isEmpty() ? "" : w.getAsJsonArray("categories").get(0).getAsString();
            return obj("category", category, "categoryDescription", obj("en", category), "workout", w);
        }).toList());
        server.route("GET", "v2/collections/{}/workouts", c -> BackendServer.numberedPage(viewAll(store, c.me,
                catalogue(store).stream().filter(w -> w.getAsJsonArray("categories").contains(BackendServer.GSON.toJsonTree(c.arg(0)))).toList()), c));
        // The coach's picks (sharing host): one catalogue workout per category not yet swum.
        server.route("GET", "activities", c -> {
            List<JsonObject> picks = new ArrayList<>();
            List<String> categories = new ArrayList<>();
            for (JsonObject w : catalogue(store)) {
                String category = w.getAsJsonArray("categories").get(0).getAsString();
                JsonObject seen = view(store, c.me, w);
                if (!categories.contains(category) && !seen.get("isSwumByUser").getAsBoolean()) {
                    categories.add(category);
                    picks.add(obj("type", category, "description", w.get("goal"), "workout", seen));
                }
            }
            return obj("createdAt", BackendServer.iso(Instant.now()), "workouts", picks);
        });
        server.route("GET", "v2/custom-workouts", c -> viewAll(store, c.me, custom(store, c.me)));
        server.route("POST", "v2/workouts", c -> {
            JsonObject w = customWorkout(c, Store.newId());
            store.workouts.put(w.get("id").getAsString(), w);
            return view(store, c.me, w);
        });
        server.route("PUT", "v2/workouts/{}", c -> {
            ownWorkout(store, c);
            store.workouts.put(c.arg(0), customWorkout(c, c.arg(0)));
            return null;
        });
        server.route("PUT", "v2/workouts/{}/delete", c -> {
            if (c.body.has("isDeleted") && c.body.get("isDeleted").getAsBoolean()) store.workouts.remove(ownWorkout(store, c).get("id").getAsString());
            return null;
        });
        // The text parser: each line with a distance ("Warm up 200 easy", "4x100 free", "Cool down 100") is one set group.
        server.route("POST", "v2/workout-parser", c -> {
            List<JsonObject> groups = new ArrayList<>();
            for (String line : c.need("workoutDescription").toLowerCase().split("\\R")) {
                Matcher m = DISTANCE.matcher(line);
                if (!m.find()) continue;
                boolean repeats = m.group(3) == null;
                JsonObject set = obj("strokeType", word(line, "freestyle", "back", "backstroke", "breast", "breaststroke", "fly", "butterfly", "medley", "medley", "choice", "choice"),
                        "equipment", List.of(), "intervalsCount", repeats ? Integer.parseInt(m.group(1)) : 1,
                        "intervalDistance", Double.parseDouble(repeats ? m.group(2) : m.group(3)),
                        "effort", obj("level", word(line, "moderate", "easy", "easy", "fast", "fast", "max", "max")),
                        "restDurationBetweenIntervalsDefined", repeats ? 15 : 0, "restDurationAfterDefined", 0, "description", "");
                String type = word(line, "main", "warm", "warmup", "cool", "cooldown");
                groups.add(obj("groupType", type, "roundsCount", 1, "sets", List.of(set), "restDurationAfterDefined", type.equals("cooldown") ? 0 : 30));
            }
            if (groups.isEmpty()) throw new Fail(400, "workout_description_invalid");
            return groups;
        });
        server.route("POST", "v2/workout-preferences/reset", c -> {
            c.me.bookmarks.clear();
            return null;
        });
        server.route("PUT", "v2/reviews/workouts/{}/review", c -> {
            ownWorkout(store, c).add("importedWorkoutReviewState", c.body.get("reviewState"));
            return null;
        });
        server.route("POST", "v2/workout-submissions", c -> {
            JsonObject w = workoutOf(store, c.me, c.need("workoutId"));
            if (!c.me.id.equals(stringOrNull(w, "workoutCreatorId"))) throw new Fail(403, "forbidden");
            w.addProperty("isPublished", true);
            return null;
        });

        // Bookmarks (saved workouts).
        server.route("GET", "v2/bookmarks", c -> viewAll(store, c.me, c.me.bookmarks.stream().map(store.workouts::get).filter(w -> w != null).toList()));
        server.route("POST", "v2/bookmarks", c -> {
            String add = c.str("addWorkoutId");
            if (add != null && !add.isEmpty()) c.me.bookmarks.add(workoutOf(store, c.me, add).get("id").getAsString());
            String remove = c.str("removeWorkoutId");
            if (remove != null) c.me.bookmarks.remove(remove);
            return viewAll(store, c.me, c.me.bookmarks.stream().map(store.workouts::get).filter(w -> w != null).toList());
        });
        server.route("DELETE", "v2/bookmarks/{}", c -> {
            if (!c.me.bookmarks.remove(c.arg(0))) throw new Fail(404, "bookmark_not_found");
            return viewAll(store, c.me, c.me.bookmarks.stream().map(store.workouts::get).filter(w -> w != null).toList());
        });
        server.route("DELETE", "v2/bookmarks/{}/history", c -> {
            for (JsonObject post : SwimRoutes.postsBy(store, c.me.id)) {
                if (post.has("workoutId") && post.get("workoutId").getAsString().equals(c.arg(0))) post.remove("workoutId");
            }
            return null;
        });

        // Custom drills.
        server.route("GET", "v2/drills", c -> new ArrayList<>(c.me.drills.values()));
        server.route("POST", "v2/drills", c -> {
            JsonObject drill = obj("id", drillId(store), "name", c.need("name"), "abbreviation", c.need("abbreviation"), "isPublished", true);
            c.me.drills.put(drill.get("id").getAsString(), drill);
            return drill;
        });
        server.route("PUT", "v2/drills/{}", c -> {
            JsonObject drill = ownDrill(c);
            drill.addProperty("name", c.need("name"));
            drill.addProperty("abbreviation", c.need("abbreviation"));
            return null;
        });
        server.route("PUT", "v2/drills/{}/unpublish", c -> {
            ownDrill(c).add("isPublished", c.body.get("isPublished"));
            return null;
        });

        // Plans (sharing host): catalogue, followed plans, progress, ratings.
        server.route("GET", "plan-catalog", c -> {
            int minWeeks = c.qi("minWeeks", -1);
            int maxWeeks = c.qi("maxWeeks", Integer.MAX_VALUE);
            List<JsonObject> found = store.plans.values().stream()
                    .filter(p -> p.get("numberOfWeeks").getAsInt() >= minWeeks && p.get("numberOfWeeks").getAsInt() <= maxWeeks)
                    .filter(p -> c.q("category") == null || p.getAsJsonArray("categories").contains(BackendServer.GSON.toJsonTree(c.q("category"))))
                    .sorted(planOrder(c)).toList();
            return BackendServer.numberedPage(found, c);
        });
        server.route("GET", "plan-catalog/{}", c -> plan(store, c.arg(0)));
        server.route("GET", "collections/{}/plan-catalog", c -> BackendServer.numberedPage(store.plans.values().stream()
                .filter(p -> p.getAsJsonArray("categories").contains(BackendServer.GSON.toJsonTree(c.arg(0)))).toList(), c));
        // Newest first: the app takes the first as the active plan.
        server.route("GET", "plans", c -> c.me.followedPlans.values().stream().sorted(Comparator.comparingInt((JsonObject p) -> p.get("userPlanId").getAsInt()).reversed()).map(userPlan -> {
            List<JsonObject> swims = planSwims(store, c.me, userPlan);
            JsonObject seen = userPlan.deepCopy();
            seen.remove("weeks");
            seen.addProperty("currentWeekNumber", currentWeek(userPlan));
            seen.addProperty("completedWorkoutsCount", swims.size());
            seen.add("summary", obj("completedWorkoutsCount", swims.size(),
                    "totalDistance", swims.stream().mapToDouble(SwimRoutes::distance).sum(),
                    "totalMovingTime", swims.stream().mapToDouble(SwimRoutes::moving).sum(),
                    "fastestPace", swims.stream().mapToDouble(SwimRoutes::pace).filter(p -> p > 0).min().orElse(0),
                    "longestWorkoutDistance", swims.stream().mapToDouble(SwimRoutes::distance).max().orElse(0),
                    "longestIntervalDistance", 0));
            return seen;
        }).toList());
        server.route("POST", "plans", c -> {
            JsonObject plan = plan(store, c.need("planId"));
            // Following a plan while another is active replaces that one (the app asks the swimmer first).
            c.me.followedPlans.values().removeIf(p -> !p.get("isCompleted").getAsBoolean());
            int userPlanId = c.me.followedPlans.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
            Instant started = Instant.now();
            c.me.followedPlans.put(String.valueOf(userPlanId), obj("userPlanId", userPlanId, "planId", plan.get("id"), "name", plan.get("name"),
                    "categories", plan.get("categories"), "description", plan.get("description"), "numberOfWeeks", plan.get("numberOfWeeks"),
                    "avgDistance", plan.get("avgDistance"), "completedWorkoutsCount", 0, "totalWorkoutsCount", plan.get("totalWorkoutCount"),
                    "isCompleted", false, "isReviewed", false, "upcomingWorkouts", List.of(), "startedAt", BackendServer.iso(started),
                    "currentWeekNumber", 1, "weeks", userPlanWeeks(plan, userPlanId, started)));
            return plan;
        });
        server.route("DELETE", "plans/{}", c -> {
            followed(c);
            c.me.followedPlans.remove(c.arg(0));
            return null;
        });
        server.route("PUT", "plans/{}", c -> {
            followed(c).add("isCompleted", c.body.get("complete"));
            return null;
        });
        server.route("GET", "plans/{}/status", c -> status(store, c, followed(c), c.qs("workoutState")));
        // The goggles' progress and skipped weeks: each {planWeekWorkoutId, state} sets that workout's state.
        server.route("PUT", "plans/{}/status", c -> {
            JsonObject userPlan = followed(c);
            if (c.body.has("startedAt") && !c.body.get("startedAt").isJsonNull()) userPlan.add("startedAt", c.body.get("startedAt"));
            if (c.body.has("weeks")) {
                for (JsonElement edit : c.body.getAsJsonArray("weeks")) {
                    int id = edit.getAsJsonObject().get("planWeekWorkoutId").getAsInt();
                    String state = edit.getAsJsonObject().get("state").getAsString();
                    if (!List.of("upcoming", "skipped", "completed").contains(state)) throw new Fail(400, "state_invalid");
                    planWorkouts(userPlan).stream().filter(w -> w.get("planWeekWorkoutId").getAsInt() == id).findFirst()
                            .orElseThrow(() -> new Fail(404, "plan_workout_not_found")).addProperty("state", state);
                }
            }
            return status(store, c, userPlan, List.of());
        });
        server.route("GET", "plans/{}/activities", c -> BackendServer.page(planSwims(store, c.me, followed(c)), c, 15));
        server.route("POST", "plans/{}/rating", c -> {
            JsonObject userPlan = followed(c);
            int overall = c.body.has("overallRating") && !c.body.get("overallRating").isJsonNull() ? c.body.get("overallRating").getAsInt() : 0;
            if (overall < 1 || overall > 5) throw new Fail(400, "rating_invalid");
            userPlan.addProperty("isReviewed", true);
            plan(store, userPlan.get("planId").getAsString()).getAsJsonArray("ratings").add(c.body);
            return null;
        });
        server.route("POST", "plans/{}/ratings/{}", c -> {
            JsonObject userPlan = followed(c);
            List<JsonElement> ratings = new ArrayList<>();
            plan(store, userPlan.get("planId").getAsString()).getAsJsonArray("ratings").forEach(ratings::add);
            return BackendServer.numberedPage(ratings, withQuery(c, "limit", c.arg(1)));
        });
        server.route("GET", "v1/me/up-next", c -> {
            JsonObject next = catalogue(store).stream().filter(w -> SwimRoutes.postsBy(store, c.me.id).stream()
                    .noneMatch(p -> p.has("workoutId") && p.get("workoutId").equals(w.get("id")))).findFirst().orElse(null);
            if (next == null) return obj("title", "", "subTitle", "", "type", "none", "content", null);
            return obj("title", next.get("goal"), "subTitle", next.get("distance").getAsInt() + " m", "type", "workout",
                    "content", view(store, c.me, next).toString());
        });

        // The user's goggles (apiUrl, some on host).
        server.route("GET", "v2/devices", c -> new ArrayList<>(c.me.devices.values()));
        server.route("POST", "v2/devices", c -> {
            String serial = c.need("serialNumber");
            for (Account other : store.accounts.values()) {
                if (other != c.me) other.devices.values().removeIf(d -> serial.equals(stringOrNull(d, "serialNumber")));
            }
            JsonObject device = c.me.devices.values().stream().filter(d -> serial.equals(stringOrNull(d, "serialNumber"))).findFirst()
                    .orElseGet(() -> obj("id", Store.newId(), "deviceType", "goggles", "brightness", 50, "orientation", "left",
                            "isEffortlessSyncEnabled", false, "isAlwaysOnHeartRateEnabled", false, "isHeartRateAvailable", true));
            c.body.entrySet().forEach(e -> device.add(e.getKey(), e.getValue()));
            // The goggles' sync registers them with the settings they sent: they synced now.
            device.addProperty("lastSynced", BackendServer.iso(Instant.now()));
            c.me.devices.put(device.get("id").getAsString(), device);
            if (!c.me.profile.has("firstPairDate")) c.me.profile.addProperty("firstPairDate", BackendServer.iso(Instant.now()));
            return device;
        });
        server.route("PUT", "v2/devices/{}", c -> {
            JsonObject device = device(c);
            c.body.entrySet().forEach(e -> device.add(e.getKey(), e.getValue()));
            return device;
        });
        server.route("PUT", "v2/devices/{}/status", c -> {
            device(c).addProperty("isOobeDone", false);
            return null;
        });
        server.route("DELETE", "v1/devices/{}", c -> {
            device(c);
            c.me.devices.remove(c.arg(0));
            return null;
        });
        server.route("POST", "v1/devices/{}/{}", c -> {
            JsonObject device = device(c);
            if (!c.body.has("files")) throw new Fail(400, "files_invalid");
            device.addProperty("lastSynced", BackendServer.iso(Instant.now()));
            store.logs.computeIfAbsent(device.get("id").getAsString() + "/" + c.arg(1), k -> new ArrayList<>()).add(c.body.get("files"));
            return null;
        });
        server.route("GET", "v1/device-info/{}/accessories", c -> device(c).has("accessories") ? device(c).get("accessories") : new JsonArray());
        server.route("POST", "v1/device-info/{}/accessories", c -> {
            device(c).add("accessories", c.body.get("accessories"));
            return device(c).get("accessories");
        });
        server.route("GET", "v1/device-info/{}/entitlement", c -> obj("encryptedBinary",
                AccountRoutes.opaque(device(c).get("id").getAsString() + c.me.subscription)));
        server.route("GET", "v1/device-types/{}", c -> obj("url", c.baseUrl + "fit-guides/" + c.arg(0)));
        server.route("GET", "v1/devices/{}/firmware", c -> {
            String latest = FIRMWARE_VERSION;
            if (c.q("appVersion") == null) throw new Fail(400, "appVersion_invalid");
            // An update only for goggles that run an older firmware (3.2.0 is newer than 2.0.0, so it gets none).
            String running = stringOrNull(device(c), "firmwareVersion");
            if (running != null && java.lang.module.ModuleDescriptor.Version.parse(running).compareTo(java.lang.module.ModuleDescriptor.Version.parse(latest)) >= 0) return null;
            return obj("id", "fw-" + latest, "displayName", "Firmware " + latest, "version", latest, "releaseNotes", "",
                    "deviceType", stringOrNull(device(c), "deviceType"), "url", c.baseUrl + "firmware/" + latest + ".bin", "checksum", "");
        });
        server.open("GET", "firmware/{}", c -> {
            if (!c.arg(0).equals(FIRMWARE_VERSION + ".bin")) throw new Fail(404, "firmware_not_found");
            return FIRMWARE_IMAGE;
        });
        server.route("POST", "v1/logs/{}", c -> {
            if (!c.body.has("files")) throw new Fail(400, "files_invalid");
            store.logs.computeIfAbsent(c.arg(0), k -> new ArrayList<>()).add(c.body.get("files"));
            return null;
        });
        server.route("GET", "v1/swim-spas/config", c -> obj("swimSpas", List.of(), "updatedAt", BackendServer.iso(Instant.now())));

        // Goggle-screen dashboards.
        server.route("GET", "v2/dashboards", c -> dashboardsByCategory(c.me));
        server.route("POST", "v2/dashboards", c -> {
            String category = c.need("category");
            newDashboard(c.me, c.body.has("index") ? c.body.get("index").getAsInt() : 0, c.need("name"), category);
            return dashboardsByCategory(c.me);
        });
        server.route("PUT", "v2/dashboards/bulk", c -> {
            for (String category : DASHBOARD_CATEGORIES) {
                if (c.body.has(category)) for (JsonElement properties : c.body.getAsJsonArray(category)) edit(c, properties.getAsJsonObject());
            }
            return dashboardsByCategory(c.me);
        });
        server.route("PUT", "v2/dashboards/order", c -> {
            for (JsonElement order : c.body.getAsJsonArray("order")) edit(c, order.getAsJsonObject());
            return dashboardsByCategory(c.me);
        });
        server.route("PUT", "v2/dashboards/default", c -> {
            c.me.dashboards.clear();
            giveDefaultDashboards(c.me);
            return null;
        });
        server.route("PUT", "v2/dashboards/{}", c -> {
            JsonObject dashboard = dashboard(c, c.arg(0));
            c.body.entrySet().forEach(e -> dashboard.add(e.getKey(), e.getValue()));
            return dashboard;
        });
        server.route("DELETE", "v2/dashboards/{}", c -> {
            dashboard(c, c.arg(0));
            c.me.dashboards.remove(c.arg(0));
            return null;
        });

        // Accessories, clubs, cities (apiUrl).
        server.route("GET", "v2/accessories", c -> new ArrayList<>(c.me.accessories.values()));
        server.route("POST", "v2/accessories", c -> {
            String now = BackendServer.iso(Instant.now());
            // The maker's key for the id that the app sends (UserAccessoryRequest), as the app's screens read it.
            String maker = String.valueOf(c.body.get("manufacturerTypeId"));
            JsonObject accessory = obj("id", Store.newId(), "userId", c.me.id, "manufacturer", java.util.Map.of("135", "garmin",
                    "1000001", "hydropool", "1000002", "swimLife", "1000003", "thermoSpas", "1000004", "jacuzzi").getOrDefault(maker, maker),
                    "createdAt", now, "updatedAt", now);
            c.need("type");
            c.body.entrySet().forEach(e -> accessory.add(e.getKey(), e.getValue()));
            c.me.accessories.put(accessory.get("id").getAsString(), accessory);
            return accessory;
        });
        server.route("DELETE", "v2/accessories/{}", c -> {
            if (c.me.accessories.remove(c.arg(0)) == null) throw new Fail(404, "accessory_not_found");
            return null;
        });
        server.route("GET", "v2/clubs", c -> store.clubs.values().stream()
                .filter(club -> club.get("name").getAsString().toLowerCase().contains(String.valueOf(c.q("query")).toLowerCase()))
                .limit(c.qi("limit", 30)).toList());
        server.route("POST", "v2/clubs", c -> {
            String name = c.need("name");
            JsonObject club = store.clubs.values().stream().filter(cl -> cl.get("name").getAsString().equalsIgnoreCase(name)).findFirst()
                    .orElseGet(() -> obj("id", String.valueOf(store.clubs.size() + 1), "name", name));
            store.clubs.put(club.get("id").getAsString(), club);
            return club;
        });
        server.route("POST", "v2/me/clubs", c -> {
            JsonObject club = store.clubs.get(c.need("clubId"));
            if (club == null) throw new Fail(404, "club_not_found");
            c.me.profile.add("primaryClub", club);
            return null;
        });
        server.route("DELETE", "v2/me/clubs/{}", c -> {
            c.me.profile.remove("primaryClub");
            return null;
        });
        // The city search answers from the stand-in's own list of cities, each with its region (the app's admin1Division).
        server.route("GET", "v2/cities", c -> {
            String query = String.valueOf(c.q("query")).toLowerCase();
            return CITIES.stream().filter(city -> city[0].toLowerCase().contains(query)).limit(c.qi("limit", 10))
                    .map(city -> obj("name", city[0], "admin1Division", obj("name", city[1]), "placeId", city[0])).toList();
        });
    }

    private static JsonObject workout(String id, String name, double meters, String intensity, List<String> categories, String origin, String creator) {
        return obj("id", id, "name", name, "goal", name, "description", name, "distance", meters, "intensityLevel", intensity, "categories", categories,
                "duration", obj("min", meters * 1.2, "max", meters * 1.8, "expectedDuration", (int) (meters * 1.5)),
                "equipment", List.of(), "calvoZoFocusModes", List.of(), "setGroups", List.of(), "lengthDistances", List.of(),
                "isPublished", creator == null, "isSample", false, "isSavable", true, "origin", origin, "workoutCreatorId", creator,
                "workoutUrl", "workouts/" + id, "isSwimmersEnabled", true, "isCommentsEnabled", true, "lastUpdatedAt", BackendServer.iso(Instant.now()));
    }

    /** A custom workout from the app's CustomWorkoutRequest; its distance is the sum over its sets. */
    private static JsonObject customWorkout(Call c, String id) {
        double meters = 0;
        if (c.body.has("setGroups")) {
            for (JsonElement group : c.body.getAsJsonArray("setGroups")) {
                JsonObject g = group.getAsJsonObject();
                double round = 0;
                for (JsonElement set : g.getAsJsonArray("sets")) {
                    round += set.getAsJsonObject().get("intervalsCount").getAsInt() * set.getAsJsonObject().get("intervalDistance").getAsDouble();
                }
                meters += round * (g.has("roundsCount") ? g.get("roundsCount").getAsInt() : 1);
            }
        }
        JsonObject w = workout(id, c.need("name"), meters, c.str("intensityLevel"), List.of(), "custom", c.me.id);
        w.add("setGroups", c.body.get("setGroups"));
        w.add("description", c.body.get("description"));
        if (c.body.has("categories")) w.add("categories", c.body.get("categories"));
        return w;
    }

    private static List<JsonObject> catalogue(Store store) {
        return store.workouts.values().stream().filter(w -> w.get("origin").getAsString().equals("catalog")).toList();
    }

    private static List<JsonObject> custom(Store store, Account account) {
        return store.workouts.values().stream().filter(w -> w.get("origin").getAsString().equals("custom")
                && account.id.equals(stringOrNull(w, "workoutCreatorId"))).toList();
    }

    /**
     * The workouts that a connected platform (TrainingPeaks with both grants, or TriDot) delivers to
     * the swimmer: on first asking, two for each, scheduled today and in two days, each one 4 x 100.
     */
    private static List<JsonObject> imports(Store store, Account account) {
        JsonObject services = account.externalServices;
        for (String origin : new String[] {"trainingPeaks", "tridot"}) {
            boolean connected = origin.equals("tridot") ? on(services, "tridot") : on(services, "trainingPeaks") && on(services, "trainingPeaksWorkouts");
            if (!connected || store.workouts.values().stream().anyMatch(w -> w.get("origin").getAsString().equals(origin)
                    && account.id.equals(stringOrNull(w, "workoutCreatorId")))) continue;
            for (int day : new int[] {0, 2}) {
                JsonObject w = workout(Store.newId(), origin + " swim, day " + day, 400, "moderate", List.of("endurance"), origin, account.id);
                w.add("setGroups", BackendServer.GSON.toJsonTree(List.of(obj("groupType", "main", "roundsCount", 1, "restDurationAfterDefined", 0, "sets", List.of(
                        obj("strokeType", "freestyle", "equipment", List.of(), "intervalsCount", 4, "intervalDistance", 100.0, "effort", obj("level", "moderate")))))));
                w.addProperty("scheduledAt", BackendServer.iso(Instant.now().plus(java.time.Duration.ofDays(day))));
                w.addProperty("importedWorkoutReviewState", 0);
                store.workouts.put(w.get("id").getAsString(), w);
            }
        }
        return store.workouts.values().stream().filter(w -> List.of("trainingPeaks", "tridot").contains(w.get("origin").getAsString())
                && account.id.equals(stringOrNull(w, "workoutCreatorId"))).toList();
    }

    private static boolean on(JsonObject services, String key) {
        return services.has(key) && services.get(key).getAsBoolean();
    }

    private static boolean visible(JsonObject workout, Account viewer) {
        return workout.get("isPublished").getAsBoolean() || viewer.id.equals(stringOrNull(workout, "workoutCreatorId"));
    }

    private static JsonObject workoutOf(Store store, Account viewer, String id) {
        JsonObject workout = store.workouts.get(id);
        if (workout == null || !visible(workout, viewer)) throw new Fail(404, "workout_not_found");
        return workout;
    }

    private static JsonObject ownWorkout(Store store, Call c) {
        JsonObject workout = workoutOf(store, c.me, c.arg(0));
        if (!c.me.id.equals(stringOrNull(workout, "workoutCreatorId"))) throw new Fail(403, "forbidden");
        return workout;
    }

    /** The workout as the viewer sees it: bookmark and swum flags, swimmers and comments counts. */
    static JsonObject view(Store store, Account viewer, JsonObject workout) {
        JsonObject seen = workout.deepCopy();
        String id = workout.get("id").getAsString();
        List<JsonObject> swims = store.posts.stream().filter(p -> p.has("workoutId") && p.get("workoutId").getAsString().equals(id)).toList();
        seen.addProperty("isBookmarked", viewer.bookmarks.contains(id));
        seen.addProperty("isSaved", viewer.bookmarks.contains(id));
        seen.addProperty("isSwumByUser", swims.stream().anyMatch(p -> p.getAsJsonObject("user").get("id").getAsString().equals(viewer.id)));
        seen.addProperty("swimmersCount", swims.stream().map(p -> p.getAsJsonObject("user").get("id")).distinct().count());
        seen.addProperty("commentsCount", store.comments.getOrDefault("workouts:" + id, List.of()).size());
        return seen;
    }

    private static List<JsonObject> viewAll(Store store, Account viewer, List<JsonObject> workouts) {
        return workouts.stream().map(w -> view(store, viewer, w)).toList();
    }

    /** The workout search: the app's filter query over the catalogue and the user's own workouts. */
    private static List<JsonObject> search(Store store, Call c) {
        int min = c.qi("distanceMin", -1);
        int max = c.qi("distanceMax", Integer.MAX_VALUE);
        Boolean bookmarked = c.q("isBookmarked") == null ? null : Boolean.valueOf(c.q("isBookmarked"));
        Boolean swum = c.q("swumBefore") == null ? null : Boolean.valueOf(c.q("swumBefore"));
        List<JsonObject> found = viewAll(store, c.me, store.workouts.values().stream().filter(w -> visible(w, c.me)).toList()).stream()
                .filter(w -> w.get("distance").getAsDouble() >= min && w.get("distance").getAsDouble() <= max)
                .filter(w -> c.q("category") == null || w.getAsJsonArray("categories").contains(BackendServer.GSON.toJsonTree(c.q("category"))))
                .filter(w -> c.q("intensity") == null || c.q("intensity").equals(stringOrNull(w, "intensityLevel")))
                .filter(w -> bookmarked == null || bookmarked == w.get("isBookmarked").getAsBoolean())
                .filter(w -> swum == null || swum == w.get("isSwumByUser").getAsBoolean()).toList();
        String order = String.valueOf(c.q("orderBy"));
        Function<JsonObject, Double> key = order.contains("distance") ? w -> w.get("distance").getAsDouble() : w -> 0.0;
        return found.stream().sorted(Comparator.comparing(key)).toList();
    }

    private static Comparator<JsonObject> planOrder(Call c) {
        Comparator<JsonObject> order = switch (String.valueOf(c.q("orderBy"))) {
            case "weeksCount" -> Comparator.comparingInt(p -> p.get("numberOfWeeks").getAsInt());
            case "volume" -> Comparator.comparingDouble(p -> p.get("avgDistance").getAsDouble() * p.getAsJsonObject("activitiesPerWeek").get("max").getAsInt());
            case "name" -> Comparator.comparing(p -> p.get("name").getAsString());
            default -> Comparator.comparing((JsonObject p) -> p.get("createdAt").getAsString()).reversed();
        };
        return order;
    }

    private static JsonObject plan(Store store, String id) {
        JsonObject plan = store.plans.get(id);
        if (plan == null) throw new Fail(404, "plan_not_found");
        if (!plan.has("ratings")) plan.add("ratings", new JsonArray());
        return plan;
    }

    /** A plan's weeks: the catalogue's workouts of its category first, then the others, in turn. */
    private static List<JsonObject> planWeeks(Store store, int weeks, int perWeek, String category) {
        List<JsonObject> pool = catalogue(store).stream()
                .sorted(Comparator.comparing(w -> !w.getAsJsonArray("categories").contains(BackendServer.GSON.toJsonTree(category)))).toList();
        List<JsonObject> breakdown = new ArrayList<>();
        for (int week = 1; week <= weeks; week++) {
            List<JsonObject> workouts = new ArrayList<>();
            for (int i = 0; i < perWeek; i++) workouts.add(pool.get((week - 1 + i) % pool.size()));
            breakdown.add(obj("weekNumber", week, "description", "Week " + week + " of " + weeks, "workouts", workouts));
        }
        return breakdown;
    }

    /** The followed plan's weeks: each of the plan's workouts upcoming until the week after its own ends. */
    private static List<JsonObject> userPlanWeeks(JsonObject plan, int userPlanId, Instant started) {
        List<JsonObject> weeks = new ArrayList<>();
        int next = userPlanId * 1000;
        for (JsonElement week : plan.getAsJsonArray("weeklyBreakdown")) {
            int number = week.getAsJsonObject().get("weekNumber").getAsInt();
            List<JsonObject> workouts = new ArrayList<>();
            for (JsonElement w : week.getAsJsonObject().getAsJsonArray("workouts")) {
                workouts.add(obj("workoutId", w.getAsJsonObject().get("id"), "planWeekWorkoutId", ++next, "state", "upcoming",
                        "expiresAt", BackendServer.iso(started.plus(java.time.Duration.ofDays(7L * number)))));
            }
            weeks.add(obj("weekNumber", number, "weekDescription", week.getAsJsonObject().get("description"), "workouts", workouts));
        }
        return weeks;
    }

    private static List<JsonObject> planWorkouts(JsonObject userPlan) {
        List<JsonObject> workouts = new ArrayList<>();
        userPlan.getAsJsonArray("weeks").forEach(week -> week.getAsJsonObject().getAsJsonArray("workouts").forEach(w -> workouts.add(w.getAsJsonObject())));
        return workouts;
    }

    /** The week the swimmer is in: the week of the calendar since the start, or the first later one still holding an upcoming workout. */
    private static int currentWeek(JsonObject userPlan) {
        int weeks = userPlan.getAsJsonArray("weeks").size();
        long days = java.time.Duration.between(Instant.parse(userPlan.get("startedAt").getAsString()), Instant.now()).toDays();
        int week = (int) Math.min(Math.max(weeks, 1), days / 7 + 1);
        for (JsonElement w : userPlan.getAsJsonArray("weeks")) {
            JsonObject each = w.getAsJsonObject();
            if (each.get("weekNumber").getAsInt() < week) continue;
            for (JsonElement workout : each.getAsJsonArray("workouts")) {
                if (workout.getAsJsonObject().get("state").getAsString().equals("upcoming")) return each.get("weekNumber").getAsInt();
            }
        }
        return Math.max(weeks, 1);
    }

    /** The plan's status: every week, each with its workouts in the given states (all without any). */
    private static JsonObject status(Store store, Call c, JsonObject userPlan, List<String> states) {
        List<JsonObject> weeks = new ArrayList<>();
        for (JsonElement w : userPlan.getAsJsonArray("weeks")) {
            List<JsonObject> workouts = new ArrayList<>();
            for (JsonElement e : w.getAsJsonObject().getAsJsonArray("workouts")) {
                JsonObject workout = e.getAsJsonObject();
                if (!states.isEmpty() && !states.contains(workout.get("state").getAsString())) continue;
                JsonObject seen = workout.deepCopy();
                seen.add("details", view(store, c.me, workoutOf(store, c.me, workout.get("workoutId").getAsString())));
                workouts.add(seen);
            }
            weeks.add(obj("weekNumber", w.getAsJsonObject().get("weekNumber"), "weekDescription", w.getAsJsonObject().get("weekDescription"), "workouts", workouts));
        }
        return obj("startedAt", userPlan.get("startedAt"), "weeks", weeks);
    }

    private static JsonObject followed(Call c) {
        JsonObject userPlan = c.me.followedPlans.get(c.arg(0));
        if (userPlan == null) throw new Fail(404, "plan_not_found");
        return userPlan;
    }

    /** The user's swims since the plan was started. */
    private static List<JsonObject> planSwims(Store store, Account account, JsonObject userPlan) {
        Instant started = Instant.parse(userPlan.get("startedAt").getAsString());
        return SwimRoutes.postsBy(store, account.id).stream()
                .filter(p -> !Instant.parse(p.get("startTimestamp").getAsString()).isBefore(started)).toList();
    }

    private static JsonObject device(Call c) {
        JsonObject device = c.me.devices.get(c.arg(0));
        if (device == null) throw new Fail(404, "device_not_found");
        return device;
    }

    /** The swimmer's dashboards by category, each list in its order (the answer to a listing and to every change). */
    private static JsonObject dashboardsByCategory(Account me) {
        JsonObject byCategory = new JsonObject();
        for (String category : DASHBOARD_CATEGORIES) {
            byCategory.add(category, BackendServer.array(me.dashboards.values().stream()
                    .filter(d -> d.get("category").getAsString().equals(category))
                    .sorted(Comparator.comparingInt(d -> d.get("index").getAsInt())).toList()));
        }
        return byCategory;
    }

    /** A swimmer's first dashboards: one for each category that the dashboard screens list. */
    static void giveDefaultDashboards(Account me) {
        for (String category : DASHBOARD_CATEGORIES) newDashboard(me, 0, "Dashboard 1", category);
    }

    /**
     * A goggles dashboard with its three screens, each showing one metric on top: total time swimming, lengths at a turn,
     * rest time. Screens cycle their bottom metrics every 3 s, the shortest the app offers (a 0 made the preview's cycle
     * repost itself at once and hold the main thread).
     */
    private static JsonObject newDashboard(Account me, int index, String name, String category) {
        List<JsonObject> screens = new ArrayList<>();
        for (String[] screen : new String[][] {{"moving", "durationTotal"}, {"turn", "lengthCounter"}, {"rest", "durationRest"}}) {
            screens.add(obj("screenType", screen[0], "transitionTime", 3, "displayOn", true,
                    "metrics", obj("top", List.of(screen[1]), "bottom", List.of()), "isAlwaysOnHeartRateEnabled", true));
        }
        JsonObject dashboard = obj("id", Store.newId(), "index", index, "name", name, "category", category, "deviceType", "goggles",
                "isIntervalScreenEnabled", false, "screens", screens);
        me.dashboards.put(dashboard.get("id").getAsString(), dashboard);
        return dashboard;
    }

    private static JsonObject dashboard(Call c, String id) {
        JsonObject dashboard = c.me.dashboards.get(id);
        if (dashboard == null) throw new Fail(404, "dashboard_not_found");
        return dashboard;
    }

    /** Applies one {id, ...} entry of a bulk edit or reorder to the user's dashboard. */
    private static void edit(Call c, JsonObject properties) {
        JsonObject dashboard = dashboard(c, properties.get("id").getAsString());
        properties.entrySet().forEach(e -> dashboard.add(e.getKey(), e.getValue()));
    }

    private static JsonObject ownDrill(Call c) {
        JsonObject drill = c.me.drills.get(c.arg(0));
        if (drill == null) throw new Fail(404, "drill_not_found");
        return drill;
    }

    private static int drillId(Store store) {
        return store.accounts.values().stream().mapToInt(a -> a.drills.size()).sum() + 1;
    }

    /** The call with a value from its path put into its query. */
    private static Call withQuery(Call c, String key, String value) {
        Call paged = new Call(c.method, c.body, c.baseUrl);
        paged.query.putAll(c.query);
        paged.query.put(key, List.of(value));
        return paged;
    }

    /** The value after the first of the (word, value) pairs whose word the line holds, else [orElse]. */
    private static String word(String line, String orElse, String... wordsAndValues) {
        for (int i = 0; i < wordsAndValues.length; i += 2) {
            if (line.contains(wordsAndValues[i])) return wordsAndValues[i + 1];
        }
        return orElse;
    }

    private static String stringOrNull(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
