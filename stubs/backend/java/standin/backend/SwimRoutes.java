/*
 * Stand-in server: swims. An upload carries the goggles' FIT file (gzip, Base64); its
 * session message gives the swim's start, time, distance and lengths, its records an open water
 * swim's route, its length messages each length's time, strokes, stroke and rest (the swim's
 * sets, intervals and lengths, and its figures by stroke), and the swim becomes an activity post
 * with likes, comments, reports, privacy, place and deletion. Feeds, weekly goals, weekly and
 * profile stats, achievements and the coach metrics are computed from the stored swims.
 */
package standin.backend;

import static standin.backend.BackendServer.obj;

import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.Places;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import javax.imageio.ImageIO;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;
import standin.backend.Store.Account;

final class SwimRoutes {

    /** The coach's content pages: name (as the app looks pages up), title, text. */
    private static final String[][] PAGES = {
            {"heart_rate_troubleshooting", "Heart rate tips", "Wear the strap snug below the chest and wet its sensors before the swim; sync the goggles after pairing the strap."},
            {"pool_swimming_solo", "Swimming on your own in a pool", "Set the pool length before the swim; the goggles count lengths and rests as you swim."},
            {"pool_swimming_with_a_group", "Swimming with a group", "Start the swim when your lane starts; rests at the wall are counted as rests."},
            {"open_water_with_form_goggles", "Open water with the goggles", "Choose open water on the goggles and wait for the GPS fix before you start."},
            {"open_water_with_garmin_watch", "Open water with a watch", "Connect the watch under external services; its swims sync to the app after the swim."},
            {"using_form_with_a_swim_spa", "Swimming in a swim spa", "Choose the swim spa mode; the goggles measure time and strokes against the current."}};

