/*
 * Builds a themed dialog from a one-button layout: the nested Builder collects a title, an icon
 * resource and other values through chained setters, and create() inflates the layout, writes the
 * title and icon into it and attaches it to a new PromptDialog using the R.style.Dialog theme.
 * Setters may be called in any order before create(), and each create() call makes a fresh dialog
 * and layout.
 */
package com.zensabex.cdt.base.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.cdt.R;

/**
 * 提示框
 */
public class PromptDialog extends Dialog {

	public PromptDialog(@NonNull Context context) {
		super(context);
	}

	public PromptDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected PromptDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder{
		private Context context;
		private String title;
		private int iconId;
		private View contentView;
		private String message;

		/**
		 * The stored context is used both to look up title resources and to create the dialog, so
		 * it must outlive the builder's use.
		 */
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Resolves the string resource through the builder's context when called, not when
		 * create() runs.
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setIcon(int id) {
			this.iconId = id;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 构建PromptDialog
         */
		public PromptDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final PromptDialog dialog = new PromptDialog(context, R.style.Dialog);
			// Inflated with no parent, so the root's own layout params are not applied; the
			// explicit width and height passed next supply them.
			View layout = inflater.inflate(R.layout.dialog_one_button, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.tv_title)).setText(title);
			((ImageView) layout.findViewById(R.id.iv_icon)).setImageResource(iconId);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
