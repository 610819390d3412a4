// Replacement for the app's backend (a test/dev stand-in, not the real service):
// jobs (lists, filters, detail, next/previous), applications, favourites, contacts, comments,
// reports and attendance sign-ins.
package jianzhi.backend;

import static jianzhi.backend.BackendServer.json;
import static jianzhi.backend.BackendServer.msg;
import static jianzhi.backend.BackendServer.txt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import jianzhi.backend.BackendServer.Out;
import jianzhi.backend.BackendServer.Req;
import jianzhi.backend.Store.Application;
import jianzhi.backend.Store.Attendance;
import jianzhi.backend.Store.Comment;
import jianzhi.backend.Store.Job;
import jianzhi.backend.Store.Reply;
import jianzhi.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Jobs {
    private Jobs() { }

    // ---------------- list query ----------------
    /** A job list filter; 0 / empty means "any". order: Default | Newest | Near | Search. */
    static final class Query {
        int city, sort, area;
        Set<Integer> sorts = new HashSet<>(), areas = new HashSet<>();
        String keyword = "", order = "Default";
        double lat, lng, radiusKm;
    }

    static Set<Integer> ids(String s) {
        Set<Integer> out = new HashSet<>();
        Matcher m = Pattern.compile("-?\\d+").matcher(s == null ? "" : s);
        while (m.find()) { int v = BackendServer.toInt(m.group()); if (v > 0) out.add(v); }
        return out;
    }
    static List<Integer> idList(String s) {
        List<Integer> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        while (m.find()) out.add(BackendServer.toInt(m.group()));
        return out;
    }

    static boolean hasPoint(double lat, double lng) { return lat != 0 || lng != 0; }

    static List<Job> list(Store st, Query q) {
        String kw = q.keyword.trim().toLowerCase(Locale.ROOT);
        List<Job> out = new ArrayList<>();
        boolean near = q.order.equalsIgnoreCase("Near") && hasPoint(q.lat, q.lng);
        for (Job j : st.jobs) {
            if (j.deleted) continue;
            if (q.city > 0 && j.cityid != q.city) continue;
            if (q.sort > 0 && j.sortid != q.sort) continue;
            if (q.area > 0 && j.areaid != q.area) continue;
            if (!q.sorts.isEmpty() && !q.sorts.contains(j.sortid)) continue;
            if (!q.areas.isEmpty() && !q.areas.contains(j.areaid)) continue;
            if (!kw.isEmpty() && !(j.title + " " + j.company + " " + j.details + " " + j.addr + " " + st.categoryName(j.sortid))
                    .toLowerCase(Locale.ROOT).contains(kw)) continue;
            if (near && q.radiusKm > 0 && (!hasPoint(j.lat, j.lng) || Store.km(q.lat, q.lng, j.lat, j.lng) > q.radiusKm)) continue;
            out.add(j);
        }
        Comparator<Job> newest = Comparator.comparing((Job j) -> j.created).thenComparingInt(j -> j.id).reversed();
        if (near) out.sort(Comparator.comparingDouble((Job j) -> hasPoint(j.lat, j.lng) ? Store.km(q.lat, q.lng, j.lat, j.lng) : 1e9)
                .thenComparing(newest));
        else if (q.order.equalsIgnoreCase("Newest") || q.order.equalsIgnoreCase("Search")) out.sort(newest);
        else out.sort(Comparator.comparing((Job j) -> !j.Reliable).thenComparing(newest));
        return out;
    }

    static String juli(Job j, double lat, double lng) {
        if (!hasPoint(lat, lng) || !hasPoint(j.lat, j.lng)) return "";
        double km = Store.km(lat, lng, j.lat, j.lng);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** A joblist row; status is ispass, or the application status when given. */
    static JsonObject row(Store st, Job j, double lat, double lng, Integer status) {
        User e = st.user(j.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", j.id);
        o.addProperty("userid", j.uid);
        o.addProperty("title", j.title);
        o.addProperty("company", j.company);
        o.addProperty("companylv", e == null ? 0 : e.usergrade);
        o.addProperty("lv", j.lv);
        o.addProperty("type", j.type);
        o.addProperty("gongzi", j.gongzi);
        o.addProperty("starttime", j.starttime);
        o.addProperty("times", j.times);
        o.addProperty("status", status != null ? status : j.ispass);
        o.addProperty("juli", juli(j, lat, lng));
        o.addProperty("Reliable", j.Reliable);
        o.addProperty("addr", j.addr);
        return o;
    }

    static Out rows(Store st, List<Job> jobs, int page, int size, double lat, double lng) {
        JsonArray a = new JsonArray();
        for (Job j : Store.page(jobs, page, size)) a.add(row(st, j, lat, lng, null));
        return json(a);
    }

    static JsonObject comment(Store st, Comment c, int maxReplies) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("ptjobid", c.ptjobid);
        o.addProperty("uid", c.uid);
        o.addProperty("name", c.name);
        o.addProperty("thetime", c.thetime);
        o.addProperty("comment", c.comment);
        o.addProperty("score", c.score);
        List<Reply> rs = new ArrayList<>();
        for (Reply r : st.replies) if (r.commentid == c.id) rs.add(r);
        String employerReply = "";
        for (Reply r : rs) if (r.zhao) employerReply = r.body;
        o.addProperty("reply", employerReply);
        JsonArray ra = new JsonArray();
        for (Reply r : rs.subList(0, Math.min(rs.size(), maxReplies))) ra.add(BackendServer.GSON.toJsonTree(r));
        o.add("replylist", ra);
        o.addProperty("more", rs.size() > maxReplies);
        return o;
    }

    /** A full Ptjobmodel. */
    static JsonObject detail(Store st, Job j, Req r) {
        JsonObject o = BackendServer.GSON.toJsonTree(j).getAsJsonObject();
        for (String k : new String[]{"deleted", "wagefen", "frozen"}) o.remove(k);
        User e = st.user(j.uid);
        o.addProperty("sortname", st.categoryName(j.sortid));
        o.addProperty("arearname", st.areaName(j.areaid));
        o.addProperty("cityname", st.cityName(j.cityid));
        o.addProperty("usercourd", e == null ? 0 : e.usercredit);
        JsonArray apply = new JsonArray(), pics = new JsonArray();
        for (Application a : st.applicants(j.id)) {
            User u = st.user(a.uid);
            apply.add(a.uid);
            pics.add(r.abs(u == null || u.userpic.isEmpty() ? Users.PIC : u.userpic));
        }
        o.add("applylist", apply);
        o.add("piclist", pics);
        List<Comment> cs = comments(st, j.id);
        JsonArray pl = new JsonArray();
        for (Comment c : cs.subList(0, Math.min(3, cs.size()))) pl.add(comment(st, c, 3));
        o.add("pinglist", pl);
        o.addProperty("more", cs.size() > 3);
        JsonObject bd = new JsonObject();
        bd.addProperty("bdchannelid", e == null ? "" : e.channelid);
        bd.addProperty("bduserid", e == null ? "" : e.userid);
        bd.addProperty("linkman", j.linkman);
        bd.addProperty("locid", j.cityid);
        o.add("bduser", bd);
        Store.JobDetail d = j.jobdetail != null ? j.jobdetail : new Store.JobDetail();
        if (j.jobdetail != null) d.ptjobid = j.id;
        o.add("jobdetail", BackendServer.GSON.toJsonTree(d));
        return o;
    }

    static List<Comment> comments(Store st, int jobid) {
        List<Comment> cs = new ArrayList<>();
        for (int i = st.comments.size() - 1; i >= 0; i--) if (st.comments.get(i).ptjobid == jobid) cs.add(st.comments.get(i));
        return cs;
    }

    /** A Ptjobmodel with id 0: "该信息已被举报或删除". */
    static JsonObject gone() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        return o;
    }

    static JsonObject signRow(Store st, Attendance a) {
        Job j = st.job(a.jobid);
        JsonObject o = new JsonObject();
        o.addProperty("ID", a.id);
        o.addProperty("title", j == null ? "" : j.title);
        o.addProperty("company", j == null ? "" : j.company);
        o.addProperty("time", a.time);
        return o;
    }

    /** The user of a JG request that carries useremail/password (or only the push id). */
    static User jgUser(Store st, Req r) {
        User u = st.auth(r.s("useremail", "account"), r.s("password"));
        return u != null ? u : st.byPushId(r.s("userid", "bduserid"));
    }

    static void register(BackendServer s, Store st) {
        String ja = "/phone/jobaction", ca = "/phone/CheckAction";

        // job lists (Default/Newest/Near/Search, Push/Recommend)
        s.on(ja, "GetList", r -> {
            String type = r.s("type");
            double lat = r.d("lat"), lng = r.d("lng");
            int page = r.page("pindex");
            if (type.equalsIgnoreCase("Push")) {
                List<Job> js = new ArrayList<>();
                for (int id : idList(r.s("ids"))) { Job j = st.job(id); if (j != null && !j.deleted) js.add(j); }
                return rows(st, js, page, st.jobPageSize, lat, lng);
            }
            Query q = new Query();
            q.city = st.city(r.i("cityid")) != null ? r.i("cityid") : 0;
            q.lat = lat; q.lng = lng;
            if (type.equalsIgnoreCase("Recommend")) {
                q.sort = r.i("genre");
                q.order = "Newest";
            } else {
                q.order = type.isEmpty() ? "Default" : type;
                q.sort = r.i("sortid");
                q.area = r.i("areaid");
                q.keyword = r.s("title");
                q.radiusKm = r.d("size");
            }
            return rows(st, list(st, q), page, st.jobPageSize, lat, lng);
        });
        s.on(ja, "Detail", r -> {
            Job j = st.job(r.i("jobid"));
            if (j == null || j.deleted) return json(gone());
            j.times++;
            return json(detail(st, j, r));
        });
        // people who applied to / contacted the job
        s.on(ja, "UserList", r -> {
            int jobid = r.i("jobid");
            List<Integer> uids = new ArrayList<>();
            for (Application a : st.applicants(jobid)) if (!uids.contains(a.uid)) uids.add(a.uid);
            for (Store.Contact c : st.contacts) if (c.jobid == jobid && !uids.contains(c.uid)) uids.add(c.uid);
            JsonArray a = new JsonArray();
            for (int uid : uids) {
                User u = st.user(uid);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("name", !u.truename.isEmpty() ? u.truename : u.nickname);
                o.addProperty("img", r.abs(u.userpic.isEmpty() ? Users.PIC : u.userpic));
                o.addProperty("addr", u.addr);
                a.add(o);
            }
            return json(a);
        });
        // jobs by ids (Wi-Fi sign), and jobs whose sign is open within 500 m of lat/lng
        // (employers whose phones cannot send a signal)
        s.on(ja, "GetJobInfoFromIds", r -> {
            JsonArray a = new JsonArray();
            List<Integer> ids = new ArrayList<>(idList(r.s("ids")));
            double lat = r.d("lat"), lng = r.d("lng");
            for (Store.SignSession ss : st.signsessions)
                if (ss.open && lat > 0 && Store.km(lat, lng, ss.lat, ss.lng) <= 0.5 && !ids.contains(ss.jobid)) ids.add(ss.jobid);
            for (int id : ids) {
                Job j = st.job(id);
                if (j == null || j.deleted) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", j.id);
                o.addProperty("company", j.company);
                o.addProperty("title", j.title);
                o.addProperty("name", j.linkman);
                a.add(o);
            }
            return json(a);
        });
        s.on("/phone/mobilegetjob", r -> {
            Job j = st.job(r.i("id"));
            return json(j == null || j.deleted ? gone() : detail(st, j, r));
        });
        // neighbour in the same filtered list; "" when there is none
        s.on("/phone/mobilenextjob", r -> {
            Query q = new Query();
            q.city = st.city(r.i("city")) != null ? r.i("city") : 0;
            q.sort = r.i("sort");
            q.area = r.i("area");
            q.keyword = r.s("title");
            q.lat = r.d("lat"); q.lng = r.d("lng");
            q.radiusKm = r.d("size");
            q.order = r.i("listornear") == 1 ? "Near" : "Default";
            List<Job> js = list(st, q);
            int idx = -1;
            for (int i = 0; i < js.size(); i++) if (js.get(i).id == r.i("id")) idx = i;
            int n = idx < 0 ? -1 : r.i("upordown") == 1 ? idx - 1 : idx + 1;
            if (n < 0 || n >= js.size()) return txt("");
            return json(detail(st, js.get(n), r));
        });
        s.on("/phone/mobileonegetlist", r -> {
            Query q = new Query();
            q.city = r.i("cityid"); q.sort = r.i("sortid"); q.area = r.i("areaid");
            return rows(st, list(st, q), r.page("pindex"), st.jobPageSize, r.d("lat"), r.d("lng"));
        });
        s.on("/phone/mobilenewsearchjob", r -> {
            Query q = new Query();
            q.city = st.city(r.i("city")) != null ? r.i("city") : 0;
            q.keyword = r.s("title");
            q.sorts = ids(r.s("sorts"));
            q.areas = ids(r.s("areas"));
            q.order = "Search";
            return rows(st, list(st, q), r.page("pindex"), st.jobPageSize, r.d("lat"), r.d("lng"));
        });
        // home recommendations of the city (config), else the city's reliable jobs
        s.on("/phone/HomeReliable", r -> {
            int city = r.i("cityid");
            JsonArray a = new JsonArray();
            for (Store.Recommend rec : st.config.recommend) {
                if (rec.cityid != 0 && rec.cityid != city) continue;
                JsonObject o = BackendServer.GSON.toJsonTree(rec).getAsJsonObject();
                o.addProperty("url", r.abs(rec.url));
                a.add(o);
            }
            if (a.isEmpty()) {
                for (Job j : st.jobs) {
                    if (j.deleted || !j.Reliable || (city > 0 && j.cityid != city)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("cityid", j.cityid);
                    o.addProperty("gongzi", j.gongzi);
                    o.addProperty("jobid", j.id);
                    o.addProperty("reliable", true);
                    o.addProperty("title", j.title);
                    o.addProperty("type", 0);
                    o.addProperty("url", "");
                    a.add(o);
                }
            }
            return json(a);
        });

        // apply
        s.on("/phone/mobileapply", r -> {
            String m = st.apply(r.i("uid"), r.i("ptjobid"));
            return msg(m.equals("申请成功") ? 200 : 101, m);
        });
        // my applications
        s.on("/phone/mobileapplylist", r -> applied(st, jgUser(st, r), r));
        s.on("/Phone/ShenQingAction", "GetList", r -> applied(st, Users.who(st, r), r));
        // cancel (no coin refund)
        s.on("/phone/mobiledelapply", r -> {
            User u = jgUser(st, r);
            return txt(u != null && st.cancelApply(u.uid, r.i("ptjobid")) ? "1" : "0");
        });
        // the user viewed an employer's contact
        s.on(ca, "ViewUser", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            Store.View v = new Store.View();
            v.uid = u.uid; v.comuid = r.i("comuid"); v.time = st.now();
            st.views.add(v);
            return msg(200, "ok");
        });
        // sms (1) / call (2) to the job's contact
        s.on("/phone/mobilerecordcontact", r -> {
            if (st.user(r.i("uid")) == null || st.job(r.i("ptjobid")) == null) return txt("0");
            Store.Contact c = new Store.Contact();
            c.uid = r.i("uid"); c.jobid = r.i("ptjobid"); c.type = r.i("type"); c.time = st.now();
            st.contacts.add(c);
            return txt("1");
        });

        // favourites
        s.on("/phone/mobileaddordeleteshoucang", r -> {
            User u = jgUser(st, r);
            int jobid = r.i("ptjobid");
            switch (r.s("type")) {
                case "test": return txt(u != null && st.isFavourite(u.uid, jobid) ? "1" : "0");
                case "add":
                    if (u == null) return txt("请先登录");
                    if (st.job(jobid) == null) return txt("该信息已被举报或删除");
                    return txt(st.addFavourite(u.uid, jobid) ? "收藏成功" : "您已收藏过该兼职");
                case "del":
                    if (u == null) return txt("请先登录");
                    return txt(st.removeFavourite(u.uid, jobid) ? "已取消收藏" : "您没有收藏该兼职");
                default: return txt("0");
            }
        });
        s.on("/phone/mobilegetmyshoucang", r -> {
            double lat = r.d("lat"), lng = r.d("lng");
            if (Math.abs(lat) > 90) { double t = lat; lat = lng; lng = t; }
            return favourites(st, st.user(r.i("uid")), r.page("pindex"), st.jobPageSize, lat, lng);
        });
        // 10 a page (history screen), 20 a page with push ids
        s.on("/phone/ShouCangAction", "GetList", r -> favourites(st, Users.who(st, r), r.page("pindex"),
                r.has("bduserid") ? st.jobPageSize : 10, r.d("lat"), r.d("lng")));
        // list = "[3, 12, 7]"
        s.on("/phone/ShouCangAction", "DeleteList", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            int n = 0;
            for (int id : idList(r.s("list"))) if (st.removeFavourite(u.uid, id)) n++;
            return msg(200, "已删除" + n + "条收藏");
        });

        // comments of a job
        s.on("/phone/mobilecommentlist", r -> {
            int jobid = r.i("ptjobid");
            JsonArray a = new JsonArray();
            for (Comment c : Store.page(comments(st, jobid), r.page("pindex"), 20)) a.add(comment(st, c, 3));
            return json(a);
        });
        // all replies of a comment
        s.on("/phone/mobilecommentreply", r -> {
            JsonArray a = new JsonArray();
            for (Reply rp : st.replies) if (rp.commentid == r.i("commentid")) a.add(BackendServer.GSON.toJsonTree(rp));
            return json(a);
        });
        // reply (zhao = from the job's employer)
        s.on("/phone/mobilecomreply", r -> {
            Comment c = Store.find(st.comments, x -> x.id == r.i("commentid"));
            User u = st.user(r.i("uid"));
            if (c == null || u == null || r.s("body").trim().isEmpty()) return txt("0");
            Job j = st.job(c.ptjobid);
            Reply rp = new Reply();
            rp.id = Store.nextId(st.replies, x -> x.id);
            rp.commentid = c.id; rp.uid = u.uid; rp.touid = c.uid; rp.name = u.nickname; rp.body = r.s("body").trim();
            rp.thetime = st.now(); rp.zhao = j != null && j.uid == u.uid;
            st.replies.add(rp);
            return txt("1");
        });
        // comment
        s.on("/phone/mobilecomment", r -> {
            User u = st.auth(r.s("useremail"), r.s("password"));
            Job j = st.job(r.i("ptjobid"));
            if (u == null || j == null || r.s("comment").trim().isEmpty()) return txt("0");
            addComment(st, u, j, r.s("comment").trim(), r.i("score"));
            return txt("1");
        });
        // review after the job (application → 2, 库币 the first time)
        s.on("/phone/mobileendpinglun", r -> {
            User u = st.user(r.i("uid"));
            Job j = st.job(r.i("ptjobid"));
            if (u == null || j == null) return msg(101, "没有找到该兼职");
            Application a = st.application(u.uid, j.id);
            if (a == null) return msg(102, "您没有参加该兼职");
            if (r.s("detail").trim().isEmpty()) return msg(103, "请填写评价内容");
            Comment c = Store.find(st.comments, x -> x.uid == u.uid && x.ptjobid == j.id);
            boolean first = c == null;
            if (first) c = addComment(st, u, j, r.s("detail").trim(), r.i("score"));
            else { c.comment = r.s("detail").trim(); c.score = Math.max(0, Math.min(10, r.i("score"))); c.thetime = st.now(); }
            boolean reward = a.status < 2;
            a.status = 2;
            if (reward && first) {
                st.addCoins(u, st.config.reviewcoins, "评价兼职：" + j.title);
                return msg(200, "评价成功，获得" + st.config.reviewcoins + "库币");
            }
            return msg(200, "评价已修改");
        });
        // the user's review of the job: code = score, msg = text
        s.on("/phone/getthepinglun", r -> {
            Comment c = Store.find(st.comments, x -> x.uid == r.i("uid") && x.ptjobid == r.i("ptjobid"));
            return c == null ? msg(0, "") : msg(c.score, c.comment);
        });
        // report a job
        s.on("/phone/mobilejubao", r -> {
            Job j = st.job(r.i("ptjobid"));
            if (j == null || r.s("content").trim().isEmpty()) return txt("0");
            User u = jgUser(st, r);
            Store.Report rep = new Store.Report();
            rep.kind = "job"; rep.targetid = j.id; rep.uid = u == null ? 0 : u.uid; rep.content = r.s("content").trim(); rep.time = st.now();
            st.reports.add(rep);
            return txt("1");
        });

        // QR / Wi-Fi-page sign (id = job, comuid = employer)
        s.on(ca, "JzSign", r -> sign(st, r, "qr", r.i("comuid")));
        // Wi-Fi sign (the SSID token cannot be checked: accept it)
        s.on(ca, "wifisign", r -> sign(st, r, "wifi", -1));
        s.on(ca, "GetUserLastSign", r -> {
            User u = Users.who(st, r);
            Attendance last = null;
            if (u != null) for (Attendance a : st.attendance) if (a.uid == u.uid) last = a;
            if (last != null) return json(signRow(st, last));
            JsonObject o = new JsonObject();
            o.addProperty("ID", 0); o.addProperty("title", ""); o.addProperty("company", ""); o.addProperty("time", "");
            return json(o);
        });
        s.on(ca, "GetUserSign", r -> {
            User u = Users.who(st, r);
            JsonArray a = new JsonArray();
            if (u != null) for (int i = st.attendance.size() - 1; i >= 0; i--)
                if (st.attendance.get(i).uid == u.uid) a.add(signRow(st, st.attendance.get(i)));
            return json(a);
        });
        // the employer opens / closes signing for a job
        s.on("/phone/SignAction", "Open", r -> {
            User u = Users.who(st, r);
            Job j = st.job(r.i("id"));
            if (u == null) return Users.denied();
            if (j == null || j.uid != u.uid) return msg(102, "没有找到您发布的该兼职");
            Store.SignSession ss = st.session(j.id);
            if (ss == null) { ss = new Store.SignSession(); ss.jobid = j.id; ss.comuid = u.uid; st.signsessions.add(ss); }
            ss.open = true; ss.lat = r.d("lat"); ss.lng = r.d("lng"); ss.token = st.hex(3); ss.time = st.now();
            return msg(200, ss.token);
        });
        s.on("/phone/SignAction", "Close", r -> {
            User u = Users.who(st, r);
            Job j = st.job(r.i("id"));
            if (u == null) return Users.denied();
            if (j == null || j.uid != u.uid) return msg(102, "没有找到您发布的该兼职");
            Store.SignSession ss = st.session(j.id);
            if (ss == null || !ss.open) return msg(103, "签到未开启");
            ss.open = false;
            return msg(200, "签到已关闭");
        });
        // the job's attendance (employer)
        s.on(ca, "GetSignUser", r -> {
            User u = Users.who(st, r);
            Job j = st.job(r.i("id"));
            if (u == null) return Users.denied();
            if (j == null || j.uid != u.uid) return msg(102, "没有找到您发布的该兼职");
            JsonArray a = new JsonArray();
            for (Attendance at : st.attendance) {
                if (at.jobid != j.id) continue;
                User p = st.user(at.uid);
                JsonObject o = signRow(st, at);
                o.addProperty("uid", at.uid);
                o.addProperty("name", p == null ? "" : !p.truename.isEmpty() ? p.truename : p.nickname);
                o.addProperty("img", r.abs(p == null || p.userpic.isEmpty() ? Users.PIC : p.userpic));
                o.addProperty("via", at.via);
                o.addProperty("remark", at.remark);
                a.add(o);
            }
            return json(a);
        });
        // the employer signs people in
        s.on(ca, "JzSignByCom", r -> {
            User u = Users.who(st, r);
            Job j = st.job(r.i("id"));
            if (u == null) return Users.denied();
            if (j == null || j.uid != u.uid) return msg(102, "没有找到您发布的该兼职");
            int n = 0;
            for (int uid : idList(r.s("uidlist"))) {
                if (st.user(uid) == null || st.signedToday(uid, j.id)) continue;
                st.addAttendance(uid, j, "employer", r.s("remark"));
                n++;
            }
            return msg(200, "已为" + n + "人签到");
        });
    }

    private static Out sign(Store st, Req r, String via, int comuid) {
        User u = Users.who(st, r);
        if (u == null) return Users.denied();
        Job j = st.job(r.i("id"));
        if (j == null || j.deleted) return msg(102, "没有找到该兼职");
        if (comuid >= 0 && comuid != j.uid) return msg(103, "签到信息有误，请重新扫描商家的签到二维码");
        Store.SignSession ss = st.session(j.id);
        if (ss != null && !ss.open) return msg(104, "商家已关闭签到");
        if (st.signedToday(u.uid, j.id)) return msg(105, "您今天已经签到过了");
        st.addAttendance(u.uid, j, via, "");
        return msg(200, "签到成功");
    }

    private static Comment addComment(Store st, User u, Job j, String text, int score) {
        Comment c = new Comment();
        c.id = Store.nextId(st.comments, x -> x.id);
        c.ptjobid = j.id; c.uid = u.uid; c.name = u.nickname; c.comment = text;
        c.score = Math.max(0, Math.min(10, score)); c.thetime = st.now();
        st.comments.add(c);
        return c;
    }

    private static Out applied(Store st, User u, Req r) {
        JsonArray a = new JsonArray();
        if (u == null) return json(a);
        List<Application> mine = new ArrayList<>();
        for (int i = st.applications.size() - 1; i >= 0; i--) if (st.applications.get(i).uid == u.uid) mine.add(st.applications.get(i));
        for (Application ap : Store.page(mine, r.page("pindex"), st.jobPageSize)) {
            Job j = st.job(ap.jobid);
            if (j != null) a.add(row(st, j, 0, 0, ap.status));
        }
        return json(a);
    }

    private static Out favourites(Store st, User u, int page, int size, double lat, double lng) {
        JsonArray a = new JsonArray();
        if (u == null) return json(a);
        List<Job> js = new ArrayList<>();
        for (int i = st.favourites.size() - 1; i >= 0; i--) {
            Store.Favourite f = st.favourites.get(i);
            Job j = st.job(f.jobid);
            if (f.uid == u.uid && j != null) js.add(j);
        }
        for (Job j : Store.page(js, page, size)) a.add(row(st, j, lat, lng, null));
        return json(a);
    }
}
