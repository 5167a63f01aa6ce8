/*
 * Both builders pass their values through without checks, whereas the Play Billing Library rejects
 * a missing product details list.
 */
package unnamed;

import java.util.List;

/** 替身（stand-in）：Google Play 结算库的购买参数，保存要购买的商品。 */
public final class BillingFlowParams {

	public final List productDetailsParamsList;

	private BillingFlowParams(List productDetailsParamsList) {
		this.productDetailsParamsList = productDetailsParamsList;
	}

	public static Builder a() {
		return new Builder();
	}

	public static final class Builder {

		private List list;

		public Builder b(List productDetailsParamsList) {
			this.list = productDetailsParamsList;
			return this;
		}

		public BillingFlowParams a() {
			return new BillingFlowParams(list);
		}
	}

	public static final class ProductDetailsParams {

		public final ProductDetails productDetails;

		private ProductDetailsParams(ProductDetails productDetails) {
			this.productDetails = productDetails;
		}

		public static Builder a() {
			return new Builder();
		}

		public static final class Builder {

			private ProductDetails details;

			public Builder b(ProductDetails productDetails) {
				this.details = productDetails;
				return this;
			}

			public ProductDetailsParams a() {
				return new ProductDetailsParams(details);
			}
		}
	}
}
