/*
 * Tests for the indexed heap sort and the MathFun helpers. Each sort takes values and an index
 * made by MathFun.setRange, sorts the values in place and moves the index entries the same way, so
 * the index ends up listing the original positions in sorted order.
 */
package ixvevo.plots.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathTest {

	@Test
	public void heapSortSortsEachTypeWithItsIndex() {
		int[] ints = {5, 1, 4, 2, 3};
		char[] chars = {'e', 'a', 'd', 'b', 'c'};
		double[] doubles = {5, 1, 4, 2, 3};
		float[] floats = {5, 1, 4, 2, 3};
		String[] strings = {"e", "a", "d", "b", "c"};
		// Original positions of 1 to 5 in {5,1,4,2,3}: 1 at 1, 2 at 3, 3 at 4, 4 at 2, 5 at 0.
		int[] order = {1, 3, 4, 2, 0};
		int[] index = MathFun.setRange(0, 5);

		IndexedHSort.sort(ints, index);
		assertArrayEquals(new int[]{1, 2, 3, 4, 5}, ints);
		assertArrayEquals(order, index);
		// The index is made again before each call because the previous sort reordered it.
		IndexedHSort.sort(chars, index = MathFun.setRange(0, 5));
		assertArrayEquals("abcde".toCharArray(), chars);
		assertArrayEquals(order, index);
		IndexedHSort.sort(doubles, index = MathFun.setRange(0, 5));
		assertArrayEquals(new double[]{1, 2, 3, 4, 5}, doubles, 0);
		assertArrayEquals(order, index);
		IndexedHSort.sort(floats, index = MathFun.setRange(0, 5));
		assertArrayEquals(new float[]{1, 2, 3, 4, 5}, floats, 0);
		assertArrayEquals(order, index);
		IndexedHSort.sort(strings, index = MathFun.setRange(0, 5));
		assertArrayEquals(new String[]{"a", "b", "c", "d", "e"}, strings);
		assertArrayEquals(order, index);
	}

	@Test
	public void sortIgnoreCaseAndCaseSensitiveDiffer() {
		String[] strings = {"b", "A", "c"};
		String[] mixed = {"b", "A", "c"};
		int[] index = MathFun.setRange(0, 3);

		// Ignoring case gives A, b, c with index 1, 0, 2.
		IndexedHSort.sortIgnoreCase(strings, index);
		assertArrayEquals(new String[]{"A", "b", "c"}, strings);
		assertArrayEquals(new int[]{1, 0, 2}, index);
		IndexedHSort.sort(mixed, MathFun.setRange(0, 3));
		assertArrayEquals(new String[]{"A", "b", "c"}, mixed);
		// A case-sensitive sort puts B before a, because String.compareTo ranks upper-case letters
		// below lower-case ones.
		mixed = new String[]{"a", "B"};
		IndexedHSort.sort(mixed, MathFun.setRange(0, 2));
		assertArrayEquals(new String[]{"B", "a"}, mixed);
	}

	@Test
	public void reorderIndexOrdersTiesByReorderValues() {
		int[] index = {0, 1, 2, 3};
		int[] named = {0, 1, 2, 3};

		// The values are already sorted; the tied 2s at positions 1 and 2 are put in ascending
		// order of their reorder values 5 and 4, so position 2 comes first.
		IndexedHSort.reorderIndex(new double[]{1, 2, 2, 3}, index, new double[]{0, 5, 4, 0});
		assertArrayEquals(new int[]{0, 2, 1, 3}, index);
		// The tied c at positions 2 and 3 have reorder values 9 and 1, so they swap to 3, 2.
		IndexedHSort.reorderIndex(new String[]{"a", "b", "c", "c"}, named, new double[]{0, 0, 9, 1});
		assertArrayEquals(new int[]{0, 1, 3, 2}, named);
	}

	@Test
	public void precisionReorderAndRange() {
		int[] index = {2, 0, 1};

		// Rounds to the given number of decimals, for doubles and floats alike.
		assertEquals(3.14, MathFun.toPrecision(3.14159, 2), 0);
		assertEquals(-2.7f, MathFun.toPrecision(-2.71828f, 1), 0);
		// The start is included and the end excluded.
		assertArrayEquals(new int[]{3, 4, 5}, MathFun.setRange(3, 6));
		// With false, entry i is values[index[i]], so index 2, 0, 1 gives 30, 10, 20; with true,
		// the same picks come out reversed: 20, 10, 30.
		assertArrayEquals(new double[]{30, 10, 20}, MathFun.reorder(new double[]{10, 20, 30}, index, false), 0);
		assertArrayEquals(new double[]{20, 10, 30}, MathFun.reorder(new double[]{10, 20, 30}, index, true), 0);
		// Values and index of different lengths give null.
		assertNull(MathFun.reorder(new double[]{10, 20}, index, false));
	}
}
