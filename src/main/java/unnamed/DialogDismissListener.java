/*
 * Click listener that cancels the given dialog, which also fires the dialog's cancel listener if
 * one is set.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;

	public DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
