// Stand-in for the app's backend, for local runs and tests: story library, the account's own
// stories (generation, speech), companion records, favourites, play history, sharing, voices, files.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Http.*;
import static stubs.backend.Store.iso;

final class StoryRoutes {
    private StoryRoutes() {}

    static void register(Router r, Store s) {
        // ----- library (literal paths before stories/{id}) -----
        r.get("stories/library/categories", true, q -> s.categories);
        r.get("stories/library/search", true, q -> {
            String kw = q.q("keyword");
            if (kw == null) throw bad("关键词不能为空");
            String k = kw.toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Lib l : s.library) {
                String hay = (l.title + " " + l.category + " " + l.content + " " + String.join(" ", l.tags)).toLowerCase(Locale.ROOT);
                if (hay.contains(k)) out.add(s.libJson(l, q.base, null));
            }
            return out;
        });
        r.get("stories/library/{id}", true, q -> {
            Store.Lib l = s.lib(q.pid("id"));
            if (l == null) throw notFound("故事不存在");
            return s.libJson(l, q.base, q.account.favorites.get("library:" + l.id));
        });
        r.get("stories/library", true, q -> {
            String cat = q.q("category");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Lib l : s.library) if (cat == null || cat.equals(l.category)) all.add(s.libJson(l, q.base, null));
            JsonObject page = page(all, q.qi("pageNum", 1), q.qi("pageSize", 10));
            page.remove("first"); page.remove("last");
            return page;
        });
        r.get("stories/recommendation/for-you", true, q -> recommend(s, q));

        // ----- history and favourites -----
        r.get("stories/history/duration", true, q -> (int) Math.min(Integer.MAX_VALUE, q.account.listenedSeconds));
        r.post("stories/history/progress", true, q -> progress(s, q));
        r.get("stories/history", true, q -> {
            int limit = Math.max(1, Math.min(50, q.qi("limit", 10)));
            List<Store.History> hs = new ArrayList<>(q.account.history.values());
            hs.sort(Comparator.comparing((Store.History h) -> h.last).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Store.History h : hs) {
                Object[] st = s.anyStory(q.account, h.type, h.storyId);
                if (st == null) continue;
                out.add(obj("id", h.id, "storyId", h.storyId, "storyTitle", st[1], "coverUrl", null, "progress", h.progress,
                        "currentTime", h.currentTime, "duration", h.duration, "lastPlayedAt", iso(h.last), "storyType", h.type,
                        "completed", h.progress >= 0.99));
                if (out.size() >= limit) break;
            }
            return out;
        });
        r.get("stories/favorites", true, q -> {
            List<Map.Entry<String, Instant>> favs = new ArrayList<>(q.account.favorites.entrySet());
            favs.sort(Map.Entry.<String, Instant>comparingByValue().reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Instant> f : favs) {
                String[] k = f.getKey().split(":");
                long id = Long.parseLong(k[1]);
                if (k[0].equals("library")) { Store.Lib l = s.lib(id); if (l != null) out.add(s.libJson(l, q.base, f.getValue())); }
                else { Store.Story st = q.account.stories.get(id); if (st != null) out.add(s.ownAsStoryJson(st, q.base, f.getValue())); }
            }
            return out;
        });
        r.post("stories/favorites/{storyId}", true, q -> {
            long id = q.pid("storyId");
            String type = s.resolveType(q.account, q.q("storyType"), id);
            if (s.anyStory(q.account, type, id) == null) throw notFound("故事不存在");
            q.account.favorites.putIfAbsent(type + ":" + id, Instant.now());
            return null;
        });
        r.delete("stories/favorites/{storyId}", true, q -> {
            long id = q.pid("storyId");
            String given = q.q("storyType");
            if (given != null) q.account.favorites.remove(s.resolveType(q.account, given, id) + ":" + id);
            else { q.account.favorites.remove("user:" + id); q.account.favorites.remove("library:" + id); }
            return null;
        });

        // ----- own stories -----
        r.post("stories/generate", true, q -> generate(s, q, false));
        r.post("education/generate", true, q -> generate(s, q, true));
        r.post("stories/synthesize", true, q -> synthesize(s, q));
        r.get("stories", true, q -> {
            List<JsonObject> all = new ArrayList<>();
            List<Store.Story> list = new ArrayList<>(q.account.stories.values());
            java.util.Collections.reverse(list);
            for (Store.Story st : list) all.add(s.userStoryJson(st, q.base));
            return page(all, q.qi("pageNum", 1), q.qi("pageSize", 20));
        });
        r.get("stories/{id}/audio-status", true, q -> {
            Store.Story st = s.ownStory(q.account, q.pid("id"));
            s.pollAudio(st);
            return s.audioStatusJson(st, q.base);
        });
        r.get("stories/{id}", true, q -> {
            Store.Story st = s.ownStory(q.account, q.pid("id"));
            s.pollAudio(st);
            return s.userStoryJson(st, q.base);
        });
        r.delete("stories/{id}", true, q -> {
            Store.Story st = s.ownStory(q.account, q.pid("id"));
            q.account.stories.remove(st.id);
            q.account.favorites.remove("user:" + st.id);
            q.account.history.remove("user:" + st.id);
            for (Store.Record rec : q.account.records.values()) if (Long.valueOf(st.id).equals(rec.storyId)) rec.storyId = null;
            return null;
        });

        // ----- companion records -----
        r.post("companion/records", true, q -> {
            Store.Record rec = new Store.Record();
            rec.id = s.seq++; rec.userId = q.account.id;
            rec.entryType = q.required("entryType", "entryType");
            rec.sourceText = q.required("记录内容", "sourceText");
            if (rec.sourceText.length() > 2000) throw bad("记录内容不能超过2000字");
            rec.childId = q.l("childId");
            s.ownChild(q.account, rec.childId);
            rec.guidanceType = q.s("guidanceType"); rec.guidanceNote = q.s("guidanceNote");
            rec.happenedAt = q.s("happenedAt"); rec.happenedTimezone = q.s("happenedTimezone"); rec.lang = q.s("lang");
            if (rec.happenedAt != null) {
                try { OffsetDateTime.parse(rec.happenedAt); } catch (RuntimeException e) {
                    try { java.time.LocalDateTime.parse(rec.happenedAt); } catch (RuntimeException e2) { throw bad("happenedAt 时间格式无效"); }
                }
            }
            q.account.records.put(rec.id, rec);
            return s.recordJson(q.account, rec);
        });
        r.get("companion/records", true, q -> {
            Long child = q.ql("childId");
            String type = q.q("entryType");
            List<Store.Record> list = new ArrayList<>(q.account.records.values());
            java.util.Collections.reverse(list);
            List<JsonObject> all = new ArrayList<>();
            for (Store.Record rec : list) {
                if (child != null && !child.equals(rec.childId)) continue;
                if (type != null && !type.equalsIgnoreCase(rec.entryType)) continue;
                all.add(s.recordJson(q.account, rec));
            }
            return page(all, q.qi("pageNum", 1), q.qi("pageSize", 20));
        });
        r.get("companion/records/{id}", true, q -> {
            Store.Record rec = ownRecord(q);
            if (rec.storyId != null && q.account.stories.containsKey(rec.storyId)) s.pollAudio(q.account.stories.get(rec.storyId));
            return s.recordJson(q.account, rec);
        });
        r.post("companion/records/{id}/guidance", true, q -> {
            Store.Record rec = ownRecord(q);
            String type = q.s("guidanceType");
            if (type != null) rec.guidanceType = type;
            String note = q.s("guidanceNote");
            if (note != null) rec.guidanceNote = note;
            String lang = q.s("lang", "languageCode");
            if (lang != null) rec.lang = lang;
            Store.Child c = rec.childId == null ? null : q.account.children.get(rec.childId);
            if (s.failGuidance) { rec.guidance = null; rec.guidanceStatus = "failed"; return s.recordJson(q.account, rec); }
            rec.guidance = StandIns.guidance(rec.lang, c == null ? null : name(c), rec.sourceText, rec.guidanceType, rec.guidanceNote);
            rec.guidanceStatus = "success";
            return s.recordJson(q.account, rec);
        });
        r.post("companion/records/{id}/story", true, q -> {
            Store.Record rec = ownRecord(q);
            if (rec.storyId != null && q.account.stories.containsKey(rec.storyId)) return s.recordJson(q.account, rec);
            s.requireStoryQuota(q.account);
            int words = words(q.i("wordCount", "length"), 500);
            Store.Child c = rec.childId == null ? null : q.account.children.get(rec.childId);
            String hero = q.s("protagonistName");
            if ((hero == null || hero.isBlank()) && c != null && !Boolean.FALSE.equals(q.b("useChildAsProtagonist", "includeChildInfo"))) hero = name(c);
            String lang = q.s("lang", "languageCode");
            String theme = rec.sourceText.length() > 24 ? rec.sourceText.substring(0, 24) + "…" : rec.sourceText;
            String[] g = rec.guidance;
            String[] tc = StandIns.story(lang != null ? lang : rec.lang, hero, theme, q.s("style"), null, words, g == null ? null : g[3].replace("\"", ""));
            Store.Story st = newStory(s, q.account, tc, theme, "custom", rec.childId);
            rec.storyId = st.id;
            return s.recordJson(q.account, rec);
        });

        // ----- sharing -----
        r.post("share/stories", true, q -> {
            Long id = q.l("storyId");
            if (id == null) throw bad("storyId 不能为空");
            String type = s.resolveType(q.account, q.s("sourceType", "storyType"), id);
            if (s.anyStory(q.account, type, id) == null) throw notFound("故事不存在");
            Store.Share sh = new Store.Share();
            sh.code = s.randomHex(5); sh.userId = q.account.id; sh.storyId = id; sh.sourceType = type;
            sh.scene = q.json().has("scene") ? q.s("scene") : "story_share";
            s.shares.put(sh.code, sh);
            return obj("shareCode", sh.code, "shareUrl", q.base + "share/" + sh.code, "scene", sh.scene);
        });
        r.get("share/rewards/summary", true, q -> {
            int total = 0, converted = 0, today = 0;
            java.time.LocalDate day = java.time.LocalDate.now(Store.ZONE);
            for (Store.Share sh : s.shares.values()) {
                if (sh.userId != q.account.id) continue;
                total++;
                if (sh.views > 0) converted++;
                if (sh.created.atZone(Store.ZONE).toLocalDate().equals(day)) today++;
            }
            // The stand-in credits no share rewards: only a paid order adds coins.
            return obj("rewardCoinsPerShare", 0, "rewardCoinsForView", 0, "rewardCoinsForDownload", 0, "dailyRewardCap", 0,
                    "rewardCountToday", 0, "rewardCountTotal", 0, "rewardCoinsToday", 0, "rewardCoinsTotal", 0,
                    "totalShareCount", total, "totalDownloadClicks", 0, "convertedShareCount", converted,
                    "remainingRewardSlotsToday", 0, "sharesToday", today);
        });
        r.get("share/{code}", false, q -> sharePage(s, q));

        // ----- voices -----
        r.get("sample-text/random", true, q -> {
            String lang = StandIns.english(q.q("lang")) ? "en" : "zh";
            String cat = q.q("category");
            List<JsonObject> pool = new ArrayList<>(), any = new ArrayList<>();
            for (JsonObject t : s.sampleTexts) {
                if (!lang.equals(t.get("lang").getAsString())) continue;
                any.add(t);
                if (cat == null || cat.equals(t.get("category").getAsString())) pool.add(t);
            }
            if (pool.isEmpty()) pool = any;
            JsonObject t = pool.get(s.random.nextInt(pool.size()));
            String text = t.get("text").getAsString();
            return obj("text", text, "category", t.get("category"), "categoryName", t.get("categoryName"),
                    "wordCount", lang.equals("en") ? text.split("\\s+").length : text.replaceAll("[\\p{P}\\s]", "").length());
        });
        r.post("voices/upload", true, q -> {
            Part p = q.file();
            if (p.data.length > 20 * 1024 * 1024) throw bad("音频文件不能超过20MB");
            s.requireVoiceQuota(q.account);
            s.requireCoins(q.account, Store.VOICE_CLONE_COINS);
            String ext = "m4a";
            if (p.filename != null && p.filename.matches(".*\\.[A-Za-z0-9]{2,4}")) ext = p.filename.substring(p.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            Store.Blob b = new Store.Blob();
            b.data = p.data; b.ownerId = q.account.id;
            b.type = p.contentType != null && p.contentType.startsWith("audio/") && !p.contentType.equals("audio/*") ? p.contentType : "audio/" + (ext.equals("m4a") ? "mp4" : ext);
            String path = "files/voice/" + s.randomHex(12) + "." + ext;
            s.files.put(path, b);
            String url = q.base + path;
            return obj("id", path.substring(12, path.lastIndexOf('.')), "url", url, "fileUrl", url,
                    "duration", StandIns.sampleSeconds(p.data), "fileSize", (long) p.data.length);
        });
        r.get("voices/models", true, q -> {
            List<JsonObject> out = new ArrayList<>();
            List<Store.Voice> list = new ArrayList<>(q.account.voices.values());
            java.util.Collections.reverse(list);
            for (Store.Voice v : list) out.add(s.voiceJson(v, q.base));
            return out;
        });
        r.post("voices/models", true, q -> {
            String name = q.required("声音名称", "name");
            if (name.length() > 20) throw bad("声音名称不能超过20个字符");
            String url = q.required("声音样本", "voiceSampleUrl", "audioUrl", "sampleUrl");
            int at = url.indexOf("files/voice/");
            Store.Blob b = at < 0 ? null : s.files.get(url.substring(at));
            if (b == null || b.ownerId != q.account.id) throw bad("声音样本不存在，请重新上传");
            String childId = q.s("childId");
            if (childId != null && !childId.isBlank()) {
                try { s.ownChild(q.account, Long.parseLong(childId.trim())); } catch (NumberFormatException e) { throw notFound("宝宝档案不存在"); }
            }
            s.requireVoiceQuota(q.account);
            Store.Voice v = new Store.Voice();
            v.id = s.seq++; v.userId = q.account.id; v.name = name; v.relation = q.s("relation") == null ? "" : q.s("relation");
            v.childId = childId; v.sampleUrl = url; v.previewPath = s.newAudio(q.account.id, 3);
            s.charge(q.account, Store.VOICE_CLONE_COINS, "voice_clone", "复刻声音「" + name + "」");
            q.account.voices.put(v.id, v);
            q.account.voicesMade.add(Instant.now());
            return s.voiceJson(v, q.base);
        });
        r.get("voices/models/{id}/status", true, q -> { Store.Voice v = ownVoice(q); s.pollVoice(v); return s.voiceJson(v, q.base); });
        r.get("voices/models/{id}", true, q -> { Store.Voice v = ownVoice(q); s.pollVoice(v); return s.voiceJson(v, q.base); });
        r.delete("voices/models/{id}", true, q -> { q.account.voices.remove(ownVoice(q).id); return null; });

        // ----- files (public: players and image loaders send no token) -----
        r.get("files/{kind}/{name}", false, q -> {
            Store.Blob b = s.files.get("files/" + q.p("kind") + "/" + q.p("name"));
            if (b == null) throw notFound("文件不存在");
            return new Raw(b.data != null ? b.data : StandIns.wav(b.toneSeconds), b.type);
        });
    }

    private static String name(Store.Child c) { return c.nickname != null && !c.nickname.isBlank() ? c.nickname : c.name; }

    private static int words(Integer given, int def) {
        int w = given == null ? def : given;
        if (w < 1 || w > 5000) throw bad("字数应在1-5000之间");
        return w;
    }

    private static Store.Record ownRecord(Req q) {
        Store.Record rec = q.account.records.get(q.pid("id"));
        if (rec == null) throw notFound("记录不存在");
        return rec;
    }

    private static Store.Voice ownVoice(Req q) {
        Store.Voice v = q.account.voices.get(q.pid("id"));
        if (v == null) throw notFound("声音模型不存在");
        return v;
    }

    private static Store.Story newStory(Store s, Store.Account a, String[] tc, String theme, String type, Long childId) {
        Store.Story st = new Store.Story();
        st.id = s.storySeq++; st.userId = a.id; st.title = tc[0]; st.content = tc[1]; st.theme = theme; st.storyType = type; st.childId = childId;
        a.stories.put(st.id, st);
        a.storiesMade.add(Instant.now());
        return st;
    }

    /** stories/generate and education/generate: quota, then coins (ceil(wordCount/100), min 1), then the text. */
    private static JsonObject generate(Store s, Req q, boolean education) {
        Store.Account a = q.account;
        Long childId = q.l("childId");
        Store.Child child = s.ownChild(a, childId);
        String theme = q.s("theme", "prompt"), goal = q.s("educationGoal"), scenario = q.s("scenarioCode");
        if (education && blank(theme) && blank(goal) && blank(scenario)) throw bad("请选择一个教育场景或目标");
        int words = words(q.i("wordCount"), 500);
        s.requireStoryQuota(a);
        int cost = Store.costFor(words);
        s.requireCoins(a, cost);
        String hero = q.s("protagonistName", "customProtagonistName");
        if (blank(hero) && child != null && !Boolean.FALSE.equals(q.b("useChildAsProtagonist"))) hero = name(child);
        String lang = q.s("lang", "outputLanguage", "generationLanguage");
        String topic = !blank(theme) ? theme : !blank(goal) ? goal : scenario;
        String[] tc = StandIns.story(lang, hero, topic, q.s("style"), q.s("elements"), words, education ? (blank(goal) ? topic : goal) : null);
        String type = education ? "education" : blank(q.s("storyType")) ? "custom" : q.s("storyType").trim().toLowerCase(Locale.ROOT);
        Store.Story st = newStory(s, a, tc, topic, type, childId);
        s.charge(a, cost, education ? "education_generate" : "story_generate", "生成故事《" + st.title + "》");
        return obj("id", st.id, "content", st.content, "title", st.title, "duration", null, "wordCount", st.content.length(),
                "audioUrl", null, "audioSegments", null);
    }

    private static boolean blank(String v) { return v == null || v.isBlank(); }

    /** stories/synthesize: coins by the text length (ceil(len/100), min 1); the WAV is ready after a few status polls. */
    private static JsonObject synthesize(Store s, Req q) {
        Store.Account a = q.account;
        Long storyId = q.l("storyId");
        if (storyId == null) throw bad("storyId 不能为空");
        Store.Story st = s.ownStory(a, storyId);
        Long vid = q.l("voiceModelId");
        if (vid == null) vid = st.voiceModelId;
        if (vid == null) for (Store.Voice v : a.voices.values()) if ("ready".equals(v.status)) vid = v.id;
        if (vid == null) throw bad("请先选择一个声音");
        Store.Voice v = a.voices.get(vid);
        if (v == null) throw notFound("声音模型不存在");
        if (!"ready".equals(v.status)) throw bad("声音模型还在训练中，请稍后再试");
        if (st.content.length() > 5000) throw bad("故事内容超过5000字符（当前" + st.content.length() + "），请重新生成更短故事后再合成");
        if (!("processing".equals(st.audioStatus) && vid.equals(st.voiceModelId))) {
            s.charge(a, Store.costFor(st.content.length()), "audio_synthesize", "合成故事《" + st.title + "》");
            st.voiceModelId = vid; st.voiceName = v.name;
            st.audioSeconds = StandIns.speechSeconds(st.content);
            st.audioPath = s.newAudio(a.id, st.audioSeconds);
            st.audioStatus = "processing"; st.polls = 0; st.updated = Instant.now();
        }
        return obj("id", st.id, "content", st.content, "title", st.title, "duration", st.audioSeconds, "wordCount", st.content.length(),
                "audioUrl", q.base + st.audioPath, "audioSegments", null);
    }

    private static JsonObject progress(Store s, Req q) {
        Store.Account a = q.account;
        Long id = q.l("storyId");
        if (id == null) throw bad("storyId 不能为空");
        String type = s.resolveType(a, q.s("storyType", "sourceType"), id);
        if (s.anyStory(a, type, id) == null) throw notFound("故事不存在");
        int cur = Math.max(0, q.i("currentTime") == null ? 0 : q.i("currentTime"));
        int dur = Math.max(0, q.i("duration") == null ? 0 : q.i("duration"));
        Double p = q.d("progress");
        double prog = p != null ? Math.max(0, Math.min(1, p)) : dur > 0 ? Math.min(1.0, (double) cur / dur) : 0;
        String key = type + ":" + id;
        Store.History h = a.history.get(key);
        if (h == null) {
            h = new Store.History(); h.id = s.seq++; h.storyId = id; h.type = type;
            a.history.put(key, h);
            if (type.equals("library")) s.lib(id).playCount++;
            a.listenedSeconds += Math.min(cur, 120);
        } else if (cur > h.currentTime) {
            a.listenedSeconds += Math.min(cur - h.currentTime, 120); // a jump forward beyond 2 minutes counts as a seek
        }
        h.currentTime = cur; h.duration = dur; h.progress = prog; h.last = Instant.now();
        return obj("storyId", id, "storyType", type, "currentTime", cur, "duration", dur, "progress", prog, "completed", prog >= 0.99);
    }

    private static List<JsonObject> recommend(Store s, Req q) {
        int limit = Math.max(1, Math.min(50, q.qi("limit", 10)));
        List<Integer> ages = new ArrayList<>();
        for (Store.Child c : q.account.children.values()) if (c.age != null) ages.add(c.age);
        List<Store.Lib> list = new ArrayList<>(s.library);
        // Unplayed stories first, then those that fit a child's age, then the most played.
        list.sort(Comparator.comparing((Store.Lib l) -> q.account.history.containsKey("library:" + l.id))
                .thenComparing(l -> ages.isEmpty() || ages.stream().anyMatch(a -> a >= l.ageMin && a <= l.ageMax) ? 0 : 1)
                .thenComparing(l -> -l.playCount));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Lib l : list.subList(0, Math.min(limit, list.size()))) out.add(s.libJson(l, q.base, q.account.favorites.get("library:" + l.id)));
        return out;
    }

    private static Raw sharePage(Store s, Req q) {
        Store.Share sh = s.shares.get(q.p("code"));
        String title = null, text = null;
        if (sh != null) {
            if (sh.sourceType.equals("library")) { Store.Lib l = s.lib(sh.storyId); if (l != null) { title = l.title; text = l.content; } }
            else { Store.Account owner = s.accounts.get(sh.userId); Store.Story st = owner == null ? null : owner.stories.get(sh.storyId);
                if (st != null) { title = st.title; text = st.content; } }
        }
        if (title == null) throw notFound("分享不存在或已失效");
        sh.views++;
        String excerpt = text.length() > 120 ? text.substring(0, 120) + "…" : text;
        return Raw.text("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(excerpt) + "</p><p>(stand-in share page)</p></body></html>", "text/html");
    }

    private static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
