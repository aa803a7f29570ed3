/*
 * Gson type token for parsing JSON into ArrayList<ProductItem>.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovo.tv.adapter.ProductItem;

import java.util.ArrayList;

public class ProductItemListType extends TypeToken<ArrayList<ProductItem>> {

}
