/*
 * Runs an AsyncTask by handing the arguments straight to AsyncTask.execute(), so the threading and
 * queueing are the platform method's own.
 */
package com.cyvovo.tv.zxing.executor;

import android.os.AsyncTask;

/**AsyncTask.execute() 方法的默认实现。*/
public final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface{

	@SuppressWarnings("unchecked")
	@Override
	public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... args) {
		asyncTask.execute(args);
	}

}
