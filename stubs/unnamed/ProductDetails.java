/*
 * Plain holder whose fields are set only by its constructor.
 */
package unnamed;

/** 替身（stand-in）：Google Play 结算库的商品详情，只有商品 id 与类型。 */
public final class ProductDetails {

	public final String productId;
	public final String productType;

	public ProductDetails(String productId, String productType) {
		this.productId = productId;
		this.productType = productType;
	}
}
