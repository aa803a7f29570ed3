/*
 * Shows a non-cancelable crash notice on its own thread; its button schedules a relaunch and kills
 * the process through RestartOnClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Looper;

import com.cyvovo.tv.utils.CrashHandler;
import com.cyvovo.tv.utils.LogCat;

public class CrashDialogThread extends Thread {

	final CrashHandler handler;
	private final String message;
	public CrashDialogThread(final CrashHandler handler,String message) {
		super();
		this.handler = handler;
		this.message=message;
	}
	@Override
	public void run() {
		LogCat.e("examplephone",message);
		// A looper must exist on this thread before the dialog is built, and loop() then blocks so
		// the dialog stays live until the process is killed.
		Looper.prepare();
		new AlertDialog.Builder(CrashHandler.getContext(handler)).setTitle("提示")
				.setCancelable(false)
				.setMessage("抱歉，示例网应用因错误强行停止，稍后会重启！")
				.setNeutralButton("我知道了", new RestartOnClickListener(this))
				.create().show();
		Looper.loop();
		Looper.loop();
	}

}
