/*
 * Dialog built from a fixed layout with a title, a message, extra content text and two buttons;
 * each setter writes straight to one of those views. Both buttons dismiss the dialog by default,
 * and installing a listener replaces that behaviour.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarobex.main.R;

/** 通用提示弹窗：标题、消息、附加内容，确定和取消两个按钮（未设监听时点击即关闭）。 */
public class ConfirmDialog extends Dialog {

	public final TextView titleView;
	public final TextView messageView;
	public final TextView contentView;
	public final Button confirmButton;
	public final Button cancelButton;

	public ConfirmDialog(Context context) {
		super(context, R.style.dialog_default);
		setContentView(R.layout.loop_dialog_tips_layout);
		titleView = findViewById(R.id.loop_tips_dialog_title);
		messageView = findViewById(R.id.loop_tips_dialog_content);
		contentView = findViewById(R.id.loop_tips_dialog_content1);
		confirmButton = findViewById(R.id.loop_tips_dialog_confirm_button);
		cancelButton = findViewById(R.id.loop_tips_dialog_cancel_button);
		// These default handlers only close the dialog. setOnPositiveButtonClickListener and
		// setOnCancelButtonClickListener overwrite them, so a custom listener must call dismiss
		// itself if the dialog should close.
		confirmButton.setOnClickListener(v -> dismiss());
		cancelButton.setOnClickListener(v -> dismiss());
	}

	public static ConfirmDialog create(Context context) {
		return new ConfirmDialog(context);
	}

	/**
	 * Both setTitle overrides skip the Dialog implementation, so the text goes into the layout's
	 * own title view and the window title is never set.
	 */
	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(int messageId) {
		messageView.setText(messageId);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	/** 附加内容，例如要复制的邀请码 */
	public void setContent(String content) {
		contentView.setText(content);
	}

	/**
	 * Changes the colour of the extra content text only; the title and message keep their styling.
	 */
	public void setContentColor(int color) {
		contentView.setTextColor(color);
	}

	public void setPositiveText(int textId) {
		confirmButton.setText(textId);
	}

	public void setPositiveText(CharSequence text) {
		confirmButton.setText(text);
	}

	public void setNegativeText(int textId) {
		cancelButton.setText(textId);
	}

	public void setNegativeText(CharSequence text) {
		cancelButton.setText(text);
	}

	public void setOnPositiveButtonClickListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void setOnCancelButtonClickListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
}
