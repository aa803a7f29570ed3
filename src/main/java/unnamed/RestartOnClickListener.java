/*
 * Dialog button action that schedules the app's restart intent one second ahead with AlarmManager,
 * then ends the process.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvovo.tv.utils.CrashHandler;

class RestartOnClickListener implements DialogInterface.OnClickListener {
	final CrashDialogThread crashThread;
	RestartOnClickListener(CrashDialogThread crashThread) {
		this.crashThread = crashThread;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 退出程序
		AlarmManager mgr = (AlarmManager) CrashHandler.getContext(crashThread.handler)
				.getSystemService(
						Context.ALARM_SERVICE);
		mgr.set(android.app.AlarmManager.RTC,
				System.currentTimeMillis() + 1000, CrashHandler.getRestartIntent(crashThread.handler)); // 1秒后启动应用
		// The alarm is set before the kill so it outlives the process; System.exit runs only if
		// killProcess returns.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}
