// Replacement for the app's backend (a test/dev stand-in, not the real service):
// earn missions, teams, leaders, tracks and location, plus version/ads/banners/uploads and the
// static images.
package jianzhi.backend;

import static jianzhi.backend.BackendServer.json;
import static jianzhi.backend.BackendServer.msg;
import static jianzhi.backend.BackendServer.txt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import jianzhi.backend.BackendServer.Out;
import jianzhi.backend.BackendServer.Part;
import jianzhi.backend.BackendServer.Req;
import jianzhi.backend.Store.EarnStep;
import jianzhi.backend.Store.EarnTask;
import jianzhi.backend.Store.Leader;
import jianzhi.backend.Store.Submission;
import jianzhi.backend.Store.User;

import java.util.ArrayList;
import java.util.List;

final class Earn {
    private Earn() { }

    /** Why this user may not do the task now, or null. */
    static Out refuse(Store st, User u, EarnTask t) {
        if (t == null) return msg(101, "该任务不存在");
        if ("1".equals(t.stop)) return msg(102, "该任务已停止");
        Submission s = st.submission(u.uid, t.id);
        if (s != null && s.forbidden) return msg(103, "您已被禁止参加该任务");
        int status = st.earnStatus(u.uid, t);
        if (status == -3) return msg(104, "报名已满");
        if (status == 1) return msg(105, "您已完成该任务");
        if (status == 0) return msg(106, "任务审核中，请耐心等待");
        return null;
    }

    static String surveyUrl(EarnTask t, User u, Req r) {
        String base = r.abs(t.surveyurl.isEmpty() ? "/earn/survey/" + t.id : t.surveyurl);
        return base + (base.contains("?") ? "&" : "?") + "uid=" + u.uid;
    }

