// Stands in for the campus server's database: named tables of records in memory, seeded from stubs/server/seed.json.
package campus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class State {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Uploaded files by path ("/upload/..."), served back by GET. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Per user, the sync versions sent in SU (index 1 notice, 2 homework ... 10 poll; 0 is the offline message count). */
    public final Map<String, int[]> versions = new LinkedHashMap<>();

    public static State load(Path seed) throws Exception {
        State st = new State();
        Map<String, Object> root = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : root.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) o);
            st.tables.put(e.getKey(), rows);
        }
        st.seedFiles(root);
        return st;
    }

    /** Each file the seed names ("/upload/..." or "~/upload/...") is served, holding a line that names it. */
    private void seedFiles(Object v) {
        if (v instanceof Map) for (Object o : ((Map<String, Object>) v).values()) seedFiles(o);
        else if (v instanceof List) for (Object o : (List<Object>) v) seedFiles(o);
        else if (v instanceof String && ((String) v).matches("~?/upload/.+")) {
            String path = ((String) v).replaceFirst("^~", "");
            files.put(path, ("seeded file " + path + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The seed file: system property campus.seed, else stubs/server/seed.json under the working directory or a parent. */
    public static Path seedPath() {
        String p = System.getProperty("campus.seed");
        if (p != null) return Path.of(p);
        Path dir = Path.of("").toAbsolutePath();
        while (dir != null) {
            Path f = dir.resolve("stubs/server/seed.json");
            if (Files.exists(f)) return f;
            dir = dir.getParent();
        }
        return Path.of("stubs/server/seed.json");
    }

    public synchronized List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static String s(Map<String, Object> rec, String key) {
        if (rec == null) return "";
        Object v = rec.get(key);
        return v == null ? "" : v.toString();
    }

    public static String id(Map<String, Object> rec) {
        return rec.containsKey("ID") ? s(rec, "ID") : s(rec, "id");
    }

    /** True if the record's field equals value, or (for a list field) contains it; field names match ignoring case. */
    public static boolean matches(Map<String, Object> rec, String field, String value) {
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(field)) continue;
            Object v = e.getValue();
            if (v instanceof List) {
                for (Object o : (List<Object>) v) if (String.valueOf(o).equals(value)) return true;
                return false;
            }
            return String.valueOf(v).equals(value);
        }
        return false;
    }

    public List<Map<String, Object>> where(String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (matches(r, field, value)) out.add(r);
        return out;
    }

    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> r : t(table)) if (matches(r, field, value)) return r;
        return null;
    }

    public Map<String, Object> byId(String table, String id) {
        for (Map<String, Object> r : t(table)) if (id(r).equals(id)) return r;
        return null;
    }

    public String nextId(String table) {
        long max = 0;
        for (Map<String, Object> r : t(table)) {
            try { max = Math.max(max, Long.parseLong(id(r))); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** Adds rec to table with the next free ID (under key "ID" unless the table's rows use "id"). */
    public Map<String, Object> insert(String table, Map<String, Object> rec) {
        List<Map<String, Object>> rows = t(table);
        String key = !rows.isEmpty() && !rows.get(0).containsKey("ID") && rows.get(0).containsKey("id") ? "id" : "ID";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(key, nextId(table));
        r.putAll(rec);
        rows.add(r);
        return r;
    }

    public Map<String, Object> user(String id) { return byId("users", id); }

    public Map<String, Object> org(String id) { return byId("orgs", id); }

    public String orgName(String orgId) { return s(org(orgId), "name"); }

    public String modelName(String modelId) {
        for (Map<String, Object> m : t("models")) if (id(m).equals(modelId)) return s(m, "name");
        return "";
    }

    /** The org and all orgs below it. */
    public List<String> orgTree(String orgId) {
        List<String> out = new ArrayList<>();
        out.add(orgId);
        for (int i = 0; i < out.size(); i++)
            for (Map<String, Object> o : where("orgs", "parentID", out.get(i))) out.add(id(o));
        return out;
    }

    public int[] versions(String userId) {
        return versions.computeIfAbsent(userId, k -> new int[11]);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static List<Object> list(Object v) {
        if (v instanceof List) return (List<Object>) v;
        List<Object> l = new ArrayList<>();
        if (v != null && !v.toString().isEmpty()) for (String p : v.toString().split(",")) if (!p.trim().isEmpty()) l.add(p.trim());
        return l;
    }
}
