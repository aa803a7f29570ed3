/*
 * Tests the splash screen's start sequence: the version check, the session, the offline error
 * dialog, optional and forced update dialogs, and the crash dialog. server.setOfferedVersion makes
 * the test server offer a newer version. Each update test then reads the install request the app
 * hands to the system, through installed(). Some tests replace tv with a new stub.Tv partway
 * through, giving a second launch with the same server settings. The crash test swaps the JVM's
 * security manager and default exception handler for a moment. It restores the security manager
 * afterwards.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PreviewActivityTest extends AppTest {

	/** The install the app asked the system for, once the downloaded file is complete. */
	private File installed() {
		// The install intent is sent only after the download, so wait up to 10 s and take the
		// first recorded system intent.
		tv.until(() -> !tv.systemIntents.isEmpty(), 10000);
		Intent install = tv.systemIntents.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// This is the MIME type for an Android package. The downloaded file's path comes from the
		// intent's data URI.
		assertEquals("application/vnd.android.package-archive", install.getType());
		return new File(install.getData().getPath());
	}

	@Test
	public void startChecksTheVersionOpensASessionAndAfterThreeSecondsTheMainScreen() {
		tv.launch();
		Activity splash = tv.top();
		assertEquals(PreviewActivity.class, splash.getClass());
		tv.settle(1000);
		// After 1 s the splash is still in front. The main screen follows within the next 5 s.
		assertEquals(PreviewActivity.class, tv.top().getClass());
		tv.until(() -> tv.top() instanceof MainActivity, 5000);
		assertTrue(preferences().getSLinkdataCookie().get("SID").length() > 0);
		// With no newer version offered, nothing is handed to the system.
		assertTrue(tv.systemIntents.isEmpty());
	}

	@Test
	public void withoutNetworkTheErrorDialogRetriesUntilOnlineAndCancelFinishes() {
		// The network is off before launch, so the error dialog appears at once.
		tv.network("off").launch();
		Activity splash = tv.top();
		assertNotNull(tv.dialog());
		focus(R.id.net_error_retry);
		// The 2 s settle gives the retry time to fail and bring the dialog back.
		tv.key("ok").settle(2000);
		// Still offline: the dialog comes back.
		assertNotNull(tv.dialog());
		focus(R.id.net_error_cancel);
		tv.key("ok");
		assertTrue(splash.isFinishing());

		// Back online, Retry goes on to the session and the main screen.
		tv = new stub.Tv().network("off").launch().network("ethernet");
		focus(R.id.net_error_retry);
		tv.key("ok").until(() -> tv.top() instanceof MainActivity, 8000);
	}

	@Test
	public void updateNotForcedDownloadsInTheBackgroundAndCancelGoesOn() throws Exception {
		server.setOfferedVersion("2.0", false);
		tv.launch();
		tv.until(() -> tv.dialog() != null, 5000);
		assertTrue(text(R.id.updata_description).contains("购物车支持多卖家结算\n修复若干已知问题"));
		focus(R.id.confirm);
		tv.key("ok");
		// The file must be complete at 65536 bytes. A partial download fails here.
		assertEquals(65536, installed().length());
		tv.until(() -> tv.top() instanceof MainActivity, 8000);

		// Cancel skips the update and goes on to the main screen.
		tv = new stub.Tv();
		tv.launch();
		tv.until(() -> tv.dialog() != null, 5000);
		focus(R.id.cancel);
		tv.key("ok");
		tv.until(() -> tv.top() instanceof MainActivity, 8000);
	}

	@Test
	public void forcedUpdateShowsProgressInstallsTheCompleteFileAndFinishes() {
		server.setOfferedVersion("2.0", true);
		tv.launch();
		Activity splash = tv.top();
		tv.until(() -> tv.dialog() != null, 5000);
		focus(R.id.confirm);
		tv.key("ok");
		assertEquals(65536, installed().length());
		// Exactly one install request is made.
		assertEquals(1, tv.systemIntents.size());
		// With a forced update, the splash ends once the install is requested.
		assertTrue(splash.isFinishing());

		tv = new stub.Tv();
		tv.launch();
		Activity again = tv.top();
		tv.until(() -> tv.dialog() != null, 5000);
		focus(R.id.cancel);
		tv.key("ok");
		// Cancel on a forced update finishes the splash instead of going on to the main screen.
		assertTrue(again.isFinishing());
	}

	@Test
	public void forcedUpdateThatCannotBeFetchedSaysSoAndInstallsNothing() {
		server.setOfferedVersion("2.0", true);
		tv.launch();
		tv.until(() -> tv.dialog() != null, 5000);
		// The server stops after the dialog is up, so the download started by Confirm fails.
		server.stop();
		focus(R.id.confirm);
		tv.key("ok").until(() -> text(R.id.updata_progress).length() > 0, 5000);
		assertEquals("下载失败", text(R.id.updata_progress));
		// A failed download asks for no install.
		assertTrue(tv.systemIntents.isEmpty());
	}

	@Test
	public void theUpdateDialogRecreatedWithTheSplashStillDownloads() {
		server.setOfferedVersion("2.0", true);
		// The splash is built with Robolectric's controller so the test can recreate it.
		ActivityController<PreviewActivity> splash = Robolectric.buildActivity(PreviewActivity.class).setup();
		tv.until(() -> tv.dialog() != null, 5000);
		// The recreated splash asks again; its answer waits until the restored dialog is used.
		synchronized (server) {
			splash.recreate();
			assertTrue(text(R.id.updata_description).contains("购物车支持多卖家结算"));
			focus(R.id.confirm);
			tv.key("ok");
		}
		// The download still completes and installs after the recreate.
		assertEquals(65536, installed().length());
	}

	@Test
	public void anUncaughtExceptionShowsTheCrashDialogWhoseButtonSchedulesTheRestart() throws Exception {
		tv.launch();
		// A screen that has ended since leaves the crash to the one in front.
		tv.until(() -> tv.top() instanceof MainActivity && tv.dialog() == null && text(R.id.tv_video_list_name1).length() > 0, 8000);
		// Opening and closing the login screen leaves an activity that has ended, which the crash
		// dialog must not use.
		focus(R.id.activity_main_tabnav_login);
		tv.key("ok").key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		// join waits until the thread has thrown before the test looks for the dialog.
		crash.join();
		tv.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's window takes the focus before its button is pressed, as on a TV.
		tv.until(() -> dialog.getWindow().getDecorView().hasWindowFocus(), 3000);
		assertEquals("抱歉，示例网应用因错误强行停止，稍后会重启！", shadowOf(dialog).getMessage().toString());
		// The dialog is attached to the activity now in front.
		assertEquals(tv.top(), ((ContextWrapper) dialog.getContext()).getBaseContext());
		// The button ends the process: here that exit is refused and the thread's failure dropped.
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> { });
		// checkExit turns System.exit into a SecurityException. The empty checkPermission allows
		// every other check, including the later setSecurityManager(null).
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}

			public void checkPermission(java.security.Permission perm) {
			}
		});
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		try {
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			// An extra 500 ms lets the click's remaining work run after the alarm is set.
			tv.until(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 5000).settle(500);
		} finally {
			// Restoring in finally means later tests can exit normally even if the wait fails.
			System.setSecurityManager(null);
		}
		// The restart alarm's PendingIntent holds an intent aimed at PreviewActivity.
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(PreviewActivity.class.getName(), restart.getComponent().getClassName());
		// The crash leaves exactly one .cr file in the app's files directory.
		assertEquals(1, RuntimeEnvironment.getApplication().getFilesDir().list((dir, name) -> name.endsWith(".cr")).length);
	}
}
