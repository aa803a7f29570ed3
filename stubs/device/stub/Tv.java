package stub;

/*
 * Tv: a stand-in for the TV and its remote, the app's host here (not app code). Under Robolectric
 * it starts an activity as the launcher would, starts each activity the app asks for and hands
 * results back, lets the main looper and the clock run while network threads work, creates the
 * surfaces of SurfaceViews, gives the window in front the window focus, destroys every finishing
 * activity, gives MediaPlayer media for every data source, feeds remote keys and typed text, is on
 * ethernet, wifi or no network, prints the screen and draws it into a PNG, and drops the app's
 * activities when the app ends its process (System.exit) while handling a key. Like a TV it is never
 * in touch mode (TvResources too). The launcher (Remote) and the tests use it.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;

public class Tv {
	private static final int STEP = 10;
	private static final Map<String, Integer> KEYS = new TreeMap<String, Integer>();
	static {
		KEYS.put("up", KeyEvent.KEYCODE_DPAD_UP);
		KEYS.put("down", KeyEvent.KEYCODE_DPAD_DOWN);
		KEYS.put("left", KeyEvent.KEYCODE_DPAD_LEFT);
		KEYS.put("right", KeyEvent.KEYCODE_DPAD_RIGHT);
		KEYS.put("ok", KeyEvent.KEYCODE_DPAD_CENTER);
		KEYS.put("back", KeyEvent.KEYCODE_BACK);
	}
	private static final Map<String, Integer> NETWORKS = new TreeMap<String, Integer>();
	static {
		NETWORKS.put("wifi", ConnectivityManager.TYPE_WIFI);
		NETWORKS.put("ethernet", ConnectivityManager.TYPE_ETHERNET);
	}

	/** One started activity, the intent that started it, and whether its caller waits on a result. */
	private static class Task {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final boolean forResult;

		Task(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
			this.controller = controller;
			this.intent = intent;
			this.forResult = forResult;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Task> stack = new ArrayList<Task>();
	private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<SurfaceView, Boolean>());
	/** Intents the app sent to the system rather than to one of its activities (an APK install). */
	public final List<Intent> systemIntents = new ArrayList<Intent>();
	private int toastsShown;
	/** The window that has the window focus. */
	private View focusedWindow;

	public Tv() {
		// Every stream plays for a minute; the simulated player needs no real media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c0ffee5tv");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A remote, not a touch screen: every focusable view takes the focus.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		connect("ethernet");
	}

	/** Turns the network off or onto wifi or ethernet and tells the app, as a cable or an access point does. */
	public Tv network(String kind) {
		connect(kind);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		return settle();
	}

	private void connect(String kind) {
		if (!kind.equals("off") && !NETWORKS.containsKey(kind)) {
			throw new IllegalArgumentException("unknown network: " + kind);
		}
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				kind.equals("off") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						NETWORKS.get(kind), 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Starts the manifest's launcher activity, as the TV's launcher does. */
	public Tv launch() {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public Tv start(Intent intent) {
		intent.setPackage(app.getPackageName());
		launch(intent, false);
		settle();
		return this;
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, boolean forResult) {
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).controller.pause().stop();
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			stack.add(new Task(controller, intent, forResult));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	public boolean isRunning() {
		return !stack.isEmpty();
	}

	/** Lets about a second pass. */
	public Tv settle() {
		return settle(1000);
	}

	/** Lets ms of real and simulated time pass. */
	public Tv settle(long ms) {
		for (long waited = 0; waited < ms; waited += STEP) {
			step();
		}
		return this;
	}

	/** Lets time pass until the condition holds; fails after timeoutMs. */
	public Tv until(BooleanSupplier condition, long timeoutMs) {
		for (long waited = 0; !condition.getAsBoolean(); waited += STEP) {
			if (waited > timeoutMs) {
				throw new AssertionError("timed out; screen:\n" + screen());
			}
			step();
		}
		return this;
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
		try {
			Thread.sleep(STEP);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		startRequestedActivities();
		finishActivities();
		createSurfaces(root());
		focusWindow(root());
		draw(top() == null ? null : top().getWindow().getDecorView());
		draw(dialog() == null ? null : dialog().getWindow().getDecorView());
	}

	/** Draws a window whose views changed, as the display does (a marquee measures in onDraw, scrolls finish). */
	private static void draw(View window) {
		if (window != null && window.isDirty() && window.getWidth() > 0) {
			Picture frame = new Picture();
			window.draw(frame.beginRecording(window.getWidth(), window.getHeight()));
			frame.endRecording();
		}
	}

	private void startRequestedActivities() {
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			boolean forResult = false;
			Activity caller = top();
			if (caller != null) {
				ShadowActivity.IntentForResult waiting = shadowOf(caller).peekNextStartedActivityForResult();
				forResult = waiting != null && waiting.intent.filterEquals(next) && shadowOf(caller).getNextStartedActivityForResult() != null;
			}
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
				launch(next, forResult);
			} else {
				systemIntents.add(next);
			}
		}
	}

	private void finishActivities() {
		// Finishing activities below the top are destroyed at once, as the system does; below, a
		// finishing top one hands its result down and resumes the one under it.
		for (int i = stack.size() - 2; i >= 0; i--) {
			if (stack.get(i).controller.get().isFinishing()) {
				stack.remove(i).controller.destroy();
			}
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			Task finished = stack.remove(stack.size() - 1);
			Activity activity = finished.controller.get();
			finished.controller.pause().stop().destroy();
			if (!stack.isEmpty()) {
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
				if (finished.forResult) {
					shadowOf(below.get()).receiveResult(finished.intent, shadowOf(activity).getResultCode(),
							shadowOf(activity).getResultIntent());
				}
				below.restart().resume();
			}
		}
	}

	/** Moves the window focus to the window in front, as the window manager does. */
	private void focusWindow(View window) {
		if (window == focusedWindow || window != null && window.getViewRootImpl() == null) {
			return;
		}
		if (focusedWindow != null && focusedWindow.getViewRootImpl() != null) {
			((ShadowViewRootImpl) Shadow.extract(focusedWindow.getViewRootImpl())).callWindowFocusChanged(false);
		}
		if (window != null) {
			((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callWindowFocusChanged(true);
		}
		focusedWindow = window;
	}

	/** Creates the surface of each shown SurfaceView once, as the window manager does. */
	private void createSurfaces(View view) {
		if (view instanceof SurfaceView && view.isShown() && surfaces.add((SurfaceView) view)) {
			SurfaceHolder holder = ((SurfaceView) view).getHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(
					shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				createSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The dialog in front, if one is showing. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The root view of the window in front. */
	public View root() {
		Dialog dialog = dialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return stack.isEmpty() ? null : top().getWindow().getDecorView();
	}

	public View focused() {
		View root = root();
		return root == null ? null : root.findFocus();
	}

	/** Presses and releases a remote key: up, down, left, right, ok or back. */
	public Tv key(String name) {
		return press(name).settle();
	}

	/** Presses and releases a remote key without waiting, as a quick second press comes. */
	public Tv press(String name) {
		if (!KEYS.containsKey(name)) {
			throw new IllegalArgumentException("unknown key: " + name);
		}
		int code = KEYS.get(name);
		Object window = dialog() != null ? dialog() : top();
		dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, code), true);
		// The release goes to the window that took the press; one that came to the front meanwhile
		// never sees it (the input dispatcher drops it).
		if (window == (dialog() != null ? dialog() : top())) {
			dispatch(new KeyEvent(KeyEvent.ACTION_UP, code), false);
		}
		return this;
	}

	private void dispatch(KeyEvent event, boolean moveFocus) {
		Dialog dialog = dialog();
		View root = root();
		boolean handled;
		ExitTrap trap = ExitTrap.set();
		try {
			handled = dialog != null ? dialog.dispatchKeyEvent(event) : top().dispatchKeyEvent(event);
		} catch (ExitTrap.Exit exit) {
			// The app ended its process: its activities go with it, the host runs on.
			for (boolean top = true; !stack.isEmpty(); top = false) {
				ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1).controller;
				(top ? controller.pause().stop() : controller).destroy();
			}
			return;
		} finally {
			trap.clear();
		}
		int direction = direction(event.getKeyCode());
		if (!handled && moveFocus && direction != 0 && root != null && root.isAttachedToWindow()) {
			// What the view root of that window does with an arrow key that no view took: move the focus.
			View focused = root.findFocus();
			View next = focused == null ? null : focused.focusSearch(direction);
			if (next != null) {
				next.requestFocus(direction);
			} else if (focused == null) {
				root.requestFocus(direction);
			}
		}
	}

	/** Turns System.exit on the main thread into an exception while a key is handled. */
	@SuppressWarnings("removal")
	private static class ExitTrap extends SecurityManager {
		static class Exit extends SecurityException {
		}

		private final Thread main = Thread.currentThread();

		static ExitTrap set() {
			ExitTrap trap = new ExitTrap();
			try {
				System.setSecurityManager(trap);
			} catch (UnsupportedOperationException e) {
				// A JVM without security managers: an exit then ends the host too.
			}
			return trap;
		}

		void clear() {
			if (System.getSecurityManager() == this) {
				System.setSecurityManager(null);
			}
		}

		@Override
		public void checkExit(int status) {
			if (Thread.currentThread() == main) {
				throw new Exit();
			}
		}

		@Override
		public void checkPermission(java.security.Permission permission) {
		}

		@Override
		public void checkPermission(java.security.Permission permission, Object context) {
		}
	}

	private static int direction(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return View.FOCUS_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return View.FOCUS_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return View.FOCUS_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return View.FOCUS_RIGHT;
		default:
			return 0;
		}
	}

	/** Types text into the focused field, as an input method commits it. */
	public Tv type(String text) {
		focused().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
		return settle();
	}

	/** Top activity, focused view, visible texts and new toasts. */
	public String screen() {
		StringBuilder out = new StringBuilder("== ").append(stack.isEmpty() ? "(no activity: the app has ended)"
				: top().getClass().getSimpleName());
		if (dialog() != null) {
			out.append(" + dialog");
		}
		View focused = focused();
		out.append("\nfocus: ").append(focused == null ? "-" : describe(focused));
		List<String> texts = new ArrayList<String>();
		if (root() != null) {
			texts(root(), texts);
		}
		out.append("\ntexts: ").append(String.join(" | ", texts));
		if (ShadowToast.shownToastCount() != toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			out.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
		}
		return out.toString();
	}

	private String describe(View view) {
		String id = (view.getId() >>> 24) == 0x7f ? resourceName(view.getId()) : "#" + view.getId();
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		return view.getClass().getSimpleName() + " " + id + text;
	}

	private String resourceName(int id) {
		try {
			return app.getResources().getResourceEntryName(id);
		} catch (RuntimeException e) {
			return "#" + id;
		}
	}

	private static void texts(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Draws the screen, and the dialog in front of it, into a PNG file. */
	public void shot(File file) throws IOException {
		View screen = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		screen.draw(canvas);
		Dialog dialog = dialog();
		if (dialog != null) {
			View window = dialog.getWindow().getDecorView();
			canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
