// Stand-in for the app's backend, for local runs and tests: plain replacements for the AI text
// service (stories and guidance written from the request's own fields) and for speech (short WAVs).
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.util.List;

final class StandIns {
    private StandIns() {}

    static boolean english(String lang) { return lang != null && lang.trim().toLowerCase().startsWith("en"); }

    private static String or(String v, String def) { return v == null || v.isBlank() ? def : v.trim(); }

    /** Writes a story of about targetLen characters; returns {title, content}. */
    static String[] story(String lang, String hero, String theme, String style, String elements, int targetLen, String lesson) {
        boolean en = english(lang);
        String p = or(hero, en ? "Little Bean" : "小豆子");
        String t = or(theme, en ? "a quiet adventure" : "一次安静的冒险");
        String e = or(elements, en ? "a small paper boat" : "一只纸折的小船");
        String s = or(style, en ? "gentle" : "温柔");
        String title = en ? p + " and " + t : p + "和" + t;
        String open = en
                ? p + " loved " + t + " more than anything. One " + s + " evening, " + p + " decided to go and see it."
                : "从前，有一个叫" + p + "的孩子，最喜欢" + t + "。一个" + s + "的傍晚，" + p + "决定亲自去看一看。";
        String end = en
                ? (lesson != null ? " In the end " + p + " understood: " + lesson + "." : "")
                  + " At last " + p + " came home, snuggled into bed and whispered goodnight to " + e + "."
                : (lesson != null ? "最后，" + p + "明白了：" + lesson + "。" : "")
                  + p + "回到温暖的小床上，悄悄地对" + e + "说了一声晚安。";
        List<String> middle = en ? List.of(
                " Along the way " + p + " carried " + e + ", and the wind hummed a soft tune.",
                " Soon " + p + " met a small problem and felt a little worried, then took a slow, deep breath.",
                " " + capital(e) + " seemed to understand, and pointed the way with a tiny glow.",
                " Step by step they went on, and the " + s + " story unfolded under the moon.",
                " " + p + " remembered what home always said: when things are hard, try once more.",
                " So " + p + " took one more small, brave step forward.")
                : List.of(
                "一路上，" + p + "带着" + e + "，风轻轻地哼着歌。",
                "不久，" + p + "遇到了一个小难题，心里有点着急，于是慢慢地深吸了一口气。",
                e + "好像听懂了" + p + "的心事，悄悄地指了一个方向。",
                "他们一步一步往前走，" + s + "的故事在月光下一点点展开。",
                p + "想起家里人说过的话：遇到困难时，先别急着放弃。",
                "就这样，" + p + "又勇敢地向前迈了一小步。");
        StringBuilder sb = new StringBuilder(open);
        int target = Math.max(targetLen, open.length() + end.length() + 1);
        for (int i = 0; sb.length() + end.length() < target; i++) {
            if (i > 0 && i % middle.size() == 0) sb.append(en ? "\n\n" : "\n");
            sb.append(middle.get(i % middle.size()));
        }
        sb.append(end);
        return new String[]{title, sb.toString()};
    }

    private static String capital(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    /** Guidance for a companion record: {structuredSummary, tonightFocus, openingApproach, oneLiner, followUpSuggestion}. */
    static String[] guidance(String lang, String childName, String sourceText, String guidanceType, String note) {
        boolean en = english(lang);
        String who = or(childName, en ? "your child" : "孩子");
        String what = sourceText.trim();
        String type = guidanceType == null ? "" : guidanceType.trim().toLowerCase();
        String wish;
        if (type.contains("comfort") || type.contains("empath")) wish = en ? "that their feelings are heard" : "ta 的感受被听见了";
        else if (type.contains("correct") || type.contains("rule")) wish = en ? "what to try differently next time" : "下次可以换一种做法";
        else if (type.contains("remind")) wish = en ? "a gentle reminder of the rule" : "一个温和的小提醒";
        else if (type.contains("encourage")) wish = en ? "that the effort counts" : "努力本身就很了不起";
        else wish = note != null && !note.isBlank() ? note.trim() : (en ? "that you are on their side" : "你一直站在 ta 这边");
        if (en) {
            return new String[]{
                    "What happened: " + what + "\nWhat you want to say: " + wish,
                    "Tonight, focus on " + wish + ".",
                    "Start by describing the moment together: \"I remember today when " + what + "\"",
                    "\"Whatever happened, I'm here with you, " + who + ".\"",
                    "Tomorrow, ask " + who + " how they feel about it now, and listen first."};
        }
        return new String[]{
                "发生的事：" + what + "\n你想说的是：" + wish,
                "今晚的重点：让" + who + "知道" + wish + "。",
                "可以先一起回忆：\"我记得今天" + what + "\"，再听听" + who + "怎么说。",
                "\"不管发生什么，我都陪着你，" + who + "。\"",
                "明天再轻轻问问" + who + "现在的感受，先听，再说。"};
    }

    /** Seconds of speech for a text: about 4 CJK characters or 15 other characters per second. */
    static int speechSeconds(String text) {
        if (text == null || text.isEmpty()) return 1;
        int cjk = 0, other = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) cjk++; else other++;
        }
        return Math.max(1, (int) Math.ceil(cjk / 4.0 + other / 15.0));
    }

    /** A mono 16-bit PCM WAV at 8 kHz: a soft 440 Hz blip at the start of each second, silence otherwise. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int samples = rate * Math.max(1, Math.min(seconds, 1800));
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        int dataLen = samples * 2;
        writeAscii(out, "RIFF"); le32(out, 36 + dataLen); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); le32(out, 16); le16(out, 1); le16(out, 1); le32(out, rate); le32(out, rate * 2); le16(out, 2); le16(out, 16);
        writeAscii(out, "data"); le32(out, dataLen);
        for (int i = 0; i < samples; i++) {
            int inSecond = i % rate;
            short v = 0;
            if (inSecond < rate / 8) v = (short) (1500 * Math.sin(2 * Math.PI * 440 * i / rate));
            le16(out, v);
        }
        return out.toByteArray();
    }

    /** Duration in seconds of an uploaded sample: read from a WAV header, else estimated at 128 kbit/s. */
    static double sampleSeconds(byte[] data) {
        if (data.length > 44 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F') {
            int byteRate = (data[28] & 0xff) | (data[29] & 0xff) << 8 | (data[30] & 0xff) << 16 | (data[31] & 0xff) << 24;
            if (byteRate > 0) return Math.round((data.length - 44) * 10.0 / byteRate) / 10.0;
        }
        return Math.round(data.length * 8 * 10.0 / 128000) / 10.0;
    }

    private static void writeAscii(ByteArrayOutputStream o, String s) { for (char c : s.toCharArray()) o.write(c); }
    private static void le16(ByteArrayOutputStream o, int v) { o.write(v & 0xff); o.write((v >> 8) & 0xff); }
    private static void le32(ByteArrayOutputStream o, int v) { le16(o, v & 0xffff); le16(o, (v >> 16) & 0xffff); }
}
