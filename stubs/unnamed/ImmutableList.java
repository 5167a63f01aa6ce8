/*
 * Fixed single-element list: any index other than zero throws.
 */
package unnamed;

import java.util.AbstractList;

/** 替身（stand-in）：结算库内带的不可变列表，w(item) 生成单元素列表。 */
public final class ImmutableList extends AbstractList<Object> {

	private final Object item;

	private ImmutableList(Object item) {
		this.item = item;
	}

	public static ImmutableList w(Object item) {
		return new ImmutableList(item);
	}

	@Override
	public Object get(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return item;
	}

	@Override
	public int size() {
		return 1;
	}
}
