package com.cyvovo.tv.zxing.executor;

import android.os.AsyncTask;

/** 异步任务执行接口。该接口的方法必须从 UI 线程调用。它封装了 AsyncTask.execute() 方法。*/
public interface AsyncTaskExecInterface {

	public abstract <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... args);

}
