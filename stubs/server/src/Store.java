// Stand-in for the app's server (not the real server): its store of community skins. The rows
// live in <store>/skins.tsv, the skin PNGs in skins/, the previews in Preview/, built packs in
// packs/ and reports in reports.tsv. A store without skins.tsv is (re)created from seed/index.tsv.
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {
    static final List<String> PARTS = List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg",
            "head_overlay", "body_overlay", "right_arm_overlay", "left_arm_overlay", "right_leg_overlay", "left_leg_overlay");
    // x, y, width, height of each part in the 64x64 texture, in the order of PARTS
    static final int[][] RECTS = {{0, 0, 32, 16}, {16, 16, 24, 16}, {40, 16, 16, 16}, {32, 48, 16, 16}, {0, 16, 16, 16},
            {16, 48, 16, 16}, {32, 0, 32, 16}, {16, 32, 24, 16}, {40, 32, 16, 16}, {48, 48, 16, 16}, {0, 32, 16, 16}, {0, 48, 16, 16}};
    // front faces for the preview: source x, y, width, height, target x, y in a 16x32 figure; base, then overlay
    static final int[][] FRONT = {{8, 8, 8, 8, 4, 0}, {20, 20, 8, 12, 4, 8}, {44, 20, 4, 12, 0, 8}, {36, 52, 4, 12, 12, 8},
            {4, 20, 4, 12, 4, 20}, {20, 52, 4, 12, 8, 20}, {40, 8, 8, 8, 4, 0}, {20, 36, 8, 12, 4, 8}, {44, 36, 4, 12, 0, 8},
            {52, 52, 4, 12, 12, 8}, {4, 36, 4, 12, 4, 20}, {4, 52, 4, 12, 8, 20}};

    static class Skin {
        long id, likes, views, downloads, reports, allow;
        String date, hash, mark, author, comment;
        long[] emoji = new long[10];
    }

    private final Path dir;
    private final TreeMap<Long, Skin> skins = new TreeMap<>(Comparator.reverseOrder());
    private final Random random = new Random();
    private long nextId = 1;

    Store(Path dir, Path seed) throws IOException {
        this.dir = dir;
        if (Files.exists(dir.resolve("skins.tsv"))) {
            load();
            return;
        }
        for (String d : List.of("skins", "Preview", "packs")) Files.createDirectories(dir.resolve(d));
        for (String line : Files.readAllLines(seed.resolve("index.tsv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            byte[] png = Files.readAllBytes(seed.resolve(f[0]));
            Skin s = add(f[1], f[2], LocalDate.now().minusDays(Long.parseLong(f[3])).toString(),
                    md5("seed:" + f[0]) + "_" + md5("seed"), mark(read(png)), png, preview(read(png)));
            s.likes = Long.parseLong(f[4]);
            s.views = Long.parseLong(f[5]);
            s.downloads = Long.parseLong(f[6]);
            s.allow = Long.parseLong(f[7]);
        }
        save();
    }

    private Skin add(String author, String comment, String date, String hash, String mark, byte[] png, byte[] preview)
            throws IOException {
        Skin s = new Skin();
        s.id = nextId++;
        s.author = author;
        s.comment = comment;
        s.date = date;
        s.hash = hash;
        s.mark = mark;
        Files.write(png(s), png);
        Files.write(dir.resolve("Preview/" + s.id + ".png"), preview);
        skins.put(s.id, s);
        return s;
    }

    private void load() throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve("skins.tsv"));
        nextId = Long.parseLong(lines.get(0));
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split("\t", -1);
            Skin s = new Skin();
            long[] n = Arrays.stream(f, 0, 6).mapToLong(Long::parseLong).toArray();
            s.id = n[0]; s.likes = n[1]; s.views = n[2]; s.downloads = n[3]; s.reports = n[4]; s.allow = n[5];
            s.emoji = Arrays.stream(f[6].split(",")).mapToLong(Long::parseLong).toArray();
            s.date = f[7]; s.hash = f[8]; s.mark = f[9];
            s.author = URLDecoder.decode(f[10], UTF_8);
            s.comment = URLDecoder.decode(f[11], UTF_8);
            skins.put(s.id, s);
        }
    }

    private void save() throws IOException {
        StringBuilder b = new StringBuilder().append(nextId).append('\n');
        for (Skin s : skins.descendingMap().values())
            b.append(String.join("\t", "" + s.id, "" + s.likes, "" + s.views, "" + s.downloads, "" + s.reports, "" + s.allow,
                    Arrays.stream(s.emoji).mapToObj(String::valueOf).collect(Collectors.joining(",")), s.date, s.hash, s.mark,
                    URLEncoder.encode(s.author, UTF_8), URLEncoder.encode(s.comment, UTF_8))).append('\n');
        Path tmp = dir.resolve("skins.tsv.tmp");
        Files.writeString(tmp, b);
        Files.move(tmp, dir.resolve("skins.tsv"), StandardCopyOption.REPLACE_EXISTING);
    }

    private Path png(Skin s) {
        return dir.resolve("skins/" + s.id + ".png");
    }

    /** The stored preview or pack file of that name, or null when there is none. */
    Path preview(String name) {
        Path p = dir.resolve("Preview/" + name);
        return name.matches("\\d+\\.png") && Files.exists(p) ? p : null;
    }

    Path pack(String name) {
        Path p = dir.resolve("packs/" + name);
        return name.matches("community_\\d+\\.mcpack") && Files.exists(p) ? p : null;
    }

    // --- replies ---

    /** community.txt: every skin id, newest first, on one line. */
    synchronized String idList() {
        return skins.keySet().stream().map(String::valueOf).collect(Collectors.joining(" "));
    }

    private static Map<String, Object> card(Skin s) {
        return StandIn.map("id", s.id, "preview", s.id + ".png", "hash", s.hash, "author", s.author, "date", s.date);
    }

    synchronized List<Object> chunk(String items) {
        List<Object> l = new ArrayList<>();
        for (String id : (items == null ? "" : items).split(",")) {
            Skin s = skins.get(StandIn.num(id));
            if (s != null) l.add(card(s));
        }
        return l;
    }

    /** get_new: counts a view. An unknown (deleted) id answers as not allowed, without image. */
    synchronized Map<String, Object> info(long id) throws IOException {
        Skin s = skins.get(id);
        if (s == null) return StandIn.map("id", "" + id, "allow", 1);
        s.views++;
        save();
        Map<String, Object> m = StandIn.map("id", "" + s.id, "author", s.author, "comment", s.comment, "preview", s.id + ".png",
                "hash", s.hash, "date", s.date, "likes", s.likes, "views", s.views, "downloads", s.downloads, "allow", s.allow);
        if (s.allow == 0) m.put("image", Base64.getEncoder().encodeToString(Files.readAllBytes(png(s))));
        return m;
    }

    synchronized String count(String act, long id) throws IOException {
        Skin s = skins.get(id);
        if (s == null) return "404";
        if (act.equals("likes")) s.likes++;
        else s.downloads++;
        save();
        return "200";
    }

    /** Name, description or id containing the query, newest first. */
    synchronized List<Object> search(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return List.of();
        return skins.values().stream().filter(s -> ("" + s.id).equals(q) || s.author.toLowerCase(Locale.ROOT).contains(q)
                || s.comment.toLowerCase(Locale.ROOT).contains(q)).limit(100).map(Store::card).collect(Collectors.toList());
    }

    /** Allowed skins by likes, then views, downloads and id, all descending; days >= 0 keeps those uploaded in the last days. */
    synchronized List<Skin> top(long days, long limit) {
        LocalDate from = LocalDate.now().minusDays(days);
        return skins.values().stream().filter(s -> s.allow == 0 && (days < 0 || !LocalDate.parse(s.date).isBefore(from)))
                .sorted(Comparator.comparingLong((Skin s) -> s.likes).thenComparingLong(s -> s.views)
                        .thenComparingLong(s -> s.downloads).thenComparingLong(s -> s.id).reversed())
                .limit(Math.max(limit, 0)).collect(Collectors.toList());
    }

    List<Object> topCards(long days, long limit) {
        return top(days, limit).stream().map(s -> (Object) (days < 0 ? card(s) : StandIn.map("id", s.id, "preview", s.id + ".png")))
                .collect(Collectors.toList());
    }

    /** The day's top 14 (the notification's slots) with their textures. */
    synchronized List<Object> topOfDay() throws IOException {
        List<Object> l = new ArrayList<>();
        for (Skin s : top(1, 14)) l.add(StandIn.map("image", base64(s), "id", s.id));
        return l;
    }

    synchronized List<Object> randomImages(long limit) throws IOException {
        List<Skin> all = skins.values().stream().filter(s -> s.allow == 0).collect(Collectors.toList());
        Collections.shuffle(all, random);
        List<Object> l = new ArrayList<>();
        for (Skin s : all.subList(0, (int) Math.min(Math.max(limit, 0), all.size()))) l.add(StandIn.map("image", base64(s)));
        return l;
    }

    private String base64(Skin s) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(png(s)));
    }

    synchronized List<Object> emojis(long id) {
        Skin s = skins.get(id);
        if (s == null) return List.of();
        Map<String, Object> m = StandIn.map("id", s.id, "skinid", s.id);
        for (int i = 0; i < 10; i++) m.put("emoji_" + (i + 1), s.emoji[i]);
        return List.of(m);
    }

    /** emoji_set_community adds one, emoji_remove_community takes one, emoji_change_community moves one; ids 1..10. */
    synchronized String emoji(String act, long id, String emoji, String oldEmoji, String newEmoji) throws IOException {
        Skin s = skins.get(id);
        if (s == null) return "404";
        int add = (int) StandIn.num(act.equals("emoji_change_community") ? newEmoji : emoji) - 1;
        int take = (int) StandIn.num(act.equals("emoji_change_community") ? oldEmoji : emoji) - 1;
        if (act.equals("emoji_set_community")) take = -1;
        else if (act.equals("emoji_remove_community")) add = -1;
        if (add < -1 || add > 9 || take < -1 || take > 9 || add == take) return "500";
        if (add >= 0) s.emoji[add]++;
        if (take >= 0 && s.emoji[take] > 0) s.emoji[take]--;
        save();
        return "200";
    }

    /** Records the report and counts it. */
    synchronized String report(long id, String type, String status, String message) throws IOException {
        Skin s = skins.get(id);
        if (s == null) return "404";
        Files.writeString(dir.resolve("reports.tsv"), String.join("\t", Instant.now().toString(), "" + id, "" + type, "" + status,
                URLEncoder.encode("" + message, UTF_8)) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        s.reports++;
        save();
        return "200";
    }

    /**
     * 200 stored; 406 the same pixels (mark) are already stored; 501 the mark or the device (the
     * hash part after "_") belongs to a banned skin; 500 missing fields or not a 64x64 PNG.
     */
    synchronized Object upload(Map<String, String> q, byte[] source, byte[] preview) throws IOException {
        String author = q.getOrDefault("author", "").trim(), hash = q.getOrDefault("hash", ""), mark = q.getOrDefault("mark", "");
        BufferedImage img = read(source);
        if (author.isEmpty() || hash.isEmpty() || mark.isEmpty() || img == null || img.getWidth() != 64
                || img.getHeight() != 64 || read(preview) == null) return "500";
        String device = "_" + hash.substring(hash.indexOf('_') + 1);
        for (Skin s : skins.values()) if (s.allow == 1 && (s.mark.equals(mark) || s.hash.endsWith(device))) return "501";
        for (Skin s : skins.values()) if (s.mark.equals(mark)) return "406";
        Skin s = add(author, q.getOrDefault("msg", ""), LocalDate.now().toString(), hash, mark, source, preview);
        save();
        return s;
    }

    synchronized String update(long id, String author, String comment) throws IOException {
        Skin s = skins.get(id);
        if (s == null || author == null || author.isBlank()) return s == null ? "404" : "500";
        s.author = author.trim();
        s.comment = comment == null ? "" : comment;
        save();
        return "200";
    }

    synchronized String delete(long id) throws IOException {
        Skin s = skins.remove(id);
        if (s == null) return "404";
        Files.deleteIfExists(png(s));
        Files.deleteIfExists(dir.resolve("Preview/" + id + ".png"));
        Files.deleteIfExists(dir.resolve("packs/community_" + id + ".mcpack"));
        save();
        return "201";
    }

    /** Builds packs/community_<id>.mcpack (manifest, skins.json, en_US.lang, the texture). */
    synchronized String makePack(String folder, long id) throws IOException {
        Skin s = skins.get(id);
        if (s == null || !"community".equals(folder)) return "404";
        if (s.allow == 1) return "501";
        String name = "community_" + id;
        Map<String, Object> module = StandIn.map("type", "skin_pack", "uuid", UUID.randomUUID().toString(), "version", List.of(1, 0, 0));
        Map<String, Object> manifest = StandIn.map("format_version", 1, "header", StandIn.map("name", s.author, "description",
                s.comment, "uuid", UUID.randomUUID().toString(), "version", List.of(1, 0, 0)), "modules", List.of(module));
        Map<String, Object> skin = StandIn.map("localization_name", "skin0", "geometry", slim(read(Files.readAllBytes(png(s))))
                ? "geometry.humanoid.customSlim" : "geometry.humanoid.custom", "texture", "skin_0.png", "type", "free");
        Map<String, Object> skinsJson = StandIn.map("geometry", "skinpacks/skins.json", "skins", List.of(skin),
                "serialize_name", name, "localization_name", name);
        Path tmp = dir.resolve("packs/" + name + ".tmp");
        try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(tmp))) {
            entry(z, "manifest.json", StandIn.json(manifest).getBytes(UTF_8));
            entry(z, "skins.json", StandIn.json(skinsJson).getBytes(UTF_8));
            entry(z, "texts/en_US.lang", ("skin." + name + ".skin0=" + s.author + "\nskinpack." + name + "=" + s.author + "\n").getBytes(UTF_8));
            entry(z, "skin_0.png", Files.readAllBytes(png(s)));
        }
        Files.move(tmp, dir.resolve("packs/" + name + ".mcpack"), StandardCopyOption.REPLACE_EXISTING);
        return "200";
    }

    private static void entry(ZipOutputStream z, String name, byte[] data) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(data);
        z.closeEntry();
    }

    /**
     * getpart.php: the pixels of one part taken from a stored skin, id 0 picking at random among
     * the allowed skins that have pixels in that part. Alpha is 0 (opaque) to 127 (clear).
     */
    synchronized Map<String, Object> part(String name, long id) throws IOException {
        int p = PARTS.indexOf(name);
        if (p < 0) return null;
        List<Skin> pool = new ArrayList<>();
        for (Skin s : skins.values())
            if (id == 0 ? s.allow == 0 && !pixels(read(Files.readAllBytes(png(s))), RECTS[p]).isEmpty() : s.id == id) pool.add(s);
        if (pool.isEmpty()) return null;
        Skin s = pool.get(random.nextInt(pool.size()));
        BufferedImage img = read(Files.readAllBytes(png(s)));
        return StandIn.map("skin_id", s.id, "part_name", name, "width", RECTS[p][2], "height", RECTS[p][3], "slim", slim(img),
                "replace_pixels", pixels(img, RECTS[p]));
    }

    private static List<Object> pixels(BufferedImage img, int[] r) {
        List<Object> l = new ArrayList<>();
        for (int y = r[1]; y < r[1] + r[3]; y++)
            for (int x = r[0]; x < r[0] + r[2]; x++) {
                int c = img.getRGB(x, y), a = c >>> 24;
                if (a > 0) l.add(StandIn.map("x", x, "y", y, "color", String.format("#%06x", c & 0xffffff), "alpha", 127 - a * 127 / 255));
            }
        return l;
    }

    // --- images ---

    private static BufferedImage read(byte[] png) throws IOException {
        return png == null ? null : ImageIO.read(new ByteArrayInputStream(png));
    }

    /** Slim (3-pixel) arms leave the last columns of the right arm's back clear. */
    static boolean slim(BufferedImage img) {
        for (int y = 20; y < 32; y++) for (int x = 54; x < 56; x++) if (img.getRGB(x, y) >>> 24 != 0) return false;
        return true;
    }

    /** The app's pixel mark: SHA-256 of every pixel's signed ARGB value, column by column. */
    static String mark(BufferedImage img) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++) b.append(img.getRGB(x, y) >>> 24 == 0 ? 0 : img.getRGB(x, y));
        return hex("SHA-256", b.toString());
    }

    static String md5(String s) {
        return hex("MD5", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The front view (base, then overlay) as a 16x32 figure scaled 8 times. */
    static byte[] preview(BufferedImage img) throws IOException {
        boolean slim = slim(img);
        BufferedImage out = new BufferedImage(128, 256, BufferedImage.TYPE_INT_ARGB);
        for (int[] f : FRONT) {
            boolean arm = f[4] == 0 || f[4] == 12, right = f[4] == 0;
            int w = arm && slim ? 3 : f[2], tx = right && slim ? 1 : f[4];
            for (int y = 0; y < f[3]; y++)
                for (int x = 0; x < w; x++) {
                    int c = img.getRGB(f[0] + x, f[1] + y);
                    if (c >>> 24 != 0)
                        for (int i = 0; i < 64; i++) out.setRGB((tx + x) * 8 + i % 8, (f[5] + y) * 8 + i / 8, c);
                }
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(out, "png", b);
        return b.toByteArray();
    }
}
