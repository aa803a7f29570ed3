/*
 * Keeps a camera refocusing in a loop: start() requests autoFocus, onAutoFocus() hands off to an
 * AutoFocusTask that waits AUTO_FOCUS_INTERVAL_MS and calls start() again, and the cycle runs
 * until stop() clears active. The constructor starts the loop itself. start, stop, onAutoFocus and
 * the task's check all synchronize on this manager, so the active flag is read and written under
 * one lock.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.cyvovo.tv.zxing.executor.AsyncTaskExecInterface;
import com.cyvovo.tv.zxing.executor.AsyncTaskExecManager;

import java.util.ArrayList;
import java.util.Collection;

public final class AutoFocusManager implements Camera.AutoFocusCallback {// Camera.AutoFocusCallback：autoFocus()
	// 执行后，聚焦操作一结束就自动调用 onAutoFocus() 方法

	private static final String TAG = AutoFocusManager.class.getSimpleName();

	// 定义自动对焦间隔时间
	static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

	private static final Collection<String> FOCUS_MODES = new ArrayList<String>(
			2);
	static {
		FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO); // 自动对焦模式
		FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO); // 微距模式
	}

	// 自动对对焦状态
	boolean active;
	private final Camera camera; // 关联的Camera对象
	private AutoFocusTask task; // 主要用于定时提交自动对焦任务
	private final boolean useAutoFocus; // 自动对焦标识
	private final AsyncTaskExecInterface asyncTaskExec;

	public AutoFocusManager(Context context, Camera camera) {
		this.camera = camera;
		// 异步任务执行器
		asyncTaskExec = new AsyncTaskExecManager().build();
		// The mode is read once, so useAutoFocus is fixed for this manager; a mode outside
		// FOCUS_MODES, such as infinity, makes start and stop skip the camera calls.
		String currentFocusMode = camera.getParameters().getFocusMode(); // 获取当前摄像头的对焦模式
		// 如果当前对焦模式属于上面定义的FOCUS_MODES将useAutoFocus设置为 true
		useAutoFocus = FOCUS_MODES.contains(currentFocusMode);
		Log.i(TAG, "Current focus mode '" + currentFocusMode
				+ "'; use auto focus? " + useAutoFocus);
		// 启动自动对焦
		start();
	}

	/**
	 * 回调方法 当自动聚集完成，回调这个方法 AutoFocusCallback中需要实现的方法，当聚焦结束后将触发该方法
	 * 
	 * @param success
	 *            表示聚焦是否成功
	 * @param theCamera
	 *            当前Camera对象
	 */
	@Override
	public synchronized void onAutoFocus(boolean success, Camera theCamera) {
		// 当active为true
		if (active) {
			// 新建自动对焦任务
			task = new AutoFocusTask(this);
			asyncTaskExec.execute(task);
		}
	}

	/**
	 * 启动自动对焦
	 */
	public synchronized void start() {// 同时只能被单一访问
		if (useAutoFocus) {// 如果需要自动对焦
			active = true;// active 标识 true
			try {
				// 自动对焦
				camera.autoFocus(this);
			} catch (RuntimeException ex) {
				// When autoFocus throws, no callback arrives and the loop ends, although active
				// stays true.
				Log.w(TAG, "Unexpected exception while focusing", ex);
			}
		}
	}

	/**
	 * 停止自动对焦
	 */
	public synchronized void stop() {
		if (useAutoFocus) {
			try {
				camera.cancelAutoFocus();
			} catch (RuntimeException ex) {
				// continue
				Log.w(TAG, "Unexpected exception while cancelling focusing",
						ex);
			}
		}
		// cancel(true) interrupts the task's sleep; the task swallows the interrupt, then blocks
		// on this lock and finds active already false.
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		// 修改自动聚焦对应active标识
		active = false;
	}

}
