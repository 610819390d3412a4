/*
 * Walks the app from its launcher screen three times: a first launch, a launch when logged out,
 * and a launch after logging in the given account. Each activity is settled, drawn to a PNG and
 * dumped as visible text into target/start. The walk then opens whatever activity that screen
 * started next, and goes on until none is started within about six seconds. For the main tab
 * screen each further tab is shot as well. The counter `count` numbers the files across all three
 * walks, so they sort in the order the screens were visited.
 */
package com.belneria.jianzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): launches it as Android does, three times — a first launch, a launch
 * when logged out, and a launch for a logged-in user (-Daccount, -Dpassword) — and follows every
 * screen it starts, writing a PNG and the shown texts of each under target/start/.
 * Not a test: run it with mvn test -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
	private final File dir = new File("target/start");
	private int count = 0;

	@Test
	public void start() throws Exception {
		dir.mkdirs();
		launch("first-launch");
		launch("logged-out");
		// Without -Daccount and -Dpassword the seeded account 13800000001 / pass1 is used.
		logIn(System.getProperty("account", "13800000001"), System.getProperty("password", "pass1"));
		launch("logged-in");
	}

	private void launch(String name) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.jianzhiku.jianzhi", StartActivity.class.getName());
		Activity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		while (activity != null) {
			settle(3000);
			shoot(activity, name);
			if (activity instanceof MainTabActivity) {
				// Tab 0 is already on screen, so switching starts at tab 1 through the screen's
				// static tab host.
				for (int tab = 1; tab < MainTabActivity.tabCount; tab++) {
					MainTabActivity.tabHost.setCurrentTab(tab);
					settle(3000);
					shoot(activity, name + "-tab" + tab);
				}
			}
			Intent next = null;
			// Polls at most 60 times with 100 ms of settling each, about six seconds; a null
			// result ends this walk.
			for (int i = 0; i < 60 && next == null; i++) {
				settle(100);
				next = nextStarted();
			}
			activity = next == null ? null : open(next);
		}
	}

	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) throws Exception {
		// Opens the activity named by the intent's component, whatever class it is.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void settle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// Each step advances the main looper's clock by 50 ms and sleeps 50 ms of real time, so
		// background threads also make progress; settle(3000) takes about 60 steps.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	private void shoot(Activity activity, String name) throws Exception {
		// For example, the third screen visited in the logged-out walk, a LoginActivity, is saved
		// as "03-logged-out-LoginActivity".
		String file = String.format("%02d-%s-%s", ++count, name, activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		draw(root, new File(dir, file + ".png"), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog is shot, and only if it is still showing; its texts follow a "--
		// dialog --" line in the same text file.
		if (dialog != null && dialog.isShowing()) {
			texts.append("-- dialog --\n");
			draw(dialog.getWindow().getDecorView(), new File(dir, file + "-dialog.png"), texts);
		}
		FileWriter out = new FileWriter(new File(dir, file + ".txt"));
		out.write(texts.toString());
		out.close();
		System.out.println("screen " + file + "\n" + texts);
	}

	private static void draw(View root, File png, StringBuilder texts) throws Exception {
		// Measures and lays out at exactly 480×800, so every PNG has the same size whatever the
		// window reports.
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		collect(root, texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts are gathered depth first in child order, and empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
