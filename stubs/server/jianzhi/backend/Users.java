// Replacement for the app's backend (a test/dev stand-in, not the real service):
// users, login/registration, SMS codes, profile, balances and logs, sincerity, daily sign-in,
// push settings, messages, the chat token and the reverse geocoder.
package jianzhi.backend;

import static jianzhi.backend.BackendServer.json;
import static jianzhi.backend.BackendServer.msg;
import static jianzhi.backend.BackendServer.txt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import jianzhi.backend.BackendServer.Out;
import jianzhi.backend.BackendServer.Req;
import jianzhi.backend.Store.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Registers request handlers on a BackendServer; each handler reads request parameters, finds,
 * creates or authenticates a User in the shared Store, and updates that user, a job or the store.
 * Replies come back as JSON, as a code and message through msg, or as plain text. Many handlers
 * first check the caller's account and password through who() and answer with denied() on a
 * mismatch. Profile and platform fields are read and written by name through reflection on User's
 * public fields, and a failed lookup is ignored. userJson serializes a User with Gson, drops the
 * HIDDEN fields, sets the password to the one given and makes the avatar path absolute.
 */
final class Users {
    private Users() { }

    static final String PIC = "/c/img/icons/no_picture.jpg";
    private static final String[] HIDDEN = {"company", "addr", "lastsign", "withdrawinfo", "pushsort", "lat", "lng",
            "sincerity", "frozen", "comlist"};

    /** A usermodel object; password is the one the client sent. */
    static JsonObject userJson(User u, String password, Req r) {
        JsonObject o = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        for (String k : HIDDEN) o.remove(k);
        o.addProperty("password", password == null ? "" : password);
        o.addProperty("userpic", r.abs(u.userpic.isEmpty() ? PIC : u.userpic));
        return o;
    }

    /** The caller, by account (or useremail/email) and password; null when they don't match. */
    static User who(Store st, Req r) { return st.auth(r.s("account", "useremail", "email"), r.s("password")); }

    static Out denied() { return msg(101, "帐号或密码错误"); }