    /** FIT times count seconds from 1989-12-31T00:00:00Z. */
    private static final long FIT_EPOCH = 631065600L;
    /** A length message's swim_stroke (0 to 6) as the app names the stroke. */
    private static final String[] STROKES = {"freestyle", "backstroke", "breaststroke", "butterfly", "drill", "mixed", "medley"};
    /** A mention in a comment as MentionsEditTextID writes it: "[userId:Name]". */
    private static final Pattern MENTION = Pattern.compile("\\[([^:\\]]+):([^\\]]+)]");

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "v1/uploads", c -> {
            String id = Store.newId();
            JsonObject upload = obj("id", id, "status", "uploaded", "duration", 0, "uploadedAt", BackendServer.iso(Instant.now()),
                    "activityId", "", "error", "", "uploadDeviceId", "", "uploadFirmwareId", "", "uploadFirmwareVersion", "",
                    "source", "goggles");
            try {
                JsonObject post = post(c, store, readSession(gunzip(Base64.getDecoder().decode(c.need("fit")))));
                store.posts.add(0, post);
                upload.addProperty("activityId", post.get("id").getAsString());
                upload.addProperty("duration", post.getAsJsonObject("stats").getAsJsonObject("duration").get("total").getAsInt());
            } catch (IllegalArgumentException | IOException | IndexOutOfBoundsException | java.nio.BufferUnderflowException e) {
                upload.addProperty("status", "failed");
                upload.addProperty("error", "fit_invalid");
            }
            store.uploads.put(id, upload);
            return obj("id", id, "status", upload.get("status"), "duration", upload.get("duration"), "uploadedAt", upload.get("uploadedAt"));
        });
        server.route("GET", "v1/uploads/{}", c -> {
            JsonObject upload = store.uploads.get(c.arg(0));
            if (upload == null) throw new Fail(404, "activity_not_found");
            return upload.get("status").getAsString().equals("uploaded") ? withStatus(upload, "processed") : upload;
        });

        // Feeds and one swim.
        server.route("GET", "v2/feed", c -> BackendServer.page(feed(store, c.me), c, 15));
        server.route("GET", "v2/users/{}/feed", c -> BackendServer.page(seenBy(store, postsBy(store, store.account(c.arg(0)).id), c.me), c, 15));
        server.route("GET", "v2/activities/{}", c -> view(store, visiblePost(store, c), c.me));
        server.route("GET", "v2/activities/{}/url", c -> obj("url", c.baseUrl + "swims/" + visiblePost(store, c).get("id").getAsString()));
        // The swim's share preview image that the url above names: a plain card in one colour.
        server.open("GET", "swims/{}", c -> {
            findPost(store, c.arg(0));
            BufferedImage card = new BufferedImage(600, 315, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = card.createGraphics();
            graphics.setColor(new Color(0x0A6EBD));
            graphics.fillRect(0, 0, card.getWidth(), card.getHeight());
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(card, "png", png);
            } catch (IOException e) {
                throw new Fail(500, "image_failed");
            }
            return png.toByteArray();
        });
        server.route("GET", "v2/achievements", c -> achievements(postsBy(store, c.me.id)));
        server.route("POST", "v2/activities/{}/workout-rating", c -> {
            // A skipped rating comes empty; it marks the workout reviewed as well.
            int overall = c.body.has("overallRating") ? c.body.get("overallRating").getAsInt() : 1;
            if (overall < 1 || overall > 5) throw new Fail(400, "rating_invalid");
            ownPost(store, c).add("workoutRating", c.body);
            return null;
        });
        // The export of one swim in the format asked for (fit, csv), sent to the swimmer's e-mail.
        server.route("POST", "v2/activities/{}/type/{}", c -> {
            c.me.settings.put("export:" + ownPost(store, c).get("id").getAsString(), BackendServer.GSON.toJsonTree(c.arg(1)));
            return null;
        });
        server.route("GET", "v2/activities/{}/issues", c -> commentsOn(store, "issue", visiblePost(store, c).get("id").getAsString()));
        server.route("POST", "v2/activities/{}/issues", c -> {
            commentsOn(store, "issue", visiblePost(store, c).get("id").getAsString()).add(c.body);
            return null;
        });
        server.route("POST", "v2/featured/{}", c -> {
            c.me.settings.put("featuredSeen:" + c.arg(0), BackendServer.GSON.toJsonTree(Instant.now().toString()));
            return null;
        });
        server.route("POST", "v2/featured-dismissals", c -> {
            c.me.settings.put("featuredDismissed", c.body.get("activityIds"));
            return null;
        });

        // Editing and deleting one's own swim.
        server.route("PUT", "v1/posts/{}", c -> {
            JsonObject post = ownPost(store, c);
            if (c.body.has("name")) post.add("name", c.body.get("name"));
            if (c.body.has("private")) post.add("private", c.body.get("private"));
            return null;
        });
        // The place is looked up at the places service (its stand-in), which gives the post its place's name and position.
        server.route("PUT", "v1/posts/{}/place", c -> {
            JsonObject location = ownPost(store, c).getAsJsonObject("location");
            var found = Places.getGeoDataClient(null).getPlaceById(c.need("placeId"));
            if (!found.isSuccessful()) throw new Fail(400, "place_invalid");
            Place place = found.getResult().get(0);
            location.addProperty("placeId", place.getId());
            location.addProperty("name", place.getName().toString());
            location.addProperty("latitude", place.getLatLng().latitude);
            location.addProperty("longitude", place.getLatLng().longitude);
            return null;
        });
        server.route("DELETE", "v1/posts/{}", c -> {
            store.posts.remove(ownPost(store, c));
            return null;
        });

        // Comments and likes on a swim.
        server.route("GET", "v1/activities/{}/comments", c -> BackendServer.page(comments(store, visiblePost(store, c)), c, 15));
        server.route("POST", "v1/activities/{}/comments", c -> {
            JsonObject post = visiblePost(store, c);
            JsonObject comment = comment(store, c, "activity", post.get("id").getAsString());
            comments(store, post).add(comment);
            post.addProperty("commentsCount", comments(store, post).size());
            notifyOwner(store, post, c.me, "activityComment");
            return comment;
        });
        server.route("DELETE", "v1/activities/{}/comments/{}", c -> {
            JsonObject post = visiblePost(store, c);
            JsonObject comment = find(comments(store, post), c.arg(1));
            if (!comment.get("userId").getAsString().equals(c.me.id) && !isOwner(post, c.me)) throw new Fail(403, "forbidden");
            comments(store, post).remove(comment);
            post.addProperty("commentsCount", comments(store, post).size());
            return null;
        });
        server.route("POST", "v1/activities/{}/comments/{}/report", c -> {
            find(comments(store, visiblePost(store, c)), c.arg(1));
            store.reports.add(obj("reportableType", "comment", "reportableId", c.arg(1), "reason", c.need("reason")));
            return null;
        });
        server.route("GET", "v1/activities/{}/likes", c -> BackendServer.page(likes(store, visiblePost(store, c)), c, 15));
        server.route("POST", "v1/activities/{}/likes", c -> {
            JsonObject post = visiblePost(store, c);
            List<JsonObject> likes = likes(store, post);
            if (likes.stream().anyMatch(l -> l.getAsJsonObject("user").get("id").getAsString().equals(c.me.id))) {
                throw new Fail(400, "already_liked");
            }
            JsonObject like = obj("id", Store.newId(), "user", store.userSeenBy(c.me, c.me), "createdAt", BackendServer.iso(Instant.now()));
            likes.add(like);
            post.addProperty("likesCount", likes.size());
            notifyOwner(store, post, c.me, "activityLike");
            return like;
        });
        server.route("DELETE", "v1/activities/{}/likes/{}", c -> {
            JsonObject post = visiblePost(store, c);
            JsonObject like = find(likes(store, post), c.arg(1));
            if (!like.getAsJsonObject("user").get("id").getAsString().equals(c.me.id)) throw new Fail(403, "forbidden");
            likes(store, post).remove(like);
            post.addProperty("likesCount", likes(store, post).size());
            return null;
        });

        // Comments on any commentable (workouts) and the swimmers of a workout.
        server.route("GET", "v1/comments", c -> BackendServer.page(commentsOn(store, c.q("commentableType"), c.q("commentableId")), c, 15));
        server.route("POST", "v1/comments", c -> {
            JsonObject comment = comment(store, c, c.need("commentableType"), c.need("commentableId"));
            commentsOn(store, comment.get("commentableType").getAsString(), comment.get("commentableId").getAsString()).add(comment);
            return comment;
        });
        server.route("DELETE", "v1/comments/{}", c -> {
            for (List<JsonObject> list : store.comments.values()) {
                for (JsonObject comment : list) {
                    if (comment.get("id").getAsString().equals(c.arg(0))) {
                        if (!comment.get("userId").getAsString().equals(c.me.id)) throw new Fail(403, "forbidden");
                        list.remove(comment);
                        return null;
                    }
                }
            }
            throw new Fail(404, "comment_not_found");
        });
        server.route("POST", "v1/reports", c -> report(store, c));
        server.route("POST", "v2/reports", c -> report(store, c));
        server.route("GET", "v1/workouts/{}/swimmers", c -> {
            List<String> swimmers = new ArrayList<>();
            for (JsonObject post : store.posts) {
                String userId = post.getAsJsonObject("user").get("id").getAsString();
                if (post.has("workoutId") && post.get("workoutId").getAsString().equals(c.arg(0)) && !swimmers.contains(userId)) {
                    swimmers.add(userId);
                }
            }
            return BackendServer.page(store.usersSeenBy(swimmers, c.me), c, 15);
        });

        // Weekly goals and stats computed from the stored swims.
        server.route("POST", "v2/users/goals/weekly", c -> {
            String type = c.need("goalType");
            if (!c.body.has("value") || c.body.get("value").isJsonNull()) c.me.goals.remove(type);
            else if (c.body.get("value").getAsDouble() <= 0) throw new Fail(400, "value_invalid");
            else c.me.goals.put(type, c.body.get("value").getAsDouble());
            return null;
        });
        server.route("GET", "v2/users/goals/breakdown", c -> {
            List<JsonElement> weeks = new ArrayList<>();
            for (LocalDate week : weeks(c, postsBy(store, c.me.id))) {
                List<JsonObject> goals = new ArrayList<>();
                c.me.goals.forEach((type, value) -> goals.add(obj("goalType", type, "goalValue", value, "progress", progress(c, store, type, week))));
                weeks.add(obj("weekStart", BackendServer.iso(week.atStartOfDay().toInstant(zone(c))),
                        "weekEnd", BackendServer.iso(week.plusDays(7).atStartOfDay().toInstant(zone(c))), "goals", goals));
            }
            return BackendServer.page(weeks, c, 10);
        });
        server.route("GET", "v2/users/goals/{}", c -> {
            Double value = c.me.goals.get(c.arg(0));
            if (value == null) throw new Fail(404, "goal_not_found");
            List<JsonElement> weeks = new ArrayList<>();
            for (LocalDate week : weeks(c, postsBy(store, c.me.id))) {
                weeks.add(obj("weekStart", BackendServer.iso(week.atStartOfDay().toInstant(zone(c))), "goalValue", value,
                        "progress", progress(c, store, c.arg(0), week)));
            }
            return BackendServer.page(weeks, c, 10);
        });
        server.route("GET", "v1/users/{}/summary", c -> {
            Account user = store.account(c.arg(0));
            List<JsonObject> swims = postsBy(store, user.id);
            Instant now = Instant.now();
            return obj("week", totals(swims, weekStart(LocalDate.now(zone(c))).atStartOfDay().toInstant(zone(c))),
                    "year", totals(swims, now.minus(365, ChronoUnit.DAYS)), "alltime", totals(swims, Instant.EPOCH),
                    "userSwimHistory", obj("totalDistance", swims.stream().mapToDouble(SwimRoutes::distance).sum(),
                            "totalDistancePerStrokeType", byStroke(swims).entrySet().stream()
                                    .map(e -> obj("strokeType", e.getKey(), "totalDistance", e.getValue()[0])).toList()));
        });
        server.route("GET", "v1/users/{}/followers", c -> {
            List<JsonObject> swims = postsBy(store, store.account(c.arg(0)).id);
            LocalDate week = weekStart(LocalDate.now(zone(c)));
            List<JsonObject> days = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                LocalDate day = week.plusDays(d);
                List<JsonObject> breakdowns = new ArrayList<>();
                List<JsonObject> daySwims = between(c, swims, day, day.plusDays(1));
                for (JsonObject swim : daySwims) {
                    breakdowns.add(obj("type", swim.get("type"), "distance", distance(swim), "duration", moving(swim)));
                }
                List<JsonObject> strokes = byStroke(daySwims.stream().filter(s -> s.get("type").getAsString().equals("pool")).toList()).entrySet()
                        .stream().map(e -> obj("strokeType", e.getKey(), "distance", e.getValue()[0], "duration", e.getValue()[1])).toList();
                days.add(obj("date", BackendServer.iso(day.atStartOfDay().toInstant(zone(c))), "strokeTypeBreakdowns", strokes,
                        "activityBreakdowns", breakdowns));
            }
            return obj("dailyBreakdowns", days, "movingTime", obj(
                    "currentWeek", between(c, swims, week, week.plusDays(7)).stream().mapToDouble(SwimRoutes::moving).sum(),
                    "previousWeek", between(c, swims, week.minusDays(7), week).stream().mapToDouble(SwimRoutes::moving).sum()));
        });

        // Coach content on the sharing host: metrics over the user's swims.
        server.route("GET", "coach/metrics", c -> metrics(c.me.recommendedFocus));
        server.route("GET", "coach/activities/{}/metrics", c -> {
            visiblePost(store, c);
            return metrics(new JsonObject());
        });
        server.route("GET", "coach/metrics/{}", c -> {
            Instant from = BackendServer.parseIso(c.q("startDatetime"));
            Instant to = BackendServer.parseIso(c.q("endDatetime"));
            // A swim holds its distance and moving time only; the coach's scores have no swim with data (see metrics()).
            boolean held = List.of("distance", "movingTime").contains(c.arg(0));
            List<JsonObject> swims = postsBy(store, c.me.id).stream().filter(p -> {
                Instant start = Instant.parse(p.get("startTimestamp").getAsString());
                return held && (from == null || !start.isBefore(from)) && (to == null || start.isBefore(to));
            }).toList();
            List<JsonObject> data = swims.stream().map(p -> obj("swimDate", p.get("startTimestamp"), "averagePercentile", 0,
                    "swims", List.of(obj("id", p.get("id"), "value", c.arg(0).equals("movingTime") ? moving(p) : distance(p))))).toList();
            return obj("earliestSwimDate", swims.isEmpty() ? null : swims.get(swims.size() - 1).get("startTimestamp"),
                    "metricName", c.arg(0), "metricData", data);
        });
        server.route("GET", "coach/activities/{}/images", c -> {
            String base = c.baseUrl + "swims/" + visiblePost(store, c).get("id").getAsString() + "/plots/";
            JsonObject plots = new JsonObject();
            for (String plot : new String[] {"basePlot", "solteNexPacePlot", "heartRatePlot", "formScorePlot", "strokeDistancePlot",
                    "strokeRatePlot", "headPitchPlot", "peakHeadRollPlot", "timeToNeutralPlot"}) {
                plots.addProperty(plot, base + plot + ".png");
            }
            return plots;
        });
        server.route("GET", "coach/pages", c -> {
            List<JsonObject> pages = new ArrayList<>();
            for (int i = 0; i < PAGES.length; i++) pages.add(obj("id", String.valueOf(i + 1), "name", PAGES[i][0]));
            return pages;
        });
        server.route("GET", "coach/pages/{}", c -> {
            int index = c.arg(0).matches("\\d+") ? Integer.parseInt(c.arg(0)) - 1 : -1;
            if (index < 0 || index >= PAGES.length) throw new Fail(404, "page_not_found");
            String[] page = PAGES[index];
            return obj("id", c.arg(0), "name", page[0], "title", page[1], "sections", List.of(
                    obj("name", "title", "type", "header", "title", page[1], "content", null, "index", 0),
                    obj("name", "body", "type", "text", "title", "", "content", page[2], "index", 1)));
        });
    }

    /**
     * The session message of a FIT file (start time, elapsed and timer time, distance, pool length,
     * lengths), with the name of the workout swum (workout message, wkt_name) under key -1, the
     * route (the record messages' positions, latitude and longitude in degrees) under key -2 and
     * the length messages' values, in their order, under key -3.
     */
    static Map<Integer, Object> readSession(byte[] fit) {
        ByteBuffer in = ByteBuffer.wrap(fit).order(ByteOrder.LITTLE_ENDIAN);
        int headerSize = in.get(0);
        if (fit.length < 12 || fit[8] != '.' || fit[9] != 'F' || fit[10] != 'I' || fit[11] != 'T') {
            throw new IllegalArgumentException("not a FIT file");
        }
        int end = Math.min(fit.length, headerSize + in.getInt(4));
        in.position(headerSize);
        Map<Integer, int[][]> definitions = new HashMap<>();
        Map<Integer, Integer> globals = new HashMap<>();
        Map<Integer, Boolean> bigEndian = new HashMap<>();
        String workoutName = null;
        List<double[]> route = new ArrayList<>();
        List<Map<Integer, Object>> lengths = new ArrayList<>();
        Map<Integer, Object> session = null;
        while (in.position() < end) {
            int header = in.get() & 0xff;
            int local = (header & 0x80) != 0 ? (header >> 5) & 3 : header & 0x0f;
            if ((header & 0xc0) == 0x40) {
                in.get();
                bigEndian.put(local, in.get() == 1);
                in.order(bigEndian.get(local) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                globals.put(local, in.getShort() & 0xffff);
                in.order(ByteOrder.LITTLE_ENDIAN);
                int[][] fields = new int[in.get() & 0xff][];
                for (int i = 0; i < fields.length; i++) fields[i] = new int[] {in.get() & 0xff, in.get() & 0xff, in.get()};
                int developerBytes = 0;
                if ((header & 0x20) != 0) {
                    for (int n = in.get() & 0xff; n > 0; n--) {
                        in.get();
                        developerBytes += in.get() & 0xff;
                        in.get();
                    }
                }
                definitions.put(local, fields);
                globals.put(local | 0x100, developerBytes);
                continue;
            }
            int[][] fields = definitions.get(local);
            if (fields == null) throw new IllegalArgumentException("data before definition");
            Map<Integer, Object> values = new HashMap<>();
            in.order(bigEndian.get(local) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            for (int[] field : fields) {
                int start = in.position();
                if (globals.get(local) == 26 && field[0] == 8) {
                    byte[] text = new byte[field[1]];
                    in.get(text);
                    workoutName = new String(text, java.nio.charset.StandardCharsets.UTF_8).replace("\0", "").trim();
                }
                in.position(start);
                long value = switch (field[1]) {
                    case 1 -> in.get() & 0xffL;
                    case 2 -> in.getShort() & 0xffffL;
                    case 4 -> in.getInt() & 0xffffffffL;
                    default -> -1;
                };
                in.position(start + field[1]);
                values.put(field[0], value);
            }
            in.order(ByteOrder.LITTLE_ENDIAN);
            in.position(in.position() + globals.get(local | 0x100));
            // A record's position_lat and position_long, sint32 semicircles (0x7FFFFFFF when the goggles had no fix).
            if (globals.get(local) == 20 && values.get(0) instanceof Long lat && values.get(1) instanceof Long lng
                    && lat != 0x7FFFFFFFL && lng != 0x7FFFFFFFL) {
                route.add(new double[] {(int) (long) lat * 180.0 / 2147483648.0, (int) (long) lng * 180.0 / 2147483648.0});
            }
            if (globals.get(local) == 101) lengths.add(values);
            if (globals.get(local) == 18) session = values;
        }
        if (session == null) throw new IllegalArgumentException("no session");
        session.put(-1, workoutName);
        session.put(-2, route);
        session.put(-3, lengths);
        return session;
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return in.readAllBytes();
        }
    }

    /** A new activity post of the signed-in user from the swim's session values. */
    private static JsonObject post(Call c, Store store, Map<Integer, Object> session) {
        Instant start = Instant.ofEpochSecond(FIT_EPOCH + number(session, 2, number(session, 253, 0)));
        double elapsed = number(session, 7, 0) / 1000.0;
        double moving = number(session, 8, number(session, 7, 0)) / 1000.0;
        double meters = number(session, 9, 0) / 100.0;
        double pool = number(session, 44, 0) / 100.0;
        String timezone = c.str("timezone");
        JsonElement latitude = c.body.has("latitude") ? c.body.get("latitude") : BackendServer.GSON.toJsonTree(0.0);
        JsonElement longitude = c.body.has("longitude") ? c.body.get("longitude") : BackendServer.GSON.toJsonTree(0.0);
        JsonObject location = obj("name", "", "placeId", "", "latitude", latitude, "longitude", longitude, "timezone", timezone);
        @SuppressWarnings("unchecked")
        List<JsonObject> lengths = lengths((List<Map<Integer, Object>>) session.get(-3), pool);
        Map<String, List<JsonObject>> byStrokeType = new java.util.LinkedHashMap<>();
        lengths.stream().filter(SwimRoutes::swum).forEach(l -> byStrokeType.computeIfAbsent(l.get("strokeType").getAsString(), k -> new ArrayList<>()).add(l));
        JsonObject post = obj("id", Store.newId(), "name", "", "startTimestamp", BackendServer.iso(start), "likesCount", 0, "authUserLikeId", "",
                "commentsCount", 0, "activeLengthsCount", number(session, 33, pool > 0 ? Math.round(meters / pool) : 0L),
                "sport", "swimming", "source", "goggles", "type", pool > 0 ? "pool" : "openWater", "variant", pool > 0 ? "pool" : "openwater", "length", pool,
                "measurement", "m", "uploadLocation", obj("latitude", latitude, "longitude", longitude, "timezone", timezone),
                "location", location, "private", false, "featured", false, "didAchieveGoal", false, "activityUserSubscribed",
                c.me.subscription.get("isSubscribed"), "user", obj("id", c.me.id),
                "stats", obj("duration", obj("total", elapsed, "moving", moving, "resting", elapsed - moving, "cumulative", elapsed),
                        "distance", obj("total", meters, "perStroke", 0, "cumulative", meters, "bestPerStroke", 0),
                        "pace", obj("avg", meters > 0 ? moving / meters * 100 : 0),
                        "coordinates", obj("encodedPolyline", "", "latlng", session.get(-2)),
                        "strokeTypeBreakdowns", byStrokeType.values().stream().map(SwimRoutes::summary).toList()),
                "sets", sets(lengths));
        store.workouts.values().stream().filter(w -> w.get("goal").getAsString().equals(session.get(-1))).findFirst()
                .ifPresent(w -> post.add("workoutId", w.get("id")));
        return post;
    }

    /**
     * The swim's lengths from its FIT length messages, in their order: an active one (length_type 1)
     * swims the pool's length in its time (total_elapsed_time) with its strokes (total_strokes) and
     * stroke (swim_stroke), its SWOLF the seconds and strokes added; an idle one is a rest.
     */
    private static List<JsonObject> lengths(List<Map<Integer, Object>> messages, double pool) {
        List<JsonObject> lengths = new ArrayList<>();
        double seconds = 0;
        double meters = 0;
        for (Map<Integer, Object> message : messages) {
            boolean active = number(message, 12, 1) == 1;
            double time = number(message, 3, 0) / 1000.0;
            long strokes = active ? number(message, 5, 0) : 0;
            int stroke = (int) number(message, 7, 5);
            seconds += time;
            meters += active ? pool : 0;
            lengths.add(obj("id", Store.newId(), "startTimestamp", BackendServer.iso(Instant.ofEpochSecond(FIT_EPOCH + number(message, 2, number(message, 253, 0)))),
                    "strokeType", !active ? "resting" : stroke < STROKES.length ? STROKES[stroke] : "mixed", "lengthType", active ? "moving" : "resting",
                    "isOutlier", false, "stats", obj("duration", obj("total", time, "moving", active ? time : 0, "resting", active ? 0 : time, "cumulative", seconds),
                            "distance", obj("total", active ? pool : 0, "cumulative", meters), "strokes", obj("total", strokes), "swolf", obj("total", active ? time + strokes : 0))));
        }
        return lengths;
    }

    private static boolean swum(JsonObject length) {
        return length.get("lengthType").getAsString().equals("moving");
    }

    /**
     * The lengths as the swim's sets: an interval is a run of swum lengths or of rests; a set holds
     * the intervals of one stroke and number of lengths in a row, with the rests after them.
     */
    private static List<JsonObject> sets(List<JsonObject> lengths) {
        List<List<JsonObject>> runs = new ArrayList<>();
        for (JsonObject length : lengths) {
            if (runs.isEmpty() || swum(runs.get(runs.size() - 1).get(0)) != swum(length)) runs.add(new ArrayList<>());
            runs.get(runs.size() - 1).add(length);
        }
        List<List<List<JsonObject>>> groups = new ArrayList<>();
        String kind = null;
        for (List<JsonObject> run : runs) {
            String runKind = summary(run).get("strokeType").getAsString() + run.size();
            if (groups.isEmpty() || swum(run.get(0)) && !runKind.equals(kind)) groups.add(new ArrayList<>());
            if (swum(run.get(0))) kind = runKind;
            groups.get(groups.size() - 1).add(run);
        }
        List<JsonObject> sets = new ArrayList<>();
        for (List<List<JsonObject>> group : groups) {
            List<JsonObject> intervals = new ArrayList<>();
            for (List<JsonObject> run : group) {
                JsonObject interval = summary(run);
                interval.addProperty("id", Store.newId());
                interval.add("startTimestamp", run.get(0).get("startTimestamp"));
                interval.add("lengths", BackendServer.array(run));
                interval.add("lengthGroups", BackendServer.array(List.of()));
                intervals.add(interval);
            }
            JsonObject set = summary(group.stream().flatMap(List::stream).toList());
            set.add("intervalDistance", intervals.get(0).getAsJsonObject("stats").getAsJsonObject("distance").get("total"));
            set.add("intervals", BackendServer.array(intervals));
            sets.add(set);
        }
        return sets;
    }

    /** Lengths added up: their stroke (mixed when the swum ones differ), swum lengths, time, distance, strokes and SWOLF (average and best). */
    private static JsonObject summary(List<JsonObject> lengths) {
        double total = 0;
        double moving = 0;
        double meters = 0;
        double strokes = 0;
        double swolf = 0;
        double best = 0;
        int swum = 0;
        String stroke = "resting";
        for (JsonObject length : lengths) {
            JsonObject stats = length.getAsJsonObject("stats");
            double time = stats.getAsJsonObject("duration").get("total").getAsDouble();
            total += time;
            if (!swum(length)) continue;
            double lengthSwolf = stats.getAsJsonObject("swolf").get("total").getAsDouble();
            stroke = swum == 0 || stroke.equals(length.get("strokeType").getAsString()) ? length.get("strokeType").getAsString() : "mixed";
            best = swum++ == 0 ? lengthSwolf : Math.min(best, lengthSwolf);
            moving += time;
            meters += stats.getAsJsonObject("distance").get("total").getAsDouble();
            strokes += stats.getAsJsonObject("strokes").get("total").getAsDouble();
            swolf += lengthSwolf;
        }
        return obj("strokeType", stroke, "activeLengthsCount", swum, "isAllRest", swum == 0, "stats", obj(
                "duration", obj("total", total, "moving", moving, "resting", total - moving), "distance", obj("total", meters),
                "strokes", obj("total", strokes, "avg", swum > 0 ? strokes / swum : 0), "swolf", obj("avg", swum > 0 ? swolf / swum : 0, "best", best)));
    }

    private static long number(Map<Integer, Object> values, int field, long orElse) {
        Object value = values.get(field);
        return value instanceof Long number && number >= 0 ? number : orElse;
    }

    /** The post as the viewer sees it: its user with relations, the viewer's own like, and the workout swum (reviewed once rated or skipped). */
    private static JsonObject view(Store store, JsonObject post, Account viewer) {
        JsonObject seen = post.deepCopy();
        seen.add("user", store.userSeenBy(store.account(post.getAsJsonObject("user").get("id").getAsString()), viewer));
        List<JsonObject> likes = store.likes.getOrDefault(post.get("id").getAsString(), List.of());
        seen.add("recentLikes", BackendServer.GSON.toJsonTree(likes.subList(Math.max(0, likes.size() - 3), likes.size())));
        seen.addProperty("authUserLikeId", likes.stream().filter(l -> l.getAsJsonObject("user").get("id").getAsString().equals(viewer.id))
                .map(l -> l.get("id").getAsString()).findFirst().orElse(""));
        if (post.has("workoutId")) {
            JsonObject workout = CatalogRoutes.view(store, viewer, store.workouts.get(post.get("workoutId").getAsString()));
            workout.addProperty("isReviewed", post.has("workoutRating"));
            seen.add("workout", workout);
        }
        // A swim that begins the owner's plan (the first since it was started) or completes it (the one that reaches its workout count) carries the plan.
        Account owner = store.account(post.getAsJsonObject("user").get("id").getAsString());
        List<JsonObject> ownersSwims = owner.followedPlans.isEmpty() ? List.of() : postsBy(store, owner.id);
        for (JsonObject userPlan : owner.followedPlans.values()) {
            Instant started = Instant.parse(userPlan.get("startedAt").getAsString());
            List<JsonObject> swims = ownersSwims.stream().filter(p -> !Instant.parse(p.get("startTimestamp").getAsString()).isBefore(started)).toList();
            int number = swims.size() - swims.indexOf(post);
            boolean begins = number == 1;
            boolean completes = number == userPlan.get("totalWorkoutsCount").getAsInt();
            if (swims.contains(post) && (begins || completes)) {
                seen.addProperty("isBeginningOfPlan", begins);
                seen.addProperty("isCompletionOfPlan", completes);
                seen.add("plan", store.plans.get(userPlan.get("planId").getAsString()));
            }
        }
        return seen;
    }

    private static List<JsonObject> seenBy(Store store, List<JsonObject> posts, Account viewer) {
        return posts.stream().filter(p -> isOwner(p, viewer) || !p.get("private").getAsBoolean()).map(p -> view(store, p, viewer)).toList();
    }

    private static List<JsonObject> feed(Store store, Account viewer) {
        return seenBy(store, store.posts.stream().filter(p -> {
            String owner = p.getAsJsonObject("user").get("id").getAsString();
            return owner.equals(viewer.id) || viewer.following.contains(owner);
        }).toList(), viewer);
    }

    static List<JsonObject> postsBy(Store store, String userId) {
        return store.posts.stream().filter(p -> p.getAsJsonObject("user").get("id").getAsString().equals(userId)).toList();
    }

    private static boolean isOwner(JsonObject post, Account account) {
        return post.getAsJsonObject("user").get("id").getAsString().equals(account.id);
    }

    private static JsonObject findPost(Store store, String id) {
        return store.posts.stream().filter(p -> p.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "activity_not_found"));
    }

    private static JsonObject visiblePost(Store store, Call c) {
        JsonObject post = findPost(store, c.arg(0));
        Account owner = store.account(post.getAsJsonObject("user").get("id").getAsString());
        boolean allowed = owner == c.me || (!post.get("private").getAsBoolean() && !owner.blocked.contains(c.me.id)
                && (!owner.profile.get("private").getAsBoolean() || c.me.following.contains(owner.id)));
        if (!allowed) throw new Fail(404, "activity_not_found");
        return post;
    }

    private static JsonObject ownPost(Store store, Call c) {
        JsonObject post = findPost(store, c.arg(0));
        if (!isOwner(post, c.me)) throw new Fail(403, "forbidden");
        return post;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        return items.stream().filter(i -> i.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "not_found"));
    }

    private static List<JsonObject> comments(Store store, JsonObject post) {
        return commentsOn(store, "activity", post.get("id").getAsString());
    }

    private static List<JsonObject> commentsOn(Store store, String type, String id) {
        if (type == null || id == null) throw new Fail(400, "commentable_invalid");
        return store.comments.computeIfAbsent(type + ":" + id, k -> new ArrayList<>());
    }

    private static List<JsonObject> likes(Store store, JsonObject post) {
        return store.likes.computeIfAbsent(post.get("id").getAsString(), k -> new ArrayList<>());
    }

    /** A comment as the app writes it; each mention, "[userId:Name]" in the app's markup, becomes the name and its tag. */
    private static JsonObject comment(Store store, Call c, String type, String id) {
        StringBuilder content = new StringBuilder();
        List<JsonObject> tags = new ArrayList<>();
        Matcher mention = MENTION.matcher(c.need("content"));
        while (mention.find()) {
            mention.appendReplacement(content, "");
            tags.add(obj("tag", obj("data", mention.group(1), "display", mention.group(2)), "range", obj("offset", content.length(), "length", mention.group(2).length()),
                    "user", store.userSeenBy(store.account(mention.group(1)), c.me)));
            content.append(mention.group(2));
        }
        mention.appendTail(content);
        return obj("id", Store.newId(), "userId", c.me.id, "commentableType", type, "commentableId", id,
                "content", content.toString(), "user", store.userSeenBy(c.me, c.me), "tags", tags, "createdAt", BackendServer.iso(Instant.now()));
    }


    private static Object report(Store store, Call c) {
        store.reports.add(obj("reportableType", c.need("reportableType"), "reportableId", c.need("reportableId"), "reason", c.need("reason")));
        return null;
    }

    private static void notifyOwner(Store store, JsonObject post, Account from, String type) {
        Account owner = store.account(post.getAsJsonObject("user").get("id").getAsString());
        if (owner != from) store.notify(owner, from, type, post.get("id").getAsString());
    }

    static double distance(JsonObject swim) {
        return swim.getAsJsonObject("stats").getAsJsonObject("distance").get("total").getAsDouble();
    }

    static double moving(JsonObject swim) {
        return swim.getAsJsonObject("stats").getAsJsonObject("duration").get("moving").getAsDouble();
    }

    static double pace(JsonObject swim) {
        return swim.getAsJsonObject("stats").getAsJsonObject("pace").get("avg").getAsDouble();
    }

    /** The caller's utcOffset (seconds): days and weeks are the swimmer's local ones. */
    private static ZoneOffset zone(Call c) {
        return ZoneOffset.ofTotalSeconds(c.qi("utcOffset", 0));
    }

    /** The Monday that starts the week of the day. */
    private static LocalDate weekStart(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static List<JsonObject> between(Call c, List<JsonObject> swims, LocalDate from, LocalDate to) {
        return swims.stream().filter(s -> {
            LocalDate day = Instant.parse(s.get("startTimestamp").getAsString()).atOffset(zone(c)).toLocalDate();
            return !day.isBefore(from) && day.isBefore(to);
        }).toList();
    }

    /** Weeks from this one back to the first swim, newest first. */
    private static List<LocalDate> weeks(Call c, List<JsonObject> swims) {
        LocalDate week = weekStart(LocalDate.now(zone(c)));
        LocalDate first = swims.stream().map(s -> Instant.parse(s.get("startTimestamp").getAsString()).atOffset(zone(c)).toLocalDate())
                .min(LocalDate::compareTo).map(SwimRoutes::weekStart).orElse(week);
        List<LocalDate> weeks = new ArrayList<>();
        for (LocalDate w = week; !w.isBefore(first); w = w.minusDays(7)) weeks.add(w);
        return weeks;
    }

    private static double progress(Call c, Store store, String goalType, LocalDate week) {
        List<JsonObject> swims = between(c, postsBy(store, c.me.id), week, week.plusDays(7));
        return switch (goalType) {
            case "distance" -> swims.stream().mapToDouble(SwimRoutes::distance).sum();
            case "time", "duration" -> swims.stream().mapToDouble(SwimRoutes::moving).sum();
            default -> swims.size();
        };
    }

    /**
     * Distance and moving time by stroke type. A pool swim's FIT session names no stroke, so its
     * lengths count as "mixed"; open water swims count as "openwater".
     */
    private static Map<String, double[]> byStroke(List<JsonObject> swims) {
        Map<String, double[]> strokes = new java.util.LinkedHashMap<>();
        for (JsonObject swim : swims) {
            double[] sums = strokes.computeIfAbsent(swim.get("type").getAsString().equals("pool") ? "mixed" : "openwater", k -> new double[2]);
            sums[0] += distance(swim);
            sums[1] += moving(swim);
        }
        return strokes;
    }

    private static JsonObject totals(List<JsonObject> swims, Instant from) {
        List<JsonObject> chosen = swims.stream().filter(s -> !Instant.parse(s.get("startTimestamp").getAsString()).isBefore(from)).toList();
        return obj("swimsCount", chosen.size(), "distance", chosen.stream().mapToDouble(SwimRoutes::distance).sum(),
                "movingTime", chosen.stream().mapToDouble(SwimRoutes::moving).sum(), "favoriteStrokeType", "");
    }

    /**
     * The coach's metrics, grouped as the head coach reads them: the Form Score, then the skills by
     * group. A score averages the goggles' head motion and interval data of the swims; a swim
     * uploaded here holds its FIT session only, so no swim counts toward a score and each stays
     * empty (null) on its level scale. The Form Score carries the focus that the coach recommends, if any.
     */
    private static List<JsonObject> metrics(JsonObject recommendedFocus) {
        String[][] groups = {{"Form Score", "normalizedSwimdexAvg"}, {"Head Position", "headPitchAvg", "peakHeadRollAvg", "headToNeutralTimeAvg"},
                {"Pacing", "singleIntervalPacingAvg", "multiIntervalPacingAvg"}};
        String[] names = {"Form Score", "Head Pitch", "Peak Head Roll", "Time-to-Neutral", "Interval Pacing", "Set Pacing"};
        List<JsonObject> metrics = new ArrayList<>();
        int id = 0;
        for (String[] group : groups) {
            List<JsonObject> skills = new ArrayList<>();
            for (int i = 1; i < group.length; i++) skills.add(score(++id, group[i], names[id - 1]));
            JsonObject category = score(100 + metrics.size(), group.length == 2 ? group[1] : null, group[0]);
            if (metrics.isEmpty()) recommendedFocus.entrySet().forEach(e -> category.add(e.getKey(), e.getValue()));
            category.add("metrics", BackendServer.GSON.toJsonTree(skills));
            metrics.add(category);
        }
        return metrics;
    }

    private static JsonObject score(int id, String lookupName, String name) {
        return obj("solteNexMetricId", id, "lookupName", lookupName, "name", name, "avg", null,
                "levelPercentileUpperbounds", List.of(20, 40, 60, 80, 100), "numOfSwimsUsedInAvg", 0,
                "numOfSwimsUsedInRollingAvg", 0, "percentileToNextLevel", 0, "isFocusable", lookupName != null);
    }

    /**
     * The swimmer's achievements, from their swims: each count of swims and each total distance of the milestones below
     * that they have reached, as celebratory screens whose button closes them. Ids stay the same for a milestone, so the
     * app shows each one once.
     */
    private static List<JsonObject> achievements(List<JsonObject> swims) {
        double kilometers = swims.stream().mapToDouble(SwimRoutes::distance).sum() / 1000;
        List<JsonObject> reached = new ArrayList<>();
        for (int count : new int[] {1, 10, 50, 100}) {
            if (swims.size() < count) break;
            reached.add(achievement(count, 1, count == 1 ? "Your first swim" : count + " swims",
                    count == 1 ? "Your first swim is in. Every swim from now on adds to your stats." : "You have swum " + count + " times."));
        }
        for (int distance : new int[] {5, 10, 50, 100}) {
            if (kilometers < distance) break;
            reached.add(achievement(1000 + distance, 2, distance + " km", "You have swum " + distance + " km in all."));
        }
        return reached;
    }

    private static JsonObject achievement(int id, int typeId, String title, String description) {
        return obj("id", id, "activityAchievementTypeId", typeId, "mediaUrl", "", "mediaType", "", "title", title, "description", description,
                "primaryCtaText", "Done", "primaryCtaScreen", "dismiss", "primaryCtaLinkId", "", "secondaryCtaText", "", "secondaryCtaScreen", "",
                "secondaryCtaLinkId", "", "isAchievement", true, "isOneTimeScreen", true, "type", "celebratory");
    }

    private static JsonObject withStatus(JsonObject upload, String status) {
        JsonObject copy = upload.deepCopy();
        copy.addProperty("status", status);
        return copy;
    }
}
