/*
 * Holds one implementation of an interface and returns it from build. The cast checks at run time
 * that the implementation is an instance of managedInterface.
 */
package com.cyvovo.tv.zxing.executor;

/** 平台支持管理器：为接口选择实现，这里使用默认实现。 */
public abstract class PlatformSupportManager<T> {

	private final Class<T> managedInterface;
	private final T defaultImplementation;

	protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
		this.managedInterface = managedInterface;
		this.defaultImplementation = defaultImplementation;
	}

	/** 返回接口的实现。 */
	public T build() {
		return managedInterface.cast(defaultImplementation);
	}
}
