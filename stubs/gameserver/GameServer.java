package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game's server, which cannot be reached from here: its API host, its download
 * host (update.json and the packages) and the host of the notice file. It is not that server; it
 * keeps just enough state in memory (accounts, sessions, one pre-sale) to answer every call
 * NetworkService and StreamService make, in the JSON the app's models read. It takes the sign-in
 * SDK's login data as given and reads only its user id (sdkuid) from it.
 *
 * Its starting state comes from a settings file (stubs/gameserver.properties by default; another
 * path as the first argument or the system property gameserver.settings). It listens on 127.0.0.1
 * only. Point the app at it with the system property game.server.url set to url().
 *
 * Run (after mvn compile):
 *   java -cp target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout) \
 *       gameserver.GameServer [settings file]
 * In tests: GameServer server = GameServer.startForApp(GameServer.settings(null)); ... server.stop();
 */
public class GameServer {

    /** Error codes the app knows (see the app's Constants), plus two of this stand-in's own. */
    private static final int OVER_QUOTA = 1101, INSUFFICIENT_MONEY = 1102, INSUFFICIENT_COIN = 1103,
            PRESALE_ENDED = 1104, NOT_SIGNED_IN = 401, BAD_REQUEST = 400;

    private static class Account {
        long id, yuanbao, coin, bought, shares;
        String address;
    }

