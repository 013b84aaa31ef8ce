package ixvevo.plots.math;

public final class MathFun {
	
	/**
	 * Rounds a given double value to a definite number of decimal places.
	 * 
	 * @param value the initial value that should be rounded
	 * @param digits the number of decimal places
	 * @return the rounded double
	 */
	public static double toPrecision(double value, int digits){
		
		double val = 0.0;
		double pow = 1.0;
		
		// pow becomes 10 to the power of digits. Zero or negative digits leave it at 1, which
		// rounds to a whole number.
		for(int i = 0; i < digits; i++){
			pow *= 10.0;
		}
		// Math.round rounds halves up and returns a long, so products beyond the long range are
		// clamped. For example, -0.125 with 2 digits gives -12.5, which rounds to -12, so the
		// result is -0.12. The result is the nearest double, not an exact decimal.
		val = Math.round(value * pow) / pow;
		
		return val;
	}
	
	/**
	 * Rounds a given float value to a definite number of decimal places.
	 * 
	 * @param value the initial value that should be rounded
	 * @param digits the number of decimal places
	 * @return the rounded float
	 */
	public static float toPrecision(float value, int digits){
		
		// The float is widened exactly, rounded as a double, then narrowed back to the nearest
		// float.
		return (float)toPrecision((double) value, digits);
	}
	
	/**
	 * Rounds a given double array to a definite number of decimal places.
	 * 
	 * @param array the initial array that should be rounded
	 * @param digits the number of decimal places
	 */
	public static void toPrecision(double[] array, int digits){
		
		for(int i = 0; i < array.length; i++){
			array[i] = toPrecision(array[i], digits);
		}
	}
	
	/**
	 * Rounds a given float array to a definite number of decimal places.
	 * 
	 * @param array the initial array that should be rounded
	 * @param digits the number of decimal places
	 */
	public static void toPrecision(float[] array, int digits){
		
		for(int i = 0; i < array.length; i++){
			array[i] = toPrecision(array[i], digits);
		}
	}

	/**
	 * Left-pads a number with zeros.
	 * 
	 * @param number the number to format
	 * @param length the length used to compute the number of leading zeros
	 * @return the padded number as a string
	 */
	public static String formatInt(int number, int length){
		
        StringBuffer str = null;
        String numStr = null;
        int lenDiff = 0;

        str = new StringBuffer("");
        numStr = String.valueOf(number);
        // If the number is already length characters or longer, no zeros are added and nothing is
        // cut. The minus sign counts toward the length and the zeros go before it: (7, 3) gives
        // "007" and (-5, 4) gives "00-5".
        lenDiff = length - numStr.length();
        for(int i = 0; i < lenDiff; i++){
            str.append("0");
        }
        str.append(numStr);

        return str.toString();
	}
	
	/**
	 * Creates an equally stepwise increasing array of a give range with the first entry being <b>minvalue</b>.  
	 * 
	 * @param minValue the start value
	 * @param maxValue the end of the range (exclusive)
	 * @return the range array
	 */
	public static int[] setRange(int minValue, int maxValue){
		
		int[] range = null;
	    int rangeLength = 0;
	    
	    // If maxValue is below minValue, the length is negative and new int[] throws
	    // NegativeArraySizeException. Equal values give an empty array. For example, (2, 5) gives
	    // {2, 3, 4}.
	    rangeLength = maxValue - minValue;
	    range = new int[rangeLength];
	    for (int i = 0; i < rangeLength;	i++){
		    range[i] = i + minValue;
	    }
	    return range;
	}

	/**
	 * Reorders the elements of an array with respect to a given index array.
	 * 
	 * @param array the array whose elements should be reordered
	 * @param index the index array
	 * @param reversed if true the order is additionaly reverted.
	 * @return the reordered array
	 */
	public static double[] reorder(double[] array, int[] index, boolean reversed){
		
		double[] result = null;
		
		// Arrays of different lengths return null. Otherwise each slot i takes array[index[i]],
		// and reversed reads index from its end. For example, array {10, 20, 30} with index {2, 0,
		// 1} gives {30, 10, 20}, or {20, 10, 30} when reversed.
		if(array.length == index.length){
			result = new double[array.length];
			for(int i = 0; i < array.length; i++){
				if(!reversed){
					result[i] = array[index[i]];
				} else {
					result[i] = array[index[array.length-i-1]];
				}
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Reorders the elements of an array with respect to a given index array.
	 * 
	 * @param array the array whose elements should be reordered
	 * @param index the index array
	 * @param reversed if true the order is additionaly reverted.
	 * @return the reordered array
	 */
	public static float[] reorder(float[] array, int[] index, boolean reversed){
		
		float[] result = null;
		
		if(array.length == index.length){
			result = new float[array.length];
			for(int i = 0; i < array.length; i++){
				if(!reversed){
					result[i] = array[index[i]];
				} else {
					result[i] = array[index[array.length-i-1]];
				}
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Reorders the elements of an array with respect to a given index array.
	 * 
	 * @param array the array whose elements should be reordered
	 * @param index the index array
	 * @param reversed if true the order is additionaly reverted.
	 * @return the reordered array
	 */
	public static int[] reorder(int[] array, int[] index, boolean reversed){
		
		int[] result = null;
		
		if(array.length == index.length){
			result = new int[array.length];
			for(int i = 0; i < array.length; i++){
				if(!reversed){
					result[i] = array[index[i]];
				} else {
					result[i] = array[index[array.length-i-1]];
				}
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Reorders the elements of an array with respect to a given index array.
	 * 
	 * @param array the array whose elements should be reordered
	 * @param index the index array
	 * @param reversed if true the order is additionaly reverted.
	 * @return the reordered array
	 */
	public static long[] reorder(long[] array, int[] index, boolean reversed){
		
		long[] result = null;
		
		if(array.length == index.length){
			result = new long[array.length];
			for(int i = 0; i < array.length; i++){
				if(!reversed){
					result[i] = array[index[i]];
				} else {
					result[i] = array[index[array.length-i-1]];
				}
			}
			return result;
		}
		return result;
	}
}
