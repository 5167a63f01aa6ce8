/*
 * A process-wide stack of live activities, kept up to date by lifecycle callbacks once register is
 * called. Creation pushes an activity, resume moves it to the top, and destroy removes it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 当前存活的 Activity 栈，栈顶是最近创建或回到前台的那个。
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
	/**
	 * Created when the class is loaded, and returned by getInstance.
	 */
	public static final ActivityStack instance = new ActivityStack();
	public final Stack activities = new Stack();

	public static ActivityStack getInstance() {
		return instance;
	}

	public Stack getActivities() {
		return activities;
	}

	public void register(Application app) {
		app.registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Pushed on creation, so an activity is on the stack from onCreate until onDestroy.
		activities.push(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		synchronized (activities) {
			// Only an activity already on the stack is moved to the top. One created before
			// register was called is not added here.
			if (activities.remove(activity)) {
				activities.push(activity);
			}
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
