/*
 * Both builders pass their values through without checks, whereas the Play Billing Library rejects
 * a missing product id or type.
 */
package unnamed;

import java.util.List;

/** 替身（stand-in）：Google Play 结算库的商品查询参数。 */
public final class QueryProductDetailsParams {

	public final List products;

	private QueryProductDetailsParams(List products) {
		this.products = products;
	}

	public static Builder a() {
		return new Builder();
	}

	public static final class Builder {

		private List products;

		public Builder b(List products) {
			this.products = products;
			return this;
		}

		public QueryProductDetailsParams a() {
			return new QueryProductDetailsParams(products);
		}
	}

	public static final class Product {

		public final String productId;
		public final String productType;

		private Product(String productId, String productType) {
			this.productId = productId;
			this.productType = productType;
		}

		public static Builder a() {
			return new Builder();
		}

		public static final class Builder {

			private String productId;
			private String productType;

			public Builder b(String productId) {
				this.productId = productId;
				return this;
			}

			public Builder c(String productType) {
				this.productType = productType;
				return this;
			}

			public Product a() {
				return new Product(productId, productType);
			}
		}
	}
}
