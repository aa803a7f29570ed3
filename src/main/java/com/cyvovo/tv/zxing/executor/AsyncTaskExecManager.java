/*
 * Builds an AsyncTaskExecInterface through PlatformSupportManager, with
 * DefaultAsyncTaskExecInterface as the fallback implementation.
 */
package com.cyvovo.tv.zxing.executor;

/** 异步任务执行管理器。 */
public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface>{
	public AsyncTaskExecManager() {
		super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
	}

}
