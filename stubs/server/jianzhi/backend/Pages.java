// Replacement for the app's backend (a test/dev stand-in, not the real service):
// the minimal HTML pages the app opens in its WebView. Each page defines the JS
// functions the app calls (androidload, setimgurl, loadsort, givepoint, androidupdateend); a page
// that does not know its user yet posts the account/password the app hands over to itself.
package jianzhi.backend;

import static jianzhi.backend.BackendServer.html;

import jianzhi.backend.BackendServer.Req;
import jianzhi.backend.Store.Job;
import jianzhi.backend.Store.User;

import java.util.List;

final class Pages {
    private Pages() { }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A whole page. user may be null (the page then asks the app for the login). */
    static String page(String title, String body, User user, Req r) {
        String self = esc(r.path);
        // data-uid "" = the page waits for the app's androidload(account, password) to post the login
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body data-uid=\"" + (user != null ? String.valueOf(user.uid)
                : body.contains("class=\"login\"") && !r.has("account") ? "" : "-") + "\">"
                + "<h1>" + esc(title) + "</h1>" + body
                + "<form id=\"login\" method=\"post\" action=\"" + self + "\" style=\"display:none\">"
                + "<input name=\"account\"><input name=\"password\"></form>"
                + "<script>var acc='',pwd='';"
                + "function androidload(a,p){acc=a;pwd=p;var f=document.getElementById('login');"
                + "if(document.body.getAttribute('data-uid')===''&&a){f.account.value=a;f.password.value=p;f.submit();}"
                + "var fs=document.querySelectorAll('input.acc');for(var i=0;i<fs.length;i++)fs[i].value=a;"
                + "fs=document.querySelectorAll('input.pwd');for(var i=0;i<fs.length;i++)fs[i].value=p;}"
                + "function setimgurl(u){var e=document.getElementById('img');if(e)e.value=u;}"
                + "function loadsort(n){var e=document.getElementById('sorts');if(e)e.value=n;}"
                + "function givepoint(lat,lng,addr){var e=document.getElementById('addr');if(e)e.value=addr;}"
                + "function androidupdateend(){}</script></body></html>";
    }

    /** Hidden credential fields, filled by androidload. */
    static String cred(User u) {
        return "<input type=\"hidden\" name=\"uid\" value=\"" + (u == null ? "" : u.uid) + "\">"
                + "<input type=\"hidden\" class=\"acc\" name=\"account\"><input type=\"hidden\" class=\"pwd\" name=\"password\">";
    }

    static String tail(Req r, String prefix) {
        String t = r.path.length() > prefix.length() ? r.path.substring(prefix.length()) : "";
        while (t.startsWith("/")) t = t.substring(1);
        while (t.endsWith("/")) t = t.substring(0, t.length() - 1);
        return t;
    }

    /** The page's user: posted account/password, else uid, else an id in the path (uid or push id). */
    static User who(Store st, Req r, String pathId) {
        User u = st.auth(r.s("account"), r.s("password"));
        if (u != null) return u;
        if (r.i("uid") > 0) return st.user(r.i("uid"));
        if (pathId != null && !pathId.isEmpty()) {
            u = pathId.matches("\\d+") ? st.user(Integer.parseInt(pathId)) : null;
            return u != null ? u : st.byPushId(pathId);
        }
        return null;
    }

    static String name(User u) { return !u.truename.isEmpty() ? u.truename : u.nickname; }

    static String resume(Store st, User u, Req r) {
        String[] xueli = {"不限", "初中", "高中", "大专", "本科", "研究生"};
        return "<img src=\"" + esc(r.abs(u.userpic.isEmpty() ? Users.PIC : u.userpic)) + "\" width=\"64\">"
                + "<p>姓名：" + esc(name(u)) + "</p><p>性别：" + (u.sex == 1 ? "男" : "女") + "</p>"
                + "<p>学校：" + esc(u.school) + "</p><p>学历：" + xueli[Math.max(0, Math.min(5, u.xueli))] + "</p>"
                + "<p>身高：" + u.height + "</p><p>城市：" + esc(st.cityName(u.cityid)) + "</p>"
                + "<p>空闲时间：" + esc(u.freetime) + "</p><p>自我介绍：" + esc(u.Myself) + "</p>"
                + "<p>信用：" + u.usercredit + "</p>";
    }

