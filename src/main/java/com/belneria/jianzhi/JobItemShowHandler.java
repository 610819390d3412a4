/*
 * Runs on the job detail screen's looper and turns background results into UI updates, keyed by
 * msg.what. JobItemLoadThread and UserRefreshThread store a job on the activity and send 1. That
 * message redraws every detail view, saves a history row and wires the ad, company and address
 * listeners. JobItemLoadThread sends 4 when no further job comes back, and JobItemApplyThread
 * sends 7 with the server text. Codes 2, 3, 5 and 6 update the collection icon and the reply list
 * from their message objects. Each case reads the owning jobitemshow's fields directly, so those
 * fields must be set before the message is sent.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import belneria.adapter.CalendarAdapter;
import belneria.cache.BitmapCache;
import belneria.db.HistoryDao;
import belneria.model.Ptjobmodel;
import belneria.model.commentreply;
import belneria.model.historymodel;
import belneria.model.tclass;

import com.google.gson.Gson;
import com.jianzhiku.jianzhi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class JobItemShowHandler extends Handler {
	final jobitemshow owner;

	JobItemShowHandler(jobitemshow owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// Dismissed first so the dialog closes on every exit from this case, including the two
			// early breaks.
			owner.loadingDialog.dismiss();
			// JobItemLoadThread keeps the old job when its fetch fails. UserRefreshThread,
			// however, stores whatever getJobById returns, so a null can arrive this way.
			if (owner.job == null) {
				owner.refreshView.onLoadFailed();
				Toast.makeText(owner.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// An id of 0 marks a job that was reported or removed, and nothing further is drawn.
			if (owner.job.getid() == 0) {
				Toast.makeText(owner.getApplicationContext(), "该信息已被举报或删除！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (owner.job.getjobdetail() != null
					&& owner.job.getjobdetail().getptjobid() > 0) {
				owner.initLayout();
			}
			if (owner.job.getusercourd() == 0) {
				owner.remarkText
						.setText("凡是提出收取任何费用（会员费、进场费、体检费、服装押金、保证金等），"
								+ "绝对不能交，及时联系客服或是举报！！");
			}
			// 缓存最近查询的记录
			HistoryDao historyDao = new HistoryDao(owner);

			// A history row is written on every redraw, including the ones UserRefreshThread
			// triggers; msg and tel start at 0.
			historymodel history = new historymodel();
			history.setmobile(owner.job.getmobile());
			history.setmsg(0);
			history.settel(0);
			history.setphone(owner.job.getphone());
			history.setptjobid(owner.job.getid());
			history.settitle(owner.job.gettitle());
			history.settypes(owner.job.getsortname());
			history.setlink(owner.job.getlinkman());
			historyDao.saveHistory(history);
			Ptjobmodel.extendjob jobDetail = owner.job.getjobdetail();

			owner.applyUids = owner.job.getapplylist();

			// 已联系人数显示
			if (owner.job.getpiclist() != null
					&& owner.job.getpiclist().size() > 0) {
				owner.contactText.setText("已联系的人(" + owner.job.getpiclist().size()
						+ ")");
				owner.linkmanLayout.setJobId(owner.jobId);
				owner.linkmanLayout.showAvatars(owner.job.getpiclist(),
						owner.job.getapplylist());
				owner.applyLayout.setVisibility(View.VISIBLE);
			} else {
				owner.applyLayout.setVisibility(View.GONE);
			}

			// 判断是否包含详细信息
			if (jobDetail != null && jobDetail.getptjobid() > 0) {
				owner.extendLayout.setVisibility(View.VISIBLE);
				// Builds the requirement line from four optional parts, and a negative health,
				// height or gender value adds nothing. For example, health 1, height 165, age
				// "18-30" and gender 2 give "需要健康证   身高165以上  18-30   女".
				String yaoqius = "";
				if (jobDetail.gethealthlimit() > 0) {
					yaoqius = "需要健康证";
				} else if (jobDetail.gethealthlimit() == 0) {
					yaoqius = "健康证不限";
				}

				if (jobDetail.getheightlimit() > 0) {
					yaoqius += "   身高" + jobDetail.getheightlimit() + "以上";
				} else if (jobDetail.getheightlimit() == 0) {
					yaoqius += "   身高不限";
				}

				if (jobDetail.getagelimit() != null
						&& !jobDetail.getagelimit().equals("")) {
					yaoqius += "  " + jobDetail.getagelimit();
				}

				// Gender 0 means no limit, 1 means male, and any other non-negative value means
				// female.
				int genderLimit = jobDetail.getgenderlimit();
				yaoqius += genderLimit < 0 ? "" : genderLimit == 0 ? "   性别不限"
						: genderLimit == 1 ? "   男" : "   女";

				// The string is never null here. It is empty only when all four parts were
				// skipped, and then the requirement row is hidden.
				if (yaoqius == null || yaoqius.equals("")) {
					owner.findViewById(R.id.div_main_job_yaoqiu)
							.setVisibility(View.GONE);
				} else {
					owner.requirementText.setText(yaoqius);
				}
				owner.countText.setText(jobDetail.getnumber() + "");

				if (jobDetail.getworkendtime() != null
						&& !jobDetail.getworkendtime().equals("")) {
					owner.workTimeText.setText(jobDetail.getworkendtime());
					if (owner.job.getispass() == 3) { // 已过期
						owner.workTimeText
								.append(Html
										.fromHtml("(<font color='Red'>已过期</font>)"));
					}
				} else {
					owner.workTimeText.setText("长期有效");
				}
				if (jobDetail.gethastask() > 0) {
					owner.dixinText.setText("有底薪任务量");
				} else {
					owner.dixinText.setText("没有任务量");
				}
				// paytype indexes the four settlement labels, and an out-of-range value gives no
				// label. For example, paytype 1 with getmoneytype 0 gives "月结 ，现金支付".
				String paystr = "";
				String[] paytypestr = { "日结 ，", "月结 ，", "周结 ，",
				"活动完毕结算 ，" };
				int paytype = jobDetail.getpaytype();
				if (paytype < 0) {
					paystr = "";
				} else if (paytype > (paytypestr.length - 1)) {
					paystr = "";
				} else {
					paystr = paytypestr[jobDetail.getpaytype()];
				}
				if (jobDetail.getgetmoneytype() == 0) {
					paystr += "现金支付";
				} else if (jobDetail.getgetmoneytype() == 1) {
					paystr += "银行卡支付";
				}
				owner.settlementText.setText(paystr);
				if (owner.dateGrid != null
						&& jobDetail.getdaysworktime() != null) {
					// 日期选择框
					try {
						// daysworktime is a comma-separated list of day numbers, so "3,15,20"
						// becomes [3, 15, 20] for the calendar adapter. Any entry that is not an
						// integer throws, and the catch hides the grid and its divider.
						List<Integer> days = new ArrayList<Integer>();
						String selectedDays = jobDetail.getdaysworktime();
						String[] dates = selectedDays.split(",");
						for (String date : dates) {
							days.add(Integer.parseInt(date));
						}
						CalendarAdapter ca = new CalendarAdapter(owner.context,
								days);
						owner.dateGrid.setAdapter(ca);
						owner.dateGrid.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					owner.dateGrid.setVisibility(View.GONE);
					owner.daysDivider.setVisibility(View.GONE);
					}
				} else {
					owner.daysDivider.setVisibility(View.GONE);
				}
			} else {
				owner.extendLayout.setVisibility(View.GONE);
			}
			// Cleared before the append below so that a redraw does not stack a second title.
			owner.sendOneText.setText("");

			if (owner.job.getReliable()) {
				owner.senseView.setVisibility(View.VISIBLE);
			} else {
				owner.senseView.setVisibility(View.GONE);
			}
			owner.sendOneText.append(owner.job.gettitle());
			owner.startTimeText.setText(owner.job.getstarttime());
			String details = owner.job.getdetails();
			owner.numIdText.setText("兼职编号：" + owner.job.getid());
			owner.detailsText.setText(details);
			owner.salaryText.setText(owner.job.getgongzi());
			owner.hitsText.setText(owner.job.gettimes() + "");
			owner.linkmanText.setText(owner.job.getlinkman());
			// The mobile number is shown in preference to the landline phone.
			if (owner.job.getmobile() != null
					&& !owner.job.getmobile().equals("")) {
				owner.mobileText.setText(owner.job.getmobile());
			} else {
				owner.mobileText.setText(owner.job.getphone());
			}
			owner.addrText.setText(owner.job.getaddr());

			// myad is a JSON object with three keys. act is the class name for launchIntent, json
			// is a list of key/value pairs added as extras, and imgurl is the ad image, taken from
			// the bitmap cache or else loaded.
			if (owner.job.getmyad() != null
					&& !owner.job.getmyad().equals("")) {
				owner.launchIntent = new Intent();
				try {
					JSONObject jo = new JSONObject(owner.job.getmyad());
					String className = jo.getString("act");
					String json = jo.getString("json");
					String imgurl = jo.getString("imgurl");
					owner.launchIntent.setClassName(
							owner.getApplicationContext(), className);
					// 获取Gson工具
					Gson gson = new Gson();
					// 从json串中还原对象
					List<tclass> list = gson.fromJson(json,
							new TclassListTypeToken(this).getType());
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							owner.launchIntent.putExtra(list.get(i).getkey(),
									list.get(i).getvalue());
						}
					}
					owner.adView.setVisibility(View.VISIBLE);
					BitmapCache fm = new BitmapCache();
					Bitmap img = fm.getCachedBitmap(imgurl, owner);
					if (img != null) {
						owner.adView.setImageBitmap(img);
					} else {
						owner.adView.load(imgurl,
								imgurl);
					}
				} catch (Exception e) {
				}
				// Attached whenever myad is non-empty, even when parsing above threw and was
				// swallowed.
				owner.adView.setOnClickListener(new JobAdClickListener(this));
			} else {
				owner.adView.setVisibility(View.GONE);
			}

			// The address becomes clickable only when both coordinates are positive, with the
			// activity itself as the listener.
			if (owner.job.getlat() > 0 && owner.job.getlng() > 0) {
				owner.addrText.setOnClickListener(owner);
				owner.addrArrow.setOnClickListener(owner);
			}

			owner.fromText.setText("");
			// Only a positive uid gets the highlight colour and the company-page link.
			if (owner.job.getuid() > 0) {
				owner.fromText.setTextColor(owner.context.getResources().getColor(
						R.color.line_selected));
				owner.fromText.setOnClickListener(new CompanyInfoClickListener(this));
			} else {
				owner.fromText.setTextColor(owner.context.getResources().getColor(
						R.color.ui_color_info));
			}
			owner.fromText.append(owner.job.getcompany());
			// The level badge is an inline image whose name is ku_lv plus the level. For example,
			// level 3 asks imgGetter for ku_lv3.
			owner.fromText.append(Html.fromHtml("&nbsp; <img src=\"ku_lv"
					+ owner.job.getlv() + "\" />", owner.imgGetter, null));

			// Both branches below end the same way: the apply icon shows as pressed whenever the
			// user's uid is in the apply list, whatever usercourd is.
			if (owner.job.getapplylist() != null
					&& owner.job.getapplylist().contains(owner.user.getuid())) {
				if (owner.job.getusercourd() != 0) {
					if (owner.applyButton != null)
						owner.applyButton
								.setImageResource(R.drawable.icon_tab_apply_pressed);
				}
				else if (owner.job.getusercourd() == 0) {
					if (owner.job.getapplylist() != null
							&& owner.job.getapplylist().contains(
									owner.user.getuid())) {
						if (owner.applyButton != null)
							owner.applyButton
									.setImageResource(R.drawable.icon_tab_apply_pressed);
					}
				}
			}

			if (owner.job.getaddr() == null || owner.job.getaddr().equals(""))
				owner.findViewById(R.id.div_jobinfo_addr).setVisibility(
						View.GONE);
			// The phone is taken first and the mobile then overrides it, so the mobile wins when
			// both exist. The row is hidden when contactNumber ends up empty.
			if (owner.job.getphone() != null
					&& !owner.job.getphone().equals("")) {
				owner.contactNumber = owner.job.getphone();
			}
			if (owner.job.getmobile() != null
					&& !owner.job.getmobile().equals("")) {
				owner.contactNumber = owner.job.getmobile();
			}
			if (owner.contactNumber == null || owner.contactNumber.equals("")) {
				owner.findViewById(R.id.div_jobinfo_mobile).setVisibility(
						View.GONE);
			}
			if (owner.fromShare) {
				owner.contactEmployer();
			}
			// Posted rather than run now, so the scroll happens as a later message after all the
			// views above have been filled.
			owner.handler.post(new ScrollToTopRunnable(this));

		}
		break;
		case 2:
			Toast.makeText(owner.getApplicationContext(), "已取消收藏", Toast.LENGTH_SHORT)
					.show();
			if (owner.saveButton != null) {
				owner.saveButton
						.setImageResource(R.drawable.icon_tab_collection_normal);
			}
			break;
		case 3: {
			// The server text is shown with its double quotes removed. collected flips only when
			// the save button exists.
			String title = msg.obj.toString();
			title = title.replaceAll("\"", "");
			Toast.makeText(owner.getApplicationContext(), title, Toast.LENGTH_SHORT).show();
			if (owner.saveButton != null) {
				owner.collected = !owner.collected;
				if (owner.collected) {
					owner.saveButton
							.setImageResource(R.drawable.icon_tab_collection_pressed);
				} else {
					owner.saveButton
							.setImageResource(R.drawable.icon_tab_collection_normal);
				}
			}
		}
			break;
		case 4:
			String toastStr = "已到顶部";
			// Page 1 reports the bottom end and any other page reports the top.
			if (owner.page == 1) {
				owner.refreshView.onBottomReached();
				toastStr = "已到底部";
			} else
				owner.refreshView.onTopReached();
			Toast.makeText(owner.getApplicationContext(), toastStr, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// Only a Boolean true object selects the pressed icon; any other object shows the
			// normal one.
			boolean isShow = msg.obj.equals(true);
			if (isShow == true) {
				if (owner.saveButton != null) {
					owner.saveButton
							.setImageResource(R.drawable.icon_tab_collection_pressed);
				}
			} else {
				if (owner.saveButton != null) {
					owner.saveButton
							.setImageResource(R.drawable.icon_tab_collection_normal);
				}
			}
			break;

		case 6:
			// On result "1", the typed reply is added locally at the head of the list. Its body is
			// read from the input before the input is cleared, and its time shows in a form such
			// as "03-07 14:05".
			if (msg.obj.equals("1")) {
				Toast.makeText(owner.getApplicationContext(), "回复成功,您的回复稍后将显示",
						Toast.LENGTH_SHORT).show();
				if (owner.replies == null)
					owner.replies = new ArrayList<commentreply>();
				commentreply reply = new commentreply();
				reply.setbody(owner.messageInput.getText().toString());
				reply.setname("自己");
				reply.settouid(owner.user.getuid());
				Date now = new Date();
				reply.setthetime(new SimpleDateFormat("MM-dd HH:mm").format(now));
				owner.replies.add(0, reply);
				owner.commentAdapter.setReplies(owner.replies);
				owner.anchorView.setVisibility(View.VISIBLE);
				owner.messageInput.setText("");
			} else {
				Toast.makeText(owner.getApplicationContext(), "回复失败,请检查网络",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case 7:
			Toast.makeText(owner.getApplicationContext(), msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			// Every apply result, success or not, starts a refresh of the job and the user's
			// balance. The resume dialog opens only for the exact success text.
			new UserRefreshThread(this).start();
			if (msg.obj.toString().equals("申请成功")) {
				owner.showResumeDialog();
			}
			break;
		default:
		}
	}
}
