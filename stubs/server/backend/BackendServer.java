// Stand-in for the app's backend (the real one can't be had); run by the README's command and in-process by the tests.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BackendServer {
    private static final Path SEED = Path.of("stubs/server/seed.txt");
    private static final String API = "/api/v1/";
    private static final String MANAGER = "USER_TYPE_DIC_4";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> COLUMNS = Map.of(
            "site", "id,detail_name,province,city,area,user_name,user_mobile,req_time,machine_code",
            "runtime", "detail_name,province,city,area,start_time,end_time,usingTime,allTime,device_id",
            "playrec", "res_name,res_panel,detail_name,province,city,area,device_id,play_start_time,play_end_time,"
                    + "playingTime,allTime",
            "nosend", "id,detail_name,province,city,area,area_name,norecord",
            "profile", "userTypeDic,cardStatusDic,areaId,userIconUrl,userMobile,userSexDic,userName,userId,token,"
                    + "siteId",
            "news", "id,create_time,start_time,end_time,user_name,user_zhcn_name,user_mobile,user_type,"
                    + "send_user_zhcn_name,machine_code,devide_name,send_or_receive,flag_new,ak",
            "myfile", "id,derived_item,create_time,user_mobile,user_name,file_name,ak,machine_code,file_root",
            "area", "id,name");
    private static final Map<String, String> EXPORTS = Map.of(
            "设备统计", "site", "开机时长", "runtime", "播放记录", "playrec", "未上传记录", "nosend");
    private static final String[] DIGIT_SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg",
            "abc", "abcdefg", "abcdfg"};

    private record Area(String id, String name, String parent) {}
    private record User(String id, String name, String mobile, String password, String type, String areaId,
                        String zhcnName, String sex, String cardStatus, String siteId, String iconUrl) {}
    private record Store(String id, String name, String county, String ownerMobile, String machine, String reqTime) {}
    private record Power(String machine, LocalDateTime start, LocalDateTime end) {}
    private record Play(String resName, String panel, String machine, LocalDateTime start, LocalDateTime end) {}
    private record Upload(String storeId, LocalDate day, String data) {}
    private record Message(int id, String from, String to, Store store, String start, String end, String created,
                           String flagNew) {}
    private record ExportFile(int id, String item, String created, String mobile, String userName, String name,
                              String machines, Path path) {}
    private record Reply(int status, String type, byte[] body) {}
    private record Result(int returnCode, String returnMsg, Object returnData) {}

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Path fileDir;

    private final Map<String, Area> areas = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Store> stores = new ArrayList<>();
    private final List<Power> powers = new ArrayList<>();
    private final List<Play> plays = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<ExportFile> files = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private String captcha;
    private int nextMessageId;
    private int nextFileId;

    private BackendServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("backend-files");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on port " + server.port());
    }

    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            BackendServer server = new BackendServer(port);
            server.reset();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void reset() {
        Stream.of(users, stores, powers, plays, uploads, messages, files).forEach(List::clear);
        Stream.of(areas, smsCodes).forEach(Map::clear);
        captcha = null;
        nextMessageId = 1;
        nextFileId = 1;
        try {
            for (String line : Files.readAllLines(SEED, StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    loadSeedRecord(line.strip().split("\\|", -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized String captchaCode() {
        return captcha;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void loadSeedRecord(String[] f) {
        switch (f[0]) {
            case "area" -> areas.put(f[1], new Area(f[1], f[2], f[3]));
            case "user" -> users.add(new User(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]));
            case "store" -> stores.add(new Store(f[1], f[2], f[3], f[4], f[5], f[6]));
            case "power" -> powers.add(new Power(f[1], stamp(f[2]), stamp(f[3])));
            case "play" -> plays.add(new Play(f[1], f[2], f[3], stamp(f[4]), stamp(f[5])));
            case "upload" -> uploads.add(new Upload(f[1], LocalDate.parse(f[2]), f[3]));
            default -> throw new IllegalArgumentException("unknown seed record: " + String.join("|", f));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Reply reply;
            try {
                reply = route(exchange.getRequestURI(), exchange.getRequestHeaders().getFirst("Host"), body);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", new byte[0]);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            exchange.getResponseBody().write(reply.body());
        }
    }

    private synchronized Reply route(URI uri, String host, byte[] body) throws IOException {
        String path = uri.getPath();
        String name = path.startsWith(API) ? path.substring(API.length()) : null;
        if (path.equals("/home")) {
            return home(form(uri.getRawQuery()));
        } else if (name == null) {
            return notFound();
        } else if (name.equals("captcha")) {
            return captchaImage();
        } else if (name.startsWith("avatar/")) {
            return avatar(name.substring("avatar/".length()).replace(".png", ""));
        } else if (name.startsWith("file/")) {
            return download(name.split("/"));
        } else if (name.equals("encrypt")) {
            return answer(encrypt(form(new String(body, StandardCharsets.UTF_8))));
        }
        JsonNode in = json.readTree(body);
        Result result = switch (name) {
            case "login" -> login(in, host);
            case "site", "runtime", "playrec", "nosend" -> listed(rows(name, scope(text(in, "userMobile")), in));
            case "sendnews" -> sendNews(in);
            case "news" -> news(text(in, "userMobile"), text(in, "sendOrReceive"));
            case "msg" -> markRead(text(in, "userMobile"));
            case "export" -> export(in);
            case "myfile" -> myFiles(in, host);
            case "deletefile" -> deleteFiles(text(in, "ids"));
            case "area" -> areaList(text(in, "provinceId"), text(in, "cityId"));
            default -> null;
        };
        return result == null ? notFound() : answer(result);
    }

    private Result login(JsonNode in, String host) {
        String account = text(in, "userMobile");
        String password = text(in, "password");
        String code = text(in, "verifyCode");
        User user = find(users, u -> empty(password) ? u.mobile().equals(account)
                : (u.name().equals(account) || u.mobile().equals(account)) && u.password().equals(password));
        if (user == null) {
            return new Result(0, "用户名或密码错误", null);
        }
        if (empty(password) && (empty(code) || !code.equals(smsCodes.get(user.mobile())))) {
            return new Result(0, "验证码错误", null);
        }
        String icon = user.iconUrl().isEmpty() ? "" : "http://" + host + API + "avatar/" + user.id() + ".png";
        return new Result(1, "登录成功", row("profile", user.type(), user.cardStatus(), user.areaId(), icon,
                user.mobile(), user.sex(), user.name(), user.id(), UUID.randomUUID().toString(), user.siteId()));
    }

    private List<Store> scope(String mobile) {
        User user = find(users, u -> u.mobile().equals(mobile));
        if (user == null) {
            return List.of();
        } else if (user.type().equals(MANAGER)) {
            return filter(stores, s -> user.areaId().equals("0") || s.county().startsWith(user.areaId()));
        }
        return filter(stores, s -> s.ownerMobile().equals(mobile));
    }

    private List<Map<String, Object>> rows(String kind, List<Store> scope, JsonNode in) {
        if (kind.equals("site")) {
            return scope.stream().map(s -> {
                User owner = find(users, u -> u.mobile().equals(s.ownerMobile()));
                return row(kind, s.id(), s.name(), area(s, 2), area(s, 4), area(s, 6), owner.name(), owner.mobile(),
                        s.reqTime(), s.machine());
            }).toList();
        }
        List<LocalDate> days = LocalDate.parse(text(in, "startTime"))
                .datesUntil(LocalDate.parse(text(in, "endTime")).plusDays(1)).toList();
        Map<String, Store> byMachine = scope.stream().collect(Collectors.toMap(Store::machine, s -> s));
        if (kind.equals("runtime")) {
            List<Power> hits = powers.stream()
                    .filter(p -> byMachine.containsKey(p.machine()) && days.contains(p.start().toLocalDate()))
                    .sorted(Comparator.comparing(Power::start)).toList();
            Map<String, Double> total = new HashMap<>();
            hits.forEach(p -> total.merge(p.machine(), hours(p), Double::sum));
            return hits.stream().map(p -> {
                Store s = byMachine.get(p.machine());
                return row(kind, s.name(), area(s, 2), area(s, 4), area(s, 6), p.start().format(STAMP),
                        p.end().format(STAMP), tenths(hours(p)), tenths(total.get(p.machine())), p.machine());
            }).toList();
        }
        if (kind.equals("playrec")) {
            String panel = text(in, "panel");
            List<Play> hits = plays.stream()
                    .filter(p -> byMachine.containsKey(p.machine()) && days.contains(p.start().toLocalDate()))
                    .filter(p -> empty(panel) || p.panel().equals(panel))
                    .sorted(Comparator.comparing(Play::start)).toList();
            Map<String, Long> total = new HashMap<>();
            hits.forEach(p -> total.merge(p.machine() + "|" + p.resName(), minutes(p), Long::sum));
            return hits.stream().map(p -> {
                Store s = byMachine.get(p.machine());
                return row(kind, p.resName(), p.panel(), s.name(), area(s, 2), area(s, 4), area(s, 6), p.machine(),
                        p.start().format(STAMP), p.end().format(STAMP), minutes(p),
                        total.get(p.machine() + "|" + p.resName()));
            }).toList();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store s : scope) {
            long missing = days.stream().filter(day -> !uploaded(s, day)).count();
            if (missing > 0) {
                rows.add(row(kind, s.id(), s.name(), area(s, 2), area(s, 4), area(s, 6), area(s, 6), missing));
            }
        }
        return rows;
    }

    private Result sendNews(JsonNode in) {
        String siteIds = text(in, "siteId");
        if (empty(siteIds)) {
            return new Result(0, "请选择站点", null);
        }
        int sent = 0;
        for (String id : siteIds.split(",")) {
            Store store = find(stores, s -> s.id().equals(id.strip()));
            if (store != null) {
                messages.add(new Message(nextMessageId++, text(in, "userMobile"), store.ownerMobile(), store,
                        text(in, "startTime"), text(in, "endTime"), LocalDateTime.now().format(STAMP), "1"));
                sent++;
            }
        }
        return new Result(1, "发送成功", sent);
    }

    private Result news(String mobile, String direction) {
        List<Map<String, Object>> rows = messages.stream()
                .filter(m -> mobile != null && mobile.equals("2".equals(direction) ? m.to()
                        : "1".equals(direction) ? m.from() : null))
                .sorted(Comparator.comparingInt(Message::id).reversed())
                .map(m -> {
                    User receiver = find(users, u -> u.mobile().equals(m.to()));
                    User sender = find(users, u -> u.mobile().equals(m.from()));
                    return Map.<String, Object>of("columns", row("news", m.id(), m.created(), m.start(), m.end(),
                            receiver.name(), receiver.zhcnName(), receiver.mobile(), receiver.type(),
                            sender == null ? null : sender.zhcnName(), m.store().machine(), m.store().name(),
                            direction, m.flagNew(), ""));
                }).toList();
        return rows.isEmpty() ? new Result(0, "暂无消息", null) : new Result(1, "", rows);
    }

    private Result markRead(String mobile) {
        long marked = messages.stream().filter(m -> m.to().equals(mobile) && m.flagNew().equals("1")).count();
        messages.replaceAll(m -> !m.to().equals(mobile) ? m
                : new Message(m.id(), m.from(), m.to(), m.store(), m.start(), m.end(), m.created(), "0"));
        return new Result(1, "", marked);
    }

    private Result export(JsonNode in) throws IOException {
        String item = text(in, "derivedItem");
        String kind = item == null ? null : EXPORTS.get(item);
        if (kind == null) {
            return new Result(0, "请选择导出项", null);
        }
        String siteIds = text(in, "siteId");
        List<String> wanted = empty(siteIds) ? null : Arrays.stream(siteIds.split(",")).map(String::strip).toList();
        List<Store> chosen = filter(scope(text(in, "userMobile")), s -> wanted == null || wanted.contains(s.id()));
        StringBuilder csv = new StringBuilder(COLUMNS.get(kind) + "\r\n");
        rows(kind, chosen, in).forEach(r -> csv.append(csvLine(r.values())));
        int id = nextFileId++;
        String name = "export_" + id + "_" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ".csv";
        Path path = Files.writeString(fileDir.resolve(name), csv, StandardCharsets.UTF_8);
        files.add(new ExportFile(id, item, LocalDateTime.now().format(STAMP), text(in, "userMobile"),
                text(in, "userName"), name, chosen.stream().map(Store::machine).collect(Collectors.joining(",")),
                path));
        return new Result(1, "导出成功", null);
    }

    private Result myFiles(JsonNode in, String host) {
        String mobile = text(in, "userMobile");
        int page = Math.max(1, number(text(in, "pageNumber"), 1));
        int size = Math.max(1, number(text(in, "pageSize"), 10));
        List<Map<String, Object>> rows = files.stream()
                .filter(f -> mobile != null && mobile.equals(f.mobile()))
                .sorted(Comparator.comparingInt(ExportFile::id).reversed())
                .skip((long) (page - 1) * size).limit(size)
                .map(f -> row("myfile", f.id(), f.item(), f.created(), f.mobile(), f.userName(), f.name(), "",
                        f.machines(), "http://" + host + API + "file/" + f.id() + "/" + f.name()))
                .toList();
        return listed(rows);
    }

    private Result deleteFiles(String ids) throws IOException {
        List<String> wanted = empty(ids) ? List.of() : Arrays.stream(ids.split(",")).map(String::strip).toList();
        List<ExportFile> gone = filter(files, f -> wanted.contains(String.valueOf(f.id())));
        for (ExportFile f : gone) {
            Files.deleteIfExists(f.path());
        }
        files.removeAll(gone);
        return gone.isEmpty() ? new Result(0, "", 0) : new Result(1, "删除成功", gone.size());
    }

    private Result areaList(String provinceId, String cityId) {
        Area province = provinceId == null ? null : areas.get(provinceId);
        if (province == null || !province.parent().isEmpty()) {
            return new Result(0, "", null);
        }
        String parent = empty(cityId) ? provinceId : cityId;
        return listed(areas.values().stream().filter(a -> a.parent().equals(parent))
                .map(a -> row("area", a.id(), a.name())).toList());
    }

    private Result encrypt(Map<String, String> form) throws IOException {
        String apiKey = form.getOrDefault("apiKey", "");
        if (apiKey.equals("api_post_sendMessagePc")) {
            boolean matches = captcha != null && captcha.equalsIgnoreCase(form.get("imgVerifyCode"));
            captcha = null;
            if (!matches) {
                return new Result(1, "图形验证码错误或已超时", Map.of("result", false));
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(form.get("phone"), code);
            System.out.println("SMS to " + form.get("phone") + ": " + code);
            return new Result(1, "", Map.of("result", true));
        } else if (apiKey.equals("api_post_saveScanQRCodeInfo")) {
            JsonNode scanned = json.readTree(form.getOrDefault("jsonData", ""));
            String data = text(scanned, "d");
            Store store = find(stores, s -> s.machine().equals(text(scanned, "m")));
            if (store == null || empty(data)) {
                return new Result(0, "二维码不属于任何站点", null);
            }
            uploads.add(new Upload(store.id(), LocalDate.now(), data));
            return new Result(1, "上传成功", null);
        }
        return new Result(0, "未知接口", null);
    }

    private Reply captchaImage() throws IOException {
        captcha = String.format("%04d", random.nextInt(10_000));
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(236, 242, 250));
        g.fillRect(0, 0, 120, 40);
        int width = 18, height = 28, bar = 3, half = height / 2;
        int[][] bars = {{0, 0, width, bar}, {width - bar, 0, bar, half}, {width - bar, half, bar, half},
                {0, height - bar, width, bar}, {0, half, bar, half}, {0, 0, bar, half}, {0, half - 1, width, bar}};
        for (int i = 0; i < captcha.length(); i++) {
            int x = 12 + i * 27, y = 6;
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            for (char segment : DIGIT_SEGMENTS[captcha.charAt(i) - '0'].toCharArray()) {
                int[] r = bars[segment - 'a'];
                g.fillRect(x + r[0], y + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** A user's icon: a disc in a colour of their own. */
    private Reply avatar(String userId) throws IOException {
        if (find(users, u -> u.id().equals(userId)) == null) {
            return notFound();
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(userId.hashCode() * 0.17f, 0.6f, 0.85f)));
        g.fillOval(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private Reply download(String[] parts) throws IOException {
        ExportFile file = parts.length != 3 ? null
                : find(files, f -> String.valueOf(f.id()).equals(parts[1]) && f.name().equals(parts[2]));
        return file == null ? notFound() : new Reply(200, "application/octet-stream", Files.readAllBytes(file.path()));
    }

    private Reply home(Map<String, String> query) {
        String area = query.getOrDefault("areaId", "");
        List<Store> chosen = switch (query.getOrDefault("type", "")) {
            case "0" -> area.equals("chrome") ? stores : List.of();
            case "2", "4", "6" -> filter(stores, s -> !area.isEmpty() && s.county().startsWith(area));
            case "11" -> filter(stores, s -> s.ownerMobile().equals(area));
            default -> List.<Store>of();
        };
        Map<String, Store> byMachine = chosen.stream().collect(Collectors.toMap(Store::machine, s -> s));
        double hours = powers.stream().filter(p -> byMachine.containsKey(p.machine())).mapToDouble(this::hours).sum();
        long playCount = plays.stream().filter(p -> byMachine.containsKey(p.machine())).count();
        long notToday = chosen.stream().filter(s -> !uploaded(s, LocalDate.now())).count();
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><table>"
                + "<tr><td>站点数</td><td>" + chosen.size() + "</td></tr>"
                + "<tr><td>设备数</td><td>" + byMachine.size() + "</td></tr>"
                + "<tr><td>开机总时长</td><td>" + tenths(hours) + " 小时</td></tr>"
                + "<tr><td>播放次数</td><td>" + playCount + "</td></tr>"
                + "<tr><td>今日未上传</td><td>" + notToday + "</td></tr></table><p>"
                + "<a href=\"http://bj.sbtotal/\">设备统计</a> <a href=\"http://bj.kjtotal/\">开机时长</a> "
                + "<a href=\"http://bj.bftotal/\">播放记录</a> <a href=\"http://bj.wsctotal/\">未上传记录</a>"
                + "</p></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply answer(Result result) throws IOException {
        return new Reply(200, "application/json;charset=UTF-8", json.writeValueAsBytes(result));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", new byte[0]);
    }

    private static Result listed(List<Map<String, Object>> rows) {
        return new Result(1, "", Map.of("list", rows.stream().map(r -> Map.of("columns", r)).toList()));
    }

    private static Map<String, Object> row(String kind, Object... values) {
        String[] columns = COLUMNS.get(kind).split(",");
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        return row;
    }

    private static String csvLine(Collection<?> values) {
        return values.stream().map(v -> v == null ? "" : v.toString())
                .map(c -> c.matches("(?s).*[\",\r\n].*") ? "\"" + c.replace("\"", "\"\"") + "\"" : c)
                .collect(Collectors.joining(",", "", "\r\n"));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String text(JsonNode node, String key) {
        JsonNode value = node == null ? null : node.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static int number(String value, int fallback) {
        return empty(value) ? fallback : Integer.parseInt(value.strip());
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).toList();
    }

    private boolean uploaded(Store store, LocalDate day) {
        return uploads.stream().anyMatch(u -> u.storeId().equals(store.id()) && u.day().equals(day));
    }

    private String area(Store store, int digits) {
        Area area = areas.get(store.county().substring(0, digits));
        return area == null ? "" : area.name();
    }

    private double hours(Power power) {
        return Duration.between(power.start(), power.end()).toSeconds() / 3600.0;
    }

    private static long minutes(Play play) {
        return Duration.between(play.start(), play.end()).toMinutes();
    }

    private static String tenths(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static LocalDateTime stamp(String text) {
        return LocalDateTime.parse(text, STAMP);
    }
}
