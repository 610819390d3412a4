// Replacement for the app's backend (a test/dev stand-in, not the real service):
// the in-memory state, loaded from seed.json, and the rules that change it.
// Every collection is public so a test can seed and inspect it. Money is in fen.
package jianzhi.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    // ---------------- model ----------------
    public static class User {
        public int uid, sex, usergrade, usermoney, usertype = 1, usercredit, isstudent, introducer, xueli, height,
                cityid, versioncode, hashealad, worklevel, balance;
        public String useremail = "", password = "", email = "", nickname = "", truename = "", school = "", title = "",
                bd = "", channelid = "", userid = "", Mobile = "", Oicq = "", Myself = "", freetime = "",
                userpic = "", sortids = "", qquserid = "", qqtoken = "", sinauserid = "", sinatoken = "",
                renrenuserid = "", renrentoken = "";
        // not part of usermodel
        public String company = "", addr = "", lastsign = "", withdrawinfo = "", pushsort;
        public double lat, lng;
        public int sincerity, frozen;
        public List<Integer> comlist = new ArrayList<>();
    }

    public static class Category { public int id; public String name = ""; }
    public static class Area { public int id; public String name = ""; }
    public static class City { public int id; public String name = ""; public List<Area> areas = new ArrayList<>(); }

    /** Ptjobmodel.extendjob */
    public static class JobDetail {
        public int ptjobid, genderlimit = -1, getmoneytype, hastask, healthlimit, heightlimit, number, paytype, regnumber;
        public String agelimit = "", daysworktime = "", faceaddr = "", facetime = "", workendtime = "", workstarttime = "";
    }

    public static class Job {
        public int id, uid, sortid, areaid, cityid, times, ispass, lv, balance, wagefen, frozen;
        public String title = "", company = "", type = "", comtype = "", guimo = "", hangye = "", addr = "",
                gongzi = "", details = "", linkman = "", mobile = "", phone = "", Oicq = "", starttime = "",
                myad = "", created = "";
        public double lat, lng;
        public boolean Reliable, deleted;
        public JobDetail jobdetail;
    }

    public static class Application { public int uid, jobid, status; public String time = ""; }
    public static class Favourite { public int uid, jobid; public String time = ""; }
    public static class Contact { public int uid, jobid, type; public String time = ""; }
    public static class View { public int uid, comuid; public String time = ""; }
    public static class Comment { public int id, ptjobid, uid, score; public String name = "", comment = "", thetime = ""; }
    public static class Reply { public int id, commentid, uid, touid; public String name = "", body = "", thetime = ""; public boolean zhao; }
    public static class Report { public String kind = "job", content = "", time = ""; public int targetid, uid; }
    /** Msgmodel as sent, plus the endpoint it came through. */
    public static class Message {
        public int id, fromto;
        public String channelid = "", detail = "", linkman = "", name = "", theimg = "", thetime = "", title = "", userid = "", via = "";
    }
    /** One line of a log: kind = kubi | money | sincerity; amount signed (fen for money/sincerity). */
    public static class Ledger { public int uid, amount; public String kind = "", time = "", type = ""; }
    public static class DailySign { public int uid, amount; public String date = ""; }
    public static class Attendance { public int id, uid, jobid, comuid; public String time = "", via = "", remark = ""; }
    public static class SignSession { public int jobid, comuid; public double lat, lng; public boolean open; public String token = "", time = ""; }
    public static class Leader {
        public int uid, typeid, credit, num, cityid;
        public String name = "", headpic = "", mobile = "", introduce = "", type = "";
    }
    public static class Membership { public int uid, leaderuid; public String time = ""; }
    public static class Team { public int id, master; public String name = ""; public List<Integer> members = new ArrayList<>(); }
    public static class Track { public int uid; public double lat, lng; public String addr = "", time = ""; }
    public static class TrackRequest { public int requester, target; public String time = ""; }
    public static class EarnStep {
        public int id, steptype;
        public String detail = "", btnname = "", jsonstr = "", imgurl = "";
        public boolean Required;
    }
    public static class EarnTask {
        public int id, groupid, uid, money, review, maxcount, days, type;
        public String name = "", publisher = "", detail = "", require = "", condition = "", surveyurl = "", imgurl = "", showtime = "", stop = "0";
        public boolean wenjuan;
        public float lat, lng;
        public List<EarnStep> steps = new ArrayList<>();
    }
    /** status: 0 under review, 1 passed, -1 failed. */
    public static class Submission {
        public int id, uid, earnid, status;
        public String detail = "", deviceid = "", updtime = "";
        public boolean forbidden;
        public List<String> files = new ArrayList<>();
    }
    public static class Urge { public int uid, earnid; public String time = ""; }
    public static class SmsCode { public String mobile = "", code = "", time = ""; }
    public static class Withdrawal { public int id, uid, amount; public String account = "", time = "", status = "pending"; }
    public static class Upload { public String path = "", type = ""; public byte[] data; }

    public static class Version {
        public boolean allshowad;
        public int minversion, oneid, secid, version;
        public String oneitem = "", secitem = "", body = "";
    }
    public static class HomeAds { public String hadurl = "", hadimg = "", ladurl = "", ladimg = ""; }
    public static class Banner { public String imgcode = "", imgurl = "", adurl = ""; public int outside, cityid; }
    public static class Recommend { public int cityid, jobid, type; public String gongzi = "", title = "", url = ""; public boolean reliable; }
    public static class Config {
        public Version cvision = new Version();
        public HomeAds homeads = new HomeAds();
        public String merchantsbottom = "", freeorpay = "0";
        public List<Banner> banners = new ArrayList<>();
        public List<Recommend> recommend = new ArrayList<>();
        /** fen credited by the daily sign-in, sincerity deposit (fen), 库币 for a review. */
        public int signinfen = 5, sincerityfen = 3000, reviewcoins = 30;
    }

    // ---------------- state ----------------
    public Config config = new Config();
    public List<Category> categories = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Job> jobs = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<Favourite> favourites = new ArrayList<>();
    public List<Contact> contacts = new ArrayList<>();
    public List<View> views = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Ledger> ledgers = new ArrayList<>();
    public List<DailySign> dailysigns = new ArrayList<>();
    public List<Attendance> attendance = new ArrayList<>();
    public List<SignSession> signsessions = new ArrayList<>();
    public List<Leader> leaders = new ArrayList<>();
    public List<Membership> memberships = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public List<Track> tracks = new ArrayList<>();
    public List<TrackRequest> trackrequests = new ArrayList<>();
    public List<EarnTask> earntasks = new ArrayList<>();
    public List<Submission> submissions = new ArrayList<>();
    public List<Urge> urges = new ArrayList<>();
    public List<SmsCode> smscodes = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    /** Recharge trade numbers already credited (payment notices). */
    public List<String> paidtrades = new ArrayList<>();
    /** uid → chat (IM) token. */
    public Map<Integer, String> chattokens = new LinkedHashMap<>();
    /** path ("/up/...") → uploaded file; served back under that path. */
    public transient Map<String, Upload> uploads = new LinkedHashMap<>();
    /** The placeholder image served for every /c/img/... path. */
    public transient byte[] placeholder = new byte[0];
    /** The placeholder package (placeholder.apk beside seed.json) served for every apk download. */
    public transient byte[] apk = new byte[0];
    /** Time source, replaceable by tests (daily sign-in, "today" checks). */
    public transient Clock clock = Clock.systemDefaultZone();
    private transient SecureRandom random = new SecureRandom();

    /** Job lists are 20 per page (the client ends paging on a page shorter than 20). */
    public transient int jobPageSize = 20;

    public static Store load(Path seed, Path imgDir) throws IOException {
        if (!Files.exists(seed)) System.err.println("seed not found, starting empty: " + seed.toAbsolutePath());
        Store s = Files.exists(seed)
                ? BackendServer.GSON.fromJson(Files.readString(seed, StandardCharsets.UTF_8), Store.class) : new Store();
        byte[] png = BackendServer.readAll(imgDir.resolve("placeholder.png"));
        if (png != null) s.placeholder = png;
        byte[] apk = BackendServer.readAll(seed.resolveSibling("placeholder.apk"));
        if (apk != null) s.apk = apk;
        return s;
    }

    // ---------------- time ----------------
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public String now() { return LocalDateTime.now(clock).format(TS); }
    public String today() { return LocalDateTime.now(clock).toLocalDate().toString(); }

    // ---------------- lookups ----------------
    static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }
    public User user(int uid) { return find(users, u -> u.uid == uid); }
    public User byAccount(String acc) {
        if (acc == null || acc.isEmpty()) return null;
        User u = find(users, x -> x.useremail.equalsIgnoreCase(acc));
        return u != null ? u : find(users, x -> acc.equals(x.Mobile));
    }
    /** The user whose account and password match, else null. */
    public User auth(String acc, String pwd) {
        User u = byAccount(acc);
        return u != null && u.password.equals(pwd) ? u : null;
    }
    public User byPushId(String bduserid) {
        return bduserid == null || bduserid.isEmpty() ? null : find(users, u -> bduserid.equals(u.userid));
    }
    public Job job(int id) { return find(jobs, j -> j.id == id); }
    public EarnTask task(int id) { return find(earntasks, t -> t.id == id); }
    public Leader leader(int uid) { return find(leaders, l -> l.uid == uid); }
    public Team team(int id) { return find(teams, t -> t.id == id); }
    public String categoryName(int id) { Category c = find(categories, x -> x.id == id); return c == null ? "" : c.name; }
    public City city(int id) { return find(cities, c -> c.id == id); }
    public String cityName(int id) { City c = city(id); return c == null ? "" : c.name; }
    public String areaName(int id) {
        for (City c : cities) for (Area a : c.areas) if (a.id == id) return a.name;
        return "";
    }
    public Application application(int uid, int jobid) { return find(applications, a -> a.uid == uid && a.jobid == jobid); }
    public Submission submission(int uid, int earnid) { return find(submissions, s -> s.uid == uid && s.earnid == earnid); }
    public List<Ledger> ledger(int uid, String kind) {
        List<Ledger> out = new ArrayList<>();
        for (int i = ledgers.size() - 1; i >= 0; i--) {
            Ledger l = ledgers.get(i);
            if (l.uid == uid && l.kind.equals(kind)) out.add(l);
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------- ids ----------------
    public int nextUid() { return users.stream().mapToInt(u -> u.uid).max().orElse(0) + 1; }
    static <T> int nextId(List<T> list, java.util.function.ToIntFunction<T> id) {
        return list.stream().mapToInt(id).max().orElse(0) + 1;
    }
    public User addUser(User u) {
        if (u.uid == 0) u.uid = nextUid();
        users.add(u);
        return u;
    }
    public Job addJob(Job j) {
        if (j.id == 0) j.id = nextId(jobs, x -> x.id);
        if (j.created.isEmpty()) j.created = now();
        jobs.add(j);
        return j;
    }

    // ---------------- SMS codes ----------------
    /** Issues a 6-digit code for the mobile and prints it (there is no real SMS). */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        SmsCode c = new SmsCode();
        c.mobile = mobile; c.code = code; c.time = now();
        smscodes.add(c);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }
    /** The last code issued for the mobile, or null. */
    public String lastSmsCode(String mobile) {
        for (int i = smscodes.size() - 1; i >= 0; i--) if (smscodes.get(i).mobile.equals(mobile)) return smscodes.get(i).code;
        return null;
    }
    /** True when code is the last one issued for mobile; a matched code is used up. */
    public boolean useSmsCode(String mobile, String code) {
        String last = lastSmsCode(mobile);
        if (last == null || !last.equals(code == null ? "" : code.trim())) return false;
        smscodes.removeIf(c -> c.mobile.equals(mobile));
        return true;
    }

    // ---------------- money / coins ----------------
    public void log(int uid, String kind, int amount, String type) {
        Ledger l = new Ledger();
        l.uid = uid; l.kind = kind; l.amount = amount; l.type = type; l.time = now();
        ledgers.add(l);
    }
    /** Changes usermoney (fen) and logs it. */
    public void addMoney(User u, int fen, String why) { u.usermoney += fen; log(u.uid, "money", fen, why); }
    /** Changes the 库币 balance and logs it. */
    public void addCoins(User u, int n, String why) { u.balance += n; log(u.uid, "kubi", n, why); }

    /** Daily sign-in: the fen credited, or -1 when the user already signed today. */
    public int dailySign(User u) {
        String d = today();
        if (find(dailysigns, s -> s.uid == u.uid && s.date.equals(d)) != null) return -1;
        DailySign s = new DailySign();
        s.uid = u.uid; s.date = d; s.amount = config.signinfen;
        dailysigns.add(s);
        u.lastsign = d;
        addMoney(u, s.amount, "每日签到");
        return s.amount;
    }

    /** Pays the sincerity deposit: 115 when usermoney is short, 102 when already paid, 200 when paid. */
    public int askSincerity(User u) {
        if (u.sincerity > 0) return 102;
        int fee = config.sincerityfen;
        if (u.usermoney < fee) return 115;
        addMoney(u, -fee, "缴纳诚意金");
        u.sincerity = fee;
        log(u.uid, "sincerity", fee, "缴纳诚意金");
        return 200;
    }
    /** Takes the deposit back: 101 nothing paid, 111 no withdraw info yet, 110 returned to usermoney. */
    public int delSincerity(User u) {
        if (u.sincerity <= 0) return 101;
        if (u.withdrawinfo.isEmpty()) return 111;
        int fee = u.sincerity;
        u.sincerity = 0;
        log(u.uid, "sincerity", -fee, "提出诚意金");
        addMoney(u, fee, "诚意金退回");
        return 110;
    }

    // ---------------- applications ----------------
    /** Applies uid to the job; returns the message the client shows ("申请成功" on success). */
    public String apply(int uid, int jobid) {
        User u = user(uid);
        Job j = job(jobid);
        if (u == null) return "请先登录";
        if (j == null || j.deleted) return "该信息已被举报或删除";
        if (j.uid == uid) return "不能申请自己发布的兼职";
        if (application(uid, jobid) != null) return "您已经申请过该兼职";
        if (j.ispass == 2) return "该兼职已招满";
        if (j.ispass == 3) return "该兼职已过期";
        if (u.balance < j.balance) return "库币不足，申请该兼职需要" + j.balance + "库币";
        Application a = new Application();
        a.uid = uid; a.jobid = jobid; a.status = 0; a.time = now();
        applications.add(a);
        if (j.balance > 0) addCoins(u, -j.balance, "申请兼职：" + j.title);
        refreshFull(j);
        return "申请成功";
    }
    /** Cancels an application (no coin refund). */
    public boolean cancelApply(int uid, int jobid) {
        boolean removed = applications.removeIf(a -> a.uid == uid && a.jobid == jobid);
        Job j = job(jobid);
        if (removed && j != null) refreshFull(j);
        return removed;
    }
    /** Sets an application's status (0 pending, 1 finished, 2 reviewed). */
    public boolean setApplicationStatus(int uid, int jobid, int status) {
        Application a = application(uid, jobid);
        if (a == null) return false;
        a.status = status;
        return true;
    }
    private void refreshFull(Job j) {
        int n = (int) applications.stream().filter(a -> a.jobid == j.id).count();
        if (j.jobdetail != null) {
            j.jobdetail.regnumber = n;
            if (j.jobdetail.number > 0) {
                if (n >= j.jobdetail.number && j.ispass == 0) j.ispass = 2;
                else if (n < j.jobdetail.number && j.ispass == 2) j.ispass = 0;
            }
        }
    }
    public List<Application> applicants(int jobid) {
        List<Application> out = new ArrayList<>();
        for (Application a : applications) if (a.jobid == jobid) out.add(a);
        return out;
    }

    // ---------------- favourites ----------------
    public boolean isFavourite(int uid, int jobid) { return find(favourites, f -> f.uid == uid && f.jobid == jobid) != null; }
    public boolean addFavourite(int uid, int jobid) {
        if (isFavourite(uid, jobid) || job(jobid) == null) return false;
        Favourite f = new Favourite();
        f.uid = uid; f.jobid = jobid; f.time = now();
        favourites.add(f);
        return true;
    }
    public boolean removeFavourite(int uid, int jobid) { return favourites.removeIf(f -> f.uid == uid && f.jobid == jobid); }

    // ---------------- attendance ----------------
    public boolean signedToday(int uid, int jobid) {
        String d = today();
        return find(attendance, a -> a.uid == uid && a.jobid == jobid && a.time.startsWith(d)) != null;
    }
    public Attendance addAttendance(int uid, Job j, String via, String remark) {
        Attendance a = new Attendance();
        a.id = nextId(attendance, x -> x.id); a.uid = uid; a.jobid = j.id; a.comuid = j.uid; a.via = via; a.remark = remark; a.time = now();
        attendance.add(a);
        return a;
    }
    public SignSession session(int jobid) { return find(signsessions, s -> s.jobid == jobid); }
    /** The token of the sign QR code for (employer, job, day). */
    public static String qrToken(int comuid, int jobid, String date) { return md5("" + comuid + jobid + date + "YOUR_TOKEN_SALT"); }
    /** The JSON the employer's page shows as a QR code for today's sign-in. */
    public String qrPayload(int comuid, int jobid) {
        String d = today();
        return "{\"type\":\"sign\",\"comuid\":" + comuid + ",\"jobid\":" + jobid + ",\"time\":\"" + d
                + "\",\"token\":\"" + qrToken(comuid, jobid, d) + "\"}";
    }

    // ---------------- earn missions ----------------
    /** The status the task detail shows for this user: 1 passed, 0 under review, -1 failed, -3 full, 2 can start. */
    public int earnStatus(int uid, EarnTask t) {
        Submission s = submission(uid, t.id);
        if (s != null) return s.status;
        long n = submissions.stream().filter(x -> x.earnid == t.id).count();
        return t.maxcount > 0 && n >= t.maxcount ? -3 : 2;
    }
    /** Reviews a submission (1 passed: the task money goes to the user; -1 failed). */
    public boolean reviewSubmission(int uid, int earnid, int status) {
        Submission s = submission(uid, earnid);
        EarnTask t = task(earnid);
        if (s == null || t == null) return false;
        if (status == 1 && s.status != 1) addMoney(user(uid), t.money, "完成任务：" + t.name);
        s.status = status;
        s.updtime = now();
        return true;
    }

    // ---------------- misc ----------------
    public String chatToken(User u) {
        return chattokens.computeIfAbsent(u.uid, k -> k + ":" + hex(8));
    }
    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
    private transient int uploadSeq;
    /** Keeps an upload in memory and returns the path it is served under. */
    public String saveUpload(String dir, String name, String type, byte[] data) {
        String clean = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "");
        if (clean.isEmpty()) clean = "file.jpg";
        String path = "/up/" + dir + "/" + (++uploadSeq) + "_" + clean;
        Upload u = new Upload();
        u.path = path; u.type = type == null || type.isEmpty() ? "application/octet-stream" : type; u.data = data;
        uploads.put(path.toLowerCase(), u);
        return path;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().withUpperCase().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    /** fen → yuan text without trailing zeros (250 → "2.5"). */
    public static String yuan(int fen) {
        return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