    static String jobList(Store st, List<Job> jobs, boolean manage) {
        if (jobs.isEmpty()) return "<p>暂无兼职</p>";
        StringBuilder b = new StringBuilder("<ul>");
        for (Job j : jobs) {
            b.append("<li class=\"job\" data-id=\"").append(j.id).append("\">").append(esc(j.title)).append(" · ")
                    .append(esc(j.gongzi)).append(" · ").append(esc(st.areaName(j.areaid)));
            if (manage) {
                b.append("<br>报名：").append(st.applicants(j.id).size()).append("人，今日签到：")
                        .append(st.attendance.stream().filter(a -> a.jobid == j.id && a.time.startsWith(st.today())).count())
                        .append("人<br>签到二维码内容：<code class=\"qr\">").append(esc(st.qrPayload(j.uid, j.id))).append("</code>");
            }
            b.append("</li>");
        }
        return b.append("</ul>").toString();
    }

    static List<Job> jobsOf(Store st, int uid) {
        return st.jobs.stream().filter(j -> j.uid == uid && !j.deleted).toList();
    }

    static String needLogin() { return "<p class=\"login\">请先登录</p>"; }

    static void register(BackendServer s, Store st) {
        // a user's resume: /phone/p_onejianli/{myUid}-{otherUid}
        s.prefix("/phone/p_onejianli", r -> {
            String[] ids = tail(r, "/phone/p_onejianli").split("-");
            User u = st.user(BackendServer.toInt(ids[ids.length - 1]));
            return html(page("个人简历", u == null ? "<p>未找到该用户信息</p>" : resume(st, u, r), st.user(BackendServer.toInt(ids[0])), r));
        });
        // company page with its jobs and a subscribe button (PushAction SetPushCom Add)
        s.prefix("/phone/company", r -> {
            User c = st.user(BackendServer.toInt(tail(r, "/phone/company")));
            if (c == null || c.usertype != 2) return html(page("商家主页", "<p>未找到该商家</p>", null, r));
            String body = "<p>商家：" + esc(Users.companyName(c)) + "</p><p>信用：" + c.usercredit + "</p>"
                    + jobList(st, jobsOf(st, c.uid), false)
                    + "<button id=\"subscribe\" onclick=\"var x=new XMLHttpRequest();x.open('POST','/Phone/PushAction');"
                    + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                    + "x.onload=function(){alert(JSON.parse(x.responseText).msg)};"
                    + "x.send('action=SetPushCom&type=Add&comuid=" + c.uid + "&account='+encodeURIComponent(acc)+'&password='+encodeURIComponent(pwd));\">"
                    + "订阅该商家</button>";
            return html(page(Users.companyName(c), body, c, r));
        });
        // credit of a user or a company
        s.prefix("/phone/usercredit", r -> {
            User u = who(st, r, tail(r, "/phone/usercredit"));
            if (u == null) return html(page("我的信用", needLogin(), null, r));
            boolean company = r.s("company").equals("company");
            String body = "<p>" + esc(company ? Users.companyName(u) : name(u)) + "</p><p>信用：" + u.usercredit + "</p>"
                    + (company ? "<p>发布兼职：" + jobsOf(st, u.uid).size() + "个</p>"
                    : "<p>报名兼职：" + st.applications.stream().filter(a -> a.uid == u.uid).count() + "次</p><p>签到："
                    + st.attendance.stream().filter(a -> a.uid == u.uid).count() + "次</p>");
            return html(page(company ? "商家信用" : "我的信用", body, u, r));
        });
        // invitations: users whose introducer is this user
        s.prefix("/phone/MySpread", r -> {
            User u = who(st, r, tail(r, "/phone/MySpread"));
            if (u == null) return html(page("推广赚钱", needLogin(), null, r));
            long n = st.users.stream().filter(x -> x.introducer == u.uid).count();
            return html(page("推广赚钱", "<p>您的邀请码：" + u.uid + "</p><p>已邀请：" + n + "人</p><p>城市："
                    + esc(st.cityName(r.i("cityid"))) + "</p>", u, r));
        });
        // employer management: jobs, applicants, today's sign QR payload
        s.prefix("/phone/ShopIndex", r -> {
            User u = who(st, r, tail(r, "/phone/ShopIndex"));
            if (u == null) return html(page("管理兼职", needLogin(), null, r));
            if (u.usertype != 2) return html(page("管理兼职", "<p>您还不是商家</p>", u, r));
            return html(page("管理兼职", "<p>" + esc(Users.companyName(u)) + "</p><p>冻结资金：" + Store.yuan(u.frozen) + "元</p>"
                    + jobList(st, jobsOf(st, u.uid), true), u, r));
        });
        // post a job (employer)
        s.prefix("/phone/fazhao", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("发布兼职", needLogin(), null, r));
            if (u.usertype != 2) return html(page("发布兼职", "<p>您还不是商家</p>", u, r));
            String note = "";
            if (r.method.equals("POST") && !r.s("title").trim().isEmpty()) {
                Job j = new Job();
                j.uid = u.uid; j.title = r.s("title").trim(); j.company = Users.companyName(u);
                j.sortid = r.i("sortid"); j.cityid = r.i("cityid") > 0 ? r.i("cityid") : u.cityid; j.areaid = r.i("areaid");
                j.gongzi = r.s("gongzi"); j.addr = r.s("addr"); j.details = r.s("details"); j.linkman = name(u); j.mobile = u.Mobile;
                j.starttime = st.today(); j.type = st.categoryName(j.sortid);
                st.addJob(j);
                note = "<p class=\"ok\">发布成功（编号 " + j.id + "）</p>";
            }
            StringBuilder sorts = new StringBuilder("<select name=\"sortid\">");
            for (Store.Category c : st.categories) sorts.append("<option value=\"").append(c.id).append("\">").append(esc(c.name)).append("</option>");
            return html(page("发布兼职", note + "<form method=\"post\">" + cred(u) + "<p>标题<input name=\"title\"></p><p>类别" + sorts
                    + "</select></p><p>城市编号<input name=\"cityid\" value=\"" + u.cityid + "\"></p><p>地区编号<input name=\"areaid\"></p>"
                    + "<p>工资<input name=\"gongzi\"></p><p>地址<input id=\"addr\" name=\"addr\"></p>"
                    + "<p>详情<textarea name=\"details\"></textarea></p><button>发布</button></form>", u, r));
        });
        // my people: who applied to my jobs
        s.prefix("/phone/talent", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("我的人员", needLogin(), null, r));
            StringBuilder b = new StringBuilder("<ul>");
            for (Store.Application a : st.applications) {
                Job j = st.job(a.jobid);
                User p = st.user(a.uid);
                if (j == null || p == null || j.uid != u.uid) continue;
                b.append("<li><a href=\"/phone/p_onejianli/").append(u.uid).append('-').append(p.uid).append("\">")
                        .append(esc(name(p))).append("</a> · ").append(esc(j.title)).append("</li>");
            }
            return html(page("我的人员", b.append("</ul>").toString(), u, r));
        });
        // find people: job seekers of the city
        s.prefix("/phone/jobwanted", r -> {
            User u = who(st, r, null);
            int city = r.i("cityid") > 0 ? r.i("cityid") : u == null ? 0 : u.cityid;
            StringBuilder b = new StringBuilder("<ul>");
            for (User p : st.users) {
                if (p.usertype != 1 || (city > 0 && p.cityid != city)) continue;
                b.append("<li><a href=\"/phone/p_onejianli/").append(u == null ? 0 : u.uid).append('-').append(p.uid).append("\">")
                        .append(esc(name(p))).append("</a> · ").append(esc(p.school)).append("</li>");
            }
            return html(page("直接找人", b.append("</ul>").toString(), u, r));
        });
        // company info (employer)
        s.prefix("/phone/usercompany", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("资料修改", needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && r.has("company")) {
                u.company = r.s("company").trim();
                if (r.has("mobile")) u.Mobile = r.s("mobile").trim();
                if (r.has("addr")) u.addr = r.s("addr").trim();
                note = "<p class=\"ok\">已保存</p>";
            }
            return html(page("资料修改", note + "<form method=\"post\">" + cred(u) + "<p>公司<input name=\"company\" value=\""
                    + esc(u.company) + "\"></p><p>电话<input name=\"mobile\" value=\"" + esc(u.Mobile) + "\"></p><p>地址<input id=\"addr\" name=\"addr\" value=\""
                    + esc(u.addr) + "\"></p><button>保存</button></form>", u, r));
        });
        s.prefix("/phone/about", r -> html(page("关于兼职库", "<p>兼职库：找兼职、发兼职。</p><p>当前版本：" + esc(r.s("v"))
                + "</p><p>最新版本号：" + st.config.cvision.version + "</p><p>城市：" + esc(st.cityName(r.i("cityid"))) + "</p>", null, r)));
        // withdraw info (alipay account + name)
        s.prefix("/phone/withdraw", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("修改提现信息", needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && !r.s("alipay").trim().isEmpty()) {
                u.withdrawinfo = r.s("alipay").trim() + " " + r.s("realname").trim();
                note = "<p class=\"ok\">提现信息已保存</p>";
            }
            return html(page("修改提现信息", note + "<p>当前：" + esc(u.withdrawinfo.isEmpty() ? "未设置" : u.withdrawinfo) + "</p>"
                    + "<form method=\"post\">" + cred(u) + "<p>支付宝帐号<input name=\"alipay\"></p><p>真实姓名<input name=\"realname\"></p>"
                    + "<button>保存</button></form>", u, r));
        });
        // withdraw money (yuan) from usermoney
        s.prefix("/phone/exchange", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("立即提现", needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && r.has("amount")) {
                int fen = (int) Math.round(r.d("amount") * 100);
                if (u.withdrawinfo.isEmpty()) note = "<p class=\"err\">请先设置提现信息</p>";
                else if (fen <= 0 || fen > u.usermoney) note = "<p class=\"err\">提现金额不正确</p>";
                else {
                    Store.Withdrawal w = new Store.Withdrawal();
                    w.id = Store.nextId(st.withdrawals, x -> x.id);
                    w.uid = u.uid; w.amount = fen; w.account = u.withdrawinfo; w.time = st.now();
                    st.withdrawals.add(w);
                    st.addMoney(u, -fen, "提现");
                    note = "<p class=\"ok\">已提交提现 " + Store.yuan(fen) + " 元</p>";
                }
            }
            return html(page("立即提现", note + "<p>余额：" + Store.yuan(u.usermoney) + "元</p><p>提现到："
                    + esc(u.withdrawinfo.isEmpty() ? "未设置" : u.withdrawinfo) + "</p><form method=\"post\">" + cred(u)
                    + "<p>金额（元）<input name=\"amount\"></p><button>提现</button></form>", u, r));
        });
        // wages: the user's applications
        s.prefix("/team/gongzi", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("挣工资", needLogin(), null, r));
            StringBuilder b = new StringBuilder("<p>余额：" + Store.yuan(u.usermoney) + "元</p><ul>");
            for (Store.Application a : st.applications) {
                Job j = st.job(a.jobid);
                if (a.uid == u.uid && j != null) b.append("<li>").append(esc(j.title)).append(" · ").append(esc(j.gongzi))
                        .append(" · ").append(a.status < 1 ? "进行中" : a.status == 1 ? "已完成" : "已评价").append("</li>");
            }
            return html(page("挣工资", b.append("</ul>").toString(), u, r));
        });
        // earnings from missions
        s.prefix("/team/zhuan", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("赚钱", needLogin(), null, r));
            StringBuilder b = new StringBuilder("<ul>");
            for (Store.Submission sub : st.submissions) {
                Store.EarnTask t = st.task(sub.earnid);
                if (sub.uid == u.uid && t != null) b.append("<li>").append(esc(t.name)).append(" · ").append(Store.yuan(t.money))
                        .append("元 · ").append(sub.status == 1 ? "已通过" : sub.status == 0 ? "审核中" : "未通过").append("</li>");
            }
            return html(page("赚钱", b.append("</ul>").toString(), u, r));
        });
        // publish an earn task; lists the user's own tasks
        s.prefix("/sec/fa", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("发布任务", needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && !r.s("name").trim().isEmpty()) {
                Store.EarnTask t = new Store.EarnTask();
                t.id = Store.nextId(st.earntasks, x -> x.id);
                t.uid = u.uid; t.name = r.s("name").trim(); t.publisher = name(u); t.detail = esc(r.s("detail"));
                t.money = (int) Math.round(r.d("money") * 100); t.days = 7; t.review = 3; t.showtime = st.today();
                Store.EarnStep step = new Store.EarnStep();
                step.id = 1; step.steptype = 2; step.detail = "请填写完成情况"; step.Required = true;
                t.steps.add(step);
                st.earntasks.add(t);
                note = "<p class=\"ok\">发布成功（编号 " + t.id + "）</p>";
            }
            StringBuilder b = new StringBuilder("<ul>");
            for (Store.EarnTask t : st.earntasks) if (t.uid == u.uid) b.append("<li>").append(esc(t.name)).append(" · ")
                    .append(Store.yuan(t.money)).append("元</li>");
            return html(page("发布任务", note + b + "</ul><form method=\"post\">" + cred(u) + "<p>任务名称<input name=\"name\"></p>"
                    + "<p>赏金（元）<input name=\"money\"></p><p>说明<textarea name=\"detail\"></textarea></p><button>发布</button></form>", u, r));
        });
        // "let jobs find you": the categories the user wants to be told about
        s.prefix("/beg/fadan", r -> {
            User u = who(st, r, null);
            if (u == null) return html(page("让兼职来找你", needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && r.has("sorts")) {
                u.sortids = r.s("sorts").replace(" ", "");
                u.pushsort = u.sortids;
                note = "<p class=\"ok\">已保存</p>";
            }
            StringBuilder names = new StringBuilder();
            for (int id : Jobs.idList(u.sortids)) names.append(esc(st.categoryName(id))).append(' ');
            return html(page("让兼职来找你", note + "<p>关注的类别：" + names + "</p><form method=\"post\">" + cred(u)
                    + "<p>类别编号<input id=\"sorts\" name=\"sorts\" value=\"" + esc(u.sortids) + "\"></p><button>保存</button></form>", u, r));
        });
        // survey of a questionnaire task: answering it is the submission
        s.prefix("/earn/survey", r -> {
            Store.EarnTask t = st.task(BackendServer.toInt(tail(r, "/earn/survey")));
            User u = who(st, r, null);
            if (t == null) return html(page("问卷", "<p>该任务不存在</p>", u, r));
            if (u == null) return html(page(t.name, needLogin(), null, r));
            String note = "";
            if (r.method.equals("POST") && !r.s("answer").trim().isEmpty()) {
                Store.Submission sub = st.submission(u.uid, t.id);
                if (sub == null) {
                    sub = new Store.Submission();
                    sub.id = Store.nextId(st.submissions, x -> x.id);
                    sub.uid = u.uid; sub.earnid = t.id;
                    st.submissions.add(sub);
                }
                if (sub.status != 1) { sub.status = 0; sub.detail = r.s("answer").trim(); sub.updtime = st.now(); }
                note = "<p class=\"ok\">提交成功</p>";
            }
            return html(page(t.name, note + "<div>" + t.detail + "</div><form method=\"post\">" + cred(u)
                    + "<p><textarea name=\"answer\"></textarea></p><button>提交</button></form>", u, r));
        });
        s.on("/", r -> html(page("兼职库", "<p>测试用后端</p>", null, r)));
        // the apk downloads (app update, a page's share download, the earn companion app): one placeholder file
        for (String apk : new String[] { "/c/jianzhiku.apk", "/vd9", "/c/zhongrenbang.apk" })
            s.on(apk, r -> new BackendServer.Out("application/vnd.android.package-archive", st.apk));
    }

}
