/*
 * When run, copies a product's id, name, both prices and image source into a new ProductRecord and
 * stores it through DBManager, adding a browse-history entry for the detail screen.
 */
package unnamed;

import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.ProductRecord;
import com.cyvovo.tv.http.response.GetPomotionResponse.ProductInfo;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.LogCat;

public class AddBrowseRecordTask implements Runnable {

	final ProductDetailActivity activity;
	private final ProductInfo productInfo;
	public AddBrowseRecordTask(ProductDetailActivity activity,ProductInfo productInfo){
		this.activity=activity;
		this.productInfo=productInfo;
	}
	
	@Override
	public void run() {
		LogCat.e("添加浏览记录");
		ProductRecord p = new ProductRecord();
		p.pid = productInfo.getPid();
		p.name = productInfo.getProductName();
		p.price = productInfo.getPrice();
		p.cyvovoPrice = productInfo.getSale_price();
		p.image_url = productInfo.getImageSrc();
		// A new DBManager is opened on each run and closed right after the insert, so the task
		// keeps no database handle between runs.
		DBManager dbManager = new DBManager(activity);
		dbManager.addProduct(p);
		dbManager.closeDB();
	}

}
