package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Network stand-in for the app's backend (yizhipin.net), Qiniu storage (uc.qbox.me,
 * up*.qiniup.com / upload*.qiniup.com) and Hyphenate IM (a1.easemob.com): one server on
 * 127.0.0.1, HTTPS on 443 and plain HTTP on 80 (the Qiniu SDK uploads over http by default),
 * answering by Host header. The app's JVM gets -Djdk.net.hosts.file=stubs/server/hosts and
 * -Djavax.net.ssl.trustStore=stubs/server/target/truststore.p12 (-Djavax.net.ssl.trustStorePassword=changeit).
 *
 * Key pair: the file named by -Dstandin.keystore, else target/stand-in.p12 found from the working
 * directory (tried: ./target, ./stubs/server/target, ../stubs/server/target); the build makes it
 * (pom.xml), password changeit. Seed records: seed.json on the class path, or -Dstandin.seed=file.
 * Tests: StandInServer.start() (idempotent); alone: java -cp ... com.ixralix.yizhipin.stub.server.StandInServer
 */
public final class StandInServer {

    private static final List<String> QINIU_HOSTS = Arrays.asList("uc.qbox.me", "up.qiniup.com",
            "upload.qiniup.com", "up-z0.qiniup.com", "upload-z0.qiniup.com");
    private static final List<String> API_HOSTS = Arrays.asList("yizhipin.net", "localhost", "127.0.0.1");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static StandInServer running;

    /** System property set while a stand-in listens in this JVM (whatever class loader made it). */
    private static final String RUNNING = "standin.running";

    private final Store store;
    private final Api api;
    private final Qiniu qiniu = new Qiniu();
    private final Im im;
    private final AuthEndpoints auth = new AuthEndpoints(qiniu);
    /** True when this only views a server another class loader started (another Robolectric sandbox). */
    private final boolean view;
    private HttpsServer https;
    private HttpServer http;

    private StandInServer(boolean view) {
        this.view = view;
        store = view ? null : new Store();
        api = new Api(store);
        im = new Im(store);
        if (!view) {
            // Each group of endpoints is one class; add new groups here.
            Api.Endpoints[] groups = {auth, new OrgMineEndpoints(), new FindEndpoints(qiniu), new SettingsEndpoints(), new ChatEndpoints(), new SeekerMineEndpoints(), new StartEndpoints(), new OrgHomeEndpoints(), new SeekerHomeEndpoints(), new OldDiscoverEndpoints(), new OldResumeEndpoints(), new OldWizardEndpoints(), new OldListsEndpoints(), new OldAdminEndpoints(), new OldSeekerEndpoints()};
            for (Api.Endpoints g : groups) {
                g.register(api, store);
            }
        }
    }

    /**
     * Starts the stand-in once per JVM and returns the running one. When another class loader
     * started it, this returns a view: lastSmsCode asks that server, store() is not available.
     */
    public static synchronized StandInServer start() {
        if (running == null) {
            if (Boolean.getBoolean(RUNNING)) {
                running = new StandInServer(true);
                return running;
            }
            StandInServer s = new StandInServer(false);
            try {
                s.listen();
            } catch (Exception e) {
                s.stop();
                throw new IllegalStateException("network stand-in: cannot listen on 127.0.0.1:443/80 "
                        + "(root needed; another stand-in running?)", e);
            }
            System.setProperty(RUNNING, "true");
            running = s;
        }
        return running;
    }

    public synchronized void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        if (!view && https != null) {
            System.clearProperty(RUNNING);
        }
        synchronized (StandInServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** The last SMS (or voice) code made for this phone, or null. */
    public String lastSmsCode(String mobile) {
        if (!view) {
            return auth.lastCode(mobile);
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1/standin/sms-code?mobile=" + mobile).openConnection();
            return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The records, for tests that set up or check data. */
    public Store store() {
        if (view) {
            throw new IllegalStateException("network stand-in runs in another class loader");
        }
        return store;
    }

    private void listen() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore())) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(local, 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http = HttpServer.create(new InetSocketAddress(local, 80), 64);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    private static File keystore() {
        String named = System.getProperty("standin.keystore");
        if (named != null) {
            return new File(named);
        }
        for (String dir : new String[]{"target", "stubs/server/target", "../stubs/server/target"}) {
            File f = new File(dir, "stand-in.p12");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("network stand-in: no stand-in.p12 (build stubs/server or set -Dstandin.keystore)");
    }

    /** The table behind each kind of /h5/ page. */
    private static final Map<String, String> PAGE_TABLES = Map.ofEntries(Map.entry("news", "news"), Map.entry("course", "courses"),
            Map.entry("training", "trainings"), Map.entry("knowledge", "knowledges"), Map.entry("teacher", "tutors"),
            Map.entry("talent", "talents"), Map.entry("corp", "corps"), Map.entry("company", "companies"),
            Map.entry("user", "users"), Map.entry("invite", "users"), Map.entry("job", "jobs"));

    /** The H5 page of a record, /h5/{kind}/{id}: its name and its text; null when there is no such record. */
    private String page(String path) {
        String[] parts = path.split("/");
        if (parts.length != 4 || !PAGE_TABLES.containsKey(parts[2]) || !parts[3].matches("\\d+")) {
            return null;
        }
        JsonObject row = store.table(PAGE_TABLES.get(parts[2])).get(Integer.parseInt(parts[3]));
        if (row == null) {
            return null;
        }
        String title = "";
        String text = "";
        for (String k : new String[]{"post_name", "company_name", "realname", "name"}) {
            title = title.isEmpty() ? Store.text(row, k, "") : title;
        }
        for (String k : new String[]{"content", "intro", "work", "advantage"}) {
            text = text.isEmpty() ? Store.text(row, k, "") : text;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1><p>" + html(text) + "</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void handle(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            if (Boolean.getBoolean("standin.verbose")) {
                System.out.println("[stand-in] " + req.method + " " + req.host + req.path);
            }
            Object[] a;
            if (QINIU_HOSTS.contains(req.host)) {
                a = qiniu.answer(req);
                ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
            } else if (req.host.equals("a1.easemob.com")) {
                a = im.answer(req);
            } else if (req.host.equals("127.0.0.1") && req.path.equals("/standin/sms-code")) {
                // for tests in another class loader (see lastSmsCode)
                String code = auth.lastCode(req.str("mobile") == null ? "" : req.str("mobile"));
                send(ex, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (API_HOSTS.contains(req.host) && (req.path.startsWith("/files/") || req.path.startsWith("/static/"))) {
                // uploads and seed files; /static/ (the release packages) from resources/files/static/
                Object[] f = qiniu.file(req.path.startsWith("/files/") ? req.path.substring("/files/".length()) : req.path.substring(1));
                if (f == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) f[0], (byte[]) f[1]);
                }
                return;
            } else if (API_HOSTS.contains(req.host) && req.path.startsWith("/h5/")) {
                String page = page(req.path);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "no such page" : page).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (API_HOSTS.contains(req.host)) {
                a = api.answer(req);
            } else {
                a = new Object[]{404, "{\"error\":\"unknown host " + req.host + "\"}"};
            }
            send(ex, (Integer) a[0], "application/json; charset=utf-8", ((String) a[1]).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            System.out.println("[stand-in] failed: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            e.printStackTrace(System.out);
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        "{\"error_code\":500,\"error_msg\":\"stand-in error\"}".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stand-in] listening on 127.0.0.1: https 443, http 80");
        new CountDownLatch(1).await();
    }
}
