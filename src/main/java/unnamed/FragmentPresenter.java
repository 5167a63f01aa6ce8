/*
 * Keeps a stack of fragments shown in one container of the host activity. showFragment fixes the
 * container id. push and open put a fragment on top, hiding or replacing the old top in one
 * transaction. close removes a fragment, then shows the new top or finishes the activity once the
 * stack is empty. The stack list mirrors what the transactions add and remove, so both must change
 * together.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.drarobex.main.fragment.BaseFragment;

import java.util.ArrayList;

/** Activity 的 Fragment 宿主：在一个容器中管理页面栈，栈顶页面处理消息。 */
public class FragmentPresenter {

	public final FragmentActivity activity;
	public final ArrayList<BaseFragment> stack = new ArrayList<>();
	public int containerId;

	public FragmentPresenter(FragmentActivity activity) {
		this.activity = activity;
	}

	/** 以 container 为容器显示首个页面 */
	public void showFragment(BaseFragment fragment, ViewGroup container) {
		// add(containerId, ...) needs a real view id, so one is generated; containerId must be set
		// before the first push.
		if (container.getId() == View.NO_ID) {
			container.setId(View.generateViewId());
		}
		containerId = container.getId();
		push(fragment);
	}

	/** 压入新页面，当前页面保留在栈中 */
	public void push(BaseFragment fragment) {
		open(true, fragment);
	}

	/** 打开页面；newTab 为 false 时新页面替换当前页面 */
	public void open(boolean newTab, BaseFragment fragment) {
		fragment.setPresenter(this);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		BaseFragment top = getTop();
		if (top != null) {
			if (newTab) {
				transaction.hide(top);
			} else {
				// When replacing, the old top leaves both the list and the fragment manager, so a
				// later close on it returns early.
				stack.remove(top);
				transaction.remove(top);
			}
		}
		stack.add(fragment);
		transaction.add(containerId, fragment).commit();
	}

	/** 关闭页面并显示下面的页面，栈空时结束 Activity */
	public void close(BaseFragment fragment) {
		// Unknown or already closed fragments are ignored, so a second close commits nothing.
		if (!stack.remove(fragment)) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().remove(fragment);
		BaseFragment top = getTop();
		if (top != null) {
			transaction.show(top);
		}
		transaction.commit();
		// With the last page gone, the activity ends instead of showing an empty container.
		if (top == null) {
			activity.finish();
		}
	}

	/** 页面通知：没有待处理的工作时标记为已加载 */
	public void onNotify(BaseFragment fragment) {
		fragment.setLoaded(fragment.checkReady());
	}

	/** 栈顶页面处理 Activity 的消息 */
	public Handler.Callback getMessageHandler() {
		// BaseFragment serves as the Handler.Callback; the result is null when the stack is empty.
		return getTop();
	}

	public BaseFragment getTop() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}
}
