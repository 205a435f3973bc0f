// Stand-in for the app's backend, for local runs and tests: the in-memory state (accounts, tokens,
// codes, content, coins, orders, files) and the rules shared by several endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Http.*;

final class Store {
    static final int POLLS_TO_FINISH = 3;        // status polls before training/synthesis is done
    static final int VOICE_CLONE_COINS = 10;     // the app requires at least 10 coins to clone a voice
    static final int FREE_STORIES = 3, FREE_VOICES = 1;   // MonthlyQuota defaults in the app's model
    static final int UNLIMITED = 99999;
    static final ZoneId ZONE = ZoneId.systemDefault();

    final SecureRandom random = new SecureRandom();
    long seq = 1;                                 // ids for rows that are not stories
    long storySeq = 10001;                        // own stories; library ids stay below 10000

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, Code> codes = new LinkedHashMap<>();       // key: purpose + ":" + target
    final Map<String, String> lastCodes = new LinkedHashMap<>(); // target -> last code sent
    final java.util.Set<String> usedCarrierTokens = new java.util.HashSet<>();
    final Map<String, Blob> files = new LinkedHashMap<>();       // "files/..." path -> content
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, long[]> experienceCodes = new LinkedHashMap<>(); // code -> {trialDays, coins, usedBy account id}
    final Map<String, java.util.Set<Long>> followers = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<Lib> library = new ArrayList<>();
    final List<String> categories = new ArrayList<>();
    final List<JsonObject> sampleTexts = new ArrayList<>();
    String lastOrderNo;
    String geoCountry = "CN";
    boolean failGuidance;
    long latestVersionCode = 1; String latestVersionName = "1.0.0"; boolean forceUpdate = false;
    String changelog = "优化体验与稳定性";

    // ---------- rows ----------
    static final class Account {
        long id; String phone, email, nickname, avatar, pwHash; boolean pwSkipped;
        Instant created = Instant.now(), updated = Instant.now();
        int coins, earned, spent;
        String tier = "FREE"; Instant tierStart, tierExpiry; long subscriptionId;
        final List<Instant> storiesMade = new ArrayList<>(), voicesMade = new ArrayList<>();
        final Map<Long, Child> children = new LinkedHashMap<>();
        final Map<Long, Voice> voices = new LinkedHashMap<>();
        final Map<Long, Story> stories = new LinkedHashMap<>();
        final Map<Long, Record> records = new LinkedHashMap<>();
        final Map<String, Instant> favorites = new LinkedHashMap<>(); // "library:12" / "user:10001"
        final Map<String, History> history = new LinkedHashMap<>();
        final List<JsonObject> coinLog = new ArrayList<>();
        long listenedSeconds;
    }
    static final class Child {
        long id, userId; String name, nickname, birthday, avatar, likes, dislikes, personality, dreamJob;
        Integer gender, age; Instant created = Instant.now(), updated = Instant.now();
    }
    static final class Voice {
        long id, userId; String childId, name, relation, sampleUrl, previewPath, status = "pending";
        int polls; Instant created = Instant.now(), updated = Instant.now();
    }
    static final class Story {
        long id, userId; String title, theme, content, storyType; Long childId, voiceModelId; String voiceName;
        String audioStatus = "none", audioPath; int audioSeconds, polls; Instant created = Instant.now(), updated = Instant.now();
    }
    static final class Record {
        long id, userId; Long childId, storyId; String entryType, guidanceType, sourceText, guidanceNote, happenedAt, happenedTimezone, lang;
        String guidanceStatus; String[] guidance; Instant created = Instant.now();
    }
    static final class Order {
        String orderNo, productId, productType, channel, status = "UNPAID", tier, title; long userId;
        int coins, days, priceCents; Instant created = Instant.now(), paidAt;
    }
    static final class Share { String code, sourceType, scene; long userId, storyId; int views; Instant created = Instant.now(); }
    static final class History { long id, storyId; String type; int currentTime, duration; double progress; Instant last; }
    static final class Code { String code; Instant expires; int attempts; }
    static final class Blob { byte[] data; String type; int toneSeconds; long ownerId; }
    static final class Lib {
        long id; String title, category, content, description; List<String> tags = new ArrayList<>(); int ageMin, ageMax, seconds, playCount;
        String created;
    }

    // ---------- basics ----------
    Store() { loadLibrary(); }

    static String iso(Instant t) { return t == null ? null : OffsetDateTime.ofInstant(t.truncatedTo(ChronoUnit.SECONDS), ZONE).toString(); }

