/*
 * Has no declared serialVersionUID, so the default one changes when fields change; sender and
 * receiver must carry the same class.
 */
package unnamed;

import java.io.Serializable;

/** 提现记录（经 Intent 传给详情页） */
public class WithdrawRecord implements Serializable {

	public String tradeNumber;
	public String orderNumber;
	/** 1：现金提现，其余为金币 */
	public int type;
	public double rate;
	public int channel;
	public double fee;
	public String remark;
	public int status;
	public long createTime;
	/** 金额（分） */
	public int amountCents;
}