    static boolean isMobile(String a) { return a.matches("1\\d{10}"); }
    static boolean isEmail(String a) { return a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static JsonArray ledgerJson(List<Store.Ledger> rows, boolean fen) {
        JsonArray a = new JsonArray();
        for (Store.Ledger l : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("balance", fen ? Store.yuan(l.amount) : String.valueOf(l.amount));
            o.addProperty("time", l.time);
            o.addProperty("type", l.type);
            a.add(o);
        }
        return a;
    }

    /** Copies the profile fields present in m onto u (never uid, account, password, money). */
    static void applyProfile(User u, JsonObject m) {
        for (String k : new String[]{"nickname", "truename", "school", "title", "Myself", "bd", "freetime", "sortids",
                "Mobile", "Oicq", "email"}) {
            if (m.has(k) && !m.get(k).isJsonNull()) {
                try { User.class.getField(k).set(u, m.get(k).getAsString()); } catch (Exception ignored) { }
            }
        }
        for (String k : new String[]{"sex", "xueli", "worklevel", "height", "cityid", "isstudent", "hashealad"}) {
            if (m.has(k) && !m.get(k).isJsonNull()) {
                int v = BackendServer.toInt(m.get(k).getAsString());
                if (k.equals("sex")) v = Math.max(0, Math.min(1, v));
                if (k.equals("xueli") || k.equals("worklevel")) v = Math.max(0, Math.min(5, v));
                try { User.class.getField(k).setInt(u, v); } catch (Exception ignored) { }
            }
        }
    }

    private static User newUser(Store st, String account, String password) {
        User u = new User();
        u.useremail = account;
        u.password = password;
        if (isMobile(account)) u.Mobile = account;
        if (isEmail(account)) u.email = account;
        u.userpic = PIC;
        st.addUser(u);
        if (u.nickname.isEmpty()) u.nickname = "用户" + u.uid;
        return u;
    }

    private static final String[][] PLATFORMS = {{"qquserid", "qqtoken"}, {"sinauserid", "sinatoken"}, {"renrenuserid", "renrentoken"}};

    private static String get(User u, String f) {
        try { return (String) User.class.getField(f).get(u); } catch (Exception e) { return ""; }
    }
    private static void set(User u, String f, String v) {
        try { User.class.getField(f).set(u, v); } catch (Exception ignored) { }
    }
    /** The user bound to any platform id in the request (other than except), else null. */
    private static User boundUser(Store st, Req r, User except) {
        for (String[] p : PLATFORMS) {
            String id = r.s(p[0]);
            if (id.isEmpty()) continue;
            User u = Store.find(st.users, x -> x != except && id.equals(get(x, p[0])));
            if (u != null) return u;
        }
        return null;
    }
    private static void attach(User u, Req r) {
        for (String[] p : PLATFORMS) {
            if (!r.s(p[0]).isEmpty()) { set(u, p[0], r.s(p[0])); set(u, p[1], r.s(p[1])); }
        }
    }

    static void register(BackendServer s, Store st) {
        String ua = "/phone/UserAction", ca = "/phone/CheckAction", pa = "/Phone/PushAction";

        // login
        s.on(ua, "Login", r -> {
            User u = st.byAccount(r.s("account"));
            if (u == null) return msg(101, "帐号不存在");
            if (!u.password.equals(r.s("password"))) return msg(102, "帐号/密码不正确");
            return json(userJson(u, r.s("password"), r));
        });
        // registration
        for (String action : new String[]{"Reg", "RegByFree"}) {
            boolean checkCode = action.equals("Reg");
            s.on(ua, action, r -> {
                String acc = r.s("account").trim(), pwd = r.s("password");
                if (!isMobile(acc) && !isEmail(acc)) return msg(103, "请输入正确的手机号或邮箱");
                if (pwd.isEmpty()) return msg(104, "请输入密码");
                if (st.byAccount(acc) != null) return msg(102, "该帐号已注册");
                if (checkCode && isMobile(acc) && !st.useSmsCode(acc, r.s("sms_code"))) return msg(101, "验证码不正确");
                User u = newUser(st, acc, pwd);
                u.userid = r.s("bduserid");
                u.channelid = r.s("channelid");
                u.introducer = r.i("introducer");
                u.versioncode = r.i("version");
                return json(userJson(u, pwd, r));
            });
        }
        // social login: 120 when no user is bound to the platform id
        s.on(ua, "ThirdPartyLogin", r -> {
            if (r.s("qquserid").isEmpty() && r.s("sinauserid").isEmpty() && r.s("renrenuserid").isEmpty())
                return msg(101, "缺少第三方帐号信息", "");
            User u = boundUser(st, r, null);
            if (u == null) return msg(120, "该帐号尚未绑定", "");
            attach(u, r);
            return json(userJson(u, u.password, r));
        });
        // social registration / binding to an account
        s.on(ua, "ThirdPartyReg", r -> {
            String acc = r.s("account").trim(), pwd = r.s("password");
            User u;
            if (!acc.isEmpty()) {
                u = st.byAccount(acc);
                if (u != null && !u.password.equals(pwd)) return msg(102, "帐号或密码错误", "");
                User other = boundUser(st, r, u);
                if (other != null) return msg(103, "该第三方帐号已绑定其他帐号", "");
                if (u == null) {
                    if (!isMobile(acc) && !isEmail(acc)) return msg(104, "请输入正确的手机号或邮箱", "");
                    if (pwd.isEmpty()) return msg(105, "请输入密码", "");
                    u = newUser(st, acc, pwd);
                    u.introducer = r.i("introducer");
                    u.versioncode = r.i("version");
                }
            } else {
                u = boundUser(st, r, null);
                if (u == null) {
                    String id = !r.s("qquserid").isEmpty() ? "qq_" + r.s("qquserid")
                            : !r.s("sinauserid").isEmpty() ? "sina_" + r.s("sinauserid") : "renren_" + r.s("renrenuserid");
                    if (id.endsWith("_")) return msg(101, "缺少第三方帐号信息", "");
                    u = newUser(st, id, st.hex(4));
                    u.introducer = r.i("introducer");
                    u.versioncode = r.i("version");
                }
            }
            attach(u, r);
            if (!r.s("username").isEmpty() && u.nickname.startsWith("用户")) u.nickname = r.s("username");
            if (r.s("userpic").startsWith("http") && u.userpic.equals(PIC)) u.userpic = r.s("userpic");
            return json(userJson(u, u.password, r));
        });
        // bind a platform id to the logged-in account (type oicq/sina/renren; "" = first free slot)
        s.on(ua, "ThirdBinding", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            String id = r.s("appid"), type = r.s("type").toLowerCase();
            if (id.isEmpty()) return msg(102, "缺少第三方帐号信息");
            int slot = type.startsWith("qq") || type.equals("oicq") ? 0 : type.equals("sina") ? 1 : type.equals("renren") ? 2 : -1;
            if (slot < 0) {
                if (!type.isEmpty()) return msg(103, "不支持的绑定类型");
                for (int i = 0; i < 3 && slot < 0; i++) if (get(u, PLATFORMS[i][0]).isEmpty()) slot = i;
                if (slot < 0) return msg(104, "已绑定所有平台");
            }
            String[] p = PLATFORMS[slot];
            User other = Store.find(st.users, x -> x != u && id.equals(get(x, p[0])));
            if (other != null) return msg(105, "该第三方帐号已绑定其他帐号");
            set(u, p[0], id);
            set(u, p[1], r.s("apptoken"));
            return msg(0, "已成功绑定");
        });
        s.on(ca, "CheckBinding", r -> {
            User u = who(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("oicq", u != null && !u.qquserid.isEmpty());
            o.addProperty("sina", u != null && !u.sinauserid.isEmpty());
            o.addProperty("renren", u != null && !u.renrenuserid.isEmpty());
            return json(o);
        });
        // push ids
        s.on(ua, "Binding", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            u.userid = r.s("bduserid");
            u.channelid = r.s("channelid");
            return msg(200, "ok");
        });
        s.on(ua, "UpdateTrueName", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            if (!r.s("name").isEmpty()) u.truename = r.s("name");
            if (!r.s("mobile").isEmpty()) u.Mobile = r.s("mobile");
            return msg(200, "已保存");
        });
        // profile from the gson usermodel
        s.on(ua, "Upd", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            JsonElement e = JsonParser.parseString(r.s("user").isEmpty() ? "{}" : r.s("user"));
            if (!e.isJsonObject()) return msg(102, "资料格式不正确");
            applyProfile(u, e.getAsJsonObject());
            return msg(200, "已保存");
        });
        // multiplexed by type
        s.on("/phone/mobileuser", r -> {
            switch (r.s("type")) {
                case "updateuser": {
                    JsonObject m = r.json != null && r.json.has("model") && r.json.get("model").isJsonObject()
                            ? r.json.getAsJsonObject("model") : null;
                    if (m == null) return txt("0");
                    String acc = m.has("useremail") && !m.get("useremail").isJsonNull() ? m.get("useremail").getAsString() : "";
                    String pwd = m.has("password") && !m.get("password").isJsonNull() ? m.get("password").getAsString() : "";
                    User u = st.auth(acc, pwd);
                    if (u == null) return txt("0");
                    applyProfile(u, m);
                    return txt("1");
                }
                case "modifypsw": {
                    User u = st.auth(r.s("email", "account", "useremail"), r.s("oldpsw"));
                    if (u == null) return msg(101, "原密码不正确", "");
                    if (r.s("newpsw").isEmpty()) return msg(102, "新密码不能为空", "");
                    u.password = r.s("newpsw");
                    return msg(200, "密码修改成功", u.password);
                }
                case "userbalance":
                    return json(ledgerJson(Store.page(st.ledger(r.i("uid"), "kubi"), r.page("pindex"), 30), false));
                case "usermoney":
                    return json(ledgerJson(Store.page(st.ledger(r.i("uid"), "money"), r.page("pindex"), 30), true));
                default:
                    return msg(400, "unknown type: " + r.s("type"));
            }
        });
        // issue an SMS code
        s.on("/phone/mobileidentifying", r -> {
            String m = r.s("mobile").trim();
            if (!isMobile(m)) return msg(101, "请输入正确的手机号", "");
            st.issueSmsCode(m);
            return msg(200, "验证码已发送", "");
        });
        // reset the password with an SMS code
        s.on("/phone/mobileforgetpsw", r -> {
            String m = r.s("mobile").trim();
            User u = st.byAccount(m);
            if (u == null) return msg(102, "该手机号未注册", "");
            if (r.s("psw").isEmpty()) return msg(103, "密码不能为空", "");
            if (!st.useSmsCode(m, r.s("validatecode"))) return msg(101, "验证码不正确", "");
            u.password = r.s("psw");
            return msg(200, "密码已重置", u.password);
        });
        // reset after the third-party SMS check (code is not ours to verify)
        s.on(ca, "modifypsw", r -> {
            User u = st.byAccount(r.s("account").trim());
            if (u == null) return msg(102, "该手机号未注册", "");
            if (r.s("password").isEmpty()) return msg(103, "密码不能为空", "");
            u.password = r.s("password");
            return msg(200, "密码修改成功", u.password);
        });
        s.on(ca, "FreeOrPay", r -> txt(st.config.freeorpay));
        // refresh/identify the device user
        s.on("/phone/mobilenewuser", r -> {
            String acc = r.s("useremail").trim(), pwd = r.s("password"), bd = r.s("bduserid");
            User u = st.auth(acc, pwd);
            String reply = pwd;
            if (u == null) {
                User byAcc = st.byAccount(acc);
                User byBd = st.byPushId(bd);
                if (byAcc != null) {
                    // the device is known by its push ids: hand back the stored credentials
                    if (!(byAcc == byBd || (!byAcc.channelid.isEmpty() && byAcc.channelid.equals(pwd)))) return txt("");
                    u = byAcc;
                } else if (acc.isEmpty() && byBd != null) {
                    u = byBd;
                } else {
                    u = newUser(st, acc.isEmpty() ? "anon" + st.nextUid() + "@device.local" : acc, pwd.isEmpty() ? st.hex(4) : pwd);
                }
                reply = u.password;
            }
            if (!bd.isEmpty()) u.userid = bd;
            if (!r.s("channelid").isEmpty()) u.channelid = r.s("channelid");
            if (r.i("versioncode") > 0) u.versioncode = r.i("versioncode");
            if (u.introducer == 0) u.introducer = r.i("introducer");
            return json(userJson(u, reply, r));
        });
        // resume (no credentials of that user)
        s.on("/team/getoneuserjianli", r -> {
            User u = st.user(r.i("uid"));
            if (u == null) return txt("");
            JsonObject o = userJson(u, "", r);
            for (String[] p : PLATFORMS) { o.addProperty(p[0], ""); o.addProperty(p[1], ""); }
            return json(o);
        });
        // avatar upload (Base64 JPEG); "1" = not logged in
        s.on("/phone/mobileuserhead", r -> {
            User u = st.auth(r.s("useremail"), r.s("password"));
            if (u == null) return txt("1");
            byte[] img;
            try { img = Base64.getMimeDecoder().decode(r.s("myhead")); } catch (Exception e) { img = new byte[0]; }
            if (img.length == 0) return txt("");
            u.userpic = st.saveUpload("head", "head_" + u.uid + ".jpg", "image/jpeg", img);
            return txt(u.userpic);
        });
        s.on("/phone/mobileupdcity", r -> {
            User u = st.auth(r.s("useremail"), r.s("password"));
            if (u == null) u = st.byPushId(r.s("bduserid"));
            if (u == null || r.i("city") <= 0) return txt("0");
            u.cityid = r.i("city");
            return txt("1");
        });
        s.on("/phone/mobileuserregaddr", r -> {
            User u = st.auth(r.s("useremail"), r.s("password"));
            if (u == null) return txt("0");
            u.addr = r.s("addr");
            return txt("1");
        });

        s.on("/phone/mobilegetonebalance", r -> {
            User u = st.user(r.i("uid"));
            if (u == null) return txt("");
            JsonObject o = new JsonObject();
            o.addProperty("money", u.usermoney);
            o.addProperty("balance", u.balance);
            return json(o);
        });
        s.on(ua, "GetMoneyAndCredit", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            JsonObject o = new JsonObject();
            o.addProperty("money", u.usermoney);
            o.addProperty("credit", u.usercredit);
            return json(o);
        });
        s.on(ca, "getFrozenMoney", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            JsonObject o = new JsonObject();
            o.addProperty("money", u.frozen);
            o.addProperty("credit", u.usercredit);
            return json(o);
        });
        // the employer freezes the wages of a job (wagefen x number of people)
        s.on("/phone/FrozenAction", "FrozenMoney", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            Store.Job j = st.job(r.i("id"));
            if (j == null || j.uid != u.uid) return msg(102, "没有找到您发布的该兼职");
            if (j.frozen > 0) return msg(103, "该兼职的工资已冻结");
            int amount = j.wagefen * Math.max(1, j.jobdetail == null ? 1 : j.jobdetail.number);
            if (amount <= 0) return msg(104, "该兼职没有设置工资");
            if (u.usermoney < amount) return msg(115, "余额不足，请先充值");
            st.addMoney(u, -amount, "冻结工资：" + j.title);
            u.frozen += amount;
            j.frozen = amount;
            return msg(200, "已冻结" + Store.yuan(amount) + "元");
        });
        // daily sign-in
        s.on(ca, "SignIn", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            int n = st.dailySign(u);
            return n < 0 ? msg(102, "今天已经签到过了") : msg(200, String.valueOf(n));
        });
        // sincerity deposit
        s.on(ca, "GetSincerity", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            JsonObject o = new JsonObject();
            o.addProperty("sincerity", u.sincerity);
            return json(o);
        });
        s.on(ca, "GetSincerityList", r -> {
            User u = who(st, r);
            return json(u == null ? new JsonArray() : ledgerJson(st.ledger(u.uid, "sincerity"), true));
        });
        s.on(ca, "AskSincerity", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            int c = st.askSincerity(u);
            return msg(c, c == 115 ? "余额不足，请先充值" : c == 102 ? "您已缴纳诚意金" : "诚意金缴纳成功");
        });
        s.on(ca, "DelSincerity", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            int c = st.delSincerity(u);
            return msg(c, c == 101 ? "您还没有缴纳诚意金" : c == 111 ? "请先设置提现信息" : "诚意金已退回到您的余额");
        });
        // the payment service's notice of a paid recharge (the payment stand-in sends it): out_trade_no
        // is "<uid>_<time>", total_fee in yuan; each trade is credited once
        s.on("/phone/AlipayNotify", r -> {
            String trade = r.s("out_trade_no");
            User u = st.user(BackendServer.toInt(trade.split("_")[0]));
            if (u == null || !"TRADE_SUCCESS".equals(r.s("trade_status")) || st.paidtrades.contains(trade)) return txt("fail");
            st.paidtrades.add(trade);
            st.addMoney(u, (int) Math.round(r.d("total_fee") * 100), "充值");
            return txt("success");
        });

        // messages
        for (String path : new String[]{"/phone/mobilemsg", "/phone/addmsg"}) {
            s.on(path, r -> {
                if (r.json == null || r.s("title").isEmpty()) return txt("0");
                Store.Message m = BackendServer.GSON.fromJson(r.json, Store.Message.class);
                m.id = Store.nextId(st.messages, x -> x.id);
                m.via = path.substring(path.lastIndexOf('/') + 1);
                if (m.thetime.isEmpty()) m.thetime = st.now();
                st.messages.add(m);
                return txt("1");
            });
        }
        // push settings and company subscriptions
        s.on(pa, "GetPushSet", r -> {
            User u = who(st, r);
            JsonObject o = new JsonObject();
            JsonArray comps = new JsonArray(), ids = new JsonArray();
            if (u != null) {
                for (int id : u.comlist) {
                    User c = st.user(id);
                    JsonObject co = new JsonObject();
                    co.addProperty("compid", id);
                    co.addProperty("compname", c == null ? "" : companyName(c));
                    comps.add(co);
                    ids.add(id);
                }
            }
            o.add("companylist", comps);
            o.addProperty("sort", u == null ? "" : u.pushsort != null ? u.pushsort : u.sortids);
            o.add("comlist", ids);
            return json(o);
        });
        s.on(pa, "SetPushSort", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            u.pushsort = r.s("sortids").replace(" ", "");
            return msg(200, "推送设置已保存");
        });
        s.on(pa, "SetPushCom", r -> {
            User u = who(st, r);
            if (u == null) return denied();
            int id = r.i("comuid");
            if (r.s("type").equalsIgnoreCase("Add")) {
                User c = st.user(id);
                if (c == null || c.usertype != 2) return msg(102, "没有找到该商家");
                if (!u.comlist.contains(id)) u.comlist.add(id);
                return msg(200, "已订阅" + companyName(c));
            }
            if (!u.comlist.remove(Integer.valueOf(id))) return msg(103, "没有订阅该商家");
            return msg(200, "已取消订阅");
        });
        // count = 1 when the caller subscribes to the company (the client shows cancel then)
        s.on(pa, "GetCompanyList", r -> {
            User u = who(st, r);
            int city = r.i("cityid");
            boolean filter = st.city(city) != null;
            List<JsonObject> rows = new ArrayList<>();
            for (User c : st.users) {
                if (c.usertype != 2) continue;
                long n = st.jobs.stream().filter(j -> j.uid == c.uid && !j.deleted && (!filter || j.cityid == city)).count();
                if (filter && n == 0 && c.cityid != city) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", c.uid);
                o.addProperty("level", c.usergrade);
                o.addProperty("name", companyName(c));
                o.addProperty("count", u != null && u.comlist.contains(c.uid) ? 1 : 0);
                rows.add(o);
            }
            JsonArray a = new JsonArray();
            Store.page(rows, r.page("index"), 20).forEach(a::add);
            return json(a);
        });
        // reverse geocoder (MapGetPointActivity, setting jzk.geocoderurl): the nearest address the
        // backend knows (jobs, users, track points) within 2 km, in the map service's answer form
        s.on("/geocoder/v2", r -> {
            String[] ll = r.s("location").split(",");
            double lat = 0, lng = 0;
            try { lat = Double.parseDouble(ll[0].trim()); lng = Double.parseDouble(ll[1].trim()); } catch (Exception e) { }
            String best = null;
            double bestKm = 2;
            List<Object[]> places = new ArrayList<>();
            for (Store.Job j : st.jobs) places.add(new Object[]{j.addr, j.lat, j.lng});
            for (User x : st.users) places.add(new Object[]{x.addr, x.lat, x.lng});
            for (Store.Track t : st.tracks) places.add(new Object[]{t.addr, t.lat, t.lng});
            for (Object[] p : places) {
                double km = Store.km(lat, lng, (double) p[1], (double) p[2]);
                if (p[0] != null && !((String) p[0]).isEmpty() && km <= bestKm) { best = (String) p[0]; bestKm = km; }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", best == null ? 1 : 0);
            if (best != null) {
                JsonObject res = new JsonObject(), loc = new JsonObject();
                loc.addProperty("lat", lat);
                loc.addProperty("lng", lng);
                res.add("location", loc);
                res.addProperty("formatted_address", best);
                o.add("result", res);
            } else {
                o.addProperty("message", "no result");
            }
            return json(o);
        });
        // chat token
        s.on(ca, "GetRYToken", r -> {
            User u = who(st, r);
            return u == null ? denied() : msg(200, st.chatToken(u));
        });
    }

    static String companyName(User c) {
        return !c.company.isEmpty() ? c.company : !c.nickname.isEmpty() ? c.nickname : c.useremail;
    }
}
