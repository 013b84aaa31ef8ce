package ixvevo.plots.math;

/**
 * Heap sort that keeps a parallel index array in step with the values: every move of array[k] is
 * repeated on index[k], so index must be at least as long as array. The result is ascending but
 * not stable, so equal values may end up in any relative order.
 */
public final class IndexedHSort extends IndexedSort {
	
	private static int leftChild( int  i){
		return 2 * i + 1;
	}

	/**
	 * Sifts the value at i down a max-heap made of the first n slots. The value is held in tmp and
	 * written once at its final slot, while larger children move up into the gap.
	 */
	private static void percDown(int[] array, int[] index, int i, int n){
		int child;
		int tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			// child != n-1 checks that the right child child+1 is inside the heap before
			// comparing, so the larger of the two children is picked.
			if(child != n-1 && array[child] < array[child+1]){
				child++;
			}
			// The comparison is strict, so a child equal to tmp stops the sift and equal keys are
			// not moved.
			if(tmp < array[child]){
				array[i] = array[child];
				index[i] = index[child];
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	private static void percDown(char[] array, int[] index, int i, int n){
		int child;
		char tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			if(child != n-1 && array[child] < array[child+1]){
				child++;
			}
			if(tmp < array[child]){
				array[i] = array[child];
				index[i] = index[child];
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	private static void percDown(double[] array, int[] index, int i, int n){
		int child;
		double tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			// Because this uses <, 0.0 and -0.0 compare equal, and any comparison involving NaN is
			// false.
			if(child != n-1 && array[child] < array[child+1]){
				child++;
			}
			if(tmp < array[child]){
				array[i] = array[child];
				index[i] = index[child];
				
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	private static void percDown(float[] array, int[] index, int i, int n){
		int child;
		float tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			if(child != n-1 && array[child] < array[child+1]){
				child++;
			}
			if(tmp < array[child]){
				array[i] = array[child];
				index[i] = index[child];
				
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	private static void percDown(String[] array, int[] index, int i, int n){
		int child;
		String tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			// A null element throws NullPointerException from compareTo. The order follows
			// String.compareTo, so "Z" sorts before "a".
			if(child != n-1 && array[child].compareTo(array[child+1]) < 0){
				child++;
			}
			if(tmp.compareTo(array[child]) < 0){
				array[i] = array[child];
				index[i] = index[child];
				
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	private static void percDownIgnoreCase(String[] array, int[] index, int i, int n){
		int child;
		String tmp = array[i];
		int index_tmp = index[i];
		
		for(; leftChild(i) < n; i = child){
			child = leftChild(i);
			
			if(child != n-1 && array[child].compareToIgnoreCase(array[child+1]) < 0){
				child++;
			}
			if(tmp.compareToIgnoreCase(array[child]) < 0){
				array[i] = array[child];
				index[i] = index[child];
				
			} else {
				break;
			}
		}
	
		array[i] = tmp;
		index[i] = index_tmp;
	}
	
	/**
	 * Sorts an array of integer values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sort(int[] array, int[] index, int left, int right){
		
		// Heapify starts from the last node that has a child. For length 10 that is node 4, whose
		// children are 9 and 10, and only 9 is in range. Arrays of length 0 or 1 skip both loops.
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDown(array, index, i, array.length);
	    }
	    // Each pass moves the current maximum from the root into slot i and re-heaps the first i
	    // slots, so the sorted tail grows from the end.
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDown(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of integer values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sort(int[] array, int[] index){
		
		sort(array, index, 0, array.length-1);
	}
	
	/**
	 * Sorts an array of character values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sort(char[] array, int[] index, int left, int right){
		
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDown(array, index, i, array.length);
	    }
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDown(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of character values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sort(char[] array, int[] index){
		
		sort(array, index, 0, array.length-1);
	}
	
	/**
	 * Sorts an array of double values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sort(double[] array, int[] index, int left, int right){
		
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDown(array, index, i, array.length);
	    }
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDown(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of double values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sort(double[] array, int[] index){
		
		sort(array, index, 0, array.length-1);
	}
	
	/**
	 * Sorts an array of float values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sort(float[] array, int[] index, int left, int right){
		
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDown(array, index, i, array.length);
	    }
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDown(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of float values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sort(float[] array, int[] index){
		
		sort(array, index, 0, array.length-1);
	}
	
	/**
	 * Sorts an array of String values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sort(String[] array, int[] index, int left, int right){
		
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDown(array, index, i, array.length);
	    }
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDown(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of String values and reorders an accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sort(String[] array, int[] index){
		
		sort(array, index, 0, array.length-1);
	}
	
	/**
	 * Sorts an array of String values (case insensitive) and accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 * @param left the first index of <b>array</b> (unused, the whole array is sorted)
	 * @param right the last index of <b>array</b> (unused, the whole array is sorted)
	 */
	public static void sortIgnoreCase(String[] array, int[] index, int left, int right){
		
		// Orders by compareToIgnoreCase, so strings that differ only in case compare equal and may
		// land in either order.
		for(int i = array.length / 2 - 1; i >= 0; i--){
	        percDownIgnoreCase(array, index, i, array.length);
	    }
	    for(int i = array.length - 1; i > 0; i--){
	    	swap(array, index, 0, i);
	        percDownIgnoreCase(array, index, 0, i);
	    }
	}
	
	/**
	 * Sorts an array of String values (case insensitive) and accompanying index array with respect to the sorted values.
	 * 
	 * @param array the array which should be sorted
	 * @param index the index array
	 */
	public static void sortIgnoreCase(String[] array, int[] index){
		
		sortIgnoreCase(array, index, 0, array.length-1);
	}
	
	/**
	 * Reorders an index array with respect to some associated values.
	 * <p>
	 * If there are multiple peaks with the same value in the mass domain (sortValues) the ordering of their 
	 * associated index values is based on the cardinality of the peaks in the spectrum (reorderValues).
	 * In order words, each peak gets an index assigned from a peak of the complete spectrum given as reorderValues.
	 * This is needed so that the peaks can easily be reorderd if needed (e.g. the raw spectrum and the background 
	 * subtracted spectrum could be reordered simultaneously if some peaks are missed when building up the sumSpectrum).  
	 * 
	 * @param sortValues the values, in terms of their order, serving as the basis for the reordering
	 * @param index the index array
	 * @param reorderValues the values in which specific henceforth identical elements get reordered
	 */
	public static void reorderIndex(double[] sortValues, int[] index, double[] reorderValues){
		
    	int i;
    	int start = 0;
    	int stop = 0;
		
		// Only adjacent equal values form a run, so sortValues should already be sorted. For
		// example, {1, 2, 2, 2, 5} gives one run with start 1 and stop 3. Arrays shorter than two
		// leave index unchanged.
		for(i = 0; i < (sortValues.length-1); i++){	
			if(sortValues[i] == sortValues[i + 1]){
				start = i;
				// The bound check comes first so i+1 stays inside the array. After the run, i
				// equals stop and the for step moves past it.
				while((i < (sortValues.length-1)) && (sortValues[i] == sortValues[i+1])){
					i++;
					stop = i;
				}
				// reorderValues is read by position, not through index, so it must line up slot by
				// slot with sortValues.
				reorderIndex(index, reorderValues, start, stop);
			}
		}
	}
	
	/**
	 * Reorders an index array with respect to some associated values.
	 * <p>
	 * If there are multiple peaks with the same value in the mass domain (sortValues) the ordering of their 
	 * associated index values is based on the cardinality of the peaks in the spectrum (reorderValues).
	 * In order words, each peak gets an index assigned from a peak of the complete spectrum given as reorderValues.
	 * This is needed so that the peaks can easily be reorderd if needed (e.g. the raw spectrum and the background 
	 * subtracted spectrum could be reordered simultaneously if some peaks are missed when building up the sumSpectrum).  
	 * 
	 * @param sortValues the values, in terms of their order, serving as the basis for the reordering
	 * @param index the index array
	 * @param reorderValues the values in which specific henceforth identical elements get reordered
	 */
	public static void reorderIndex(String[] sortValues, int[] index, double[] reorderValues){
		
    	int i;
    	int start = 0;
    	int stop = 0;
		
		for(i = 0; i < (sortValues.length-1); i++){	
			// A null entry at position i throws NullPointerException from equals.
			if(sortValues[i].equals(sortValues[i + 1])){
				start = i;
				while((i < (sortValues.length-1)) && (sortValues[i].equals(sortValues[i+1]))){
					i++;
					stop = i;
				}
				reorderIndex(index, reorderValues, start, stop);
			}
		}
	}
	
	/**
	 * Sorts the slots start through stop (inclusive) of index by the ascending reorderValues in
	 * those slots. reorderValues itself is left unchanged.
	 */
	private static void reorderIndex(int[] index, double[] reorderValues, int start, int stop){
		
        int j;
        int[] localReorderIndex = null;
        int[] tmpIndex = null;
        double[] localReorderValues = null;
		
		// Holds the local positions 0 to stop-start. For start 1 and stop 3 this is {0, 1, 2}.
		localReorderIndex = MathFun.setRange(0, (stop - start) + 1);
		localReorderValues = new double[localReorderIndex.length];
		for(j = 0; j < localReorderIndex.length; j++){
			localReorderValues[j] = reorderValues[start + j];
		}
		// A copy is sorted so reorderValues keeps its order. For example, values {0.7, 0.2, 0.5}
		// give {1, 2, 0}.
		sort(localReorderValues, localReorderIndex, 0 , localReorderIndex.length - 1);
		tmpIndex = new int[localReorderIndex.length];
		// Collects into tmpIndex first, because writing straight into index would overwrite
		// entries still to be read. With {1, 2, 0}, index[1..3] becomes the old index[2],
		// index[3], index[1].
		for(j = 0; j < localReorderIndex.length; j++){
			tmpIndex[j] = index[start + localReorderIndex[j]];							
		}
		for(j = 0; j < localReorderIndex.length; j++){
			index[start + j] = tmpIndex[j];							
		}
	}
}
