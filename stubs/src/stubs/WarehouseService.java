/*
 * Stand-in for the company's warehouse REST service (the backend of Lagerbase's online jobs),
 * for tests and local runs. It is not the real service.
 *
 * It serves exactly the 21 calls the app makes (data/webservice/servicefront/SF*.kt) under
 * /api/v1 on 127.0.0.1. Every answer is computed from the seed data file (read once at start, see
 * stubs/warehouse.json) and from what earlier calls changed; changes are kept in memory only.
 *
 *   java -cp <classes>:<gson.jar> stubs.WarehouseService <port> <data file>
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WarehouseService {
    /** The app's calls (#1..#21): method and path after /api/v1/; a group is one path part. */
    private static final String[] CALLS = {
        "GET account/login",
        "GET account/GetCompanyId",
        "GET Artikel/getByArtNr/([^/]+)",
        "GET Artikel/getByArtBez/([^/]+)",
        "GET Inventar/gridAllLager/([^/]+)",
        "GET Lager/gridByArtikel",
        "GET Lager/gridAll",
        "GET lager/([^/]+)/Artikel",
        "POST Buchen/Eingang",
        "POST inventar/setBestand",
        "POST Buchen/Umbuchung",
        "GET kommissionierung/getByKommissionierungNr/([^/]+)",
        "GET kommissionierung/grid",
        "GET Customer/getByKdNr/([^/]+)",
        "GET Customer/getById/([^/]+)",
        "POST Buchen/Ausgang",
        "GET kommissionierungPos/grid/([^/]+)",
        "POST KommissionierungRetoure/Retoure",
        "GET Lieferschein/grid",
        "GET lieferscheinPos/grid/([^/]+)",
        "POST LieferscheinRetoure/Retoure",
    };
    private static final List<Pattern> ROUTES = new ArrayList<>();
    static {
        for (String call : CALLS) ROUTES.add(Pattern.compile(call, Pattern.CASE_INSENSITIVE));
    }
    /** Raw request path: base path, then the call's path without trailing slashes. */
    private static final Pattern BASE = Pattern.compile("/api/v1/(.*?)/*", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final Map<String, JsonObject> tenants = new LinkedHashMap<>(); // by MandantenIdentifier
    private final Map<String, String> tokens = new HashMap<>();            // token -> MandantenIdentifier

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: java stubs.WarehouseService <port> <data file>");
            System.exit(2);
        }
        WarehouseService service = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Warehouse service stand-in listening on http://127.0.0.1:" + service.port() + "/api/v1");
    }

    /** Reads the data file and serves on 127.0.0.1:port (0 = any free port). */
    public static WarehouseService start(int port, String dataFile) {
        try {
            return new WarehouseService(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private WarehouseService(int port, String dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        for (JsonElement t : root.getAsJsonArray("Mandanten")) {
            tenants.put(t.getAsJsonObject().get("MandantenIdentifier").getAsString(), t.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(null); // the server's default executor: requests run one at a time on its thread
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Current stock of an article at a location; 0 when there is no record. */
    public synchronized BigDecimal stock(String mandant, String artNr, String lagerIdentifier) {
        JsonObject t = tenant(mandant);
        JsonObject a = find(t.getAsJsonArray("Artikel"), "ArtNr", artNr);
        JsonObject l = find(t.getAsJsonArray("Lager"), "LagerIdentifier", lagerIdentifier);
        JsonObject inv = a == null || l == null ? null : inventar(t, a, l, false);
        return inv == null ? BigDecimal.ZERO : plain(dec(inv, "Bestand"));
    }

    /** A copy of the tenant's current data, in the layout of the data file. */
    public synchronized JsonObject data(String mandant) {
        return tenant(mandant).deepCopy();
    }

    private JsonObject tenant(String mandant) {
        JsonObject t = tenants.get(mandant);
        if (t == null) throw new IllegalArgumentException("unknown MandantenIdentifier " + mandant);
        return t;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String text;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher base = BASE.matcher(ex.getRequestURI().getRawPath());
            String route = ex.getRequestMethod() + " " + (base.matches() ? base.group(1) : "");
            int n = 0;
            Matcher m = null;
            while (n < ROUTES.size() && !(m = ROUTES.get(n).matcher(route)).matches()) n++;
            if (n == ROUTES.size()) {
                throw new Fail(404, "Unknown call: " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
            }
            // a path keeps '+' as it is; only a query reads it as a blank
            String arg = m.groupCount() > 0 ? decode(m.group(1).replace("+", "%2B")) : null;
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
            synchronized (this) {
                text = answer(n + 1, arg, query, body, ex.getRequestHeaders().getFirst("authorization")).toString();
            }
        } catch (Fail f) {
            code = f.code;
            text = f.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            text = "Internal error of the warehouse service stand-in: " + e;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers call #n (its place in ROUTES). Works on a copy of the tenant's data, kept only if the call succeeds. */
    private JsonElement answer(int n, String arg, Map<String, String> query, String body, String authorization) {
        if (n == 1) return login(query);
        String mandant = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? tokens.get(authorization.substring(7).trim()) : null;
        if (mandant == null) throw new Fail(401, "Not logged in: missing or unknown access token.");
        JsonObject t = tenants.get(mandant).deepCopy();
        JsonElement result = call(n, t, arg, query, body);
        tenants.put(mandant, t);
        return result;
    }

    private JsonElement login(Map<String, String> query) {
        JsonObject t = tenants.get(String.valueOf(query.get("MandantenIdentifier")));
        for (JsonElement u : t == null ? new JsonArray() : t.getAsJsonArray("Users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equals(query.get("username"))
                    && user.get("password").getAsString().equals(query.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, t.get("MandantenIdentifier").getAsString());
                return new JsonPrimitive(token);
            }
        }
        throw new Fail(401, "Login failed: wrong company identification, user name or password.");
    }

    private static JsonElement call(int n, JsonObject t, String arg, Map<String, String> query, String body) {
        switch (n) {
            case 2: // account/GetCompanyId: the bare number
                return new JsonPrimitive(t.get("CompanyId").getAsInt());
            case 3: // Artikel/getByArtNr/{artNr}
                return need(t, "Artikel", "ArtNr", arg, "Article");
            case 4: { // Artikel/getByArtBez/{text}: articles whose Bezeichnung contains the text, ignoring case
                JsonArray found = new JsonArray();
                for (JsonElement a : t.getAsJsonArray("Artikel")) {
                    String bez = a.getAsJsonObject().get("Bezeichnung").getAsString();
                    if (bez.toLowerCase(Locale.ROOT).contains(arg.toLowerCase(Locale.ROOT))) found.add(a);
                }
                return found;
            }
            case 5: // Inventar/gridAllLager/{articleId}
                return data(stockRows(t, need(t, "Artikel", "Id", arg, "Article id")));
            case 6: { // Lager/gridByArtikel?artikelId=
                String id = query.get("artikelId");
                if (id == null) throw new Fail(400, "Missing query parameter artikelId.");
                return data(stockRows(t, need(t, "Artikel", "Id", id, "Article id")));
            }
            case 7: // Lager/gridAll
                return data(t.getAsJsonArray("Lager"));
            case 8: { // lager/{lagerIdentifier}/Artikel: articles with stock at that location, each with that Bestand
                JsonObject l = need(t, "Lager", "LagerIdentifier", arg, "Storage location");
                JsonArray found = new JsonArray();
                for (JsonElement a : t.getAsJsonArray("Artikel")) {
                    JsonObject inv = inventar(t, a.getAsJsonObject(), l, false);
                    if (inv == null || dec(inv, "Bestand").signum() == 0) continue;
                    JsonObject row = a.getAsJsonObject().deepCopy();
                    row.add("Bestand", inv.get("Bestand"));
                    found.add(row);
                }
                return found;
            }
            case 9: { // Buchen/Eingang: stock += Menge per position
                JsonObject o = object(body);
                JsonObject a = need(t, "Artikel", "ArtNr", text(o, "ArtikelNr"), "Article");
                JsonArray rows = new JsonArray();
                for (JsonElement p : array(o.get("BuchungPosListe"), "BuchungPosListe")) {
                    JsonObject pos = object(p, "BuchungPosListe element");
                    JsonObject l = need(t, "Lager", "LagerIdentifier", text(pos, "LagerIdentifier"), "Storage location");
                    addStock(t, a, l, number(pos, "Menge", true));
                    rows.add(stockRow(t, a, l));
                }
                return rows;
            }
            case 10: { // inventar/setBestand: stock := Bestand
                JsonObject o = object(body);
                JsonObject a = need(t, "Artikel", "ArtNr", text(o, "ArtikelNr"), "Article");
                JsonObject l = need(t, "Lager", "LagerIdentifier", text(o, "LagerIdentifier"), "Storage location");
                inventar(t, a, l, true).add("Bestand", num(number(o, "Bestand", false)));
                return stockRow(t, a, l);
            }
            case 11: { // Buchen/Umbuchung: move Menge (the source may go negative, as the app allows after a warning)
                JsonObject o = object(body);
                JsonObject a = need(t, "Artikel", "ArtNr", text(o, "ArtikelNr"), "Article");
                JsonObject from = need(t, "Lager", "LagerIdentifier", text(o, "vonLagerIdentifier"), "Storage location");
                JsonObject to = need(t, "Lager", "LagerIdentifier", text(o, "zuLagerIdentifier"), "Storage location");
                if (from == to) throw new Fail(400, "Source and target location are the same.");
                BigDecimal menge = number(o, "Menge", true);
                addStock(t, a, from, menge.negate());
                addStock(t, a, to, menge);
                JsonArray rows = new JsonArray();
                rows.add(stockRow(t, a, from));
                rows.add(stockRow(t, a, to));
                return rows;
            }
            case 12: // kommissionierung/getByKommissionierungNr/{nr}
                return picking(t, need(t, "Kommissionierung", "KommissionierungNr", arg.trim().replaceFirst("^0+(?=\\d)", ""), "Picking"));
            case 13: { // kommissionierung/grid
                JsonArray rows = new JsonArray();
                for (JsonElement p : t.getAsJsonArray("Kommissionierung")) rows.add(picking(t, p.getAsJsonObject()));
                return data(rows);
            }
            case 14: // Customer/getByKdNr/{kdNr}
                return need(t, "Customer", "KdNr", arg, "Customer");
            case 15: // Customer/getById/{id}
                return need(t, "Customer", "Id", arg, "Customer id");
            case 16: // Buchen/Ausgang
                return issue(t, object(body));
            case 17: // kommissionierungPos/grid/{pickingId}/
                return data(need(t, "Kommissionierung", "Id", arg, "Picking id").getAsJsonArray("KommissionierungPos"));
            case 18: // KommissionierungRetoure/Retoure
                return giveBack(t, body, "Kommissionierung", "KommissionierungId", "KommissionierungPos", "Picking id");
            case 19: { // Lieferschein/grid
                JsonArray rows = new JsonArray();
                for (JsonElement d : t.getAsJsonArray("Lieferschein")) {
                    JsonObject row = d.getAsJsonObject().deepCopy();
                    row.remove("LieferscheinPos");
                    JsonObject c = find(t.getAsJsonArray("Customer"), "Id", row.get("CustomerId").getAsString());
                    put(row, "CompanyId", t, "CompanyId");
                    put(row, "KundeNr", c, "KdNr");
                    put(row, "CustomerName", c, "CustomerName");
                    put(row, "CustomerStreet", c, "Street");
                    put(row, "CustomerZip", c, "Zip");
                    put(row, "CustomerCity", c, "City");
                    put(row, "CustomerCountry", c, "Country");
                    rows.add(row);
                }
                return data(rows);
            }
            case 20: // lieferscheinPos/grid/{deliverynoteId}/
                return data(need(t, "Lieferschein", "Id", arg, "Delivery note id").getAsJsonArray("LieferscheinPos"));
            case 21: // LieferscheinRetoure/Retoure
                return giveBack(t, body, "Lieferschein", "LieferscheinId", "LieferscheinPos", "Delivery note id");
            default:
                throw new IllegalStateException("call " + n);
        }
    }

    /** Buchen/Ausgang: takes the stock out and creates the picking (no KommissionierungNr) or extends it. */
    private static JsonObject issue(JsonObject t, JsonObject o) {
        JsonObject a = need(t, "Artikel", "ArtNr", text(o, "ArtikelNr"), "Article");
        JsonObject c = need(t, "Customer", "KdNr", text(o, "KundeNr"), "Customer");
        JsonArray pickings = t.getAsJsonArray("Kommissionierung");
        JsonObject p;
        if (o.has("KommissionierungNr") && !o.get("KommissionierungNr").isJsonNull()) {
            p = need(t, "Kommissionierung", "KommissionierungNr", text(o, "KommissionierungNr"), "Picking");
            if (!p.get("CustomerId").equals(c.get("Id"))) {
                throw new Fail(409, "Picking " + p.get("KommissionierungNr") + " belongs to another customer.");
            }
        } else {
            p = new JsonObject();
            p.addProperty("Id", nextId(pickings, "Id"));
            p.addProperty("KommissionierungNr", nextId(pickings, "KommissionierungNr"));
            p.add("CustomerId", c.get("Id"));
            p.addProperty("Referenz", o.has("Referenz") ? text(o, "Referenz") : "");
            p.add("KommissionierungPos", new JsonArray());
            pickings.add(p);
        }
        for (JsonElement e : array(o.get("BuchungPosListe"), "BuchungPosListe")) {
            JsonObject bp = object(e, "BuchungPosListe element");
            JsonObject l = need(t, "Lager", "LagerIdentifier", text(bp, "LagerIdentifier"), "Storage location");
            BigDecimal menge = number(bp, "Menge", true);
            JsonObject inv = inventar(t, a, l, false);
            BigDecimal bestand = inv == null ? BigDecimal.ZERO : dec(inv, "Bestand");
            if (bestand.compareTo(menge) < 0) {
                throw new Fail(409, "Not enough stock: " + plain(bestand).toPlainString() + " of " + a.get("ArtNr").getAsString()
                        + " at " + l.get("LagerIdentifier").getAsString() + ".");
            }
            addStock(t, a, l, menge.negate());
            JsonArray positions = p.getAsJsonArray("KommissionierungPos");
            JsonObject pos = find(positions, "ArtikelId", a.get("Id").getAsString());
            if (pos == null) {
                JsonArray all = new JsonArray();
                for (JsonElement other : pickings) all.addAll(other.getAsJsonObject().getAsJsonArray("KommissionierungPos"));
                pos = new JsonObject();
                pos.addProperty("Id", nextId(all, "Id"));
                pos.add("KommissionierungId", p.get("Id"));
                pos.add("ArtikelId", a.get("Id"));
                pos.add("ArtikelNr", a.get("ArtNr"));
                pos.add("ArtikelBezeichnung", a.get("Bezeichnung"));
                pos.addProperty("Menge", 0);
                pos.addProperty("RetourenMenge", 0);
                positions.add(pos);
            }
            pos.add("Menge", num(dec(pos, "Menge").add(menge)));
        }
        return picking(t, p);
    }

    /** The two Retoure calls: per element, back on the location RetourenLager.Id, recorded on the position. */
    private static JsonArray giveBack(JsonObject t, String body, String list, String idKey, String posKey, String what) {
        JsonArray changed = new JsonArray();
        for (JsonElement e : array(parse(body), "request body")) {
            JsonObject o = object(e, "array element");
            JsonObject head = need(t, list, "Id", text(o, idKey), what);
            JsonObject pos = find(head.getAsJsonArray(posKey), "ArtikelId", text(o, "ArtikelId"));
            if (pos == null) throw new Fail(404, what + " " + head.get("Id") + " has no position for article id " + text(o, "ArtikelId") + ".");
            JsonObject l = need(t, "Lager", "Id", text(object(o.get("RetourenLager"), "RetourenLager"), "Id"), "Storage location id");
            BigDecimal menge = number(o, "RetourenMenge", true);
            BigDecimal open = dec(pos, "Menge").subtract(dec(pos, "RetourenMenge"));
            if (menge.compareTo(open) > 0) {
                throw new Fail(409, "Cannot return " + plain(menge).toPlainString() + " of " + pos.get("ArtikelNr").getAsString()
                        + ": only " + plain(open).toPlainString() + " left to return.");
            }
            pos.add("RetourenMenge", num(dec(pos, "RetourenMenge").add(menge)));
            addStock(t, need(t, "Artikel", "Id", pos.get("ArtikelId").getAsString(), "Article id"), l, menge);
            changed.add(pos);
        }
        return changed;
    }

    // ---------------------------------------------------------------- data helpers

    /** A picking as the app reads it: the held object plus customer and company fields. */
    private static JsonObject picking(JsonObject t, JsonObject p) {
        JsonObject row = p.deepCopy();
        JsonObject c = find(t.getAsJsonArray("Customer"), "Id", p.get("CustomerId").getAsString());
        put(row, "CompanyId", t, "CompanyId");
        put(row, "Company", t, "Company");
        put(row, "KdNr", c, "KdNr");
        put(row, "CustomerName", c, "CustomerName");
        put(row, "Customer", c, "CustomerName");
        put(row, "Street", c, "Street");
        put(row, "Zip", c, "Zip");
        put(row, "City", c, "City");
        return row;
    }

    /** One row per storage location with the article's stock there (0 where there is no record). */
    private static JsonArray stockRows(JsonObject t, JsonObject a) {
        JsonArray rows = new JsonArray();
        for (JsonElement l : t.getAsJsonArray("Lager")) rows.add(stockRow(t, a, l.getAsJsonObject()));
        return rows;
    }

    private static JsonObject stockRow(JsonObject t, JsonObject a, JsonObject l) {
        JsonObject inv = inventar(t, a, l, false);
        JsonObject row = new JsonObject();
        row.addProperty("InventarId", inv == null ? 0 : inv.get("Id").getAsInt());
        put(row, "LagerId", l, "Id");
        for (String key : new String[] {"LagerIdentifier", "LagerName1", "LagerName2", "LagerName3"}) put(row, key, l, key);
        put(row, "ArtikelId", a, "Id");
        put(row, "ArtikelNr", a, "ArtNr");
        put(row, "ArtikelBezeichnung", a, "Bezeichnung");
        row.add("Bestand", num(inv == null ? BigDecimal.ZERO : dec(inv, "Bestand")));
        return row;
    }

    /** The stock record of an article at a location, created with Bestand 0 if asked to. */
    private static JsonObject inventar(JsonObject t, JsonObject a, JsonObject l, boolean create) {
        JsonArray records = t.getAsJsonArray("Inventar");
        for (JsonElement e : records) {
            JsonObject inv = e.getAsJsonObject();
            if (inv.get("ArtikelId").equals(a.get("Id")) && inv.get("LagerId").equals(l.get("Id"))) return inv;
        }
        if (!create) return null;
        JsonObject inv = new JsonObject();
        inv.addProperty("Id", nextId(records, "Id"));
        inv.add("ArtikelId", a.get("Id"));
        inv.add("LagerId", l.get("Id"));
        inv.addProperty("Bestand", 0);
        records.add(inv);
        return inv;
    }

    private static void addStock(JsonObject t, JsonObject a, JsonObject l, BigDecimal delta) {
        JsonObject inv = inventar(t, a, l, true);
        inv.add("Bestand", num(dec(inv, "Bestand").add(delta)));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject need(JsonObject t, String list, String key, String value, String what) {
        JsonObject found = find(t.getAsJsonArray(list), key, value);
        if (found == null) throw new Fail(404, what + " " + value + " not found.");
        return found;
    }

    private static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    private static void put(JsonObject to, String toKey, JsonObject from, String fromKey) {
        if (from != null && from.has(fromKey)) to.add(toKey, from.get(fromKey));
    }

    private static JsonObject data(JsonArray rows) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("Data", rows);
        return wrapper;
    }

    /** A quantity as a plain JSON number: 5, 2.5, 0 (never 0.00 or 1E+2). */
    private static JsonPrimitive num(BigDecimal value) {
        return new JsonPrimitive(plain(value));
    }

    private static BigDecimal plain(BigDecimal value) {
        return new BigDecimal(value.stripTrailingZeros().toPlainString());
    }

    /** A held quantity; 0 when absent. */
    private static BigDecimal dec(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    // ---------------------------------------------------------------- request helpers (bad input -> 400)

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "Bad URL encoding: " + s);
        }
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw new Fail(400, "The request body is not valid JSON.");
        }
    }

    private static JsonObject object(String body) {
        return object(parse(body), "request body");
    }

    private static JsonObject object(JsonElement e, String what) {
        if (e == null || !e.isJsonObject()) throw new Fail(400, "Expected a JSON object: " + what + ".");
        return e.getAsJsonObject();
    }

    private static JsonArray array(JsonElement e, String what) {
        if (e == null || !e.isJsonArray()) throw new Fail(400, "Expected a JSON array: " + what + ".");
        return e.getAsJsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) throw new Fail(400, "Missing field " + key + ".");
        return e.getAsString();
    }

    /** A quantity from the request: a number, greater than 0 if positive, else at least 0. */
    private static BigDecimal number(JsonObject o, String key, boolean positive) {
        BigDecimal value;
        try {
            value = new BigDecimal(text(o, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Field " + key + " must be a number.");
        }
        if (value.signum() < 0 || positive && value.signum() == 0) {
            throw new Fail(400, "Field " + key + " must be " + (positive ? "greater than 0." : "at least 0."));
        }
        return value;
    }

    /** An answer with an HTTP error status and a plain-text message for the app's error dialog. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
