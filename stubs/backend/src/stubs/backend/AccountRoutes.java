// Stand-in for the app's backend, for local runs and tests: sign-in, user, children, coins,
// membership, payments, feedback, feature interest, experience codes and the update manifest.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.backend.Http.*;
import static stubs.backend.Store.iso;

final class AccountRoutes {
    private AccountRoutes() {}

    // Products: {productId, name, coins, priceCents, originalCents} and {productId, name, tier, periodType, days, priceCents, originalCents}.
    static final Object[][] COIN_PACKAGES = {
            {"coins_60", "60 故事币", 60, 600, null},
            {"coins_300", "300 故事币", 300, 2800, 3000},
            {"coins_1000", "1000 故事币", 1000, 8800, 10000},
    };
    static final Object[][] PLANS = {
            {"member_monthly", "月度会员", "MONTHLY", "monthly", 30, 1990, 2500},
            {"member_yearly", "年度会员", "YEARLY", "yearly", 365, 16800, 23880},
    };
    static final String[][] FEEDBACK_TYPES = {{"bug", "功能异常"}, {"suggestion", "产品建议"}, {"content", "内容问题"}, {"other", "其他"}};

    static void register(Router r, Store s) {
        // ----- sign-in (no token) -----
        r.post("auth/send-sms-code", false, q -> {
            String phone = q.required("手机号", "phone");
            if (!Store.validPhone(phone)) throw bad("手机号格式不正确");
            s.sendCode("login", phone, "SMS");
            return "验证码已发送";
        });
        r.post("auth/send-email-code", false, q -> {
            String email = q.required("邮箱", "email").toLowerCase(Locale.ROOT);
            if (!Store.validEmail(email)) throw bad("邮箱格式不正确");
            s.sendCode("login", email, "E-mail");
            return "验证码已发送";
        });
        r.post("auth/sms-login", false, q -> {
            String phone = q.required("手机号", "phone");
            s.checkCode("login", phone, q.required("验证码", "code"));
            return signIn(s, s.byPhone(phone), phone, null);
        });
        r.post("auth/email-code-login", false, q -> {
            String email = q.required("邮箱", "email").toLowerCase(Locale.ROOT);
            s.checkCode("login", email, q.required("验证码", "code"));
            return signIn(s, s.byEmail(email), null, email);
        });
        r.post("auth/password-login", false, q -> {
            String account = q.required("手机号", "phone", "account");
            Store.Account a = account.contains("@") ? s.byEmail(account) : s.byPhone(account);
            if (a == null) throw notFound("手机号不存在");
            return passwordSignIn(s, a, q.required("密码", "password"));
        });
        r.post("auth/email-login", false, q -> {
            Store.Account a = s.byEmail(q.required("邮箱", "email"));
            if (a == null) throw notFound("用户不存在");
            return passwordSignIn(s, a, q.required("密码", "password"));
        });
        r.post("auth/one-click-login", false, q -> {
            String token = q.required("accessToken", "accessToken", "token");
            String[] p = token.split(":", 3);
            if (p.length != 3 || !"carrier".equals(p[0]) || !Store.validPhone(p[1]) || p[2].isBlank())
                throw bad("一键登录凭证无效");
            if (!s.usedCarrierTokens.add(token)) throw bad("一键登录凭证已使用，请重新获取");
            return signIn(s, s.byPhone(p[1]), p[1], null);
        });
        r.get("auth/recommend", false, q -> {
            String acct = q.q("phone");
            if (acct == null) throw bad("手机号不能为空");
            Store.Account a = acct.contains("@") ? s.byEmail(acct) : s.byPhone(acct);
            if (a == null) return obj("method", 2, "reason", "新用户，推荐一键登录", "showPasswordPrompt", false);
            if (a.pwHash != null) return obj("method", 1, "reason", "已设置密码，推荐密码登录", "showPasswordPrompt", false);
            return obj("method", 3, "reason", "未设置密码，推荐验证码登录", "showPasswordPrompt", s.showPasswordPrompt(a));
        });
        r.get("auth/geo-mode", false, q -> {
            boolean cn = "CN".equalsIgnoreCase(s.geoCountry);
            return obj("countryCode", s.geoCountry, "mainlandChina", cn, "loginMode", cn ? "domestic" : "overseas",
                    "suggestedLanguage", cn ? "zh" : "en", "source", "stand-in");
        });

        // ----- user -----
        r.get("user/profile", true, q -> s.userJson(q.account));
        r.patch("user/profile", true, q -> {
            String nick = q.q("nickname");
            if (nick == null) nick = q.s("nickname");
            if (nick == null || nick.isBlank()) throw bad("昵称不能为空");
            nick = nick.trim();
            if (nick.codePointCount(0, nick.length()) > 20) throw bad("昵称不能超过20个字符");
            q.account.nickname = nick; q.account.updated = Instant.now();
            return s.userJson(q.account);
        });
        r.post("user/set-password", true, q -> {
            String pw = q.required("密码", "password");
            if (pw.length() < 6 || pw.length() > 32) throw bad("密码长度应为6-32位");
            s.setPassword(q.account, pw);
            return null;
        });
        r.post("user/skip-password", true, q -> { q.account.pwSkipped = true; return null; });
        r.post("user/delete/send-code", true, q -> {
            Store.Account a = q.account;
            String target = a.phone != null ? a.phone : a.email;
            s.sendCode("delete", target, a.phone != null ? "SMS" : "E-mail");
            return null;
        });
        r.post("user/delete/confirm", true, q -> {
            Store.Account a = q.account;
            s.checkCode("delete", a.phone != null ? a.phone : a.email, q.required("验证码", "code"));
            String reason = q.s("reason");
            s.deleteAccount(a);
            Store.log("deletion reason: " + (reason == null || reason.isBlank() ? "(none)" : reason));
            return null;
        });
        r.post("user/upload-image", true, q -> {
            String url = saveImage(s, q, "images");
            return obj("url", url, "fileUrl", url);
        });

        // ----- children -----
        r.get("children", true, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Child c : q.account.children.values()) out.add(s.childJson(c));
            return out;
        });
        r.post("children", true, q -> {
            Store.Child c = new Store.Child();
            c.id = s.seq++; c.userId = q.account.id;
            fillChild(c, q);
            q.account.children.put(c.id, c);
            return s.childJson(c);
        });
        r.put("children/{id}", true, q -> {
            Store.Child c = s.ownChild(q.account, q.pid("id"));
            fillChild(c, q);
            c.updated = Instant.now();
            return s.childJson(c);
        });
        r.delete("children/{id}", true, q -> { s.ownChild(q.account, q.pid("id")); q.account.children.remove(q.pid("id")); return null; });

        // ----- coins, membership, payments -----
        r.get("coins/balance", true, q -> obj("balance", q.account.coins, "totalEarned", q.account.earned, "totalSpent", q.account.spent,
                "membershipTier", s.tier(q.account), "monthlyGranted", 0, "updatedAt", iso(Instant.now())));
        r.get("coins/history", true, q -> {
            return page(q.account.coinLog, q.qi("pageNum", 1), q.qi("pageSize", 20));
        });
        r.get("coin-packages", true, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < COIN_PACKAGES.length; i++) {
                Object[] p = COIN_PACKAGES[i];
                out.add(obj("id", i + 1, "packageName", p[1], "coinAmount", p[2], "price", (Integer) p[3] / 100.0,
                        "originalPrice", p[4] == null ? null : (Integer) p[4] / 100.0, "productId", p[0], "isPopular", i == 1,
                        "sortOrder", i + 1, "status", 1));
            }
            return out;
        });
        r.get("subscription-plans", true, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < PLANS.length; i++) {
                Object[] p = PLANS[i];
                out.add(obj("id", i + 1, "planName", p[1], "description", "无限创作故事，更多声音复刻名额", "membershipTier", p[2],
                        "periodType", p[3], "periodCount", p[4], "price", p[5], "originalPrice", p[6], "appleProductId", p[0],
                        "productId", p[0], "features", List.of("无限创作故事", "更多声音复刻名额"), "recommendLevel", i == 1 ? 1 : 0,
                        "sortOrder", i + 1, "status", 1));
            }
            return out;
        });
        r.get("membership/current", true, q -> {
            Store.Account a = q.account;
            String tier = s.tier(a);
            boolean active = !"FREE".equals(tier);
            String expiry = active ? iso(a.tierExpiry) : null;
            return obj("tier", tier, "membershipTier", tier, "subscriptionStatus", active ? "active" : "inactive",
                    "status", active ? "active" : "inactive", "isActive", active, "is_active", active,
                    "expiryDate", expiry, "expire_date", expiry, "will_renew", false, "start_date", active ? iso(a.tierStart) : null,
                    "subscription_id", active ? a.subscriptionId : null, "plan", tier.toLowerCase(Locale.ROOT), "expiredAt", expiry);
        });
        r.get("membership/quota", true, q -> {
            int[] v = s.quota(q.account);
            return obj("month", YearMonth.now(Store.ZONE).toString(), "storiesUsed", v[0], "storiesLimit", v[1],
                    "voicesUsed", v[2], "voicesLimit", v[3], "userId", q.account.id);
        });
        r.post("payments/create", true, q -> createOrder(s, q));
        r.get("payments/status", true, q -> {
            String no = q.q("orderNo");
            if (no == null) throw bad("订单号不能为空");
            Store.Order o = s.orders.get(no);
            if (o == null || o.userId != q.account.id) throw notFound("订单不存在");
            return obj("orderNo", o.orderNo, "status", o.status, "productId", o.productId, "productType", o.productType,
                    "amount", o.priceCents / 100.0, "paidAt", iso(o.paidAt));
        });

        // ----- feedback, feature interest, experience codes -----
        r.get("feedback/types", true, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] t : FEEDBACK_TYPES) out.add(obj("code", t[0], "name", t[1]));
            return out;
        });
        r.post("feedback", true, q -> {
            String type = q.required("反馈类型", "feedbackType", "type");
            boolean known = false;
            for (String[] t : FEEDBACK_TYPES) known |= t[0].equals(type);
            if (!known) throw bad("反馈类型无效");
            String content = q.required("反馈内容", "content", "feedbackContent");
            if (content.length() > 2000) throw bad("反馈内容不能超过2000字");
            JsonElement images = q.json().get("images");
            if (images != null && !images.isJsonNull() && (!images.isJsonArray() || images.getAsJsonArray().size() > 9))
                throw bad("最多上传9张图片");
            long now = System.currentTimeMillis();
            JsonObject f = obj("id", "fb" + s.seq++, "userId", q.account.id, "feedbackType", type, "content", content,
                    "contact", q.s("contact", "feedbackContact"), "images", images, "createdAt", now);
            s.feedback.add(f);
            Store.log("feedback " + f.get("id").getAsString() + " [" + type + "]: " + content);
            return obj("id", f.get("id"), "createdAt", now);
        });
        r.post("feedback/image", true, q -> saveImage(s, q, "feedback"));
        r.get("feature-interest/{featureKey}", true, q -> interest(s, q, false));
        r.post("feature-interest/{featureKey}/follow", true, q -> interest(s, q, true));
        r.post("experience-codes/redeem", true, q -> {
            String code = q.required("体验码", "code").toUpperCase(Locale.ROOT);
            long[] c = s.experienceCodes.get(code);
            if (c == null) throw bad("体验码无效");
            if (c[2] != 0) throw bad("体验码已被使用");
            c[2] = q.account.id;
            if (c[0] > 0) s.extendMembership(q.account, "MONTHLY", (int) c[0]);
            if (c[1] > 0) s.credit(q.account, (int) c[1], "experience_code", "体验码兑换", null);
            return obj("code", code, "trialDays", c[0], "coinsAdded", c[1], "membershipTier", s.tier(q.account),
                    "expireDate", c[0] > 0 ? iso(q.account.tierExpiry) : null, "balance", q.account.coins);
        });

        // ----- update manifest (plain JSON, no envelope) -----
        r.get(BackendStub.MANIFEST_PATH, false, q -> Raw.json(obj("versionCode", s.latestVersionCode, "versionName", s.latestVersionName,
                "url", q.base + "app/update/download", "changelog", s.changelog, "forceUpdate", s.forceUpdate)));
        r.get("app/update/download", false, q -> Raw.text("Stand-in backend: there is no package to download.", "text/plain"));
    }

    private static JsonObject signIn(Store s, Store.Account a, String phone, String email) {
        boolean isNew = a == null;
        if (isNew) a = s.createAccount(phone, email);
        return s.authJson(a, s.issueToken(a), isNew);
    }

    private static JsonObject passwordSignIn(Store s, Store.Account a, String password) {
        if (a.pwHash == null) throw bad("该账号未设置密码，请使用其他登录方式");
        if (!s.passwordMatches(a, password)) throw bad("密码错误");
        return s.authJson(a, s.issueToken(a), false);
    }

    private static void fillChild(Store.Child c, Req q) {
        String name = q.required("宝宝名字", "name");
        if (name.length() > 30) throw bad("宝宝名字不能超过30个字符");
        Integer gender = q.i("gender");
        if (gender != null && gender != 0 && gender != 1) throw bad("性别参数无效");
        String birthday = q.s("birthday");
        if (birthday != null && !birthday.isBlank() && Store.ageOf(birthday) == null) throw bad("生日格式应为 yyyy-MM-dd");
        c.name = name; c.nickname = q.s("nickname"); c.birthday = birthday; c.gender = gender;
        c.avatar = q.s("avatar", "avatarUrl", "avatar_url"); c.likes = q.s("likes"); c.dislikes = q.s("dislikes");
        c.personality = q.s("personality"); c.dreamJob = q.s("dreamJob");
        Integer age = Store.ageOf(birthday);
        c.age = age != null ? age : q.i("age");
    }

    /** Keeps an uploaded image (multipart "file") and returns its absolute URL. */
    static String saveImage(Store s, Req q, String folder) {
        Part p = q.file();
        if (p.data.length > 10 * 1024 * 1024) throw bad("图片不能超过10MB");
        String ext = imageExt(p.data);
        if (ext == null) throw bad("仅支持 JPG/PNG/GIF/WEBP 图片");
        Store.Blob b = new Store.Blob();
        b.data = p.data; b.type = "image/" + (ext.equals("jpg") ? "jpeg" : ext); b.ownerId = q.account.id;
        String path = "files/" + folder + "/" + s.randomHex(12) + "." + ext;
        s.files.put(path, b);
        return q.base + path;
    }

    private static String imageExt(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d.length > 2 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return "jpg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "gif";
        if (d.length > 11 && d[0] == 'R' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "webp";
        return null;
    }

    private static JsonObject interest(Store s, Req q, boolean follow) {
        String key = q.p("featureKey");
        if (!key.matches("[A-Za-z0-9_.-]{1,64}")) throw bad("功能标识无效");
        java.util.Set<Long> set = s.followers.computeIfAbsent(key, k -> new java.util.LinkedHashSet<>());
        if (follow) set.add(q.account.id);
        return obj("featureKey", key, "followed", set.contains(q.account.id), "followerCount", (long) set.size());
    }

    private static JsonObject createOrder(Store s, Req q) {
        String productId = q.required("商品", "productId");
        String type = q.s("productType", "type");
        String channel = q.required("支付渠道", "channel").toLowerCase(Locale.ROOT);
        // The channel is the app's own identifier for its payment SDK; any plain identifier is accepted and echoed.
        if (!channel.matches("[a-z][a-z0-9_]{1,19}")) throw bad("不支持的支付渠道");
        Store.Order o = new Store.Order();
        for (Object[] p : COIN_PACKAGES) if (p[0].equals(productId)) { o.coins = (Integer) p[2]; o.priceCents = (Integer) p[3]; o.title = (String) p[1]; o.productType = "coin"; }
        for (Object[] p : PLANS) if (p[0].equals(productId)) { o.tier = (String) p[2]; o.days = (Integer) p[4]; o.priceCents = (Integer) p[5]; o.title = (String) p[1]; o.productType = "subscription"; }
        if (o.productType == null) throw notFound("商品不存在");
        if (type != null && !type.isBlank()) {
            boolean wantsPlan = type.toLowerCase(Locale.ROOT).matches("subscription|membership|plan|vip");
            if (wantsPlan != "subscription".equals(o.productType)) throw bad("商品类型与商品不符");
        }
        o.orderNo = "SO" + System.currentTimeMillis() + s.randomDigits(4);
        o.userId = q.account.id; o.productId = productId; o.channel = channel;
        s.orders.put(o.orderNo, o);
        s.lastOrderNo = o.orderNo;
        // One payload for every channel: a JSON string with app-pay style keys (a stand-in SDK can read any of it).
        String payload = obj("appid", "stand-in-app", "partnerid", "stand-in-merchant", "prepayid", "prepay-" + o.orderNo,
                "package", "stand-in", "noncestr", s.randomHex(8), "timestamp", String.valueOf(Instant.now().getEpochSecond()),
                "sign", "stand-in", "signType", "RSA", "orderNo", o.orderNo, "amount", o.priceCents / 100.0, "subject", o.title).toString();
        Store.log("order " + o.orderNo + " created: " + o.title + " via " + channel + " (unpaid)");
        return obj("orderNo", o.orderNo, "channel", channel, "payPayload", payload, "status", o.status, "amount", o.priceCents / 100.0);
    }
}
