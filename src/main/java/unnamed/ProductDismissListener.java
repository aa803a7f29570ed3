/*
 * When a dialog closes, makes the stored view clickable again, undoing the setClickable(false)
 * that ProductClickListener applies on click.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.cyvovo.tv.adapter.PublicListAdapter;

public class ProductDismissListener implements DialogInterface.OnDismissListener {
    final PublicListAdapter adapter;
    private final View view;

    public ProductDismissListener(PublicListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public void onDismiss(DialogInterface dialog) {
        this.view.setClickable(true);
    }
}