    private final Gson gson = new Gson();
    private final Properties settings;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "game-server");
        t.setDaemon(true);
        return t;
    });

    private final Map<String, Account> accounts = new HashMap<>();   // by the SDK's user id
    private final Map<String, Account> sessions = new HashMap<>();   // by access key
    private final long presaleId, price, realPrice, total, quota;
    private long left;
    private long changes;       // counts the pre-sale's changes, for the realtime stream
    private boolean stopped;

    private GameServer(Properties settings) throws IOException {
        this.settings = settings;
        presaleId = number("presale.id");
        price = number("presale.price");
        realPrice = number("presale.realPrice");
        total = number("presale.total");
        left = number("presale.left");
        quota = number("presale.quota");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.parseInt(settings.getProperty("port", "0"))), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static GameServer start(Properties settings) throws IOException {
        return new GameServer(settings);
    }

    /**
     * Starts a server for the app in this JVM and sets game.server.url to it. The app's Retrofit
     * keeps the URL it read first (and Robolectric keeps it across test classes), so once that is
     * set, the server takes its port again; the server before must have been stopped.
     */
    public static GameServer startForApp(Properties settings) throws IOException {
        String url = System.getProperty("game.server.url");
        if (url != null) {
            settings.setProperty("port", url.substring(url.lastIndexOf(':') + 1));
        }
        GameServer server = start(settings);
        System.setProperty("game.server.url", server.url());
        return server;
    }

    /** Reads a settings file; null means the system property gameserver.settings or the default. */
    public static Properties settings(String path) throws IOException {
        if (path == null) {
            path = System.getProperty("gameserver.settings", "stubs/gameserver.properties");
        }
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        return settings;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(settings(args.length > 0 ? args[0] : null));
        System.out.println("Game server stand-in at " + server.url()
                + " (run the app with -Dgame.server.url=" + server.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private long number(String key) {
        return Long.parseLong(settings.getProperty(key).trim());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = exchange.getRequestMethod() + " " + path;
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String key = exchange.getRequestHeaders().getFirst("Authorization");
        try {
            if (route.equals("GET /api/presale/realtime")) {
                stream(exchange, key);
                return;
            }
            if (route.equals("GET /download")) {
                if (String.valueOf(number("update.version")).equals(query.get("version"))) {
                    send(exchange, 200, "application/vnd.android.package-archive", updatePackage());
                } else {
                    send(exchange, 404, "text/plain", "no such version".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject body = null;
            if (exchange.getRequestMethod().equals("POST")) {
                body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8), JsonObject.class);
            }
            Object answer;
            synchronized (this) {
                answer = answer(route, query, body, sessions.get(key));
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such call: " + route).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, answer);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, fail(BAD_REQUEST, "bad request: " + e));
        }
    }

    /** The answer to one call, computed under the lock; null for a call the server does not know. */
    private Object answer(String route, Map<String, String> query, JsonObject body, Account user) {
        if (route.startsWith("GET /yws/api/personal/file/")) {
            JsonObject notice = new JsonObject();
            notice.addProperty("title", settings.getProperty("notice.title"));
            return notice;
        }
        Long quotaId = null;
        if (route.startsWith("GET /api/presale/quota/")) {
            quotaId = Long.valueOf(route.substring("GET /api/presale/quota/".length()));
            route = "GET /api/presale/quota";
        }
        switch (route) {
            case "POST /api/unisdk/login":
                return login(body);
            case "GET /config/checkShare":
                return ok(Boolean.valueOf(settings.getProperty("checkShare").trim()));
            case "GET /update.json":
                JsonObject update = new JsonObject();
                update.addProperty("version", number("update.version"));
                return update;
            case "GET /api/presale/current":
                return ok(preSale());
            case "GET /api/presale/quota":
            case "GET /api/presale/user/total":
            case "POST /api/presale/transaction":
            case "GET /api/user/me":
            case "POST /api/user/coin/exchange":
            case "GET /api/share/counter/value":
            case "POST /api/share/counter/increment":
                break;
            default:
                return null;
        }
        if (user == null) {
            return fail(NOT_SIGNED_IN, "请先登录");
        }
        switch (route) {
            case "GET /api/presale/quota":
                return ok(quotaId == presaleId ? remaining(user) : 0L);
            case "GET /api/presale/user/total":
                return ok(user.bought);
            case "POST /api/presale/transaction":
                return buy(user, body.get("amount").getAsLong(), body.get("presaleId").getAsLong());
            case "GET /api/user/me":
                JsonObject me = new JsonObject();
                me.addProperty("address", user.address);
                me.addProperty("yuanbao", user.yuanbao);
                me.addProperty("coin", user.coin);
                return ok(me);
            case "POST /api/user/coin/exchange":
                return exchange(user, Long.parseLong(query.get("coin")));
            case "GET /api/share/counter/value":
                return ok(user.shares);
            default:    // POST /api/share/counter/increment
                user.shares++;
                return ok(String.valueOf(user.shares));
        }
    }

    /** Signs in the account of the SDK's user id (made on first sight) under a fresh access key. */
    private Object login(JsonObject body) {
        JsonObject sauth = body == null ? null : body.getAsJsonObject("sauth");
        if (sauth == null || !sauth.has("sdkuid") || sauth.get("sdkuid").isJsonNull()) {
            return fail(BAD_REQUEST, "登录信息无效");
        }
        Account user = accounts.get(sauth.get("sdkuid").getAsString());
        if (user == null) {
            user = new Account();
            user.id = accounts.size() + 1;
            user.address = String.format("0x%040x", user.id);
            user.yuanbao = number("account.yuanbao");
            user.coin = number("account.coin");
            accounts.put(sauth.get("sdkuid").getAsString(), user);
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        JsonObject login = new JsonObject();
        login.addProperty("aid", String.valueOf(user.id));
        login.addProperty("accessKey", key);
        login.addProperty("unisdkLoginJson", sauth.toString());
        return ok(login);
    }

    /** A purchase of amount cats at price × 10 coins each. */
    private Object buy(Account user, long amount, long id) {
        if (amount <= 0) {
            return fail(BAD_REQUEST, "至少购买一只猫咪");
        }
        if (id != presaleId || left == 0) {
            return fail(PRESALE_ENDED, "本轮预售已结束");
        }
        if (amount > remaining(user)) {
            return fail(OVER_QUOTA, "超过了限购数量");
        }
        long cost = amount * price * 10;
        if (user.coin < cost) {
            return user.coin + user.yuanbao * 10 >= cost
                    ? fail(INSUFFICIENT_COIN, "猫币不足") : fail(INSUFFICIENT_MONEY, "元宝不足");
        }
        user.coin -= cost;
        user.bought += amount;
        left -= amount;
        changes++;
        notifyAll();
        return ok(user.bought);
    }

    /** coin coins cost coin / 10 yuanbao (rounded up). */
    private Object exchange(Account user, long coin) {
        if (coin <= 0) {
            return fail(BAD_REQUEST, "兑换数量无效");
        }
        long cost = (coin + 9) / 10;
        if (user.yuanbao < cost) {
            return fail(INSUFFICIENT_MONEY, "元宝不足");
        }
        user.yuanbao -= cost;
        user.coin += coin;
        return ok(String.valueOf(user.coin));
    }

    /** What this user may still buy: the quota less what they bought, and no more than is left. */
    private long remaining(Account user) {
        return Math.min(quota - user.bought, left);
    }

    private JsonObject preSale() {
        JsonObject sale = new JsonObject();
        sale.addProperty("id", presaleId);
        sale.addProperty("price", price);
        sale.addProperty("realPrice", realPrice);
        sale.addProperty("total", total);
        sale.addProperty("left", left);
        sale.addProperty("quota", quota);
        return sale;
    }

    /** Writes the pre-sale as one line now and again after each change, until the client goes. */
    private void stream(HttpExchange exchange, String key) throws IOException {
        synchronized (this) {
            if (!sessions.containsKey(key)) {
                sendJson(exchange, fail(NOT_SIGNED_IN, "请先登录"));
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            long seen = -1;
            while (true) {
                String line;
                synchronized (this) {
                    while (seen == changes && !stopped) {
                        wait();
                    }
                    if (stopped) {
                        return;
                    }
                    seen = changes;
                    line = gson.toJson(preSale()) + "\n";
                }
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // The client closed the stream, or the server stops.
        }
    }

    /** The package of the update version: the file update.package names, or a zip holding the version. */
    private byte[] updatePackage() throws IOException {
        String file = settings.getProperty("update.package", "").trim();
        if (!file.isEmpty()) {
            return Files.readAllBytes(Paths.get(file));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(String.valueOf(number("update.version")).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("errcode", 0);
        answer.addProperty("message", "ok");
        answer.addProperty("tip", "");
        answer.add("data", gson.toJsonTree(data));
        return answer;
    }

    private JsonObject fail(int errcode, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errcode", errcode);
        answer.addProperty("message", text);
        answer.addProperty("tip", text);
        return answer;
    }

    private void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's parameters; the app sends only plain numbers, so nothing needs decoding. */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return query;
    }
}