    static void register(BackendServer s, Store st) {
        String tp = "/earn/ThirdPartyTask", ma = "/Earn/MissionAction", ca = "/phone/CheckAction";

        // tasks of a tab (left 2, middle 0, right 1), 10 a page
        s.on(tp, "GetList", r -> {
            List<EarnTask> ts = new ArrayList<>();
            for (EarnTask t : st.earntasks) if (t.type == r.i("type") && !"1".equals(t.stop)) ts.add(t);
            JsonArray a = new JsonArray();
            for (EarnTask t : Store.page(ts, r.page("pindex"), 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("earnid", t.id);
                o.addProperty("uid", t.uid);
                o.addProperty("title", t.name);
                o.addProperty("name", t.publisher);
                o.addProperty("money", Store.yuan(t.money));
                o.addProperty("showtime", t.showtime);
                o.addProperty("days", t.days);
                o.addProperty("count", st.submissions.stream().filter(x -> x.earnid == t.id).count());
                o.addProperty("lat", t.lat);
                o.addProperty("lng", t.lng);
                a.add(o);
            }
            return json(a);
        });
        // detail with this user's status
        s.on(tp, "GetDetail", r -> {
            User u = Users.who(st, r);
            EarnTask t = st.task(r.i("earnid"));
            if (t == null) return msg(101, "该任务不存在");
            Submission sub = u == null ? null : st.submission(u.uid, t.id);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("detail", t.detail);
            o.addProperty("money", Store.yuan(t.money) + "元");
            o.addProperty("name", t.name);
            o.addProperty("require", t.require);
            o.addProperty("wenjuan", t.wenjuan);
            o.addProperty("condition", t.condition);
            o.addProperty("review", t.review);
            o.addProperty("status", u == null ? 2 : st.earnStatus(u.uid, t));
            o.addProperty("stop", "1".equals(t.stop) || (sub != null && sub.forbidden) ? "1" : "0");
            return json(o);
        });
        // steps
        s.on(ma, "MissionDetail", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            EarnTask t = st.task(r.i("earnid"));
            Out no = refuse(st, u, t);
            if (no != null) return no;
            JsonArray a = new JsonArray();
            for (EarnStep step : t.steps) {
                JsonObject o = BackendServer.GSON.toJsonTree(step).getAsJsonObject();
                o.addProperty("imgurl", r.abs(step.imgurl));
                if (step.steptype == 1 || step.steptype == 4) o.addProperty("btnname", r.abs(step.btnname));
                if (step.jsonstr.startsWith("{")) {
                    JsonObject js = com.google.gson.JsonParser.parseString(step.jsonstr).getAsJsonObject();
                    for (String k : new String[]{"url", "pic"})
                        if (js.has(k) && js.get(k).isJsonPrimitive()) js.addProperty(k, r.abs(js.get(k).getAsString()));
                    o.addProperty("jsonstr", BackendServer.GSON.toJson(js));
                }
                a.add(o);
            }
            return json(a);
        });
        // submit (texts joined by '|', photos file0..)
        s.on(ma, "MissionSubmit", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            EarnTask t = st.task(r.i("earnid"));
            Out no = refuse(st, u, t);
            if (no != null) return no;
            boolean needsText = t.steps.stream().anyMatch(x -> x.steptype == 2 && x.Required);
            long photos = t.steps.stream().filter(x -> x.steptype == 3 && x.Required).count();
            if (needsText && r.s("detail").replace("|", "").trim().isEmpty()) return msg(107, "请填写任务要求的内容");
            if (r.files.size() < photos) return msg(108, "请上传任务要求的截图");
            Submission sub = st.submission(u.uid, t.id);
            if (sub == null) {
                sub = new Submission();
                sub.id = Store.nextId(st.submissions, x -> x.id);
                sub.uid = u.uid; sub.earnid = t.id;
                st.submissions.add(sub);
            }
            sub.status = 0;
            sub.detail = r.s("detail");
            sub.deviceid = r.s("deviceid");
            sub.updtime = st.now();
            sub.files.clear();
            for (Part p : r.files) sub.files.add(r.abs(st.saveUpload("earn", p.filename(), p.type(), p.data())));
            return msg(200, "提交成功");
        });
        // my submissions by status (0 in progress, 1 done, -1 rejected)
        s.on(ma, "MissionApply", r -> {
            User u = Users.who(st, r);
            JsonArray a = new JsonArray();
            if (u == null) return json(a);
            int status = r.i("status");
            for (int i = st.submissions.size() - 1; i >= 0; i--) {
                Submission sub = st.submissions.get(i);
                EarnTask t = st.task(sub.earnid);
                if (sub.uid != u.uid || sub.status != status || t == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("groupid", t.groupid);
                o.addProperty("prizename", t.name);
                o.addProperty("detail", t.detail);
                o.addProperty("condition", t.condition);
                o.addProperty("missionrequire", t.require);
                o.addProperty("review", t.review);
                o.addProperty("themoney", Store.yuan(t.money));
                o.addProperty("status", sub.status);
                o.addProperty("wenjuan", t.wenjuan);
                o.addProperty("updtime", sub.updtime);
                o.addProperty("imgurl", r.abs(t.imgurl));
                o.addProperty("extend", "");
                a.add(o);
            }
            return json(a);
        });
        // survey url
        s.on(ma, "WJDetail", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            EarnTask t = st.task(r.i("earnid"));
            if (t == null || !t.wenjuan) return msg(101, "该任务没有问卷");
            return msg(200, surveyUrl(t, u, r));
        });
        // urge the review
        s.on(ma, "Urge", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            Submission sub = st.submission(u.uid, r.i("earnid"));
            if (sub == null || sub.status != 0) return msg(101, "没有待审核的提交");
            Store.Urge g = new Store.Urge();
            g.uid = u.uid; g.earnid = sub.earnid; g.time = st.now();
            st.urges.add(g);
            return msg(200, "已催办");
        });
        // report a task
        s.on(ma, "JuBao", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            if (st.task(r.i("id")) == null) return msg(101, "该任务不存在");
            Store.Report rep = new Store.Report();
            rep.kind = "earn"; rep.targetid = r.i("id"); rep.uid = u.uid; rep.content = r.s("msg"); rep.time = st.now();
            st.reports.add(rep);
            return msg(200, "举报成功");
        });

        // type 1: the city's leaders, 20 a page; status = the caller is a member.
        // Other types: the caller's own members, as leader rows.
        s.on("/phone/LeaderAction", "GetList", r -> {
            int uid = r.i("uid"), city = r.i("cityid"), type = r.i("type");
            List<Leader> ls = new ArrayList<>();
            if (type == 1) {
                for (Leader l : st.leaders) {
                    if (st.city(city) != null && l.cityid != 0 && l.cityid != city) continue;
                    ls.add(l);
                }
            } else {
                for (Store.Membership m : st.memberships) {
                    User u = m.leaderuid == uid ? st.user(m.uid) : null;
                    if (u == null) continue;
                    Leader l = new Leader();
                    l.uid = u.uid; l.name = u.nickname; l.mobile = u.Mobile;
                    l.headpic = u.userpic.isEmpty() ? Users.PIC : u.userpic;
                    ls.add(l);
                }
            }
            JsonArray a = new JsonArray();
            for (Leader l : Store.page(ls, r.page("pindex"), 20)) {
                JsonObject o = BackendServer.GSON.toJsonTree(l).getAsJsonObject();
                o.addProperty("headpic", r.abs(l.headpic));
                o.addProperty("status", Store.find(st.memberships, m -> m.uid == uid && m.leaderuid == l.uid) != null ? 1 : 0);
                a.add(o);
            }
            return json(a);
        });
        // join a leader
        s.on("/phone/LeaderAction", "GoInLeader", r -> {
            int uid = r.i("uid");
            Leader l = st.leader(r.i("leaderuid"));
            if (st.user(uid) == null || l == null) return msg(101, "没有找到该领队");
            if (Store.find(st.memberships, m -> m.uid == uid && m.leaderuid == l.uid) != null) return msg(102, "您已经是该领队的队员");
            Store.Membership m = new Store.Membership();
            m.uid = uid; m.leaderuid = l.uid; m.time = st.now();
            st.memberships.add(m);
            l.num++;
            return msg(200, "已加入");
        });
        // IM user info
        s.on("/phone/LeaderAction", "GetOne", r -> {
            User u = st.user(r.i("uid"));
            Leader l = st.leader(r.i("uid"));
            if (u == null && l == null) return msg(101, "没有找到该用户");
            JsonObject o = l != null ? BackendServer.GSON.toJsonTree(l).getAsJsonObject() : new JsonObject();
            String pic = r.abs(l != null && !l.headpic.isEmpty() ? l.headpic : u != null && !u.userpic.isEmpty() ? u.userpic : Users.PIC);
            o.addProperty("uid", r.i("uid"));
            o.addProperty("name", l != null && !l.name.isEmpty() ? l.name : u != null ? u.nickname : "");
            o.addProperty("headpic", pic);
            o.addProperty("imgpic", pic);
            return json(o);
        });
        // team: disband / shotoff (remove a member) / anything else = join
        s.on("/Team/mobilejointeam", r -> {
            Store.Team t = st.team(r.i("id"));
            if (t == null) return msg(101, "没有找到该团队");
            int uid = r.i("uid");
            switch (r.s("status")) {
                case "disband":
                    st.teams.remove(t);
                    return msg(200, "团队已解散");
                case "shotoff":
                    if (!t.members.remove(Integer.valueOf(uid))) return msg(102, "该用户不在团队中");
                    return msg(200, "已将该成员移出团队");
                default:
                    if (st.user(uid) == null) return msg(103, "没有找到该用户");
                    if (t.members.contains(uid) || t.master == uid) return msg(104, "已经在团队中");
                    t.members.add(uid);
                    return msg(200, "已加入团队");
            }
        });
        // ask a user for their position
        s.on("/phone/GspAction", "AskOneTrack", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            if (st.user(r.i("xuid")) == null) return msg(102, "没有找到该用户");
            Store.TrackRequest q = new Store.TrackRequest();
            q.requester = u.uid; q.target = r.i("xuid"); q.time = st.now();
            st.trackrequests.add(q);
            return msg(200, "已发送定位请求");
        });
        // report the caller's position
        for (String[] pa : new String[][]{{"/phone/GspAction", "GetOneTrack"}, {ca, "UploadTrack"}}) {
            s.on(pa[0], pa[1], r -> {
                User u = Users.who(st, r);
                if (u == null) return Users.denied();
                Store.Track t = new Store.Track();
                t.uid = u.uid; t.lat = r.d("lat"); t.lng = r.d("lng"); t.addr = r.s("addr"); t.time = st.now();
                st.tracks.add(t);
                u.lat = t.lat; u.lng = t.lng;
                if (!t.addr.isEmpty()) u.addr = t.addr;
                return msg(200, "ok");
            });
        }
        // a user's positions (self, asked for, team/leader, or an employer of the user)
        s.on("/phone/GspAction", "GetOneUserTrackList", r -> {
            User u = Users.who(st, r);
            if (u == null) return Users.denied();
            int target = r.i("uid");
            if (st.user(target) == null) return msg(102, "没有找到该用户");
            boolean allowed = target == u.uid
                    || Store.find(st.trackrequests, q -> q.requester == u.uid && q.target == target) != null
                    || Store.find(st.memberships, m -> m.leaderuid == u.uid && m.uid == target) != null
                    || Store.find(st.teams, t -> t.master == u.uid && t.members.contains(target)) != null
                    || Store.find(st.applications, a -> a.uid == target && st.job(a.jobid) != null && st.job(a.jobid).uid == u.uid) != null;
            if (!allowed) return msg(103, "您无权查看该用户的位置");
            JsonArray a = new JsonArray();
            for (Store.Track t : st.tracks) {
                if (t.uid != target) continue;
                JsonObject o = new JsonObject();
                o.addProperty("lat", t.lat);
                o.addProperty("lng", t.lng);
                o.addProperty("addr", t.addr);
                o.addProperty("time", t.time);
                a.add(o);
            }
            return json(a);
        });
        // last location
        s.on("/phone/updlocation", r -> {
            User u = st.user(r.i("uid"));
            if (u == null) return txt("0");
            u.lat = r.d("lat"); u.lng = r.d("lng");
            if (!r.s("addr").isEmpty()) u.addr = r.s("addr");
            return txt("1");
        });

        // version check (also under a path the app never requests)
        s.on("/phone/CheckTheVersion", r -> json(st.config.cvision));
        s.on("/phone/CheckVersion", r -> json(st.config.cvision));
        s.on(ca, "JzkHomeAds", r -> {
            Store.HomeAds h = st.config.homeads;
            JsonObject o = new JsonObject();
            o.addProperty("hadurl", r.abs(h.hadurl));
            o.addProperty("hadimg", r.abs(h.hadimg));
            o.addProperty("ladurl", r.abs(h.ladurl));
            o.addProperty("ladimg", r.abs(h.ladimg));
            return json(o);
        });
        // banners of the city (cityid 0 = every city)
        s.on("/phone/PhoneImg", r -> {
            int city = r.i("cityid");
            JsonArray a = new JsonArray();
            for (Store.Banner b : st.config.banners) {
                if (b.cityid != 0 && b.cityid != city) continue;
                JsonObject o = new JsonObject();
                o.addProperty("imgcode", b.imgcode);
                o.addProperty("imgurl", r.abs(b.imgurl));
                o.addProperty("adurl", r.abs(b.adurl));
                o.addProperty("outside", b.outside);
                a.add(o);
            }
            return json(a);
        });
        s.on(ca, "MerchantsHomeBottom", r -> msg(200, st.config.merchantsbottom));
        // image upload (also any multipart post to CheckAction without an action)
        s.on(ca, "InsertImg", r -> {
            if (r.files.isEmpty()) return msg(101, "没有收到图片");
            Part p = r.files.get(0);
            return msg(200, r.abs(st.saveUpload("img", p.filename(), p.type(), p.data())));
        });

        // static images: one placeholder for every /c/img/... path; uploads under /up/...
        s.prefix("/c/img", r -> new Out("image/png", st.placeholder));
        s.prefix("/up", r -> {
            Store.Upload u = st.uploads.get(r.path.toLowerCase());
            return u == null ? msg(404, "not found") : new Out(u.type, u.data);
        });
    }
}
