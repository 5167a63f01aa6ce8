/*
 * Abstract base for requests that holds a context, a request state and a loading flag; getContext
 * returns the application from AppGlobals.
 */
package unnamed;

import android.content.Context;

/** 请求基类：应用 Context 与网络状态 */
public abstract class BaseRequest {

	public Context context;
	public RequestState requestState;
	public boolean showLoading;

	public Context getContext() {
		return AppGlobals.getApplication();
	}

	/**
	 * Each call builds a fresh RequestState instead of returning the field.
	 */
	public RequestState getRequestState() {
		return new RequestState();
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
