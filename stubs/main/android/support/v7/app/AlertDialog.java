/*
 * Stand-in for appcompat-v7's AlertDialog, which Maven Central does not serve: the builder's
 * members that the app calls, handing on to the framework's android.app.AlertDialog.Builder.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

	public static class Builder {

		private final android.app.AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new android.app.AlertDialog.Builder(context);
		}

		public Builder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		public Builder setView(View view) {
			builder.setView(view);
			return this;
		}

		/**
		 * Gives the framework dialog, whereas appcompat's show gives its own AlertDialog.
		 */
		public android.app.AlertDialog show() {
			return builder.show();
		}
	}

}
