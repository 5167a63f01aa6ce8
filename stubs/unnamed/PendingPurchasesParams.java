/*
 * Records only whether one-time products were enabled through b().
 */
package unnamed;

/** 替身（stand-in）：Google Play 结算库的待处理购买参数（b() 启用一次性商品）。 */
public final class PendingPurchasesParams {

	public final boolean oneTimeProducts;

	private PendingPurchasesParams(boolean oneTimeProducts) {
		this.oneTimeProducts = oneTimeProducts;
	}

	public static Builder c() {
		return new Builder();
	}

	public static final class Builder {

		private boolean oneTimeProducts;

		public Builder b() {
			this.oneTimeProducts = true;
			return this;
		}

		public PendingPurchasesParams a() {
			return new PendingPurchasesParams(oneTimeProducts);
		}
	}
}
