// Stands in for the company's HR server (every EthanApi call) for the tests and the device console:
// state in memory, seeded from a data file (stubs/hr-data.json), back to the seed on reset().
package it.bririlio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class HrServer {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DASHED = DateTimeFormatter.ofPattern("dd-MM-yyyy"), HM = DateTimeFormatter.ofPattern("HH:mm"),
            PERIOD = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ITALIAN);
    private static final Set<String> PUBLIC = Set.of("login", "first_login", "retrieve_password"),
            CREATED = Set.of("first_login", "retrieve_password", "invia_timbratura");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final String seed, appToken;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private JsonObject db;

    private HrServer(HttpServer http, String seed, String appToken) {
        this.http = http;
        this.seed = seed;
        this.appToken = appToken;
    }

    public static HrServer start(int port, String dataFile, String appToken) {
        try {
            HrServer s = new HrServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0),
                    Files.readString(Path.of(dataFile)), appToken);
            s.reset();
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live state, for a test that needs the server otherwise than the seed has it. */
    public synchronized JsonObject data() {
        return db;
    }

    /** Back to the seed: the seed's relative dates become real ones from today; every token is dropped. */
    public synchronized void reset() {
        tokens.clear();
        db = JsonParser.parseString(seed).getAsJsonObject();
        LocalDate today = LocalDate.now();
        JsonObject shifts = db.getAsJsonObject("shifts");
        shifts.addProperty("start", monday(today).minusWeeks(shifts.get("weeksAgo").getAsInt()).toString());
        for (JsonObject u : items(db.getAsJsonArray("users"))) {
            JsonArray punches = new JsonArray();
            for (JsonObject d : items(list(u, "punches"))) {
                LocalDate day = monday(today).minusWeeks(d.get("weeksAgo").getAsInt()).plusDays(d.get("day").getAsInt() - 1);
                JsonArray times = d.getAsJsonArray("times");
                for (int i = 0; i < times.size(); i++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("entrata", 1 - i % 2);
                    p.addProperty("timestamp", day.atTime(LocalTime.parse(times.get(i).getAsString())).atZone(ZoneId.systemDefault()).toEpochSecond());
                    punches.add(p);
                }
            }
            u.add("punches", punches);
            int id = 0;
            for (JsonObject m : items(list(u, "messages"))) {
                m.addProperty("id_comunicazione", ++id);
                m.addProperty("data_invio", ago(m) + " " + m.remove("time").getAsString());
                for (String k : List.of("link", "testo_pulsante")) if (!m.has(k)) m.addProperty(k, "");
            }
            for (JsonObject d : items(list(u, "documents"))) {
                d.addProperty("id_documento", ++id);
                d.addProperty("periodo", today.minusMonths(d.remove("monthsAgo").getAsInt()).format(PERIOD));
            }
            for (JsonObject r : items(list(u, "refunds"))) {
                int back = r.remove("monthsAgo").getAsInt(), day = r.remove("day").getAsInt();
                LocalDate month = today.minusMonths(back);
                r.addProperty("data_spese", month.withDayOfMonth(Math.min(day, back == 0 ? today.getDayOfMonth() : month.lengthOfMonth())).toString());
            }
            for (String k : List.of("illnesses", "vacations"))
                for (JsonObject o : items(list(u, k))) {
                    LocalDate first = ago(o);
                    o.addProperty("data_1", first.toString());
                    if (o.has("days")) o.addProperty("data_2", first.plusDays(o.remove("days").getAsInt() - 1).toString());
                }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().replaceFirst("^/api/v1/", "");
        int status = CREATED.contains(call) ? 201 : 200;
        JsonObject body;
        try {
            Map<String, String> f = fields(ex);
            if (!appToken.equals(ex.getRequestHeaders().getFirst("appToken"))) throw new Err(0);
            String token = ex.getRequestHeaders().getFirst("userToken");
            JsonObject u = tokens.get(token);
            if (u == null && !PUBLIC.contains(call)) throw new Err(1);
            body = reply(call, f, u, token);
        } catch (RuntimeException e) {
            int code = e instanceof Err err ? err.code : 999;
            status = code == -1 ? 404 : code < 2 ? 401 : 400;
            JsonObject data = new JsonObject();
            data.addProperty("error_code", code);
            body = result("error", data);
        }
        byte[] bytes = body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject reply(String call, Map<String, String> f, JsonObject u, String token) {
        switch (call) {
            case "login": {
                JsonObject user = find("username", f.get("username"));
                String p = f.getOrDefault("password", "");
                // the app sends 11 random characters + the password + 7 random characters
                if (user == null || p.length() < 18 || !user.get("password").getAsString().equals(p.substring(11, p.length() - 7))) throw new Err(2);
                return login(user, UUID.randomUUID().toString().replace("-", ""), f);
            }
            case "auto_login":
                return login(u, token, f);
            case "first_login":
            case "retrieve_password": {
                boolean first = call.equals("first_login");
                String email = f.getOrDefault("email", "").trim();
                if (!email.toLowerCase(Locale.ROOT).endsWith("@" + db.get("domain").getAsString())) throw new Err(first ? 4 : 3);
                JsonObject user = find("email", email);
                if (user == null) throw new Err(2);
                if (first && user.get("firstAccessAsked").getAsBoolean()) throw new Err(3);
                if (first) user.addProperty("firstAccessAsked", true);
                return ok(new JsonObject());
            }
            case "home":
                return ok(home(u));
            case "invia_timbratura": {
                int last = last(slots(u, LocalDate.now())), entry = Integer.parseInt(f.get("entrata"));
                if (entry == 1 && (last % 2 == 0 || last == 7)) throw new Err(2);
                if (entry == 0 && last % 2 != 0) throw new Err(3);
                JsonObject p = new JsonObject();
                p.addProperty("entrata", entry);
                p.addProperty("timestamp", Long.parseLong(f.get("timestamp")));
                p.addProperty("lat", Double.parseDouble(f.get("lat")));
                p.addProperty("long", Double.parseDouble(f.get("long")));
                list(u, "punches").add(p);
                return ok(new JsonObject());
            }
            case "leggi_timbrature":
                return week(f, items(list(u, "punches")).stream().map(p -> time(p).toLocalDate())
                        .min(Comparator.naturalOrder()).orElse(LocalDate.now()), d -> slots(u, d));
            case "leggi_turni":
                return week(f, LocalDate.parse(db.getAsJsonObject("shifts").get("start").getAsString()), this::shift);
            case "documenti_home": {
                String[] keys = {"buste_paga_numero", "cud_numero", "altro_numero"};
                JsonObject d = new JsonObject();
                for (String k : keys) d.addProperty(k, 0);
                for (JsonObject o : items(list(u, "documents")))
                    if (o.get("letto").getAsInt() == 0) {
                        String k = keys[o.get("tipo").getAsInt()];
                        d.addProperty(k, d.get(k).getAsInt() + 1);
                    }
                return ok(d);
            }
            case "documenti_lista": {
                int type = Integer.parseInt(f.get("tipo"));
                return page(newest(u, "documents").stream().filter(o -> o.get("tipo").getAsInt() == type).toList(), 3, f);
            }
            case "documenti_letto":
                byId(u, "documents", "id_documento", f).addProperty("letto", 1);
                return ok(new JsonObject());
            case "comunicazioni_lista": {
                JsonObject r = page(newest(u, "messages"), 5, f);
                r.addProperty("int", count(u, "messages", "letto", 0));
                return r;
            }
            case "comunicazioni_dettaglio": {
                JsonObject m = byId(u, "messages", "id_comunicazione", f);
                m.addProperty("letto", 1);
                JsonArray a = new JsonArray();
                a.add(m);
                return ok(a);
            }
            case "elenco_rimborsi_spese": {
                JsonArray a = new JsonArray();
                String month = f.get("data") + "-";
                newest(u, "refunds").stream().filter(r -> r.get("data_spese").getAsString().startsWith(month)).forEach(a::add);
                return ok(a);
            }
            case "rimborsi_spese": {
                // stores every part sent (kilometri, importo_pedaggio, foto_spese with foto_spese_bytes...)
                JsonObject r = new JsonObject();
                f.forEach(r::addProperty);
                // a refund sent with its photo may leave the date out: it counts from today
                String date = f.getOrDefault("data_spese", "");
                r.addProperty("data_spese", (date.isEmpty() ? LocalDate.now() : LocalDate.parse(date)).toString());
                r.addProperty("tipo", Integer.parseInt(f.get("tipo")));
                // a km refund (tipo 2) shows the amount it was sent with as importo_pedaggio
                String amount = f.containsKey("importo_spese") ? f.get("importo_spese") : f.get("importo_pedaggio");
                r.addProperty("importo_spese", amount == null || amount.isBlank() ? null : amount.trim().replace(',', '.'));
                r.addProperty("stato", 0);
                list(u, "refunds").add(r);
                return ok(new JsonObject());
            }
            case "malattie_lista":
                return page(newest(u, "illnesses"), 3, f);
            case "malattia_richiesta": {
                JsonObject o = new JsonObject();
                o.addProperty("data_1", LocalDate.parse(f.get("data_1")).toString());
                o.addProperty("data_2", LocalDate.parse(f.get("data_2")).toString());
                o.addProperty("certificato", Integer.parseInt(f.get("certificato")));
                o.addProperty("note", f.getOrDefault("note", ""));
                o.addProperty("stato", 1);
                list(u, "illnesses").add(o);
                return ok(new JsonObject());
            }
            case "ferie_lista":
                return page(newest(u, "vacations"), 3, f);
            case "ferie_lettura":
                for (JsonObject o : items(list(u, "vacations"))) if (o.get("stato").getAsInt() != 1) o.addProperty("visto", 1);
                return ok(new JsonObject());
            case "ferie_richiesta": {
                int type = Integer.parseInt(f.get("tipo"));
                JsonObject o = new JsonObject();
                o.addProperty("tipo", type);
                o.addProperty("data_1", LocalDate.parse(f.get("data_1"), DASHED).toString());
                if (type == 1) o.addProperty("data_2", LocalDate.parse(f.get("data_2"), DASHED).toString());
                else for (String k : List.of("ora_1", "ora_2")) o.addProperty(k, LocalTime.parse(f.get(k)).format(HM));
                o.addProperty("note", f.getOrDefault("note", ""));
                o.addProperty("stato", 1);
                o.addProperty("visto", 0);
                list(u, "vacations").add(o);
                return ok(new JsonObject());
            }
            case "impostazioni":
                return ok(db.get("settings"));
            case "change_password": {
                String p = f.get("new_password");
                if (p == null || p.isEmpty()) throw new Err(2);
                u.addProperty("password", p);
                tokens.remove(token);
                return login(u, UUID.randomUUID().toString().replace("-", ""), f);
            }
            case "logout":
                tokens.remove(token);
                return ok(new JsonObject());
            default:
                throw new Err(-1);
        }
    }

    /** The login data, for a user allowed to log in; the token becomes live. */
    private JsonObject login(JsonObject u, String token, Map<String, String> f) {
        if (!u.get("allowed").getAsBoolean()) throw new Err(3);
        tokens.put(token, u);
        if (f.containsKey("notification_token")) u.addProperty("notification_token", f.get("notification_token"));
        String version = f.get("current_version");
        JsonObject d = new JsonObject();
        d.add("nome", u.get("nome"));
        d.add("cognome", u.get("cognome"));
        d.add("id_personale", u.get("id_personale"));
        d.addProperty("userToken", token);
        d.addProperty("update_link", version != null && Integer.parseInt(version) < db.get("minVersion").getAsInt()
                ? db.get("updateLink").getAsString() : "");
        return ok(d);
    }

    /*
     * stato: 2 at work (today's last punch is an entry); else 5 if today falls in a sick leave not
     * refused or an accepted vacation; else 1 no punch today; else 4 when the day is done (all 4
     * pairs used, or as many exits as today's shift has pairs); else 3 on a pause after an exit.
     */
    private JsonObject home(JsonObject u) {
        LocalDate today = LocalDate.now();
        String[] s = slots(u, today), shift = shift(today);
        int last = last(s);
        String away = null;
        for (JsonObject o : items(list(u, "illnesses")))
            if (o.get("stato").getAsInt() != 3 && covers(o, today)) away = "malattia";
        for (JsonObject o : items(list(u, "vacations")))
            if (o.get("tipo").getAsInt() == 1 && o.get("stato").getAsInt() == 2 && covers(o, today)) away = "ferie";
        int state = last % 2 == 0 ? 2 : away != null ? 5 : last < 0 ? 1 : last == 7 || last >= last(shift) ? 4 : 3;
        JsonObject d = new JsonObject();
        d.addProperty("stato", state);
        d.addProperty("stato_testo", switch (state) {
            case 1 -> "Non hai ancora timbrato oggi";
            case 2 -> "Al lavoro dalle " + s[last];
            case 3 -> "In pausa dalle " + s[last];
            case 4 -> "Giornata conclusa alle " + s[last];
            default -> "Oggi sei in " + away;
        });
        d.addProperty("entra", state != 2 && last < 6 ? 1 : 0);
        d.addProperty("esci", state == 2 ? 1 : 0);
        for (int p = 1; p <= 4; p++) {
            d.addProperty("entrata" + p, s[2 * p - 2]);
            d.addProperty("uscita" + p, s[2 * p - 1]);
        }
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < 8 && !shift[i].isEmpty(); i += 2) pairs.add(shift[i] + "-" + shift[i + 1]);
        d.addProperty("turni", 1);
        d.addProperty("turni_testo", String.join(", ", pairs));
        for (String[] k : new String[][]{{"rimborsi", "refunds", "0"}, {"ferie", "vacations", "1"}, {"malattia", "illnesses", "1"}}) {
            d.add(k[0], u.get(k[0]));
            d.addProperty(k[0] + "_numero", count(u, k[1], "stato", Integer.parseInt(k[2])));
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : items(list(u, "refunds")))
            if (r.get("stato").getAsInt() == 1 && !r.get("importo_spese").isJsonNull()
                    && r.get("data_spese").getAsString().startsWith(YearMonth.now() + "-"))
                total = total.add(new BigDecimal(r.get("importo_spese").getAsString()));
        d.addProperty("importo_rimborsi", total.stripTrailingZeros().toPlainString());
        d.addProperty("comunicazioni_numero", count(u, "messages", "letto", 0));
        d.addProperty("documenti_numero", count(u, "documents", "letto", 0));
        return d;
    }

    /** A week (pagina 0 = this one) of 4 entry/exit pairs a day; error 2 before the week of first. */
    private static JsonObject week(Map<String, String> f, LocalDate first, Function<LocalDate, String[]> day) {
        LocalDate monday = monday(LocalDate.now()).minusWeeks(Integer.parseInt(f.get("pagina")));
        if (monday.isBefore(monday(first))) throw new Err(2);
        JsonObject d = new JsonObject();
        d.addProperty("data_inizio", monday.format(DMY));
        d.addProperty("data_fine", monday.plusDays(6).format(DMY));
        for (int i = 1; i <= 7; i++) {
            String[] s = day.apply(monday.plusDays(i - 1));
            for (int p = 1; p <= 4; p++) {
                d.addProperty("entrata" + p + "_" + i, s[2 * p - 2]);
                d.addProperty("uscita" + p + "_" + i, s[2 * p - 1]);
            }
        }
        return ok(d);
    }

    /** A day's punches as entry1, exit1 ... entry4, exit4 ("HH:mm", "" when empty). */
    private static String[] slots(JsonObject u, LocalDate day) {
        String[] s = new String[8];
        Arrays.fill(s, "");
        List<JsonObject> punches = items(list(u, "punches"));
        punches.sort(Comparator.comparingLong(p -> p.get("timestamp").getAsLong()));
        int last = -1;
        for (JsonObject p : punches) {
            LocalDateTime t = time(p);
            // an entry takes the next even slot, an exit the next odd one
            int next = p.get("entrata").getAsInt() == 1 ? (last + 2) & ~1 : (last + 1) | 1;
            if (t.toLocalDate().equals(day) && next < 8) s[last = next] = t.format(HM);
        }
        return s;
    }

    /** The shift plan's slots for that day's weekday, in the form of slots(). */
    private String[] shift(LocalDate day) {
        String[] s = new String[8];
        Arrays.fill(s, "");
        JsonArray plan = db.getAsJsonObject("shifts").getAsJsonArray("days").get(day.getDayOfWeek().getValue() - 1).getAsJsonArray();
        for (int i = 0; i < plan.size(); i++) s[i] = plan.get(i).getAsString();
        return s;
    }

    private static int last(String[] slots) {
        int i = slots.length - 1;
        while (i >= 0 && slots[i].isEmpty()) i--;
        return i;
    }

    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1), type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                Matcher name = NAME.matcher(part.substring(0, head)), file = FILE.matcher(part.substring(0, head));
                if (!name.find()) continue;
                // the part's content, less the CRLF before the next boundary; a file keeps its name and size
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                if (file.find()) {
                    f.put(name.group(1) + "_bytes", String.valueOf(value.length()));
                    value = file.group(1);
                }
                f.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return f;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject u : items(db.getAsJsonArray("users"))) if (u.get(key).getAsString().equalsIgnoreCase(value)) return u;
        return null;
    }

    private static JsonObject byId(JsonObject u, String list, String key, Map<String, String> f) {
        for (JsonObject o : items(list(u, list))) if (o.get(key).getAsString().equals(f.get(key))) return o;
        throw new Err(2);
    }

    private static JsonObject page(List<JsonObject> all, int size, Map<String, String> f) {
        int p = Integer.parseInt(f.get("pagina"));
        JsonArray a = new JsonArray();
        all.stream().skip((long) p * size).limit(size).forEach(a::add);
        JsonObject r = ok(a);
        r.addProperty("eof", (p + 1) * size >= all.size() ? 1 : 0);
        return r;
    }

    private static long count(JsonObject u, String list, String key, int value) {
        return items(list(u, list)).stream().filter(o -> o.get(key).getAsInt() == value).count();
    }

    private static boolean covers(JsonObject o, LocalDate day) {
        String d = day.toString();
        return o.get("data_1").getAsString().compareTo(d) <= 0 && d.compareTo(o.has("data_2") ? o.get("data_2").getAsString() : o.get("data_1").getAsString()) <= 0;
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> items(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> newest(JsonObject u, String list) {
        List<JsonObject> l = items(list(u, list));
        Collections.reverse(l);
        return l;
    }

    private static LocalDateTime time(JsonObject punch) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(punch.get("timestamp").getAsLong()), ZoneId.systemDefault());
    }

    private static LocalDate ago(JsonObject o) {
        return LocalDate.now().minusDays(o.remove("daysAgo").getAsInt());
    }

    private static LocalDate monday(LocalDate d) {
        return d.with(DayOfWeek.MONDAY);
    }

    private static JsonObject ok(JsonElement data) {
        return result("success", data);
    }

    private static JsonObject result(String status, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.add("data", data);
        return r;
    }

    /** An API error, answered as a 4xx with its error_code. */
    private static final class Err extends RuntimeException {
        final int code;

        Err(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        Matcher m = Pattern.compile("name=\"app_token\">([^<]*)<").matcher(Files.readString(Path.of("src/main/res/values/strings.xml")));
        if (!m.find()) throw new IllegalStateException("no app_token in src/main/res/values/strings.xml");
        System.out.println("HR server stand-in on " + start(Integer.parseInt(args[0]), args[1], m.group(1)).url());
    }
}
