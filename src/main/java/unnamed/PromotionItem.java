/*
 * Plain public fields for one earnings entry, with no behavior.
 */
package unnamed;

/** 推广收益记录 */
public class PromotionItem {

	public int id;
	public String title;
	public int amount;
	public int income;
	public int status;
	public boolean withdrawn;
	public String orderNo;
	public int type;
	public long time;
}
