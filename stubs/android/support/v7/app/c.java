/*
 * Stand-in for the support library's AlertDialog under its shrunk name "c", which no served
 * package has. It is the platform AlertDialog; "c.a" is its builder with the calls the app makes.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class c extends android.app.AlertDialog
{
	protected c(Context context)
	{
		super(context);
	}

	public static class a
	{
		private final Context context;
		private CharSequence message;
		private DialogInterface.OnClickListener positive;
		private DialogInterface.OnClickListener negative;

		public a(Context context)
		{
			this.context = context;
		}

		/** Sets the message. */
		public a b(CharSequence message)
		{
			this.message = message;
			return this;
		}

		/** Sets the positive button's listener. */
		public a a(DialogInterface.OnClickListener listener)
		{
			this.positive = listener;
			return this;
		}

		/** Sets the negative button's listener. */
		public a b(DialogInterface.OnClickListener listener)
		{
			this.negative = listener;
			return this;
		}

		/** Creates the dialog. */
		public c a()
		{
			c dialog = new c(this.context);
			dialog.setMessage(this.message);
			dialog.setButton(BUTTON_POSITIVE, this.context.getText(android.R.string.ok), this.positive);
			dialog.setButton(BUTTON_NEGATIVE, this.context.getText(android.R.string.cancel), this.negative);
			return dialog;
		}
	}
}
