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
        a.settings();
        a.signIn();
        a.classAttendance();
        a.teacherCourse();
        a.studentCourse();
        a.jobs();
        a.leave();
        a.problems();
        a.activities();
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

    private Map<String, Object> android() { return st.find("softwareUpdates", "platform", "2"); }

    static Resp html(String body) {
        return new Resp(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
            Map<String, Object> f = st.find("functions", "userID", r.get("userid")); // the codes of the modules the user may open
            List<Object> out = new ArrayList<>();
            for (Object c : State.list(f == null ? null : f.get("codes"))) out.add(obj("code", c));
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
                if (State.matches(u, "universityId", r.get("universityId"))) return absolute(r, pick(u, "version", "desc", "size", "downloadURL"), "downloadURL");
            return obj();
        });
        // settings → about / QR code (WebViews): the Android release, and its QR code linking to the download
        srv.on("about/index", r -> html("<h3>校园通 " + s(android(), "version") + "</h3><p>" + s(android(), "desc") + "</p>"));
        srv.on("Public/About/TwoDimensionalCode", r ->
                html("<a href=\"" + s(android(), "downloadURL") + "\"><img src=\"" + s(android(), "qrCodeURL") + "\"/></a>"));
        srv.on("api/ApiCourseKnowledgePoint/PlayerRecordTime", r -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> x : st.where("playRecords", "fileId", r.get("fileId")))
                if (State.matches(x, "userId", r.get("userId"))) rec = x;
            if (rec == null) rec = st.insert("playRecords", obj("fileId", r.get("fileId"), "userId", r.get("userId")));
            rec.putAll(r.p);
            return "true";
        });
        srv.on("api/ApiCourseKnowledgePoint/GetProcess", r -> { // seconds the user has watched of the file, "0" if never
            for (Map<String, Object> x : st.where("playRecords", "fileId", r.get("fileId")))
                if (State.matches(x, "userId", r.get("userId"))) return String.valueOf(num(s(x, "process")));
            return "0";
        });
    }

    // ---- the user's own record (for app.api.UserApi) --------------------------------------------------------------

    private void user() {
        srv.on("api/apiuser/getuserinfo", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null) return obj();
            Map<String, Object> uni = st.byId("universities", s(u, "universityId"));
            Map<String, Object> m = pick(u, "ID", "userId=ID", "name", "account", "number", "no=number", "type", "phone", "email", "qq", "sex", "address",
                    "idCardNo", "imageURL", "imageUrl=imageURL", "orgID", "universityId");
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
            return "success";
        });
        srv.on("api/apiuser/changepassword", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null) return Resp.text(404, "");
            if (!s(u, "password").equals(r.get("oldPassword"))) return "原密码不正确";
            u.put("password", r.get("newPassword"));
            return "success";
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

    // ---- campus activities (api/apiactivity/...): list by type, detail, images, comments ------------------------------

    private Map<String, Object> activityRow(Map<String, Object> a) {
        Map<String, Object> m = pick(a, "ID", "title", "summary", "content", "imageURL", "creatorID", "createTime", "clickCount", "modelID");
        m.put("creator", s(st.user(s(a, "creatorID")), "name"));
        m.put("commentCount", String.valueOf(st.where("activityComments", "activityID", id(a)).size()));
        m.put("modelName", s(st.byId("activityModels", s(a, "modelID")), "name"));
        return m;
    }

    private void activities() {
        list("api/apiactivity/GetActivityModels", "activityModels", "userid@universityId");
        srv.on("api/apiactivity/GetActivities", r -> {
            String model = r.get("modelid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : st.where("activities", "universityId", universityOf(r.get("userid"))))
                if (model.isEmpty() || model.equals("0") || s(a, "modelID").equals(model)) rows.add(a);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : page(rows, r.get("activityid"), r.get("isLatest"), r.get("limitsize"))) out.add(activityRow(a));
            return out;
        });
        srv.on("api/apiactivity/GetActivityCounts", r -> {
            List<Object> out = new ArrayList<>();
            for (String aid : r.get("ids").split(",")) {
                Map<String, Object> a = st.byId("activities", aid.trim());
                if (a != null) out.add(pick(activityRow(a), "ID", "clickCount", "commentCount"));
            }
            return out;
        });
        srv.on("api/apiactivity/getactivity", r -> { // a view counts as a click
            Map<String, Object> a = st.byId("activities", r.get("id"));
            if (a == null) return obj();
            a.put("clickCount", String.valueOf(num(s(a, "clickCount")) + 1));
            return activityRow(a);
        });
        srv.on("api/apiactivity/GetActivitycomments", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("activityComments", "activityID", r.get("activityid"))) {
                Map<String, Object> m = pick(c, "ID", "comment", "commenterID", "commentTime");
                Map<String, Object> u = st.user(s(c, "commenterID"));
                m.put("commenter", s(u, "name"));
                m.put("imageURL", s(u, "imageURL"));
                out.add(m);
            }
            return out;
        });
        srv.on("api/apiactivity/GetActivityImages", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : st.where("activityImages", "activityID", r.get("activityid"))) out.add(pick(i, "desc", "url"));
            return out;
        });
        srv.on("api/apiactivity/createActivitycomment", r -> {
            if (st.byId("activities", r.get("activityID")) == null || r.get("comment").isEmpty()) return Resp.text(400, "");
            Map<String, Object> c = st.insert("activityComments", obj("activityID", r.get("activityID"), "comment", r.get("comment"),
                    "commenterID", r.get("commenterID"), "commentTime", State.now()));
            return Resp.text(201, id(c));
        });
    }

    // ---- start and settings (app.api.UserApi): the login user, the sign-in phone, the security question ---------------

    private void settings() {
        srv.on("api/apiuser/getloginuser", r -> {
            Map<String, Object> u = st.user(r.get("userid"));
            if (u == null) return Resp.text(404, "");
            Map<String, Object> uni = st.byId("universities", s(u, "universityId"));
            Map<String, Object> m = pick(u, "userId=ID", "account", "name", "type", "sex", "phone", "qq", "email", "address",
                    "idCardNo", "imageUrl=imageURL", "orgID", "universityId");
            m.put("orgName", st.orgName(s(u, "orgID")));
            m.put("universityName", s(uni, "name"));
            m.put("universityLogo", s(uni, "logo"));
            return m;
        });
        // "true" when the user's sign-in phone (bound at the first login, see UdpServer IA) is not this device
        srv.on("api/apiuser/checksigninvalidation", r -> {
            if (st.user(r.get("userid")) == null) return Resp.text(404, "");
            Map<String, Object> d = st.find("signDevices", "userID", r.get("userid"));
            return String.valueOf(d != null && !s(d, "deviceId").equals(r.get("deviceid")));
        });
        srv.on("api/apiuser/getresetphoneperiod", r -> {
            Map<String, Object> p = resetPeriod(r.get("userid"));
            return p == null ? Resp.text(404, "") : s(p, "begin") + " 至 " + s(p, "end");
        });
        srv.on("api/apiuser/checkresetphoneperiod", r -> {
            Map<String, Object> p = resetPeriod(r.get("userid"));
            return p == null ? Resp.text(404, "") : String.valueOf(inPeriod(p));
        });
        srv.on("api/apiuser/resetphone", r -> {
            Map<String, Object> u = st.user(r.get("userId")), p = resetPeriod(r.get("userId"));
            if (u == null || p == null || !inPeriod(p) || !s(u, "password").equals(r.get("password")) || r.get("deviceId").isEmpty()) return "false";
            Map<String, Object> d = st.find("signDevices", "userID", id(u));
            if (d == null) d = st.insert("signDevices", obj("userID", id(u)));
            d.put("deviceId", r.get("deviceId"));
            return "true";
        });
        srv.on("api/apiuser/setsecurityqa", r -> {
            Map<String, Object> u = st.user(r.get("userId"));
            if (u == null || !s(u, "password").equals(r.get("password"))) return "false";
            Map<String, Object> q = st.find("securityQA", "userID", id(u));
            if (q == null) q = st.insert("securityQA", obj("userID", id(u)));
            q.put("question", r.get("question"));
            q.put("answer", r.get("answer"));
            return "true";
        });
        srv.on("api/apiuser/getsecurityquestion", r -> {
            Map<String, Object> q = securityQA(r);
            return q == null ? Resp.text(404, "") : s(q, "question");
        });
        srv.on("api/apiuser/findpassword", r -> { // a right answer sets and shows a new password
            Map<String, Object> q = securityQA(r);
            if (q == null) return obj("success", "0", "password", "身份证号、帐号或姓名不正确");
            if (!s(q, "answer").equals(r.get("answer"))) return obj("success", "0", "password", "安全问题的答案不正确");
            String pwd = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            st.user(s(q, "userID")).put("password", pwd);
            return obj("success", "1", "password", pwd);
        });
    }

    private Map<String, Object> resetPeriod(String userId) {
        Map<String, Object> u = st.user(userId);
        return u == null ? null : st.find("resetPhonePeriods", "universityId", s(u, "universityId"));
    }

    /** Today (MM-dd) lies in the period's begin..end. */
    private static boolean inPeriod(Map<String, Object> p) {
        String md = State.now().substring(5, 10);
        return md.compareTo(s(p, "begin")) >= 0 && md.compareTo(s(p, "end")) <= 0;
    }

    /** The security question of the user named by idcard, account and name, if one is set. */
    private Map<String, Object> securityQA(Req r) {
        Map<String, Object> u = st.find("users", "account", r.get("account"));
        if (u == null || !s(u, "idCardNo").equals(r.get("idcard")) || !s(u, "name").equals(r.get("name"))) return null;
        Map<String, Object> q = st.find("securityQA", "userID", id(u));
        return q == null || s(q, "question").isEmpty() ? null : q;
    }

    // ---- sign-in (app.api.SignInApi, UDP SI): a plan gives its org one task a day, made when that day is first asked for;
    // signRecords: a student's sign-in to a task; signRemarks: a manager's remark on a student of a task ------------------

    static String today() { return State.now().substring(0, 10); }

    /** Makes the tasks for date (yyyy-MM-dd) of the running plans that are due that weekday (dayOfWeek flags, Monday first). */
    private void makeSignTasks(String date) {
        int dow = java.time.LocalDate.parse(date).getDayOfWeek().getValue() - 1;
        for (Map<String, Object> p : st.t("signPlans")) {
            String days = s(p, "dayOfWeek");
            if (s(p, "stopped").equals("1") || date.compareTo(s(p, "beginDate")) < 0 || date.compareTo(s(p, "endDate")) > 0
                    || days.length() < 7 || days.charAt(dow) != '1') continue;
            boolean made = false;
            for (Map<String, Object> t : st.where("signTasks", "planID", id(p))) made |= s(t, "executeDate").equals(date);
            if (!made) st.insert("signTasks", obj("planID", id(p), "orgID", s(p, "orgID"), "executeDate", date,
                    "beginTime", s(p, "beginTime"), "endTime", s(p, "endTime"), "taskName", s(p, "desc")));
        }
    }

    /** The students of an org and the orgs below it. */
    static List<Map<String, Object>> orgStudents(State st, String orgId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String o : st.orgTree(orgId))
            for (Map<String, Object> u : st.where("users", "orgID", o)) if (s(u, "type").equals("1")) out.add(u);
        return out;
    }

    static Map<String, Object> taskRow(State st, String table, String taskId, String userId) {
        for (Map<String, Object> x : st.where(table, "taskID", taskId)) if (s(x, "userID").equals(userId)) return x;
        return null;
    }

    /** Signs a student in to a task (again, if already signed): the record, or why not. Serves UDP SI and HTTP signin. */
    static Object signIn(State st, String taskId, String userId, String lng, String lat, String place) {
        Map<String, Object> t = st.byId("signTasks", taskId), u = st.user(userId);
        if (t == null) return "没有该签到任务";
        if (u == null || !st.orgTree(s(t, "orgID")).contains(s(u, "orgID"))) return "您不在该签到任务的范围内";
        String now = State.now(), day = s(t, "executeDate") + " ";
        if (now.compareTo(day + hm(s(t, "beginTime"))) < 0 || now.substring(0, 16).compareTo(day + hm(s(t, "endTime"))) > 0) return "不在签到时间内";
        Map<String, Object> rec = taskRow(st, "signRecords", taskId, userId);
        if (rec == null) rec = st.insert("signRecords", obj("taskID", taskId, "userID", userId));
        rec.putAll(obj("signTime", now, "signClient", "安卓客户端", "signPlace", place.replace(",", " "), "longitude", lng, "latitude", lat));
        return rec;
    }

    private static String hm(String time) { return time.length() > 5 ? time.substring(0, 5) : time; }

    static Map<String, Object> rate(int signed, int all) {
        return obj("signinCount", String.valueOf(signed), "unsigninCount", String.valueOf(all - signed),
                "rate", (all == 0 ? 0 : Math.round(signed * 100f / all)) + "%");
    }

    private Map<String, Object> signTask(Map<String, Object> t) {
        Map<String, Object> m = pick(t, "ID", "executeDate", "orgID", "beginTime", "endTime", "signinPlanID=planID", "taskName");
        m.put("orgName", st.orgName(s(t, "orgID")));
        m.put("teacherName", s(st.user(s(st.byId("signPlans", s(t, "planID")), "creatorID")), "name"));
        m.putAll(rate(st.where("signRecords", "taskID", id(t)).size(), orgStudents(st, s(t, "orgID")).size()));
        return m;
    }

    /** [from, to] of a period: 1 today, 2 yesterday, 3 this week, 4 last week, 5 this month, 6 this semester, else all. */
    private String[] period(String type) {
        java.time.LocalDate d = java.time.LocalDate.parse(today()), mon = d.minusDays(d.getDayOfWeek().getValue() - 1);
        switch (type) {
            case "1": return new String[]{d.toString(), d.toString()};
            case "2": return new String[]{d.minusDays(1).toString(), d.minusDays(1).toString()};
            case "3": return new String[]{mon.toString(), d.toString()};
            case "4": return new String[]{mon.minusDays(7).toString(), mon.minusDays(1).toString()};
            case "5": return new String[]{d.withDayOfMonth(1).toString(), d.toString()};
            case "6":
                for (Map<String, Object> x : st.t("semesters")) if (s(x, "isCurrent").equals("1")) return new String[]{s(x, "openDate"), s(x, "endDate")};
            default: return new String[]{"", "9999"};
        }
    }

    /** The tasks of an org (and the orgs below it) in a period. */
    private List<Map<String, Object>> orgTasks(String orgId, String type) {
        makeSignTasks(today());
        String[] pd = period(type);
        List<String> tree = st.orgTree(orgId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.t("signTasks"))
            if (tree.contains(s(t, "orgID")) && s(t, "executeDate").compareTo(pd[0]) >= 0 && s(t, "executeDate").compareTo(pd[1]) <= 0) out.add(t);
        return out;
    }

    private Map<String, Object> orgSignStats(String orgId, String type) {
        int signed = 0, all = 0;
        List<Map<String, Object>> tasks = orgTasks(orgId, type);
        for (Map<String, Object> t : tasks) {
            signed += st.where("signRecords", "taskID", id(t)).size();
            all += orgStudents(st, s(t, "orgID")).size();
        }
        List<String> managers = new ArrayList<>();
        Map<String, Object> o = st.org(orgId);
        for (Object m : State.list(o == null ? null : o.get("managerIDs"))) managers.add(s(st.user(m.toString()), "name"));
        Map<String, Object> m = obj("orgID", orgId, "orgName", st.orgName(orgId), "managerName", String.join(",", managers),
                "taskCount", String.valueOf(tasks.size()));
        m.putAll(rate(signed, all));
        return m;
    }

    private void signIn() {
        String S = "api/apisignin/";
        srv.on(S + "getsigntasks", r -> {
            makeSignTasks(today());
            Map<String, Object> u = st.user(r.get("userid"));
            List<Object> out = new ArrayList<>();
            if (u == null) return out;
            for (Map<String, Object> t : st.t("signTasks")) {
                if (!st.orgTree(s(t, "orgID")).contains(s(u, "orgID")) || num(id(t)) <= num(r.get("maxid"))) continue;
                Map<String, Object> rec = taskRow(st, "signRecords", id(t), id(u));
                out.add(obj("ID", id(t), "name", s(t, "taskName"), "date", s(t, "executeDate"), "beginTime", s(t, "beginTime"),
                        "endTime", s(t, "endTime"), "signedDate", s(rec, "signTime"), "way", s(rec, "signClient"),
                        "location", s(rec, "signPlace"), "longitude", s(rec, "longitude"), "latitude", s(rec, "latitude")));
            }
            return out;
        });
        srv.on(S + "signin", r -> {
            Object res = signIn(st, r.get("taskId"), r.get("userId"), r.get("longitude"), r.get("latitude"), r.get("info"));
            if (res instanceof String) return obj("result", res);
            Map<String, Object> rec = (Map<String, Object>) res;
            return obj("result", "", "signedDate", s(rec, "signTime"), "way", s(rec, "signClient"), "location", s(rec, "signPlace"));
        });
        srv.on(S + "getmanagedorgs", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : st.where("orgs", "managerIDs", r.get("userid")))
                out.add(obj("ID", id(o), "name", s(o, "name"), "orgType", s(o, "modelID"), "orgTypeName", st.modelName(s(o, "modelID"))));
            return out;
        });
        srv.on(S + "getclasssignins", r -> {
            makeSignTasks(r.get("date"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.where("signTasks", "orgID", r.get("orgid")))
                if (s(t, "executeDate").equals(r.get("date"))) out.add(signTask(t));
            return out;
        });
        srv.on(S + "getclasssignindetails", r -> {
            Map<String, Object> t = st.byId("signTasks", r.get("taskid"));
            List<Object> out = new ArrayList<>();
            if (t == null) return out;
            for (Map<String, Object> u : orgStudents(st, s(t, "orgID"))) {
                Map<String, Object> rec = taskRow(st, "signRecords", id(t), id(u)), rm = taskRow(st, "signRemarks", id(t), id(u));
                out.add(obj("ID", id(rec == null ? obj() : rec), "userID", id(u), "userName", s(u, "name"), "userNumber", s(u, "number"),
                        "phone", s(u, "phone"), "isSigned", rec == null ? "0" : "1", "signinAddress", s(rec, "signPlace"),
                        "signinDate", s(rec, "signTime"), "signinWay", s(rec, "signClient"), "remark", s(rm, "remark"),
                        "x", rec == null ? "0" : s(rec, "longitude"), "y", rec == null ? "0" : s(rec, "latitude")));
            }
            return out;
        });
        srv.on(S + "addremark", r -> {
            if (st.byId("signTasks", r.get("taskId")) == null || st.user(r.get("userId")) == null) return Resp.text(404, "false");
            Map<String, Object> rm = taskRow(st, "signRemarks", r.get("taskId"), r.get("userId"));
            if (rm == null) rm = st.insert("signRemarks", obj("taskID", r.get("taskId"), "userID", r.get("userId")));
            rm.putAll(obj("remark", r.get("remark"), "managerID", r.get("managerId"), "remarkTime", State.now()));
            return "true";
        });
        srv.on(S + "getsigninplans", r -> {
            List<String> managed = new ArrayList<>();
            for (Map<String, Object> o : st.where("orgs", "managerIDs", r.get("userid"))) managed.addAll(st.orgTree(id(o)));
            String org = r.get("orgid");
            String[] week = {"一", "二", "三", "四", "五", "六", "日"};
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.t("signPlans")) {
                if (s(p, "stopped").equals("1") || num(id(p)) <= num(r.get("maxid")) || !(managed.contains(s(p, "orgID")) || s(p, "creatorID").equals(r.get("userid")))
                        || !(org.isEmpty() || org.equals("0") || org.equals(s(p, "orgID")))) continue;
                StringBuilder days = new StringBuilder();
                for (int i = 0; i < 7 && i < s(p, "dayOfWeek").length(); i++)
                    if (s(p, "dayOfWeek").charAt(i) == '1') days.append(days.length() == 0 ? "星期" : "、").append(week[i]);
                Map<String, Object> m = pick(p, "ID", "orgID", "desc", "beginDate", "endDate", "beginTime", "endTime", "createDate");
                m.put("orgName", st.orgName(s(p, "orgID")));
                m.put("dayOfWeek", days.toString());
                out.add(m);
            }
            return out;
        });
        srv.on(S + "createsigninplan", r -> { // one plan per org
            int n = 0;
            for (Object o : State.list(r.get("orgIds"))) {
                if (st.org(o.toString()) == null) continue;
                st.insert("signPlans", obj("orgID", o.toString(), "desc", r.get("desc"), "beginDate", r.get("beginDate"), "endDate", r.get("endDate"),
                        "beginTime", r.get("beginTime"), "endTime", r.get("endTime"), "dayOfWeek", r.get("dayOfWeek"),
                        "creatorID", r.get("userId"), "createDate", today(), "stopped", "0"));
                n++;
            }
            return n == 0 ? Resp.text(400, "false") : Resp.text(201, "true");
        });
        srv.on(S + "stopsignintask", r -> { // stops making tasks; tasks not begun and not signed go
            Map<String, Object> p = st.byId("signPlans", r.get("planId"));
            if (p == null) return Resp.text(404, "false");
            p.put("stopped", "1");
            String now = State.now().substring(0, 16);
            st.t("signTasks").removeIf(t -> s(t, "planID").equals(id(p)) && st.where("signRecords", "taskID", id(t)).isEmpty()
                    && (s(t, "executeDate") + " " + hm(s(t, "beginTime"))).compareTo(now) > 0);
            return "true";
        });
        srv.on(S + "getsignrates", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : State.list(r.get("orgids"))) out.add(orgSignStats(o.toString(), r.get("type")));
            return out;
        });
        srv.on(S + "getsignratedetails", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : orgTasks(r.get("orgid"), r.get("type"))) out.add(signTask(t));
            return out;
        });
        srv.on(S + "getsigntaskstats", r -> { // type 1 last week, 2 this month, 3 all
            String type = r.get("type").equals("1") ? "4" : r.get("type").equals("2") ? "5" : "0";
            List<Object> out = new ArrayList<>();
            for (Object o : State.list(r.get("orgids"))) out.add(orgSignStats(o.toString(), type));
            return out;
        });
    }

    // ---- class attendance (app.api.CourseApi2): classAttendances (absenceType 1 leave, 2 late, 3 early, 4 absent, 0 normal),
    // dutyRecords (when a teacher took the attendance of a course table on a day) ------------------------------------------

    private boolean inSemester(Map<String, Object> ct, String sem) {
        Map<String, Object> x = st.byId("semesters", sem);
        return sem.isEmpty() || s(ct, "semester").equals(sem) || x != null && s(ct, "semester").equals(s(x, "name"));
    }

    private Map<String, Object> attendance(Map<String, Object> a) {
        Map<String, Object> ct = st.byId("courseTables", s(a, "courseTableID")), u = st.user(s(a, "studentID"));
        Map<String, Object> m = pick(a, "ID", "courseTableID", "day", "studentID", "absenceType", "createTime");
        m.putAll(obj("courseName", s(st.byId("courses", s(ct, "courseID")), "name"), "lessonOfDay", s(ct, "lessonOfDay"),
                "studentName", s(u, "name"), "studentNumber", s(u, "number"), "className", s(ct, "className"),
                "semesterName", s(ct, "semester"), "teacherID", s(ct, "teacherID"), "teacherName", s(st.user(s(ct, "teacherID")), "name")));
        m.put("absenceType", new String[]{"正常", "请假", "迟到", "早退", "旷课"}[(int) num(s(a, "absenceType"))]); // the student/org screens compare labels
        return m;
    }

    private List<Object> attendances(Req r, java.util.function.Predicate<Map<String, Object>> who) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : st.t("classAttendances")) {
            Map<String, Object> ct = st.byId("courseTables", s(a, "courseTableID"));
            if (ct != null && who.test(a) && inSemester(ct, r.get("semesterName")) && num(id(a)) > num(r.get("classattendanceId"))) out.add(attendance(a));
        }
        return out;
    }

    private void classAttendance() {
        srv.on("api/apiclassattendance/getclassattendances", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.t("classAttendances")) {
                Map<String, Object> ct = st.byId("courseTables", s(a, "courseTableID"));
                if (ct != null && (s(ct, "teacherID").equals(r.get("teacherid")) || State.matches(ct, "assistantIDs", r.get("teacherid")))
                        && num(id(a)) > num(r.get("classAttendanceId")))
                    out.add(pick(a, "ID", "courseTableID", "day", "studentID", "absenceType", "createTime"));
            }
            return out;
        });
        srv.on("api/apiclassattendance/getstudentclassattendances", r -> attendances(r, a -> s(a, "studentID").equals(r.get("userid"))));
        srv.on("api/apiclassattendance/getstudentclassattendancesbyorg", r -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> u : orgStudents(st, r.get("orgid"))) ids.add(id(u));
            return attendances(r, a -> ids.contains(s(a, "studentID")));
        });
        srv.on("api/apiclassattendance/SaveClassAttendance", r -> { // [{classAttendanceID (0 new), courseTableID, day, studentID, absenceType}]
            if (!(r.json instanceof List)) return Resp.text(400, "");
            for (Object o : (List<Object>) r.json) {
                Map<String, Object> x = (Map<String, Object>) o, a = st.byId("classAttendances", s(x, "classAttendanceID"));
                for (Map<String, Object> y : st.where("classAttendances", "courseTableID", s(x, "courseTableID")))
                    if (a == null && s(y, "day").equals(s(x, "day")) && s(y, "studentID").equals(s(x, "studentID"))) a = y;
                if (a == null) a = st.insert("classAttendances", obj("courseTableID", s(x, "courseTableID"), "day", s(x, "day"), "studentID", s(x, "studentID")));
                a.put("absenceType", s(x, "absenceType"));
                a.put("createTime", State.now());
            }
            return Resp.text(201, "");
        });
        srv.on("api/apialldutyrate/savealldutyrate", r -> {
            for (Object ct : State.list(r.get("IDs"))) {
                Map<String, Object> d = null;
                for (Map<String, Object> x : st.where("dutyRecords", "courseTableID", ct.toString()))
                    if (s(x, "recordDate").equals(r.get("recordDate"))) d = x;
                if (d == null) d = st.insert("dutyRecords", obj("courseTableID", ct.toString(), "recordDate", r.get("recordDate")));
                d.put("teacherID", r.get("teacherID"));
                d.put("recordTime", State.now());
            }
            return Resp.text(201, "");
        });
        srv.on("api/apialldutyrate/getalldutyrate", r -> { // the time attendance was taken, or ""
            String time = "";
            List<Object> ids = State.list(r.get("ids"));
            for (Map<String, Object> x : st.where("dutyRecords", "recordDate", r.get("recorddate")))
                if (ids.contains(s(x, "courseTableID")) && s(x, "recordTime").compareTo(time) > 0) time = s(x, "recordTime");
            return time;
        });
        srv.on("api/apiLeave/CourseTableLeaveTimes", r -> { // leave requests for the course table on that day (yyyyMMdd) not yet answered
            String day = r.get("myDate").replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
            int n = 0;
            for (Map<String, Object> c : st.where("leaveCourses", "courseTableId", r.get("coursetableId"))) {
                Map<String, Object> l = st.byId("leaves", s(c, "leaveId"));
                if (l != null && s(c, "teacherState").equals("0") && day.compareTo(s(l, "beginTime").substring(0, Math.min(10, s(l, "beginTime").length()))) >= 0
                        && day.compareTo(s(l, "endTime").substring(0, Math.min(10, s(l, "endTime").length()))) <= 0) n++;
            }
            return obj("times", String.valueOf(n));
        });
    }

    // ---- teacher's course workspace (app.api.CourseApi3, KnowledgePointApi, CourseApi, ForumApi): a course's classes are its
    // course tables (classId = courseTables ID); assistants, groups, scores, homework, files, knowledge points, forums ------

    private List<Map<String, Object>> classStudents(String classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> ct = st.byId("courseTables", classId);
        for (Object u : State.list(ct == null ? null : ct.get("studentIDs"))) if (st.user(u.toString()) != null) out.add(st.user(u.toString()));
        return out;
    }

    private Map<String, Object> student(Map<String, Object> u) {
        return obj("studentId", id(u), "studentNo", s(u, "number"), "studentName", s(u, "name"), "sex", s(u, "sex"), "phone", s(u, "phone"));
    }

    private String label(String kind, String value) {
        for (Map<String, Object> x : st.where("homeworkLabels", "kind", kind)) if (s(x, "value").equals(value)) return s(x, "name");
        return "";
    }

    private String userName(Map<String, Object> row, String field) { return s(st.user(s(row, field)), "name"); }

    /** Rows of a table for a course, at a knowledge point or below it (any, for "0"), paged by the from-id parameter. */
    private List<Map<String, Object>> atPoint(Req r, String table, String fromParam) {
        List<String> tree = new ArrayList<>();
        tree.add(r.get("treePoint"));
        for (int i = 0; i < tree.size(); i++) for (Map<String, Object> k : st.where("knowledgePoints", "parentID", tree.get(i))) tree.add(id(k));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : st.where(table, "courseID", r.get("courseId"))) {
            boolean at = r.get("treePoint").isEmpty() || r.get("treePoint").equals("0");
            for (Object k : State.list(x.get("knowledgePointIDs"))) at |= tree.contains(k.toString());
            if (at) rows.add(x);
        }
        return page(rows, r.get(fromParam), r.get("isLatest"), r.get("limitSize"));
    }

    private String kpNames(Map<String, Object> row) {
        List<String> names = new ArrayList<>();
        for (Object k : State.list(row.get("knowledgePointIDs"))) names.add(s(st.byId("knowledgePoints", k.toString()), "name"));
        return String.join(",", names);
    }

    private Map<String, Object> assistant(Map<String, Object> a) {
        Map<String, Object> u = st.user(s(a, "userID"));
        List<Object> classes = new ArrayList<>();
        for (Object c : State.list(a.get("classIDs"))) classes.add(obj("classId", c, "className", s(st.byId("courseTables", c.toString()), "className")));
        return obj("RoleId", id(a), "UserId", id(u), "StudentNo", s(u, "number"), "Name", s(u, "name"), "Sex", s(u, "sex"), "Phone", s(u, "phone"), "ManageClass", classes);
    }

    /** courseTables.assistantIDs (read by getcoursetables) follow the course's assistants. */
    private void syncAssistants(String courseId) {
        for (Map<String, Object> ct : st.where("courseTables", "courseID", courseId)) {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> a : st.where("courseAssistants", "courseID", courseId)) if (State.matches(a, "classIDs", id(ct))) ids.add(s(a, "userID"));
            ct.put("assistantIDs", ids);
        }
    }

    private void setAssistant(Map<String, Object> a, Req r) {
        a.put("classIDs", State.list(r.get("ClassStr")));
        a.put("functionIDs", State.list(r.get("FuncStr")));
        syncAssistants(s(a, "courseID"));
    }

    private Map<String, Object> group(Map<String, Object> g) {
        return obj("groupId", id(g), "groupName", s(g, "name"), "slogan", s(g, "slogan"), "headImg", s(g, "headImg"),
                "createTime", s(g, "createTime"), "creatorName", userName(g, "creatorID"));
    }

    /** A score entry under the names both score lists read. */
    private static Map<String, Object> scoreEntry(Map<String, Object> x) {
        return pick(x, "scoreID=ID", "subScoreID=ID", "score", "subScore=score", "recordTime", "RecordTime=recordTime", "createTime", "subScoreRemark=remark");
    }

    private Object saveScore(Req r, String who, String whoParam) {
        Map<String, Object> x = st.insert("courseScores", obj("courseID", r.get("CourseId"), "classID", r.get("ClassId"), who, r.get(whoParam),
                "score", r.get("Score"), "remark", r.get("Remark"), "createTime", r.get("CreateTime"), "recordTime", State.now(), "teacherID", r.get("UserId")));
        return obj("subScoreId", id(x), "createTime", s(x, "createTime"));
    }

    private Map<String, Object> homeworkItem(Map<String, Object> h) {
        String state = today().compareTo(s(h, "deadline")) > 0 ? "1" : "0";
        List<Object> kps = new ArrayList<>(), classes = new ArrayList<>();
        for (Object k : State.list(h.get("knowledgePointIDs"))) kps.add(obj("KnowledgePointName", s(st.byId("knowledgePoints", k.toString()), "name")));
        for (Object c : State.list(h.get("classIDs"))) {
            int n = 0;
            for (Map<String, Object> x : st.where("homeworkSubmissions", "homeworkID", id(h))) if (s(x, "classID").equals(c.toString())) n++;
            classes.add(obj("Id", c, "ClassName", s(st.byId("courseTables", c.toString()), "className"), "SubmissionCount", String.valueOf(n),
                    "StudentOrGroupCount", String.valueOf(s(h, "studentType").equals("1") ? st.where("courseGroups", "classID", c.toString()).size() : classStudents(c.toString()).size())));
        }
        String type = label("type", s(h, "type")), studentType = label("studentType", s(h, "studentType")), hwType = label("homeworkType", s(h, "homeworkType"));
        return obj("Id", id(h), "Name", s(h, "name"), "Type", s(h, "type"), "TypeName", type, "TypeText", type,
                "StudentType", s(h, "studentType"), "StudentTypeName", studentType, "StudentTyepTxet", studentType, "FullScore", s(h, "fullScore"),
                "CourseId", s(h, "courseID"), "CreateTime", s(h, "createTime"), "CreatorId", s(h, "creatorID"), "CreatorName", userName(h, "creatorID"),
                "Deadline", s(h, "deadline"), "State", state, "StateName", label("state", state), "StateText", label("state", state),
                "HomeworkHomeworkType", s(h, "homeworkType"), "HomeworkHomeworkTypeText", hwType, "homeworkHomeworkType", s(h, "homeworkType"),
                "homeworkHomeworkTypeText", hwType, "HomeworkFile", h.get("files"), "HomeworkKnowledge", kps, "ClassList", classes, "CourseClassModels", classes);
    }

    /** A course file under the names of the file list and of the knowledge-point list. */
    private Map<String, Object> courseFile(Map<String, Object> f) {
        String type = s(st.byId("courseFileTypes", s(f, "typeID")), "name");
        Map<String, Object> m = obj("fileID", id(f), "fileName", s(f, "name"), "fileContent", s(f, "content"), "fileType", s(f, "typeID"),
                "fileTypeName", type, "fileSize", s(f, "size"), "fileDownloadTimes", s(f, "downloadTimes"), "knowledgePoint", kpNames(f),
                "createTime", s(f, "createTime"), "creator", userName(f, "creatorID"), "fileUrl", s(f, "url"));
        m.putAll(obj("Id", id(f), "Name", s(f, "name"), "Content", s(f, "content"), "Url", s(f, "url"), "TypeName", type, "TeacherId", s(f, "creatorID"),
                "CourseId", s(f, "courseID"), "CreatorId", s(f, "creatorID"), "CreateTime", s(f, "createTime"), "Size", s(f, "size"), "DownLoadTimes", s(f, "downloadTimes")));
        return m;
    }

    private Map<String, Object> forumThread(Map<String, Object> t) {
        Map<String, Object> last = null;
        for (Map<String, Object> p : st.where("forumPosts", "threadID", id(t))) last = p;
        return obj("Id", id(t), "ForumId", s(t, "forumID"), "Subject", s(t, "subject"), "CreatorId", s(t, "creatorID"), "CreatorName", userName(t, "creatorID"),
                "CreateTime", s(t, "createTime"), "Type", s(t, "type"), "LastPostId", s(last, "ID"), "LastPostUserId", s(last, "userID"),
                "LastPostUserName", userName(last, "userID"), "LastPostTime", s(last, "createTime"),
                "Replies", String.valueOf(st.where("forumPosts", "threadID", id(t)).size()), "IsDigest", s(t, "isDigest"),
                "StickType", s(t, "stickType"), "TeacherState", s(t, "teacherState"), "State", s(t, "state"));
    }

    private static Object ok(boolean done) { return obj("state", done ? "ok" : "error"); }

    /** A post under the names of the post lists; its floor counts the thread's posts (a sub-post: its parent's) up to it, the opening post being 1. */
    private Map<String, Object> forumPost(Map<String, Object> p) {
        String parent = s(p, "parentID").isEmpty() ? "0" : s(p, "parentID"), best = s(p, "bestUserID");
        List<Map<String, Object>> posts = st.where("forumPosts", "threadID", s(p, "threadID"));
        int n = 0;
        for (Map<String, Object> x : posts) if (num(id(x)) <= num(id(p)) && parent.equals(s(x, "parentID").isEmpty() ? "0" : s(x, "parentID"))) n++;
        return obj("Id", id(p), "IsFirstPost", posts.get(0) == p ? "1" : "0", "ParentId", parent, "PostTitle", "", "CreatorId", s(p, "userID"),
                "CreatorName", userName(p, "userID"), "ThreadId", s(p, "threadID"), "ReplyCount", String.valueOf(st.where("forumPosts", "parentID", id(p)).size()),
                "Position", String.valueOf(n), "IsBestAnswer", best.isEmpty() ? "0" : "1", "IsContainAttachment", "0", "Content", s(p, "content"), "CreateTime", s(p, "createTime"),
                "State", s(p, "state").isEmpty() ? "1" : s(p, "state"), "Supports", String.valueOf(st.where("forumSupports", "postID", id(p)).size()), "Poll", null,
                "PollOptions", null, "Attachments", "", "BestAnswers", best.isEmpty() ? "" : obj("PostId", id(p), "UserId", best, "UserName", userName(p, "bestUserID"),
                        "CreateTime", s(p, "bestTime")));
    }

    /** The thread's poll as the opening post carries it: its options with their votes, IsPoll telling whether userId voted. */
    private Map<String, Object> poll(Map<String, Object> poll, String userId) {
        List<Map<String, Object>> votes = st.where("forumPollVotes", "pollID", id(poll));
        List<Object> options = new ArrayList<>(), voters = new ArrayList<>();
        for (Map<String, Object> v : votes) if (!voters.contains(s(v, "userID"))) voters.add(s(v, "userID"));
        for (Map<String, Object> o : st.where("forumPollOptions", "pollID", id(poll))) {
            int n = 0;
            boolean mine = false;
            for (Map<String, Object> v : votes) if (s(v, "optionID").equals(id(o))) { n++; mine |= s(v, "userID").equals(userId); }
            options.add(obj("Id", id(o), "PollId", id(poll), "Name", s(o, "name"), "Votes", String.valueOf(n), "DisplayOrder", s(o, "displayOrder"), "IsPoll", mine ? "1" : "0"));
        }
        return obj("Poll", obj("IsOvert", s(poll, "isOvert"), "IsMultiple", s(poll, "isMultiple"), "MaxChoice", s(poll, "maxChoice"), "ExpirationTime", s(poll, "expirationTime"),
                "IsExpirate", State.now().compareTo(s(poll, "expirationTime")) > 0 ? "1" : "0", "Voters", String.valueOf(voters.size()),
                "IsPoll", voters.contains(userId) ? "1" : "0"), "PollOptions", options);
    }

    /** Sets the fields on the rows of table the comma list ids names; 404 if none. */
    private Object update(String table, String ids, Object... kv) {
        int n = 0;
        for (Object i : State.list(ids)) {
            Map<String, Object> row = st.byId(table, i.toString());
            if (row == null) continue;
            row.putAll(obj(kv));
            n++;
        }
        return n > 0 ? ok(true) : Resp.text(404, "false");
    }

    /** A new thread of the forum with its opening post. */
    private Map<String, Object> newThread(String forumId, String subject, String userId, String content, String type, Object knowledgePoints) {
        Map<String, Object> t = st.insert("forumThreads", obj("forumID", forumId, "courseID", s(st.byId("forums", forumId), "courseID"), "subject", subject,
                "creatorID", userId, "createTime", State.now(), "type", type, "isDigest", "0", "stickType", "0", "state", "1", "teacherState", "0",
                "knowledgePointIDs", State.list(knowledgePoints)));
        st.insert("forumPosts", obj("threadID", id(t), "userID", userId, "content", content, "createTime", State.now(), "parentID", "0"));
        return t;
    }

    /** The url fields of m made absolute on the request's host: the app downloads and streams only http addresses. */
    private static Map<String, Object> absolute(Req r, Map<String, Object> m, String... fields) {
        for (String f : fields) if (s(m, f).startsWith("/")) m.put(f, "http://" + r.host + s(m, f));
        return m;
    }

    /** The course of a class (course table); other ids are taken as the course. */
    private String courseOf(String id) {
        Map<String, Object> ct = st.byId("courseTables", id);
        return ct == null ? id : s(ct, "courseID");
    }

    private void teacherCourse() {
        String C = "api/ApiCourse/", A = "api/ApiCourseAssistant/", G = "api/ApiCourseGroup/", SC = "api/ApiCourseScore/",
                H = "api/ApiCourseHomework/", K = "api/ApiCourseKnowledgePoint/";
        srv.on(C + "GetTeacherCourse", r -> {
            List<Object> out = new ArrayList<>(), seen = new ArrayList<>();
            for (Map<String, Object> ct : st.where("courseTables", "teacherID", r.get("userId")))
                if (!seen.contains(s(ct, "courseID"))) {
                    seen.add(s(ct, "courseID"));
                    out.add(obj("courseId", s(ct, "courseID"), "courseName", s(st.byId("courses", s(ct, "courseID")), "name")));
                }
            return out;
        });
        srv.on(C + "GetTeacherClass", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ct : st.where("courseTables", "teacherID", r.get("userId")))
                if (s(ct, "courseID").equals(r.get("courseId")))
                    out.add(obj("courseId", s(ct, "courseID"), "courseName", s(st.byId("courses", s(ct, "courseID")), "name"), "classId", id(ct), "className", s(ct, "className")));
            return out;
        });
        srv.on(C + "GetFileType", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.where("courseFileTypes", "universityId", r.get("universityId"))) out.add(pick(x, "fileTypeID=ID", "fileTypeName=name"));
            return out;
        });
        srv.on(C + "SearchStudent", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : st.where("users", "universityId", r.get("universityId")))
                if (s(u, "type").equals("1") && (s(u, "name").contains(r.get("keyword")) || s(u, "number").contains(r.get("keyword")))) rows.add(u);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(rows, r.get("studentId"), r.get("isLatest"), r.get("limitSize")))
                out.add(pick(u, "id=ID", "name", "studentNo=number", "sex", "phone"));
            return out;
        });
        srv.on(C + "GetFileDowloadCounts", r -> {
            List<Object> out = new ArrayList<>();
            for (Object f : State.list(r.get("fileId"))) {
                Map<String, Object> x = st.byId("courseFiles", f.toString());
                if (x != null) out.add(pick(x, "fileID=ID", "downLoadTimes=downloadTimes"));
            }
            return out;
        });
        srv.on(C + "UpdateFileDownLoadTimes", r -> {
            Map<String, Object> x = st.byId("courseFiles", r.get("fileId"));
            if (x == null) return obj();
            x.put("downloadTimes", String.valueOf(num(s(x, "downloadTimes")) + 1));
            return pick(x, "downLoadTimes=downloadTimes");
        });
        // assistants
        srv.on(A + "GetCourseClassAssistant", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("courseAssistants", "courseID", r.get("courseId")))
                if (s(a, "teacherID").equals(r.get("teacherId")) && (r.get("classId").isEmpty() || r.get("classId").equals("0") || State.matches(a, "classIDs", r.get("classId"))))
                    out.add(assistant(a));
            return out;
        });
        srv.on(A + "GetCourseFunctions", r -> {
            Map<String, Object> a = st.byId("courseAssistants", r.get("roleId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.t("courseFunctions"))
                if (r.get("roleId").equals("0") || a != null && State.matches(a, "functionIDs", id(f)))
                    out.add(pick(f, "functionId=ID", "functionName=name", "functionParentId=parentID"));
            return out;
        });
        srv.on(A + "AddCourseClassAssistant", r -> { // the new role id; -1 if already an assistant of the course
            if (st.user(r.get("AssistantId")) == null) return "0";
            for (Map<String, Object> a : st.where("courseAssistants", "courseID", r.get("CourseId")))
                if (s(a, "userID").equals(r.get("AssistantId"))) return "-1";
            Map<String, Object> a = st.insert("courseAssistants", obj("courseID", r.get("CourseId"), "teacherID", r.get("TeacherId"), "userID", r.get("AssistantId")));
            setAssistant(a, r);
            return id(a);
        });
        srv.on(A + "ModCourseClassAssistant", r -> {
            Map<String, Object> a = st.byId("courseAssistants", r.get("roleId"));
            if (a == null) return "-1";
            setAssistant(a, r);
            return "1";
        });
        srv.on(A + "DelCourseClassAssistant", r -> {
            Map<String, Object> a = st.byId("courseAssistants", r.get("roleId"));
            if (a == null) return "0";
            st.t("courseAssistants").remove(a);
            syncAssistants(s(a, "courseID"));
            return "1";
        });
        // groups
        srv.on(G + "GetTeacherClassGroup", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st.where("courseGroups", "classID", r.get("classId"))) out.add(group(g));
            return out;
        });
        srv.on(G + "GetTeacherClassGroupMember", r -> {
            Map<String, Object> g = st.byId("courseGroups", r.get("groupId"));
            List<Object> out = new ArrayList<>();
            for (Object u : State.list(g == null ? null : g.get("memberIDs")))
                if (st.user(u.toString()) != null) {
                    Map<String, Object> m = student(st.user(u.toString()));
                    m.put("isLeader", u.toString().equals(s(g, "leaderID")) ? "1" : "0");
                    out.add(m);
                }
            return out;
        });
        srv.on(G + "GetTeacherClassNonGroupStudent", r -> {
            List<Object> grouped = new ArrayList<>();
            for (Map<String, Object> g : st.where("courseGroups", "classID", r.get("classId"))) grouped.addAll(State.list(g.get("memberIDs")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : classStudents(r.get("classId"))) if (!grouped.contains(id(u))) rows.add(u);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(rows, r.get("studentId"), r.get("isLatest"), r.get("limitSize"))) out.add(student(u));
            return out;
        });
        srv.on(G + "AddClassGroup", r -> { // "0" if the name is empty or a member is in another group of the class
            List<Object> members = State.list(r.get("GroupMember"));
            for (Map<String, Object> g : st.where("courseGroups", "classID", r.get("ClassId")))
                for (Object u : members) if (State.matches(g, "memberIDs", u.toString())) return "0";
            if (r.get("Name").isEmpty()) return "0";
            Map<String, Object> g = st.insert("courseGroups", obj("courseID", r.get("CourseId"), "classID", r.get("ClassId"), "name", r.get("Name"),
                    "slogan", "", "headImg", "", "creatorID", r.get("CreatorId"), "createTime", State.now(), "memberIDs", members, "leaderID", r.get("leaderNo")));
            return obj("createTime", s(g, "createTime"), "groupId", id(g));
        });
        srv.on(G + "ModClassGroup", r -> {
            Map<String, Object> g = st.byId("courseGroups", r.get("groupId"));
            if (g == null) return "0";
            g.putAll(obj("name", r.get("groupname"), "memberIDs", State.list(r.get("groupMember")), "leaderID", r.get("leaderNo")));
            return "1";
        });
        srv.on(G + "DelClassGroup", r -> st.t("courseGroups").remove(st.byId("courseGroups", r.get("groupId"))) ? "1" : "0");
        srv.on(G + "ModifyCourseGroupByStudent", r -> {
            Map<String, Object> g = st.byId("courseGroups", r.get("groupId"));
            if (g == null || !s(g, "leaderID").equals(r.get("userId"))) return "0";
            g.put("slogan", r.get("groupSlogan"));
            return "1";
        });
        srv.on(G + "ModifyCourseGroupWithImageByStudent", r -> {
            Map<String, Object> g = st.byId("courseGroups", r.get("groupId"));
            byte[] f = file(r);
            if (g == null || f == null) return Resp.text(400, "");
            g.put("headImg", store(f, "group", "png"));
            return obj("imageURL", s(g, "headImg"));
        });
        // scores
        srv.on(SC + "TeacherGetStudentList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : classStudents(r.get("classId"))) out.add(pick(u, "studentID=ID", "studentNO=number", "studnetName=name"));
            return out;
        });
        srv.on(SC + "TeacherGetStudentCourseScore", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : classStudents(r.get("classId"))) {
                if (!r.get("studentId").isEmpty() && !r.get("studentId").equals("0") && !r.get("studentId").equals(id(u))) continue;
                List<Object> scores = new ArrayList<>();
                for (Map<String, Object> x : st.where("courseScores", "classID", r.get("classId")))
                    if (s(x, "studentID").equals(id(u))) scores.add(scoreEntry(x));
                out.add(obj("studentId", id(u), "scoreList", scores));
            }
            return out;
        });
        srv.on(SC + "TeacherGetGroupCourseScore", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st.where("courseGroups", "classID", r.get("classId"))) {
                List<Object> scores = new ArrayList<>();
                double sum = 0;
                for (Map<String, Object> x : st.where("courseScores", "groupID", id(g))) {
                    scores.add(scoreEntry(x));
                    try { sum += Double.parseDouble(s(x, "score")); } catch (NumberFormatException ignored) { }
                }
                out.add(obj("groupID", id(g), "groupName", s(g, "name"), "score", String.valueOf(sum).replaceAll("\\.0$", ""), "detail", scores));
            }
            return out;
        });
        srv.on(SC + "TeacherScoreStudentSave", r -> saveScore(r, "studentID", "StudentId"));
        srv.on(SC + "TeacherScoreGroupSave", r -> saveScore(r, "groupID", "GroupId"));
        srv.on(SC + "TeacherScoreEdit", r -> {
            Map<String, Object> x = st.byId("courseScores", r.get("SubScoreId"));
            if (x != null) x.putAll(obj("score", r.get("Score"), "remark", r.get("Remark"), "createTime", r.get("CreateTime")));
            return ok(x != null);
        });
        srv.on(SC + "TeacherScoreDelete", r -> ok(st.t("courseScores").remove(st.byId("courseScores", r.get("SubScoreId")))));
        // homework
        srv.on(H + "GetTeacherHomework", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : page(st.where("homeworks", "courseID", r.get("courseId")), r.get("homeworkId"), r.get("islatest"), r.get("limitsize")))
                out.add(homeworkItem(h));
            return out;
        });
        srv.on(H + "TeacherGetHomeworkDetail", r -> {
            Map<String, Object> h = st.byId("homeworks", r.get("homeworkId"));
            if (h == null) return obj();
            Map<String, Object> i = homeworkItem(h);
            return obj("homeworkID", id(h), "homeworkName", s(h, "name"), "homeworkType", i.get("TypeName"), "homeworkAllowUploadCount", s(h, "allowUploadCount"),
                    "homeworkUploadFileSize", s(h, "uploadFileSize"), "homeworkStudentType", i.get("StudentTypeName"), "homeworkContent", s(h, "content"),
                    "homeworkCreateTime", s(h, "createTime"), "homeworkDeadline", s(h, "deadline"), "homeworkFile", h.get("files"),
                    "homeworkKnowledge", kpNames(h), "homeworkTypeValue", s(h, "type"), "homeworkStudentTypeValue", s(h, "studentType"),
                    "homeworkHomeworkType", s(h, "homeworkType"), "homeworkHomeworkTypeText", i.get("HomeworkHomeworkTypeText"),
                    "fullScore", s(h, "fullScore"), "state", i.get("State"), "stateText", i.get("StateText"));
        });
        srv.on(H + "GetHomeworkSubmission", r -> {
            Map<String, Object> h = st.byId("homeworks", r.get("homeworkId"));
            List<Object> out = new ArrayList<>();
            if (h == null) return out;
            for (Map<String, Object> x : st.where("homeworkSubmissions", "homeworkID", id(h))) {
                if (!s(x, "classID").equals(r.get("classId"))) continue;
                Map<String, Object> u = st.user(s(x, "studentID")), g = null;
                for (Map<String, Object> y : st.where("courseGroups", "classID", s(x, "classID"))) if (State.matches(y, "memberIDs", id(u))) g = y;
                out.add(obj("studentID", id(u), "studentNo", s(u, "number"), "studentName", s(u, "name"), "studentType", s(h, "studentType"),
                        "studentTypeName", label("studentType", s(h, "studentType")), "groupName", s(g, "name"), "groupMome", s(g, "slogan"),
                        "homeworkType", s(h, "type"), "homeworkTypeName", label("type", s(h, "type")), "submissionfileUrl", x.get("files"),
                        "content", s(x, "content"), "createTime", s(x, "createTime"), "score", s(x, "score"), "comments", s(x, "comments"),
                        "commenterID", s(x, "commenterID"), "commenterName", userName(x, "commenterID"), "commentTime", s(x, "commentTime"),
                        "homeworkRemarkFiles", x.get("remarkFiles")));
            }
            return out;
        });
        srv.on(H + "TeacherHomeworkSubmissionRemark", r -> {
            Map<String, Object> x = null;
            for (Map<String, Object> y : st.where("homeworkSubmissions", "homeworkID", r.get("HomeworkId")))
                if (s(y, "studentID").equals(r.get("StudentId"))) x = y;
            if (x != null) x.putAll(obj("score", r.get("Score"), "comments", r.get("Comments"), "commenterID", r.get("CommenterId"), "commentTime", State.now()));
            return ok(x != null);
        });
        // files
        srv.on("api/ApiCourseFile/GetTeacherCourseFile", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : page(st.where("courseFiles", "courseID", r.get("courseId")), r.get("fileId"), r.get("islatest"), r.get("limitsize")))
                out.add(courseFile(f));
            return out;
        });
        srv.on("api/ApiCourseFile/TeacherFileDelete", r -> ok(st.t("courseFiles").remove(st.byId("courseFiles", r.get("fileId")))));
        // knowledge points and what hangs on them
        srv.on(K + "GetKnowledgePoint", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> k : st.where("knowledgePoints", "courseID", courseOf(r.get("courseId")))) out.add(pick(k, "Id=ID", "Name=name", "ParentId=parentID"));
            return out;
        });
        srv.on(K + "TeacherGetKnowledgePointCourseware", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : atPoint(r, "coursewares", "coursewareId"))
                out.add(absolute(r, pick(w, "Id=ID", "Name=name", "DownLoadTimes=downloadTimes", "Content=content", "Url=url", "OnlineUrl=onlineUrl", "TypeName=typeName",
                        "TeacherId=teacherID", "CourseId=courseID", "CreatorId=creatorID", "CreateTime=createTime", "Size=size", "OnlineWatch=onlineWatch"), "Url", "OnlineUrl"));
            return out;
        });
        srv.on(K + "TeacherGetKnowledgePointCoursefile", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : atPoint(r, "courseFiles", "coursefileId")) out.add(absolute(r, courseFile(f), "Url", "fileUrl"));
            return out;
        });
        srv.on(K + "TeacherGetKnowledgePointHomework", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : atPoint(r, "homeworks", "homeworkid")) out.add(homeworkItem(h));
            return out;
        });
        srv.on("api/ApiForum/TeacherGetKnowledgePointForum", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : atPoint(r, "forumThreads", "threadId")) out.add(forumThread(t));
            return out;
        });
        srv.on("Api/ApiForum/GetForum", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.where("forums", "courseID", r.get("courseId"))) {
                int posts = 0;
                List<Map<String, Object>> threads = st.where("forumThreads", "forumID", id(f));
                for (Map<String, Object> t : threads) posts += st.where("forumPosts", "threadID", id(t)).size();
                out.add(obj("Id", id(f), "ParentId", s(f, "parentID"), "Name", s(f, "name"), "Threads", String.valueOf(threads.size()),
                        "Posts", String.valueOf(posts), "State", s(f, "state")));
            }
            return out;
        });
    }

    // ---- student's course space (app.api.CourseApi student half): homework, submissions, access log -----------------------

    /** The student's own submission of a homework, or null. */
    private Map<String, Object> submission(String homeworkId, String userId) {
        for (Map<String, Object> x : st.where("homeworkSubmissions", "homeworkID", homeworkId)) if (s(x, "studentID").equals(userId)) return x;
        return null;
    }

    /** The state text the student lists show: 已评阅, 已提交, 过期未提交 or 未提交. */
    private String studentState(Map<String, Object> h, Map<String, Object> x) {
        if (x != null) return !s(x, "commentTime").isEmpty() ? "已评阅" : "已提交";
        return today().compareTo(s(h, "deadline")) > 0 ? "过期未提交" : "未提交";
    }

    private static List<Object> fileList(Object files) {
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Object f : State.list(files)) {
            Map<String, Object> m = (Map<String, Object>) f;
            n++;
            out.add(obj("fileId", s(m, "fileId").isEmpty() ? String.valueOf(n) : s(m, "fileId"), "fileName", s(m, "fileName"), "fileUrl", s(m, "fileUrl")));
        }
        return out;
    }

    private void studentCourse() {
        String C = "api/ApiCourse/";
        srv.on(C + "AddCourseStudentAccessLog", r -> {
            st.insert("courseAccessLogs", obj("userID", r.get("userId"), "courseID", r.get("courseId"), "courseTableID", r.get("coursetableId"), "time", State.now())); // courseId: the course, coursetableId: the class
            return ok(true);
        });
        srv.on(C + "GetStudentHomework", r -> { // CourseId is the student's course table (class): the homework given to it
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : st.t("homeworks")) if (State.matches(h, "classIDs", r.get("CourseId"))) rows.add(h);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : page(rows, r.get("homeworkid"), r.get("islatest"), r.get("limitsize"))) {
                Map<String, Object> x = submission(id(h), r.get("userId"));
                out.add(obj("homeworkID", id(h), "homeworkName", s(h, "name"), "homeworkStudentType", label("studentType", s(h, "studentType")),
                        "homeworkCreateTime", s(h, "createTime"), "homeworkDeadline", s(h, "deadline"), "homeworkState", studentState(h, x),
                        "homeworkScore", s(x, "score"), "fullScore", s(h, "fullScore"), "homeworkHomeworkTypeText", label("homeworkType", s(h, "homeworkType")),
                        "type", s(h, "type"), "typeName", label("type", s(h, "type"))));
            }
            return out;
        });
        srv.on("api/ApiCourseHomework/StudentGetHomeworkDetail", r -> {
            Map<String, Object> h = st.byId("homeworks", r.get("homeworkId"));
            if (h == null) return obj();
            Map<String, Object> x = submission(id(h), r.get("userId"));
            return obj("homeworkID", id(h), "homeworkName", s(h, "name"), "homeworkType", label("type", s(h, "type")), "homeworkAllowUploadCount", s(h, "allowUploadCount"),
                    "homeworkUploadFileSize", s(h, "uploadFileSize"), "homeworkStudentType", label("studentType", s(h, "studentType")), "homeworkContent", s(h, "content"),
                    "homeworkCreateTime", s(h, "createTime"), "homeworkDeadline", s(h, "deadline"), "homeworkFile", fileList(h.get("files")),
                    "homeworkKnowledge", kpNames(h), "homeworkTypeValue", s(h, "type"), "homeworkStudentTypeValue", s(h, "studentType"),
                    "homeworkHomeworkType", s(h, "homeworkType"), "homeworkHomeworkTypeText", label("homeworkType", s(h, "homeworkType")),
                    "fullScore", s(h, "fullScore"), "homeworkState", studentState(h, x), "submissionContent", s(x, "content"),
                    "homeworkGroupMemo", s(x, "groupMemo"), "submissionFiles", fileList(x == null ? null : x.get("files")),
                    "homeworkScore", s(x, "score"), "homeworkRemark", s(x, "comments"), "homeworkRemarkFiles", fileList(x == null ? null : x.get("remarkFiles")));
        });
        srv.on(C + "StudentHomeworkSubmission", r -> {
            Map<String, Object> h = st.byId("homeworks", r.get("HomeworkId"));
            if (h == null) return ok(false);
            Map<String, Object> x = submission(id(h), r.get("StudentId"));
            if (x == null) {
                x = st.insert("homeworkSubmissions", obj("homeworkID", id(h), "classID", r.get("CourseId"), "studentID", r.get("StudentId"), "files", new ArrayList<>(),
                        "score", "-1.0", "comments", "", "commenterID", "", "commentTime", "", "remarkFiles", new ArrayList<>()));
            }
            x.putAll(obj("content", r.get("Content"), "groupMemo", r.get("GroupMemo"), "studentType", r.get("StudentType"), "createTime", State.now()));
            return ok(true);
        });
        // scores, groups, files: CourseId is the class; scores count the student's own and those of his group
        srv.on(C + "GetStudentCourseScore", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : st.where("courseScores", "classID", r.get("CourseId"))) {
                Map<String, Object> g = st.byId("courseGroups", s(x, "groupID"));
                if (s(x, "studentID").equals(r.get("userId")) || g != null && State.matches(g, "memberIDs", r.get("userId"))) rows.add(x);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(rows, r.get("scoreId"), r.get("islatest"), r.get("limitsize")))
                out.add(obj("scoreID", id(x), "score", s(x, "score"), "remark", s(x, "remark"), "type", s(x, "groupID").isEmpty() ? "个人" : "小组",
                        "createTime", s(x, "createTime"), "creator", userName(x, "teacherID")));
            return out;
        });
        srv.on(C + "GetStudentGroup", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : page(st.where("courseGroups", "classID", r.get("CourseId")), r.get("groupId"), r.get("islatest"), r.get("limitsize"))) {
                List<Object> members = new ArrayList<>();
                for (Object u : State.list(g.get("memberIDs"))) {
                    Map<String, Object> m = pick(st.user(u.toString()), "studentID=ID", "studentNo=number", "studentName=name", "studentSex=sex", "studentPhone=phone");
                    m.put("isLeader", u.toString().equals(s(g, "leaderID")) ? "1" : "0");
                    members.add(m);
                }
                out.add(obj("groupID", id(g), "groupName", s(g, "name"), "slogan", s(g, "slogan"), "headImg", s(g, "headImg"), "createTime", s(g, "createTime"),
                        "creator", userName(g, "creatorID"), "groupMember", members));
            }
            return out;
        });
        srv.on(C + "GetStudentCourseFile", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : page(st.where("courseFiles", "courseID", courseOf(r.get("courseId"))), r.get("fileId"), r.get("islatest"), r.get("limitsize")))
                out.add(absolute(r, courseFile(f), "fileUrl"));
            return out;
        });
        // knowledge-point material as the teacher's lists, for the class's course; homework with the student's state
        String K = "api/ApiCourseKnowledgePoint/";
        srv.on(K + "StudentGetKnowledgePointCourseware", r -> {
            r.p.put("courseId", courseOf(r.get("courseId")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : atPoint(r, "coursewares", "coursewareId"))
                out.add(absolute(r, pick(w, "Id=ID", "Name=name", "DownLoadTimes=downloadTimes", "Content=content", "Url=url", "OnlineUrl=onlineUrl", "TypeName=typeName",
                        "TeacherId=teacherID", "CourseId=courseID", "CreatorId=creatorID", "CreateTime=createTime", "Size=size", "OnlineWatch=onlineWatch"), "Url", "OnlineUrl"));
            return out;
        });
        srv.on(K + "StudentGetKnowledgePointCoursefile", r -> {
            r.p.put("courseId", courseOf(r.get("courseId")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : atPoint(r, "courseFiles", "coursefileId")) out.add(absolute(r, courseFile(f), "Url", "fileUrl"));
            return out;
        });
        srv.on(K + "StudentGetKnowledgePointHomework", r -> {
            r.p.put("courseId", courseOf(r.get("courseId")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : atPoint(r, "homeworks", "homeworkid")) {
                Map<String, Object> x = submission(id(h), r.get("userId")), m = homeworkItem(h);
                m.putAll(obj("homeworkID", id(h), "homeworkName", s(h, "name"), "homeworkCreateTime", s(h, "createTime"), "homeworkDeadline", s(h, "deadline"),
                        "homeworkState", studentState(h, x), "homeworkScore", s(x, "score"), "fullScore", s(h, "fullScore"), "Type", m.get("TypeText")));
                out.add(m);
            }
            return out;
        });
        srv.on("api/ApiForum/StudentGetKnowledgePointForum", r -> {
            r.p.put("courseId", courseOf(r.get("courseId")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : atPoint(r, "forumThreads", "threadId")) out.add(forumThread(t));
            return out;
        });
        // forum: threads of a board (type 3 sticky, 4 digest), a thread, its floors (top-level posts) and their replies, the user's own threads,
        // posts and score; replies, likes (forumSupports), poll votes (forumPolls, forumPollOptions, forumPollVotes) and the moderators' acts
        String F = "Api/ApiForum/";
        srv.on(F + "GetAuthority", r -> { // the course's teacher and assistants moderate its forum
            String course = s(st.byId("forums", r.get("forumId")), "courseID"), user = r.get("userId");
            boolean moderator = false;
            for (Map<String, Object> c : st.where("courseTables", "courseID", course)) moderator |= s(c, "teacherID").equals(user);
            for (Map<String, Object> a : st.where("courseAssistants", "courseID", course)) moderator |= s(a, "userID").equals(user);
            return moderator ? new ArrayList<>(List.of("置顶", "加精", "删除主题", "删帖", "最佳答案")) : new ArrayList<>();
        });
        srv.on(F + "GetThreadList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.where("forumThreads", "forumID", r.get("forumId")))
                if (r.get("type").equals("3") ? !s(t, "stickType").equals("0") : !r.get("type").equals("4") || s(t, "isDigest").equals("1")) rows.add(t);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : page(rows, r.get("id"), r.get("isLatest"), r.get("limitSize"))) out.add(forumThread(t));
            return out;
        });
        srv.on(F + "GetMyThreadList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.where("forumThreads", "forumID", r.get("forumId"))) if (s(t, "creatorID").equals(r.get("userId"))) rows.add(t);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : page(rows, r.get("threadId"), r.get("isLatest"), r.get("limitSize"))) out.add(forumThread(t));
            return out;
        });
        srv.on(F + "GetThreadDetail", r -> {
            Map<String, Object> t = st.byId("forumThreads", r.get("threadId"));
            return t == null ? obj() : forumThread(t);
        });
        srv.on(F + "GetPostList", r -> { // the floors; the opening post carries the thread's poll
            List<Object> out = new ArrayList<>();
            Map<String, Object> poll = st.find("forumPolls", "threadID", r.get("threadId"));
            for (Map<String, Object> p : st.where("forumPosts", "threadID", r.get("threadId"))) {
                if (!s(p, "parentID").isEmpty() && !s(p, "parentID").equals("0") || num(id(p)) <= num(r.get("position"))) continue;
                Map<String, Object> m = forumPost(p);
                if (poll != null && m.get("IsFirstPost").equals("1")) m.putAll(poll(poll, r.get("curUserId")));
                out.add(m);
            }
            return out;
        });
        srv.on(F + "GetSubPostList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(st.where("forumPosts", "parentID", r.get("parentPostId")), r.get("postId"), r.get("isLatest"), r.get("limitSize")))
                out.add(forumPost(p));
            return out;
        });
        srv.on(F + "GetMyPostList", r -> { // the user's replies in the forum's threads
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.where("forumThreads", "forumID", r.get("forumId")))
                for (Map<String, Object> p : st.where("forumPosts", "threadID", id(t)))
                    if (s(p, "userID").equals(r.get("userId")) && st.find("forumPosts", "threadID", id(t)) != p) rows.add(p);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(rows, r.get("postId"), r.get("isLatest"), r.get("limitSize"))) {
                Map<String, Object> m = forumPost(p);
                m.putAll(obj("ForumId", r.get("forumId"), "Name", s(st.byId("forums", r.get("forumId")), "name"), "Subject", s(st.byId("forumThreads", s(p, "threadID")), "subject")));
                out.add(m);
            }
            return out;
        });
        srv.on(F + "GetUserScore", r -> { // credits: 2 a thread, 1 a post or a like received, 5 a best answer, digest or top
            int threads = 0, posts = 0, supports = 0, best = 0, digests = 0, tops = 0;
            for (Map<String, Object> t : st.where("forumThreads", "forumID", r.get("forumId"))) {
                if (s(t, "creatorID").equals(r.get("userId"))) {
                    threads++;
                    digests += s(t, "isDigest").equals("1") ? 1 : 0;
                    tops += s(t, "stickType").equals("0") ? 0 : 1;
                }
                for (Map<String, Object> p : st.where("forumPosts", "threadID", id(t))) {
                    if (!s(p, "userID").equals(r.get("userId"))) continue;
                    posts++;
                    supports += st.where("forumSupports", "postID", id(p)).size();
                    best += s(p, "bestUserID").isEmpty() ? 0 : 1;
                }
            }
            return obj("UserId", r.get("userId"), "UserName", s(st.user(r.get("userId")), "name"),
                    "Credits", String.valueOf(2 * threads + posts + supports + 5 * (best + digests + tops)), "Threads", String.valueOf(threads), "Posts", String.valueOf(posts), "Supports", String.valueOf(supports), "BestAnswers", String.valueOf(best),
                    "Digests", String.valueOf(digests), "Tops", String.valueOf(tops));
        });
        srv.on(F + "NewThread", r -> Resp.json(201, forumThread(newThread(r.get("ForumId"), r.get("Title"), r.get("CreatorId"), r.get("Content"), r.get("Type"),
                r.get("KnowledgePoints")))));
        srv.on(F + "NewPost", r -> forumPost(st.insert("forumPosts", obj("threadID", r.get("ThreadId"), "userID", r.get("CreatorId"), "content", r.get("Content"),
                "createTime", State.now(), "parentID", r.get("ParentId")))));
        srv.on(F + "DeletePost", r -> update("forumPosts", r.get("postId"), "state", "0")); // the floor stays, its content shown as deleted
        srv.on(F + "DeleteThread", r -> { // the threads with their posts
            List<Object> ids = State.list(r.get("threadIds"));
            st.t("forumPosts").removeIf(p -> ids.contains(s(p, "threadID")));
            return st.t("forumThreads").removeIf(t -> ids.contains(id(t))) ? ok(true) : Resp.text(404, "false");
        });
        srv.on(F + "Top", r -> update("forumThreads", r.get("threadIds"), "stickType", r.get("type").equals("3") ? "0" : r.get("type"))); // 1 this board, 2 all, 3 none
        srv.on(F + "Digest", r -> update("forumThreads", r.get("threadIds"), "isDigest", "1"));
        srv.on(F + "SetBestAnswer", r -> update("forumPosts", r.get("postId"), "bestUserID", r.get("operateUserId"), "bestTime", State.now()));
        srv.on(F + "Supports", r -> { // a like, once a user
            for (Map<String, Object> x : st.where("forumSupports", "postID", r.get("postId")))
                if (s(x, "userID").equals(r.get("operateUserId"))) return Resp.text(400, "您已经赞过了");
            st.insert("forumSupports", obj("postID", r.get("postId"), "userID", r.get("operateUserId"), "createTime", State.now()));
            return ok(true);
        });
        srv.on(F + "GetSupportsList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.where("forumSupports", "postID", r.get("postId"))) out.add(obj("UserId", s(x, "userID"), "Name", userName(x, "userID")));
            return out;
        });
        srv.on(F + "GetReplyAndSupportCount", r -> obj("ReplyCount", String.valueOf(st.where("forumPosts", "parentID", r.get("postId")).size()),
                "Supports", String.valueOf(st.where("forumSupports", "postID", r.get("postId")).size())));
        srv.on(F + "Poll", r -> { // the user's votes for options of the thread's poll, once
            Map<String, Object> poll = st.find("forumPolls", "threadID", r.get("threadId"));
            if (poll == null) return Resp.text(404, "投票不存在");
            for (Map<String, Object> v : st.where("forumPollVotes", "pollID", id(poll))) if (s(v, "userID").equals(r.get("operateUserId"))) return Resp.text(400, "您已经投过票了");
            for (Object o : State.list(r.get("pollOptionIds")))
                st.insert("forumPollVotes", obj("pollID", id(poll), "optionID", o, "userID", r.get("operateUserId"), "createTime", State.now()));
            return ok(true);
        });
        srv.on(F + "GetPollUserList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : st.where("forumPollVotes", "pollID", s(st.find("forumPolls", "threadID", r.get("threadId")), "ID")))
                out.add(obj("UserId", s(v, "userID"), "Name", userName(v, "userID"), "PollOptionId", s(v, "optionID"),
                        "PollOptionName", s(st.byId("forumPollOptions", s(v, "optionID")), "name"), "CreateTime", s(v, "createTime")));
            return out;
        });
        // video notes of a user on a course file (courseId as the app passes it), newest first; the edit answers the new UpdateTime
        srv.on(K + "GetNote", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : st.where("fileNotes", "userID", r.get("userId")))
                if (s(n, "courseID").equals(r.get("courseId")) && s(n, "fileID").equals(r.get("fileid"))) rows.add(n);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : page(rows, r.get("noteid"), r.get("islatest"), r.get("limitsize")))
                out.add(pick(n, "Id=ID", "CourseId=courseID", "CourseFileId=fileID", "FileType=fileType", "Process=process", "CreateTime=createTime", "MeMo=memo",
                        "IsOpen=isOpen", "ThreadId=threadID", "UpdateTime=updateTime", "Replies=replies", "Supports=supports"));
            return out;
        });
        srv.on(K + "AddNote", r -> {
            st.insert("fileNotes", obj("userID", r.get("userId"), "courseID", r.get("courseId"), "fileID", r.get("fileid"), "fileType", r.get("filetype"),
                    "process", r.get("process"), "memo", r.get("note"), "isOpen", "0", "threadID", "0", "createTime", State.now(), "updateTime", State.now(),
                    "replies", "0", "supports", "0"));
            return ok(true);
        });
        del(K + "DeleteNote", "fileNotes", "id=ID");
        srv.on(F + "AddNoteThread", r -> { // the note made public: a thread of its course's forum, opened by the note
            Map<String, Object> n = st.byId("fileNotes", r.get("noteid"));
            if (n == null || !s(n, "userID").equals(r.get("userId"))) return obj();
            if (st.byId("forumThreads", s(n, "threadID")) == null) {
                String forum = s(st.find("forums", "courseID", courseOf(s(n, "courseID"))), "ID");
                n.putAll(obj("isOpen", "1", "threadID", id(newThread(forum, s(n, "memo"), s(n, "userID"), s(n, "memo"), "1", null))));
            }
            List<Map<String, Object>> posts = st.where("forumPosts", "threadID", s(n, "threadID"));
            return obj("threadId", s(n, "threadID"), "Replies", String.valueOf(posts.size() - 1),
                    "Supports", String.valueOf(st.where("forumSupports", "postID", id(posts.get(0))).size()));
        });
        srv.on("api/ApiForum/EditNote", r -> {
            Map<String, Object> n = st.byId("fileNotes", r.get("noteid"));
            if (n == null || !s(n, "userID").equals(r.get("userId"))) return obj();
            n.putAll(obj("memo", r.get("memo"), "updateTime", State.now()));
            return obj("UpdateTime", s(n, "updateTime"));
        });
        // comments on a course file, as posts of its course's forum; newest first
        srv.on(F + "GetPlayerPost", r -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = st.where("fileComments", "fileID", r.get("fileId"));
            for (Map<String, Object> c : page(all, r.get("postId"), r.get("isLatest"), r.get("limitSize"))) {
                int replies = 0; // posts answering the comment (ThreadId 0, as the comment's)
                for (Map<String, Object> p : st.where("forumPosts", "parentID", id(c))) replies += s(p, "threadID").equals("0") ? 1 : 0;
                out.add(obj("Id", id(c), "ForumId", s(st.find("forums", "courseID", s(st.byId("courseFiles", s(c, "fileID")), "courseID")), "ID"), "ThreadId", "0",
                        "IsFirstPost", "0", "PostTitle", "", "CreatorId", s(c, "userID"), "CreatorName", userName(c, "userID"), "CreatorImgUrl", "",
                        "Position", String.valueOf(all.indexOf(c) + 1), "Supports", s(c, "supports"), "ReplyCount", String.valueOf(replies), "Content", s(c, "content"),
                        "CreateTime", s(c, "createTime"), "State", "1"));
            }
            return out;
        });
        srv.on(F + "AddFileComment", r -> {
            st.insert("fileComments", obj("fileID", r.get("fileId"), "userID", r.get("userid"), "content", r.get("comment"), "createTime", State.now(), "supports", "0"));
            return ok(true);
        });
        srv.on(F + "SupportFileComment", r -> {
            Map<String, Object> c = st.byId("fileComments", r.get("postId"));
            if (c == null) return ok(false);
            c.put("supports", String.valueOf(num(s(c, "supports")) + 1));
            return ok(true);
        });
    }

    // ---- jobs (api/ApiJobStudent/...): resumes, positions, companies, policies, graduate info -------------------------

    private static final String JY = "api/ApiJobStudent/";

    /** The row as the app reads it: its ID under idKey, then the other fields. */
    static Map<String, Object> jyRow(Map<String, Object> row, String idKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, id(row));
        for (Map.Entry<String, Object> e : row.entrySet()) if (!e.getKey().equals("ID")) m.put(e.getKey(), e.getValue());
        return m;
    }

    /** [{Id, Name}] of the option rows of a type (and parent). */
    private List<Object> jyOptions(String type, String parentId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : st.where("jyOptions", "type", type))
            if (parentId == null || s(o, "ParentId").equals(parentId)) out.add(pick(o, "Id=ID", "Name"));
        return out;
    }

    private List<Object> jyNamed(String type, String ids) {
        List<Object> out = new ArrayList<>();
        for (Object i : State.list(ids)) {
            Map<String, Object> o = st.byId("jyOptions", i.toString());
            if (o != null) out.add(pick(o, "Id=ID", "Name"));
        }
        return out;
    }

    private String jyOptionName(String id) { return s(st.byId("jyOptions", id), "Name"); }

    private Map<String, Object> jyPosition(Map<String, Object> p, String userId) {
        Map<String, Object> m = jyRow(p, "Id");
        m.put("CompanyName", s(st.byId("jyCompanies", s(p, "CompanyId")), "CompanyName"));
        boolean put = false;
        for (Map<String, Object> a : st.where("jyApplications", "PositionId", id(p))) put |= s(a, "UserId").equals(userId);
        m.put("IsPutResume", put ? "1" : "0");
        return m;
    }

    private Map<String, Object> jyApplication(Map<String, Object> a) {
        Map<String, Object> m = jyRow(a, "Id");
        m.put("ResumeName", s(st.byId("jyResumes", s(a, "ResumeId")), "Name"));
        m.put("PositionName", s(st.byId("jyPositions", s(a, "PositionId")), "Name"));
        return m;
    }

    private Map<String, Object> jyDynamic(Map<String, Object> d) {
        Map<String, Object> m = jyRow(d, "Id");
        Map<String, Object> p = st.byId("jyPositions", s(st.byId("jyApplications", s(d, "ResumePositionId")), "PositionId"));
        m.put("PositionName", s(p, "Name"));
        m.put("CompanyName", s(st.byId("jyCompanies", s(p, "CompanyId")), "CompanyName"));
        return m;
    }

    /** POST path -> sets the field of the user's row of table to the parameter. */
    private void jyEdit(String path, String table, String param, String field) {
        srv.on(JY + path, r -> {
            Map<String, Object> g = st.find(table, "UserId", r.get("userId"));
            if (g == null) return Resp.text(404, "0");
            g.put(field, r.get(param));
            return "1";
        });
    }

    /** POST path?updateOrAdd -> adds (0) or changes (1, row Id) a resume item from the form fields. */
    private void jySave(String path, String table, String... fields) {
        srv.on(JY + path, r -> {
            Map<String, Object> row = "1".equals(r.get("updateOrAdd")) ? st.byId(table, r.get("Id")) : new LinkedHashMap<>();
            if (row == null) return Resp.text(404, "0");
            for (String f : fields) if (r.p.containsKey(f)) row.put(f, r.get(f));
            if (!"1".equals(r.get("updateOrAdd"))) st.insert(table, row);
            return "1";
        });
    }

    private void jobs() {
        // my resumes
        srv.on(JY + "ResumeList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.where("jyResumes", "UserId", r.get("userId")))
                out.add(pick(x, "Id=ID", "UserId", "Name", "PutTimes", "CreateTime", "UpdateTime", "SelfIntroduction"));
            return out;
        });
        srv.on(JY + "CreateResume", r -> {
            Map<String, Object> x = st.insert("jyResumes", obj("UserId", r.get("userId"), "Name", r.get("Name"), "PutTimes", "0",
                    "CreateTime", State.now(), "UpdateTime", State.now(), "SelfIntroduction", r.get("Description"),
                    "ExpectedProfession", r.get("ExpectedProfession"), "ExpectedIndustry", r.get("ExpectedIndustry"),
                    "ExpectedSite", r.get("ExpectedSite"), "ExpectedSalary", r.get("ExpectedSalary"), "UniversityId", r.get("universityId")));
            return pick(x, "Id=ID", "UserId", "Name", "PutTimes", "CreateTime", "UpdateTime", "SelfIntroduction");
        });
        del(JY + "ResumeDelete", "jyResumes", "resumeId=ID");
        srv.on(JY + "PreViewResume", r -> {
            Map<String, Object> x = st.byId("jyResumes", r.get("resumeId")), u = st.user(s(x, "UserId"));
            if (x == null) return obj("BaseInfo", "");
            String rid = id(x);
            Map<String, Object> base = obj("ResumeId", rid, "ResumeName", s(x, "Name"), "Name", s(u, "name"), "Sex", s(u, "sex"),
                    "Phone", s(u, "phone"), "QQ", s(u, "qq"), "Email", s(u, "email"), "ImageUrl", s(u, "imageURL"),
                    "Major", s(st.find("jyGraduates", "UserId", s(x, "UserId")), "ZY"),
                    "ExpectedProfession", jyNamed("profession", s(x, "ExpectedProfession")),
                    "ExpectedIndustry", jyNamed("industry", s(x, "ExpectedIndustry")),
                    "ExpectedSite", jyNamed("site", s(x, "ExpectedSite")),
                    "ExpectedSalary", s(x, "ExpectedSalary"), "SelfIntroduction", s(x, "SelfIntroduction"));
            List<Object> pr = new ArrayList<>(), ed = new ArrayList<>(), wo = new ArrayList<>(), fo = new ArrayList<>();
            for (Map<String, Object> p : st.where("jyPractices", "ResumeId", rid))
                pr.add(pick(p, "Id=ID", "Company", "Position", "BeginDateString=BeginDate", "EndDateString=EndDate", "Description"));
            for (Map<String, Object> e : st.where("jyEducations", "ResumeId", rid)) {
                Map<String, Object> m = pick(e, "Id=ID", "ResumeId", "SchoolName", "Description", "BeginDate", "EndDate", "EducationLevel");
                m.put("LevelString", jyOptionName(s(e, "EducationLevel")));
                ed.add(m);
            }
            for (Map<String, Object> w : st.where("jyWorks", "ResumeId", rid)) wo.add(pick(w, "Id=ID", "Name", "Description", "Url", "FileName"));
            for (Map<String, Object> f : st.where("jyForeigns", "ResumeId", rid)) {
                Map<String, Object> m = pick(f, "Id=ID", "ResumeId", "ForeignId", "Description");
                m.put("ForeignName", jyOptionName(s(f, "ForeignId")));
                fo.add(m);
            }
            return obj("BaseInfo", base, "PracticeList", pr, "EducationList", ed, "WorksList", wo, "ForeignList", fo);
        });
        srv.on(JY + "EditResumeName", r -> {
            Map<String, Object> x = st.byId("jyResumes", r.get("resumeId"));
            if (x == null) return Resp.text(404, "0");
            x.put("Name", r.get("resumeName"));
            return "1";
        });
        srv.on(JY + "EditSelfDescription", r -> {
            Map<String, Object> x = st.byId("jyResumes", r.get("resumeId"));
            if (x == null) return Resp.text(404, "0");
            x.put("SelfIntroduction", r.get("Description"));
            return "1";
        });
        srv.on(JY + "EditExpected", r -> {
            Map<String, Object> x = st.byId("jyResumes", r.get("ResumeId"));
            if (x == null) return Resp.text(404, "0");
            for (String f : new String[]{"ExpectedProfession", "ExpectedIndustry", "ExpectedSite", "ExpectedSalary"}) x.put(f, r.get(f));
            return "1";
        });
        jySave("SavePractice", "jyPractices", "ResumeId", "Company", "Position", "BeginDate", "EndDate", "Description");
        jySave("SaveEducation", "jyEducations", "ResumeId", "SchoolName", "BeginDate", "EndDate", "EducationLevel", "Description");
        jySave("SaveWorks", "jyWorks", "ResumeId", "Name", "Description");
        jySave("SaveForeign", "jyForeigns", "ResumeId", "ForeignId", "Description");
        srv.on(JY + "SaveWorksWithFile", r -> {
            byte[] f = file(r);
            Map<String, Object> row = obj("ResumeId", r.get("ResumeId"), "Name", r.get("Name"), "Description", r.get("Description"), "Url", "", "FileName", "");
            if (f != null) {
                String path = store(f, "works", "png");
                row.put("Url", path);
                row.put("FileName", path.substring(path.lastIndexOf('/') + 1));
            }
            st.insert("jyWorks", row);
            return "1";
        });
        del(JY + "DeletePractice", "jyPractices", "id=ID");
        del(JY + "DeleteEducation", "jyEducations", "id=ID");
        del(JY + "DeleteWorks", "jyWorks", "id=ID");
        del(JY + "DeleteForeign", "jyForeigns", "id=ID");
        // option lists
        srv.on(JY + "GetAllProfession", r -> jyOptions("profession", "0"));
        srv.on(JY + "GetChildrenProfession", r -> jyOptions("profession", r.get("parentId")));
        srv.on(JY + "GetAllIndustry", r -> jyOptions("industry", null));
        srv.on(JY + "GetAllSite", r -> jyOptions("site", "0"));
        srv.on(JY + "GetChildrenSite", r -> jyOptions("site", r.get("parentId")));
        srv.on(JY + "GetEducationLevel", r -> jyOptions("educationLevel", null));
        srv.on(JY + "GetForeign", r -> jyOptions("foreign", null));
        srv.on(JY + "GetByqxdm", r -> jyOptions("byqx", null));
        srv.on(JY + "GetDwxzdm", r -> jyOptions("dwxz", null));
        srv.on(JY + "GetGzzwlbdm", r -> jyOptions("gzzwlb", null));
        // positions and companies
        srv.on(JY + "PositionList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : st.t("jyPositions")) if (s(p, "Name").contains(r.get("keyword"))) rows.add(p);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(rows, r.get("positionId"), r.get("islatest"), r.get("limitsize"))) out.add(jyPosition(p, r.get("userID")));
            return out;
        });
        srv.on(JY + "CompanyPositions", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(st.where("jyPositions", "CompanyId", r.get("companyId")), r.get("PositionId"), r.get("islatest"), r.get("limitsize")))
                out.add(jyPosition(p, r.get("userID")));
            return out;
        });
        srv.on(JY + "PositionInfo", r -> {
            Map<String, Object> p = st.byId("jyPositions", r.get("positionId"));
            if (p == null) return "-1";
            Map<String, Object> m = jyPosition(p, r.get("userID"));
            m.put("PositionId", m.remove("Id"));
            m.put("PositionName", m.remove("Name"));
            m.put("Sate", m.remove("State"));
            m.putAll(jyRow(st.byId("jyCompanies", s(p, "CompanyId")), "CompanyId"));
            return m;
        });
        srv.on(JY + "CompanyList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : st.t("jyCompanies")) if (s(c, "CompanyName").contains(r.get("keyword"))) rows.add(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(rows, r.get("companyId"), r.get("islatest"), r.get("limitsize"))) out.add(jyRow(c, "CompanyId"));
            return out;
        });
        srv.on(JY + "CompanyInfo", r -> {
            Map<String, Object> c = st.byId("jyCompanies", r.get("companyId"));
            if (c == null) return "-1";
            Map<String, Object> m = jyRow(c, "CompanyId");
            m.put("PositionCount", st.where("jyPositions", "CompanyId", id(c)).size());
            return m;
        });
        // applications and their progress
        srv.on(JY + "PutResume", r -> {
            Map<String, Object> x = st.byId("jyResumes", r.get("resumeId"));
            if (x == null || st.byId("jyPositions", r.get("positionId")) == null) return Resp.text(404, "0");
            st.insert("jyApplications", obj("UserId", s(x, "UserId"), "ResumeId", id(x), "PositionId", r.get("positionId"), "State", "0",
                    "CreateTime", State.now(), "UpdateTime", State.now(), "UniversityId", s(x, "UniversityId")));
            x.put("PutTimes", String.valueOf(num(s(x, "PutTimes")) + 1));
            return "1";
        });
        srv.on(JY + "ResumePositionList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : page(st.where("jyApplications", "UserId", r.get("userId")), r.get("resumePositionId"), r.get("islatest"), r.get("limitsize")))
                out.add(jyApplication(a));
            return out;
        });
        srv.on(JY + "AllPositionDynamicList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : st.t("jyDynamics"))
                if (s(st.byId("jyApplications", s(d, "ResumePositionId")), "UserId").equals(r.get("userId"))) rows.add(d);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : page(rows, r.get("dynamicId"), r.get("islatest"), r.get("limitsize"))) out.add(jyDynamic(d));
            return out;
        });
        srv.on(JY + "PositionDynamic", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : page(st.where("jyDynamics", "ResumePositionId", r.get("resumePositionId")), r.get("dynamicId"), r.get("islatest"), r.get("limitsize")))
                out.add(jyDynamic(d));
            return out;
        });
        // external positions, policies
        srv.on(JY + "ExternalPositionList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(st.t("jyExternalPositions"), r.get("positionId"), r.get("islatest"), r.get("limitsize")))
                out.add(pick(x, "Id=ID", "CompanyName", "Title", "CreateTime"));
            return out;
        });
        srv.on(JY + "ExternalPositionDetail", r -> jyRow(st.byId("jyExternalPositions", r.get("id")), "Id"));
        srv.on(JY + "PolicyList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(st.t("jyPolicies"), r.get("policyid"), r.get("islatest"), r.get("limitsize")))
                out.add(pick(x, "Id=ID", "Title", "IsFile", "CreateTime"));
            return out;
        });
        srv.on(JY + "PolicyDetail", r -> {
            Map<String, Object> m = jyRow(st.byId("jyPolicies", r.get("policyid")), "Id");
            List<Object> files = new ArrayList<>();
            for (Object o : State.list(m.get("PolicyFile"))) // file paths of the stand-in become full URLs
                files.add(absolute(r, new LinkedHashMap<>((Map<String, Object>) o), "Url"));
            m.put("PolicyFile", files);
            return m;
        });
        // graduate base info, dispatch certificate, employment info
        srv.on(JY + "BaseInfo", r -> jyRow(st.find("jyGraduates", "UserId", r.get("userId")), "Id"));
        srv.on(JY + "CheckBaseInfo", r -> {
            Map<String, Object> g = st.find("jyGraduates", "UserId", r.get("userId"));
            if (g == null) return Resp.text(404, "0");
            g.put("CheckState", "1");
            return "1";
        });
        jyEdit("EditQQ", "jyGraduates", "qq", "QQ");
        jyEdit("EditEmail", "jyGraduates", "email", "Email");
        jyEdit("EditPhone", "jyGraduates", "phone", "Phone");
        jyEdit("EditFamilyPhone", "jyGraduates", "phone", "FamilyPhone");
        srv.on(JY + "DispatchInfo", r -> jyRow(st.find("jyDispatches", "UserId", r.get("userId")), "Id"));
        srv.on(JY + "CheckDispatchInfo", r -> {
            Map<String, Object> d = st.find("jyDispatches", "UserId", r.get("userId"));
            if (d == null) return Resp.text(404, "0");
            d.put("CheckState", "1");
            return "1";
        });
        srv.on(JY + "JobInfo", r -> {
            Map<String, Object> j = st.find("jyJobInfos", "UserId", r.get("userId"));
            if (j == null) return obj();
            Map<String, Object> m = obj("StudentId", s(j, "UserId"), "UserId", s(j, "UserId"),
                    "byqx", jyOptionName(s(j, "byqxdm")), "byqxdm", s(j, "byqxdm"), "dwzzjgdm", s(j, "dwzzjgdm"), "dwmc", s(j, "dwmc"),
                    "dwxz", jyOptionName(s(j, "dwxzdm")), "dwxzdm", s(j, "dwxzdm"), "dwhy", jyOptionName(s(j, "dwhydm")), "dwhydm", s(j, "dwhydm"));
            List<Map<String, Object>> sites = new ArrayList<>(); // the site and the sites above it, province first
            for (Map<String, Object> o = st.byId("jyOptions", s(j, "dwszddm")); o != null && sites.size() < 3; o = st.byId("jyOptions", s(o, "ParentId")))
                sites.add(0, o);
            String[] level = {"first", "second", "third"};
            for (int i = 0; i < 3; i++) {
                m.put(level[i] + "SiteId", i < sites.size() ? id(sites.get(i)) : "");
                m.put(level[i] + "Site", i < sites.size() ? s(sites.get(i), "Name") : "");
            }
            m.putAll(obj("gzzwlb", jyOptionName(s(j, "gzzwlbdm")), "gzzwlbdm", s(j, "gzzwlbdm"), "bz", s(j, "bz"),
                    "CheckState", s(j, "CheckState"), "SalaryType", s(j, "SalaryType"), "Salary", s(j, "Salary")));
            return m;
        });
        srv.on(JY + "SaveJobInfo", r -> {
            Map<String, Object> j = st.find("jyJobInfos", "UserId", r.get("userId"));
            if (j == null) j = st.insert("jyJobInfos", obj("UserId", r.get("userId"), "CheckState", "0"));
            for (String f : new String[]{"byqxdm", "dwzzjgdm", "dwmc", "dwxzdm", "dwhydm", "dwszddm", "gzzwlbdm", "bz"}) j.put(f, r.get(f));
            j.put("SalaryType", "1".equals(r.get("salaryType")) ? "月薪" : "年薪");
            j.put("Salary", r.get("salary"));
            return "1";
        });
    }

    // ---- leave requests (api/ApiLeave/...): a student's leaves, the counsellor's and the course teachers' approval --------
    // leaves: one row per request (managerState 0 pending, 1 agreed, 2 refused); leaveCourses: one row per course of a
    // request (teacherState likewise), its ID is what the teacher's list and detail call the leave id.

    private void leave() {
        String L = "api/ApiLeave/";
        srv.on(L + "GetStudentLeave", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : page(st.where("leaves", "studentId", r.get("userId")), "0", "1", "0")) {
                int all = 0, agreed = 0, refused = 0;
                for (Map<String, Object> c : st.where("leaveCourses", "leaveId", id(l))) {
                    all++;
                    if (s(c, "teacherState").equals("1")) agreed++;
                    if (s(c, "teacherState").equals("2")) refused++;
                }
                out.add(obj("leaveId", id(l), "state", s(l, "managerState"), "createTime", s(l, "createTime"), "semester", s(l, "semester"),
                        "managerName", s(st.user(s(l, "managerId")), "name"), "beginTime", s(l, "beginTime"), "endTime", s(l, "endTime"),
                        "leaveType", s(l, "leaveType"), "deleteOrNot", s(l, "managerState").equals("0") && agreed + refused == 0 ? "1" : "0",
                        "allowClasses", refused > 0 ? "2" : agreed < all ? "0" : "1",
                        "classCount", String.valueOf(all), "allowCount", String.valueOf(agreed), "refuseCount", String.valueOf(refused)));
            }
            return out;
        });
        srv.on(L + "GetLeaveDetail", r -> {
            Map<String, Object> l = st.byId("leaves", r.get("leaveId"));
            if (l == null) return obj();
            Map<String, Object> u = st.user(s(l, "studentId"));
            Map<String, Object> m = obj("comment", s(l, "managerComment"), "parentName", s(l, "parentName"), "parentPhone", s(l, "parentPhone"),
                    "studentName", s(u, "name"), "studentPhone", s(l, "studentPhone"), "beginTime", s(l, "beginTime"), "endTime", s(l, "endTime"),
                    "leaveType", s(l, "leaveType"), "reason", s(l, "reason"), "managerState", s(l, "managerState"),
                    "managerName", s(st.user(s(l, "managerId")), "name"), "org", st.orgName(s(u, "orgID")));
            List<Object> courses = new ArrayList<>();
            for (Map<String, Object> c : st.where("leaveCourses", "leaveId", id(l))) {
                Map<String, Object> lc = leaveCourse(l, c);
                lc.put("comment", lc.remove("Comment"));
                courses.add(lc);
            }
            m.put("leaveDetailModels", courses);
            m.put("leavefile", l.get("files"));
            return m;
        });
        srv.on(L + "LeaveClass", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ct : st.where("courseTables", "studentIDs", r.get("userId")))
                for (Map<String, Object> t : lessons(ct, r.get("beginTime"), r.get("endTime"))) {
                    Map<String, Object> o = st.find("orgs", "name", s(ct, "className"));
                    out.add(obj("CourseName", s(st.byId("courses", s(ct, "courseID")), "name"), "CourseTableId", id(ct),
                            "TeacherName", s(st.user(s(ct, "teacherID")), "name"), "LessonOfDay", s(ct, "lessonOfDay"),
                            "DayOfWeek", s(ct, "dayOfWeek"), "LessonOfWeek", t.get("Week"), "ClassId", o == null ? "" : id(o),
                            "ClassName", s(ct, "className")));
                }
            return out;
        });
        srv.on(L + "CreateLeave", this::createLeave);
        srv.on(L + "CreateWithFiles", this::createLeave);
        srv.on(L + "LeaveDelete", r -> {
            Map<String, Object> l = st.byId("leaves", r.get("unagreeid"));
            if (l == null || !s(l, "studentId").equals(r.get("userId"))) return Resp.text(404, "");
            st.t("leaves").remove(l);
            st.t("leaveCourses").removeIf(c -> s(c, "leaveId").equals(id(l)));
            return Resp.text(204, "");
        });
        srv.on(L + "ManagerOrderLeaves", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : st.where("leaves", "managerId", r.get("userid"))) {
                Map<String, Object> u = st.user(s(l, "studentId"));
                String key = r.get("IdOrName");
                if (s(l, "managerState").equals("0") == r.get("check").equals("0")
                        && (key.isEmpty() || s(u, "number").contains(key) || s(u, "name").contains(key))) rows.add(l);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : page(rows, r.get("leaveid"), r.get("islatest"), r.get("limitsize"))) {
                Map<String, Object> m = leaveRow(l);
                m.put("ManagerState", s(l, "managerState"));
                out.add(m);
            }
            return out;
        });
        srv.on(L + "GetLeaveDetailByManager", r -> {
            Map<String, Object> l = st.byId("leaves", r.get("leaveid"));
            if (l == null) return obj();
            Map<String, Object> m = leaveInfo(l);
            m.put("orgName", m.remove("Org"));
            m.putAll(obj("BeginTime", s(l, "beginTime"), "EndTime", s(l, "endTime")));
            List<Object> courses = new ArrayList<>();
            for (Map<String, Object> c : st.where("leaveCourses", "leaveId", id(l))) courses.add(leaveCourse(l, c));
            m.put("leaveDetail", courses);
            return m;
        });
        srv.on(L + "ManagerAgreeLeave", r -> approve(st.byId("leaves", r.get("leaveid")), "managerState", "managerComment", "1", r));
        srv.on(L + "ManagerrefuseLeave", r -> approve(st.byId("leaves", r.get("leaveid")), "managerState", "managerComment", "2", r));
        srv.on(L + "teacherOrderLeaves", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : st.t("leaveCourses")) {
                Map<String, Object> ct = st.byId("courseTables", s(c, "courseTableId"));
                if (s(ct, "teacherID").equals(r.get("userid")) && ("0".equals(r.get("courseid")) || id(ct).equals(r.get("courseid")) || s(ct, "courseID").equals(r.get("courseid")))
                        && s(c, "teacherState").equals("0") == r.get("check").equals("0")) rows.add(c);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(rows, r.get("leaveid"), r.get("islatest"), r.get("limitsize"))) {
                Map<String, Object> m = leaveRow(st.byId("leaves", s(c, "leaveId")));
                m.put("Id", id(c));
                m.put("TeacherState", s(c, "teacherState"));
                m.put("CourseName", s(st.byId("courses", s(st.byId("courseTables", s(c, "courseTableId")), "courseID")), "name"));
                out.add(m);
            }
            return out;
        });
        srv.on(L + "GetLeaveDetailByTeacher", r -> {
            Map<String, Object> c = st.byId("leaveCourses", r.get("leaveid"));
            if (c == null) return obj();
            Map<String, Object> l = st.byId("leaves", s(c, "leaveId"));
            Map<String, Object> m = leaveInfo(l);
            m.put("ClassName", m.get("Org"));
            m.putAll(leaveCourse(l, c));
            return m;
        });
        srv.on(L + "teacheragreeLeave", r -> approve(st.byId("leaveCourses", r.get("leaveid")), "teacherState", "comment", "1", r));
        srv.on(L + "teacherrefuseLeave", r -> approve(st.byId("leaveCourses", r.get("leaveid")), "teacherState", "comment", "2", r));
    }

    private Object createLeave(Req r) {
        Map<String, Object> u = st.user(r.get("userId"));
        Map<String, Object> org = st.org(s(u, "orgID"));
        Map<String, Object> sem = st.find("semesters", "isCurrent", "1");
        List<Object> files = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet())
            files.add(obj("Id", String.valueOf(files.size() + 1), "FileName", f.getKey(), "Url", store(f.getValue(), "leave", "png")));
        Map<String, Object> l = st.insert("leaves", obj("studentId", r.get("userId"), "createTime", State.now(), "semester", s(sem, "name"),
                "managerId", org == null || State.list(org.get("managerIDs")).isEmpty() ? "" : State.list(org.get("managerIDs")).get(0).toString(),
                "beginTime", r.get("beginTime"), "endTime", r.get("endTime"), "leaveType", r.get("leaveType"), "reason", r.get("reason"),
                "parentName", r.get("parentName"), "parentPhone", r.get("parentPhone"), "studentPhone", r.get("studentPhone"),
                "managerState", "0", "managerComment", "", "files", files));
        for (Object ct : State.list(r.get("courseTableIds")))
            if (st.where("leaveCourses", "leaveId", id(l)).stream().noneMatch(c -> s(c, "courseTableId").equals(ct.toString())))
                st.insert("leaveCourses", obj("leaveId", id(l), "courseTableId", ct.toString(), "teacherState", "0", "comment", ""));
        return id(l);
    }

    /** Sets the approval state and comment of a leave (or of one course of it); answers {"state":"success"}. */
    private Object approve(Map<String, Object> rec, String stateField, String commentField, String value, Req r) {
        if (rec == null) return obj("state", "no such leave");
        rec.put(stateField, value);
        rec.put(commentField, r.get("comment"));
        return obj("state", "success");
    }

    /** A row of the counsellor's and the teachers' lists. */
    private Map<String, Object> leaveRow(Map<String, Object> l) {
        Map<String, Object> u = st.user(s(l, "studentId"));
        return obj("hasFile", State.list(l.get("files")).isEmpty() ? "无" : "有", "Id", id(l), "StudentId", s(u, "number"),
                "StudentName", s(u, "name"), "ManagerName", s(st.user(s(l, "managerId")), "name"), "Org", st.orgName(s(u, "orgID")),
                "BeginTime", s(l, "beginTime"), "EndTime", s(l, "endTime"), "Reason", s(l, "reason"), "LeaveType", s(l, "leaveType"),
                "CreateTime", s(l, "createTime"));
    }

    /** The request itself as the counsellor's and the teachers' detail screens read it. */
    private Map<String, Object> leaveInfo(Map<String, Object> l) {
        Map<String, Object> u = st.user(s(l, "studentId"));
        return obj("StudentId", s(u, "number"), "StudentName", s(u, "name"), "Reason", s(l, "reason"), "StudentPhone", s(l, "studentPhone"),
                "ManagerState", s(l, "managerState"), "ManagerComment", s(l, "managerComment"), "ParentName", s(l, "parentName"),
                "ParentPhone", s(l, "parentPhone"), "Org", st.orgName(s(u, "orgID")), "ManagerName", s(st.user(s(l, "managerId")), "name"),
                "LeaveType", s(l, "leaveType"), "leaveFile", l.get("files"));
    }

    /** One course of a leave: its name, teacher, approval and the lessons it misses. */
    private Map<String, Object> leaveCourse(Map<String, Object> l, Map<String, Object> c) {
        Map<String, Object> ct = st.byId("courseTables", s(c, "courseTableId"));
        return obj("CourseName", s(st.byId("courses", s(ct, "courseID")), "name"), "TeacherState", s(c, "teacherState"),
                "Comment", s(c, "comment"), "TeacherName", s(st.user(s(ct, "teacherID")), "name"),
                "Time", lessons(ct, s(l, "beginTime"), s(l, "endTime")));
    }

    /** The lessons of a course table between two dates (yyyy-MM-dd): Day yyyyMMdd, DayOfWeek, Week of the semester, LessonOfDay. */
    private List<Map<String, Object>> lessons(Map<String, Object> ct, String begin, String end) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (ct == null) return out;
        try {
            java.time.LocalDate open = java.time.LocalDate.parse(s(st.find("semesters", "name", s(ct, "semester")), "openDate"));
            for (java.time.LocalDate d = java.time.LocalDate.parse(begin); !d.isAfter(java.time.LocalDate.parse(end)); d = d.plusDays(1))
                if (String.valueOf(d.getDayOfWeek().getValue()).equals(s(ct, "dayOfWeek")))
                    out.add(obj("Day", d.toString().replace("-", ""), "DayOfWeek", s(ct, "dayOfWeek"),
                            "Week", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(open, d) / 7 + 1), "LessonOfDay", s(ct, "lessonOfDay")));
        } catch (Exception e) {
            // no dates or no semester: no lessons
        }
        return out;
    }

    // ---- problem reports (api/apiproblem..., apiproblemtype, apiproblemreply) ---------------------------------------
    // problems: resolved 0 open, 1 replied, 2 done; read 0 while the reporter has an unread reply. A problem's managers
    // are the managerIDs of its type.

    private void problems() {
        list("api/apiproblemtype/GetProblemTypes", "problemTypes", "userId@universityId");
        srv.on("api/apiproblem/send", this::sendProblem);
        srv.on("api/apiproblem/sendwithimage", this::sendProblem);
        srv.on("api/apiproblem/getproblems", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(st.where("problems", "creatorID", r.get("userid")), r.get("problemid"), r.get("islatest"), r.get("limitsize")))
                out.add(problemRow(p));
            return out;
        });
        srv.on("api/apiproblem/GetManagedProblems", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : st.t("problems"))
                if (State.matches(st.byId("problemTypes", s(p, "typeID")), "managerIDs", r.get("userid"))) rows.add(p);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(rows, r.get("problemId"), r.get("isLatest"), r.get("limitSize"))) {
                Map<String, Object> u = st.user(s(p, "creatorID"));
                Map<String, Object> m = problemRow(p);
                m.putAll(obj("creatorID", s(p, "creatorID"), "creator", s(u, "name"), "creatorOrgName", st.orgName(s(u, "orgID"))));
                out.add(m);
            }
            return out;
        });
        srv.on("api/apiproblem/getproblemstatus", r -> {
            List<Object> out = new ArrayList<>();
            for (Object i : State.list(r.get("ids"))) {
                Map<String, Object> p = st.byId("problems", i.toString());
                if (p != null) out.add(pick(p, "ID", "resolved", "read"));
            }
            return out;
        });
        srv.on("api/apiproblem/done", r -> {
            Map<String, Object> p = st.byId("problems", r.get("problemid"));
            if (p == null) return Resp.text(404, "false");
            p.put("resolved", "2");
            return Resp.text(201, "true");
        });
        srv.on("api/apiproblemreply/getproblemreplies", r -> {
            Map<String, Object> p = st.byId("problems", r.get("problemid"));
            if (p != null && s(p, "creatorID").equals(r.get("userid"))) p.put("read", "1");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : st.where("problemReplies", "problemID", r.get("problemid"))) {
                Map<String, Object> u = st.user(s(x, "userID"));
                out.add(obj("ID", id(x), "content", s(x, "content"), "problemID", s(x, "problemID"), "replyTime", s(x, "replyTime"),
                        "replier", s(u, "name"), "imageURL", s(u, "imageURL")));
            }
            out.sort(Comparator.comparing(o -> s((Map<String, Object>) o, "replyTime")).reversed());
            return out;
        });
        srv.on("api/apiproblemreply/send", r -> {
            Map<String, Object> p = st.byId("problems", r.get("problemID"));
            if (p == null) return Resp.text(404, "false");
            st.insert("problemReplies", obj("problemID", id(p), "userID", r.get("userID"), "content", r.get("content"), "replyTime", State.now()));
            if ("true".equals(r.get("byManager")) && !s(p, "resolved").equals("2")) p.put("resolved", "1");
            if (!s(p, "creatorID").equals(r.get("userID"))) p.put("read", "0");
            return Resp.text(201, "true");
        });
    }

    private Object sendProblem(Req r) {
        byte[] f = file(r);
        Map<String, Object> p = st.insert("problems", obj("creatorID", r.get("userId"), "typeID", r.get("TypeId"), "content", r.get("content"),
                "createTime", State.now(), "resolved", "0", "imageURL", f == null ? "" : store(f, "problem", "png"), "read", "1"));
        return obj("createTime", s(p, "createTime"), "imageURL", s(p, "imageURL"));
    }

    private Map<String, Object> problemRow(Map<String, Object> p) {
        Map<String, Object> m = pick(p, "ID", "content", "typeID", "createTime", "resolved", "imageURL", "read");
        m.put("typeName", s(st.byId("problemTypes", s(p, "typeID")), "name"));
        return m;
    }
}
