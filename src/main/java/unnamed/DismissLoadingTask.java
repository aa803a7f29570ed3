/*
 * Runnable that closes the home fragment's loading dialog when run, and does nothing if there is
 * no dialog or it is not showing.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

public class DismissLoadingTask implements Runnable {
	
	final HomeTemplateFragment1 fragment;
	
	public DismissLoadingTask(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}
		
	public void run() {
		if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()){
			this.fragment.loadingDialog.cancel();
		}
	};
	
}
