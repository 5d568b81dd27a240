// Stands in for the campus server's api/... controllers: each answer is computed from State and the request.
package campus;

import campus.CampusServer.Req;
import campus.CampusServer.Resp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static campus.State.id;
import static campus.State.s;

@SuppressWarnings("unchecked")
final class HttpApi {
    private final CampusServer srv;
    private final State st;

    private HttpApi(CampusServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    static void register(CampusServer srv) {
        HttpApi a = new HttpApi(srv);
        a.home();
        a.user();
        a.messaging();
        a.generic();
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** The record with only the given fields ("out=field" renames). */
    static Map<String, Object> pick(Map<String, Object> rec, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            int eq = f.indexOf('=');
            m.put(eq < 0 ? f : f.substring(0, eq), s(rec, eq < 0 ? f : f.substring(eq + 1)));
        }
        return m;
    }

    private String universityOf(String userId) { return s(st.user(userId), "universityId"); }

    /** Rows sorted newest first; isLatest=1 keeps rows with ID above fromId (all if fromId is 0), else below; at most limit. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String fromId, String isLatest, String limit) {
        long from = num(fromId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            long id = num(id(r));
            if (from == 0 || ("1".equals(isLatest) ? id > from : id < from)) out.add(r);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> num(id(r))).reversed());
        long n = num(limit);
        return n > 0 && out.size() > n ? new ArrayList<>(out.subList(0, (int) n)) : out;
    }

    static long num(String v) {
        try { return Long.parseLong(v.trim()); } catch (Exception e) { return 0; }
    }

    /** Stores an uploaded file under /upload/<dir>/<n>.<ext> and returns that path (the file server serves it). */
    private String store(byte[] data, String dir, String ext) {
        String path = "/upload/" + dir + "/" + (st.files.size() + 1) + "." + ext;
        st.files.put(path, data);
        return path;
    }

    private byte[] file(Req r) {
        return r.files.isEmpty() ? null : r.files.values().iterator().next();
    }

    // ---- home screen -----------------------------------------------------------------------------------------------

    private void home() {
        srv.on("api/apiuser/getfunctions", r -> {
            String type = s(st.user(r.get("userid")), "type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.t("functions")) if (State.matches(f, "userTypes", type)) out.add(pick(f, "code"));
            return out;
        });
        srv.on("api/apisemester/getsemesters", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.where("semesters", "universityId", r.get("universityId")))
                out.add(pick(x, "ID", "name", "openDate", "endDate", "isCurrent"));
            return out;
        });
        srv.on("api/apisysparameter/getfileserver", r -> obj("address", "http://" + r.host + "/"));
        srv.on("api/ApiLeave/GetStudentLeaveProcessType", r -> s(st.byId("universities", r.get("univercityID")), "leaveProcessType"));
        srv.on("api/apimodel/getmodels", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.where("models", "universityId", r.get("universityid"))) out.add(pick(m, "id", "name", "enumName"));
            return out;
        });
        srv.on("api/apisoftwareupdate/getsoftwareupdate", r -> {
            for (Map<String, Object> u : st.where("softwareUpdates", "platform", r.get("platform")))
                if (State.matches(u, "universityId", r.get("universityId"))) return pick(u, "version", "desc", "size", "downloadURL");
            return obj();
        });
        srv.on("api/ApiCourseKnowledgePoint/PlayerRecordTime", r -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> x : st.where("playRecords", "fileId", r.get("fileId")))
                if (State.matches(x, "userId", r.get("userId"))) rec = x;
            if (rec == null) rec = st.insert("playRecords", obj("fileId", r.get("fileId"), "userId", r.get("userId")));
            rec.putAll(r.p);
            return "true";
        });
    }

    // ---- the user's own record (for app.api.UserApi) --------------------------------------------------------------

    private void user() {
        srv.on("api/apiuser/getuserinfo", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null) return obj();
            Map<String, Object> uni = st.byId("universities", s(u, "universityId"));
            Map<String, Object> m = pick(u, "ID", "name", "account", "number", "type", "phone", "email", "qq", "sex", "address",
                    "idCardNo", "imageURL", "orgID", "universityId");
            m.put("orgName", st.orgName(s(u, "orgID")));
            m.put("universityName", s(uni, "name"));
            m.put("universityLogo", s(uni, "logo"));
            return m;
        });
        srv.on("api/apiuser/updateuserinfo", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null) return Resp.text(404, "false");
            for (String f : new String[]{"name", "phone", "email", "qq", "sex", "address", "idCardNo"})
                if (r.p.containsKey(f)) u.put(f, r.get(f));
            return "true";
        });
        srv.on("api/apiuser/changepassword", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null || !s(u, "password").equals(r.get("oldPassword"))) return "false";
            u.put("password", r.get("newPassword"));
            return "true";
        });
        srv.on("api/apiimage/UserImage", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            byte[] f = file(r);
            if (u == null || f == null) return Resp.text(400, "");
            String url = store(f, "avatar", "png");
            u.put("imageURL", url);
            return obj("imageURL", url);
        });
    }

    // ---- address book, notices, chat ------------------------------------------------------------------------------

    private Map<String, Object> orgItem(Map<String, Object> o) {
        Map<String, Object> m = pick(o, "ID", "name", "imageURL", "modelID");
        m.put("modelName", st.modelName(s(o, "modelID")));
        return m;
    }

    private Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> m = pick(u, "ID", "name", "number", "phone", "type", "imageURL");
        m.put("orgName", st.orgName(s(u, "orgID")));
        return m;
    }

    private Map<String, Object> noticeItem(Map<String, Object> n, String userId) {
        Map<String, Object> sender = st.user(s(n, "senderID"));
        Map<String, Object> m = pick(n, "ID", "title", "content", "imageURL", "senderID", "sendTime");
        m.put("senderName", s(sender, "name"));
        m.put("senderImageURL", s(sender, "imageURL"));
        m.put("type", s(n, "modelID"));
        m.put("read", State.matches(n, "readerIDs", userId) || s(n, "senderID").equals(userId) ? "1" : "0");
        m.putAll(counts(n));
        m.put("noticeConversationID", id(n));
        return m;
    }

    private Map<String, Object> counts(Map<String, Object> n) {
        int all = State.list(n.get("recipientIDs")).size(), read = State.list(n.get("readerIDs")).size();
        return obj("ID", id(n), "readCount", String.valueOf(read), "unreadCount", String.valueOf(all - read),
                "replyCount", String.valueOf(st.where("noticeReplies", "noticeID", id(n)).size()));
    }

    private List<Object> readers(String noticeId, boolean read) {
        Map<String, Object> n = st.byId("notices", noticeId);
        List<Object> out = new ArrayList<>();
        if (n == null) return out;
        for (Object uid : State.list(n.get("recipientIDs"))) {
            if (State.matches(n, "readerIDs", uid.toString()) != read) continue;
            Map<String, Object> u = st.user(uid.toString());
            if (u != null) out.add(pick(u, "ID", "name", "imageURL", "phone"));
        }
        return out;
    }

    /** Creates a notice for the recipients and tells those online (SU notice version). */
    private Object sendNotice(Req r, List<String> recipients) {
        recipients.remove(r.get("senderID"));
        byte[] f = file(r);
        Map<String, Object> n = st.insert("notices", obj("title", r.get("title"), "content", r.get("content"),
                "modelID", r.get("modelID"), "senderID", r.get("senderID"), "sendTime", State.now(),
                "imageURL", f == null ? "" : store(f, "images", "png"), "recipientIDs", new ArrayList<Object>(recipients),
                "readerIDs", new ArrayList<Object>()));
        for (String u : recipients) {
            st.versions(u)[1]++;
            srv.udp.notify(u);
        }
        return pick(n, "ID", "imageURL", "sendTime");
    }

    private void messaging() {
        srv.on("api/apiuser/getaddressbook", r -> {
            String uid = r.get("userid"), orgId = r.get("orgid");
            Map<String, Object> me = st.user(uid);
            Map<String, Object> out = new LinkedHashMap<>();
            if (me == null) return out;
            if (orgId.equals("0") || orgId.isEmpty()) {
                List<Object> managed = new ArrayList<>(), belonged = new ArrayList<>(), teachers = new ArrayList<>();
                for (Map<String, Object> o : st.where("orgs", "managerIDs", uid)) managed.add(orgItem(o));
                Map<String, Object> mine = st.org(s(me, "orgID"));
                if (mine != null) belonged.add(orgItem(mine));
                for (Map<String, Object> u : st.where("users", "universityId", s(me, "universityId")))
                    if (!s(u, "type").equals("1") && !id(u).equals(uid)) teachers.add(person(u));
                out.put("managedOrgs", managed);
                out.put("belongedOrgs", belonged);
                out.put("teachers", teachers);
            } else {
                List<Object> subs = new ArrayList<>(), users = new ArrayList<>();
                for (Map<String, Object> o : st.where("orgs", "parentID", orgId)) subs.add(orgItem(o));
                for (Map<String, Object> u : st.where("users", "orgID", orgId)) users.add(person(u));
                out.put("subOrgs", subs);
                out.put("users", users);
            }
            return out;
        });
        srv.on("api/apiuser/Search", r -> {
            String uid = r.get("userid"), k = r.get("keyword"), type = r.get("type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st.where("users", "universityId", universityOf(uid))) {
                if (id(u).equals(uid) || !(s(u, "name").contains(k) || s(u, "number").contains(k) || s(u, "account").contains(k))) continue;
                if (!type.isEmpty() && !type.equals("0") && !s(u, "type").equals(type)) continue;
                Map<String, Object> m = pick(u, "ID", "name", "number", "phone", "type", "imageURL");
                m.put("orgs", st.orgName(s(u, "orgID")));
                out.add(m);
            }
            return out;
        });
        srv.on("api/apicoursetable/getcoursetables", r -> {
            String uid = r.get("userid"), sem = r.get("semester");
            Map<String, Object> semRec = st.byId("semesters", sem);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ct : st.t("courseTables")) {
                if (!sem.isEmpty() && !s(ct, "semester").equals(sem) && !(semRec != null && s(ct, "semester").equals(s(semRec, "name")))) continue;
                if (!s(ct, "teacherID").equals(uid) && !State.matches(ct, "studentIDs", uid) && !State.matches(ct, "assistantIDs", uid)) continue;
                out.add(courseTable(ct));
            }
            return out;
        });
        srv.on("api/apiuser/getusersbycoursetable", r -> {
            Map<String, Object> ct = st.byId("courseTables", r.get("coursetableid"));
            List<Object> out = new ArrayList<>();
            if (ct != null)
                for (Object sid : State.list(ct.get("studentIDs"))) {
                    Map<String, Object> u = st.user(sid.toString());
                    if (u != null) out.add(pick(u, "ID", "name", "number", "phone", "imageURL"));
                }
            return out;
        });

        srv.on("api/apimessage/GetOfflineMessages", r -> {
            List<Map<String, Object>> mine = st.where("offlineMessages", "receiverID", r.get("userid"));
            st.t("offlineMessages").removeAll(mine);
            return new ArrayList<Object>(mine);
        });
        srv.on("api/apiimage/UploadImage", r -> {
            byte[] f = file(r);
            return f == null ? Resp.text(400, "") : obj("imageURL", store(f, "images", "png"));
        });
        srv.on("api/apiaudio/UploadAudio", r -> {
            byte[] f = file(r);
            return f == null ? Resp.text(400, "") : obj("audioURL", store(f, "audio", "amr"));
        });

        srv.on("api/apinotice/getnotices", r -> {
            String uid = r.get("userid");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : st.t("notices"))
                if (State.matches(n, "recipientIDs", uid) || s(n, "senderID").equals(uid)) mine.add(n);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : page(mine, r.get("noticeid"), r.get("isLatest"), r.get("limitsize"))) out.add(noticeItem(n, uid));
            return out;
        });
        srv.on("api/apinotice/getcounts", r -> {
            List<Object> out = new ArrayList<>();
            for (Object id : State.list(r.get("ids"))) {
                Map<String, Object> n = st.byId("notices", id.toString());
                if (n != null) out.add(counts(n));
            }
            return out;
        });
        srv.on("api/apinotice/getreaders", r -> readers(r.get("noticeid"), true));
        srv.on("api/apinotice/getunreaders", r -> readers(r.get("noticeid"), false));
        srv.on("api/apinotice/getnoticereplies", r -> {
            Map<String, Object> n = st.byId("notices", r.get("noticeid"));
            List<Object> out = new ArrayList<>();
            if (n == null) return out;
            String uid = r.get("userid");
            if (State.matches(n, "recipientIDs", uid) && !State.matches(n, "readerIDs", uid)) // opening a notice reads it
                ((List<Object>) n.computeIfAbsent("readerIDs", k -> new ArrayList<>())).add(uid);
            for (Map<String, Object> x : page(st.where("noticeReplies", "noticeID", id(n)), "0", "1", r.get("limitsize"))) {
                Map<String, Object> u = st.user(s(x, "replierID"));
                Map<String, Object> m = pick(x, "ID", "content", "noticeCoversationID=noticeID", "replyTime", "replierID");
                m.put("replierImageURL", s(u, "imageURL"));
                m.put("replierName", s(u, "name"));
                out.add(m);
            }
            return out;
        });
        srv.on("api/apinotice/sendreply", r -> {
            Map<String, Object> n = st.byId("notices", r.get("noticeConversationID"));
            if (n == null || st.user(r.get("replierID")) == null) return Resp.text(400, "0");
            Map<String, Object> x = st.insert("noticeReplies", obj("noticeID", id(n), "replierID", r.get("replierID"),
                    "content", r.get("content"), "replyTime", State.now()));
            return Resp.text(201, id(x));
        });
        srv.on("api/apinotice/getmodels", r -> {
            String uid = r.get("userid");
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> o : st.where("orgs", "managerIDs", uid)) if (!ids.contains(s(o, "modelID"))) ids.add(s(o, "modelID"));
            Map<String, Object> kc = st.find("models", "enumName", "KC");
            if (kc != null && !st.where("courseTables", "teacherID", uid).isEmpty() && !ids.contains(id(kc))) ids.add(id(kc));
            List<Object> out = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> m = st.byId("models", id);
                if (m != null) out.add(obj("ID", id, "name", s(m, "name")));
            }
            return out;
        });
        for (String p : new String[]{"sendnoticetousers", "sendnoticetouserswithimage"})
            srv.on("api/apinotice/" + p, r -> {
                List<String> to = new ArrayList<>();
                for (Object u : State.list(r.get("userIDs"))) if (st.user(u.toString()) != null) to.add(u.toString());
                return sendNotice(r, to);
            });
        for (String p : new String[]{"sendnoticetoorgs", "sendnoticetoorgswithimage"})
            srv.on("api/apinotice/" + p, r -> {
                List<String> to = new ArrayList<>();
                for (Object o : State.list(r.get("orgIDs")))
                    for (String org : st.orgTree(o.toString()))
                        for (Map<String, Object> u : st.where("users", "orgID", org)) if (!to.contains(id(u))) to.add(id(u));
                return sendNotice(r, to);
            });
        for (String p : new String[]{"sendnoticetocourseandclass", "SendNoticeToCourseAndClassWithImage"})
            srv.on("api/apinotice/" + p, r -> {
                Object list = r.json instanceof Map ? ((Map<String, Object>) r.json).get("courseClassList") : Json.parse(r.get("courseClassList"));
                List<String> to = new ArrayList<>();
                for (Object o : (List<Object>) list) {
                    Map<String, Object> cc = (Map<String, Object>) o;
                    for (Map<String, Object> ct : st.where("courseTables", "className", s(cc, "className"))) {
                        if (!s(st.byId("courses", s(ct, "courseID")), "name").equals(s(cc, "courseName"))) continue;
                        for (Object u : State.list(ct.get("studentIDs"))) if (!to.contains(u.toString())) to.add(u.toString());
                    }
                }
                return sendNotice(r, to);
            });
    }

    private Map<String, Object> courseTable(Map<String, Object> ct) {
        Map<String, Object> c = st.byId("courses", s(ct, "courseID"));
        Map<String, Object> m = pick(ct, "ID", "semester", "className", "grade", "groupNo", "teacherID", "weeks", "dayOfWeek",
                "lessonOfDay", "timeSpan", "classRoom", "courseID");
        m.put("courseName", s(c, "name"));
        m.put("courseType", s(c, "courseType"));
        m.put("credit", s(c, "credit"));
        m.put("teacherName", s(st.user(s(ct, "teacherID")), "name"));
        m.put("studentsnumber", String.valueOf(State.list(ct.get("studentIDs")).size()));
        List<Object> as = new ArrayList<>();
        for (Object a : State.list(ct.get("assistantIDs"))) as.add(pick(st.user(a.toString()), "name", "phone"));
        m.put("assistant", as);
        return m;
    }

    // ---- data-driven paths: a table of the seed, filtered by request parameters -------------------------------------

    /**
     * GET path -> rows of table that pass every filter: "param" or "param=field" (field equals the parameter; an absent
     * parameter does not filter), "param>field" (numeric field above the parameter: rows newer than a client's last id),
     * "param@field" (field equals that field of the user the parameter names, e.g. "userid@universityId").
     */
    void list(String path, String table, String... filters) {
        srv.on(path, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> row : st.t(table)) if (accepts(r, row, filters)) out.add(row);
            return out;
        });
    }

    /** GET path -> the first matching row, or {}. */
    void one(String path, String table, String... filters) {
        srv.on(path, r -> {
            for (Map<String, Object> row : st.t(table)) if (accepts(r, row, filters)) return row;
            return obj();
        });
    }

    /** POST path -> a new row of the request's fields (an uploaded file goes under fileField); answers its ID with status. */
    void add(String path, String table, String fileField, int status) {
        srv.on(path, r -> {
            Map<String, Object> row = new LinkedHashMap<>(r.p);
            byte[] f = file(r);
            if (f != null && fileField != null) row.put(fileField, store(f, table, "png"));
            return Resp.text(status, id(st.insert(table, row)));
        });
    }

    /** path -> removes the rows matching the filters; answers "true" if any. */
    void del(String path, String table, String... filters) {
        srv.on(path, r -> {
            boolean any = st.t(table).removeIf(row -> accepts(r, row, filters));
            return any ? "true" : Resp.text(404, "false");
        });
    }

    private boolean accepts(Req r, Map<String, Object> row, String[] filters) {
        for (String f : filters) {
            int op = f.replaceAll("[=>@].*", "").length();
            String param = f.substring(0, op), field = op < f.length() ? f.substring(op + 1) : f;
            if (!r.p.containsKey(param)) continue;
            char c = op < f.length() ? f.charAt(op) : '=';
            if (c == '>' ? num(s(row, field)) <= num(r.get(param))
                    : c == '@' ? !State.matches(row, field, s(st.user(r.get(param)), field))
                    : !State.matches(row, field, r.get(param))) return false;
        }
        return true;
    }

    private void generic() {
        list("api/apicalendar/getcalendars", "calendars", "userid@universityId", "id>ID");
        list("api/apimonthevent/getmonthevents", "monthEvents", "userid@universityId", "id>ID");
        srv.on("api/apiorgschedule/getorgschedules", r -> { // schedules of the user's org and the orgs above it
            List<String> orgs = new ArrayList<>();
            for (Map<String, Object> o = st.org(s(st.user(r.get("userid")), "orgID")); o != null && !orgs.contains(id(o)); o = st.org(s(o, "parentID")))
                orgs.add(id(o));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.t("orgSchedules"))
                if (orgs.contains(s(x, "orgID")) && num(id(x)) > num(r.get("id"))) out.add(x);
            return out;
        });
        list("api/apinews/getnewsmodels", "newsModels", "userid@universityId");
        one("api/apinews/get", "news", "id=ID");
        srv.on("api/apinews/list", r -> {
            String uni = universityOf(r.get("userid")), model = r.get("modelid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : st.where("news", "universityId", uni))
                if (model.isEmpty() || model.equals("0") || s(n, "modelID").equals(model)) rows.add(n);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : page(rows, r.get("newsid"), r.get("isLatest"), r.get("limitSize"))) {
                Map<String, Object> m = pick(n, "ID", "title", "createTime", "summary", "imageURL", "modelID");
                m.put("modelName", s(st.byId("newsModels", s(n, "modelID")), "name"));
                out.add(m);
            }
            return out;
        });
    }
}