    String randomHex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); return HexFormat.of().formatHex(b); }

    String randomDigits(int n) { StringBuilder sb = new StringBuilder(); for (int i = 0; i < n; i++) sb.append(random.nextInt(10)); return sb.toString(); }

    static String log(String line) { System.out.println("[backend-stub] " + line); return line; }

    private void loadLibrary() {
        try (InputStream in = BackendStub.class.getResourceAsStream("library.json")) {
            if (in == null) throw new IllegalStateException("library.json not found on the classpath (stubs/backend/library.json)");
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("categories")) categories.add(e.getAsString());
            for (JsonElement e : root.getAsJsonArray("stories")) {
                JsonObject o = e.getAsJsonObject();
                Lib l = new Lib();
                l.id = o.get("id").getAsLong(); l.title = o.get("title").getAsString(); l.category = o.get("category").getAsString();
                l.content = o.get("content").getAsString();
                l.description = o.has("description") ? o.get("description").getAsString() : l.content.substring(0, Math.min(40, l.content.length()));
                if (o.has("tags")) for (JsonElement t : o.getAsJsonArray("tags")) l.tags.add(t.getAsString());
                l.ageMin = o.has("ageMin") ? o.get("ageMin").getAsInt() : 3; l.ageMax = o.has("ageMax") ? o.get("ageMax").getAsInt() : 8;
                l.created = o.has("createdAt") ? o.get("createdAt").getAsString() : "2024-01-01T00:00:00+08:00";
                l.seconds = StandIns.speechSeconds(l.content);
                library.add(l);
                Blob b = new Blob(); b.type = "audio/wav"; b.toneSeconds = l.seconds;
                files.put("files/library/" + l.id + ".wav", b);
            }
            for (JsonElement e : root.getAsJsonArray("sampleTexts")) sampleTexts.add(e.getAsJsonObject());
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }

    Lib lib(long id) { for (Lib l : library) if (l.id == id) return l; return null; }

    // ---------- accounts, tokens, codes ----------
    Account byPhone(String phone) { for (Account a : accounts.values()) if (phone.equals(a.phone)) return a; return null; }
    Account byEmail(String email) { for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a; return null; }

    Account createAccount(String phone, String email) {
        Account a = new Account();
        a.id = seq++; a.phone = phone; a.email = email == null ? null : email.toLowerCase(Locale.ROOT);
        a.nickname = phone != null ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : email.substring(0, email.indexOf('@'));
        accounts.put(a.id, a);
        log("new account " + a.id + " for " + (phone != null ? phone : email));
        return a;
    }

    String issueToken(Account a) { String t = randomHex(24); tokens.put(t, a.id); return t; }

    Account authenticate(String header) {
        if (header == null || header.isBlank()) throw unauthorized();
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Long id = tokens.get(t);
        Account a = id == null ? null : accounts.get(id);
        if (a == null) throw new ApiError(401, "登录已过期，请重新登录");
        return a;
    }

    static boolean validPhone(String p) { return p != null && p.matches("\\+?[0-9]{6,15}"); }
    static boolean validEmail(String e) { return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /** Issues a code "sent" out of band: printed on stdout and kept for lastCode(). */
    void sendCode(String purpose, String target, String channel) {
        Code c = new Code();
        c.code = randomDigits(6); c.expires = Instant.now().plus(Duration.ofMinutes(5));
        codes.put(purpose + ":" + target, c);
        lastCodes.put(target, c.code);
        log(channel + " code for " + target + ": " + c.code);
    }

    /** Checks and consumes a code; wrong codes count, and five wrong tries void it. */
    void checkCode(String purpose, String target, String given) {
        Code c = codes.get(purpose + ":" + target);
        if (c == null || Instant.now().isAfter(c.expires)) throw bad("验证码已过期或未发送，请重新获取");
        if (given == null || !c.code.equals(given.trim())) {
            if (++c.attempts >= 5) codes.remove(purpose + ":" + target);
            throw bad("验证码错误");
        }
        codes.remove(purpose + ":" + target);
    }

    static String hash(String password, String saltHex) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), HexFormat.of().parseHex(saltHex), 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return saltHex + ":" + HexFormat.of().formatHex(h);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    boolean passwordMatches(Account a, String pw) {
        return a.pwHash != null && pw != null && a.pwHash.equals(hash(pw, a.pwHash.substring(0, a.pwHash.indexOf(':'))));
    }
    void setPassword(Account a, String pw) { a.pwHash = hash(pw, randomHex(16)); a.updated = Instant.now(); }

    void deleteAccount(Account a) {
        accounts.remove(a.id);
        tokens.values().removeIf(id -> id == a.id);
        for (Share s : shares.values()) if (s.userId == a.id) s.storyId = -1;
        log("account " + a.id + " deleted");
    }

    boolean showPasswordPrompt(Account a) { return a.pwHash == null && !a.pwSkipped; }

    // ---------- membership, quota, coins ----------
    String tier(Account a) {
        if (a.tierExpiry != null && Instant.now().isBefore(a.tierExpiry)) return a.tier;
        return "FREE";
    }

    int[] quota(Account a) { // {storiesUsed, storiesLimit, voicesUsed, voicesLimit}
        YearMonth now = YearMonth.now(ZONE);
        int s = 0, v = 0;
        for (Instant t : a.storiesMade) if (YearMonth.from(t.atZone(ZONE)).equals(now)) s++;
        for (Instant t : a.voicesMade) if (YearMonth.from(t.atZone(ZONE)).equals(now)) v++;
        String tier = tier(a);
        int sl = "FREE".equals(tier) ? FREE_STORIES : UNLIMITED;
        int vl = switch (tier) { case "YEARLY" -> 5; case "MONTHLY" -> 3; default -> FREE_VOICES; };
        return new int[]{s, sl, v, vl};
    }

    void requireStoryQuota(Account a) {
        int[] q = quota(a);
        if (q[1] < UNLIMITED && q[0] >= q[1]) throw quotaUsedUp("本月故事额度已用完（" + q[0] + "/" + q[1] + "），升级会员可无限创作");
    }

    void requireVoiceQuota(Account a) {
        int[] q = quota(a);
        if (q[3] < UNLIMITED && q[2] >= q[3]) throw quotaUsedUp("本月声音复刻额度已用完（" + q[2] + "/" + q[3] + "）");
    }

    /** The app's rule: one coin per started 100 characters, at least one. */
    static int costFor(int length) { return Math.max(1, (Math.max(1, length) + 99) / 100); }

    void requireCoins(Account a, int needed) { if (a.coins < needed) throw noCoins(a.coins, needed); }

    void charge(Account a, int coins, String source, String description) {
        requireCoins(a, coins);
        a.coins -= coins; a.spent += coins;
        a.coinLog.add(0, obj("id", seq++, "amount", -coins, "recordType", "spend", "sourceType", source, "description", description,
                "orderId", null, "balanceAfter", a.coins, "createdAt", iso(Instant.now())));
    }

    void credit(Account a, int coins, String source, String description, String orderNo) {
        a.coins += coins; a.earned += coins;
        a.coinLog.add(0, obj("id", seq++, "amount", coins, "recordType", "earn", "sourceType", source, "description", description,
                "orderId", orderNo, "balanceAfter", a.coins, "createdAt", iso(Instant.now())));
    }

    void extendMembership(Account a, String tier, int days) {
        Instant now = Instant.now();
        boolean active = a.tierExpiry != null && now.isBefore(a.tierExpiry);
        Instant from = active ? a.tierExpiry : now;
        if (!active) { a.tierStart = now; a.subscriptionId = seq++; }
        // A yearly membership is not downgraded by a later monthly purchase or a trial.
        if (!active || !"YEARLY".equals(a.tier)) a.tier = tier;
        a.tierExpiry = from.plus(Duration.ofDays(days));
    }

    /** Marks an order paid (once) and credits what it bought. */
    void payOrder(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderNo);
        if ("PAID".equals(o.status)) return;
        o.status = "PAID"; o.paidAt = Instant.now();
        Account a = accounts.get(o.userId);
        if (a != null) {
            if (o.coins > 0) credit(a, o.coins, "purchase", "购买" + o.title, o.orderNo);
            if (o.tier != null) extendMembership(a, o.tier, o.days);
        }
        log("order " + orderNo + " paid (" + o.title + ")");
    }

    // ---------- audio and polling ----------
    String newAudio(long ownerId, int seconds) {
        String path = "files/audio/" + randomHex(12) + ".wav";
        Blob b = new Blob(); b.type = "audio/wav"; b.toneSeconds = seconds; b.ownerId = ownerId;
        files.put(path, b);
        return path;
    }

    /** One status poll of a story's synthesis: processing -> completed after a few polls. */
    void pollAudio(Story s) {
        if ("processing".equals(s.audioStatus) && ++s.polls >= POLLS_TO_FINISH) { s.audioStatus = "completed"; s.updated = Instant.now(); }
    }

    /** One status poll of a voice model: pending -> processing -> ready. */
    void pollVoice(Voice v) {
        if ("ready".equals(v.status)) return;
        v.polls++;
        String next = v.polls >= POLLS_TO_FINISH ? "ready" : "processing";
        if (!next.equals(v.status)) { v.status = next; v.updated = Instant.now(); }
    }

    Story ownStory(Account a, long id) {
        Story s = a.stories.get(id);
        if (s == null) throw notFound("故事不存在");
        return s;
    }

    Child ownChild(Account a, Long id) {
        if (id == null) return null;
        Child c = a.children.get(id);
        if (c == null) throw notFound("宝宝档案不存在");
        return c;
    }

    /** A story of any kind for favourites, history and shares: {type, title, seconds} or null. */
    Object[] anyStory(Account a, String type, long id) {
        if ("library".equals(type)) { Lib l = lib(id); return l == null ? null : new Object[]{"library", l.title, l.seconds}; }
        Story s = a.stories.get(id);
        return s == null ? null : new Object[]{"user", s.title, s.audioSeconds > 0 ? s.audioSeconds : StandIns.speechSeconds(s.content)};
    }

    /** "library" stays "library"; any other given type means the account's own story; no type: own story first, then library. */
    String resolveType(Account a, String given, long id) {
        if (given != null && !given.isBlank()) return given.trim().equalsIgnoreCase("library") ? "library" : "user";
        return a.stories.containsKey(id) ? "user" : "library";
    }

    // ---------- JSON views (field names from the app's models) ----------
    JsonObject userJson(Account a) {
        return obj("id", a.id, "phone", a.phone, "email", a.email, "nickname", a.nickname, "avatar", a.avatar,
                "createdAt", iso(a.created), "updatedAt", iso(a.updated));
    }

    JsonObject authJson(Account a, String token, boolean isNew) {
        return obj("token", token, "userId", a.id, "phone", a.phone, "email", a.email, "nickname", a.nickname, "avatar", a.avatar,
                "showPasswordPrompt", showPasswordPrompt(a), "newUser", isNew, "user", userJson(a));
    }

    static Integer ageOf(String birthday) {
        if (birthday == null || birthday.length() < 10) return null;
        try { return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now(ZONE)).getYears(); }
        catch (RuntimeException e) { return null; }
    }

    JsonObject childJson(Child c) {
        return obj("id", c.id, "userId", c.userId, "name", c.name, "nickname", c.nickname, "birthday", c.birthday, "gender", c.gender,
                "avatar", c.avatar, "likes", c.likes, "dislikes", c.dislikes, "personality", c.personality, "dreamJob", c.dreamJob,
                "age", c.age, "createdAt", iso(c.created), "updatedAt", iso(c.updated));
    }

    JsonObject voiceJson(Voice v, String base) {
        boolean ready = "ready".equals(v.status);
        return obj("id", v.id, "userId", v.userId, "childId", v.childId, "name", v.name, "relation", v.relation,
                "voiceSampleUrl", v.sampleUrl, "sampleAudioUrl", ready ? base + v.previewPath : null,
                "modelId", "voice-" + v.id, "provider", "stand-in", "status", v.status, "errorMessage", null,
                "createdAt", iso(v.created), "updatedAt", iso(v.updated));
    }

    private JsonArray segments(String url, int seconds) {
        JsonArray a = new JsonArray();
        if (url != null) a.add(obj("url", url, "audioUrl", url, "duration", seconds, "durationMs", seconds * 1000L, "index", 0));
        return a;
    }

    JsonObject userStoryJson(Story s, String base) {
        boolean done = "completed".equals(s.audioStatus);
        String url = done ? base + s.audioPath : null;
        return obj("id", s.id, "title", s.title, "theme", s.theme, "contentText", s.content, "content", s.content,
                "audioUrl", url, "audioSegments", done ? segments(url, s.audioSeconds) : null, "audioStatus", s.audioStatus,
                "audioErrorMsg", null, "duration", done ? s.audioSeconds : null, "wordCount", s.content.length(), "coverUrl", null,
                "generationStatus", "success", "storyType", s.storyType, "voiceModelId", s.voiceModelId, "voiceModelName", s.voiceName,
                "createdAt", iso(s.created), "updatedAt", iso(s.updated));
    }

    JsonObject audioStatusJson(Story s, String base) {
        boolean done = "completed".equals(s.audioStatus);
        String url = done ? base + s.audioPath : null;
        return obj("storyId", s.id, "audioStatus", s.audioStatus, "audioUrl", url, "duration", done ? s.audioSeconds : null,
                "audioErrorMsg", null, "audioSegments", done ? segments(url, s.audioSeconds) : null);
    }

    int favoriteCount(String key) { int n = 0; for (Account a : accounts.values()) if (a.favorites.containsKey(key)) n++; return n; }

    /** The app's Story (library shape); own stories are shown in the same shape in favourites. */
    JsonObject libJson(Lib l, String base, Instant favoritedAt) {
        String url = base + "files/library/" + l.id + ".wav";
        return obj("id", l.id, "title", l.title, "category", l.category, "tags", l.tags, "description", l.description,
                "content", l.content, "storyContent", l.content, "duration", l.seconds, "ageMin", l.ageMin, "ageMax", l.ageMax,
                "ageGroup", l.ageMin + "-" + l.ageMax + "岁", "isFree", 1, "typeTag", l.category, "coverUrl", null, "coverImage", null,
                "audioUrl", url, "audioSegments", segments(url, l.seconds), "audioStatus", "completed", "storyType", "library",
                "playCount", l.playCount, "favoriteCount", favoriteCount("library:" + l.id),
                "favoritedAt", iso(favoritedAt), "createdAt", l.created);
    }

    JsonObject ownAsStoryJson(Story s, String base, Instant favoritedAt) {
        JsonObject u = userStoryJson(s, base);
        return obj("id", s.id, "title", s.title, "category", s.storyType, "tags", List.of(), "description", s.theme,
                "content", s.content, "storyContent", s.content, "duration", u.get("duration"), "ageGroup", null, "isFree", 1,
                "coverUrl", null, "coverImage", null, "audioUrl", u.get("audioUrl"), "audioSegments", u.get("audioSegments"),
                "audioStatus", s.audioStatus, "storyType", s.storyType, "playCount", 0, "favoriteCount", favoriteCount("user:" + s.id),
                "favoritedAt", iso(favoritedAt), "createdAt", iso(s.created));
    }

    JsonObject recordJson(Account a, Record r) {
        Story s = r.storyId == null ? null : a.stories.get(r.storyId);
        String code, text;
        if (s != null && "processing".equals(s.audioStatus)) { code = "generating_audio"; text = "故事写好了，正在配声音"; }
        else if (s != null && "completed".equals(s.audioStatus)) { code = "story_ready"; text = "现在就能讲给孩子听"; }
        else if (s != null) { code = "story_text_ready"; text = "故事写好了，选个声音就能讲"; }
        else if ("success".equals(r.guidanceStatus)) { code = "guidance_ready"; text = "建议已经整理好了"; }
        else if ("failed".equals(r.guidanceStatus)) { code = "guidance_failed"; text = "这次没整理成功，可以再试一次"; }
        else { code = "recorded"; text = "已经记下来了，随时可以继续"; }
        String[] g = r.guidance == null ? new String[5] : r.guidance;
        Integer offset = null;
        if (r.happenedAt != null) {
            try { offset = OffsetDateTime.parse(r.happenedAt).getOffset().getTotalSeconds() / 60; } catch (RuntimeException ignored) { }
        }
        return obj("id", r.id, "childId", r.childId, "entryType", r.entryType, "guidanceType", r.guidanceType, "sourceText", r.sourceText,
                "guidanceNote", r.guidanceNote, "structuredSummary", g[0], "guidanceStatus", r.guidanceStatus, "guidanceErrorMsg", null,
                "tonightFocus", g[1], "openingApproach", g[2], "oneLiner", g[3], "followUpSuggestion", g[4],
                "userFacingStatus", text, "userFacingStatusCode", code, "happenedAt", r.happenedAt, "happenedTimezone", r.happenedTimezone,
                "happenedOffsetMinutes", offset, "storyId", s == null ? null : s.id, "storyTitle", s == null ? null : s.title,
                "storyType", s == null ? null : s.storyType, "storyScene", r.entryType == null ? null : r.entryType.toLowerCase(Locale.ROOT),
                "storyGenerationStatus", s == null ? null : "success", "storyAudioStatus", s == null ? null : s.audioStatus,
                "saveStatus", "saved", "createdAt", iso(r.created));
    }
}
