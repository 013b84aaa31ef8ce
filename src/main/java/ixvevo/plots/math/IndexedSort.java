/*
 * Swaps two positions of a value array and, when an index array is given, the same two positions
 * of that index array, so each index entry stays paired with its value. Each overload handles one
 * element type with identical steps.
 */
package ixvevo.plots.math;

public class IndexedSort {

    /**
     * Both i and j must be valid in array, and in index when it is non-null; i equal to j leaves
     * everything unchanged.
     */
    protected static void swap(int[] array, int[] index, int i, int j){

    	int array_tmp = array[i];
        array[i] = array[j];
        array[j] = array_tmp;
        
        // A null index swaps values only, with no separate positions kept.
        if(index != null){
        	int index_tmp = index[i];
	        index[i] = index[j];
	        index[j] = index_tmp;
        }
    }
    
    protected static void swap(char[] array, int[] index, int i, int j){

    	char array_tmp = array[i];
        array[i] = array[j];
        array[j] = array_tmp;
        
        if(index != null){
        	int index_tmp = index[i];
	        index[i] = index[j];
	        index[j] = index_tmp;
        }
    }
    
    protected static void swap(double[] array, int[] index, int i, int j){

    	double array_tmp = array[i];
        array[i] = array[j];
        array[j] = array_tmp;
        
        if(index != null){
        	int index_tmp = index[i];
	        index[i] = index[j];
	        index[j] = index_tmp;
        }
    }
    
    protected static void swap(float[] array, int[] index, int i, int j){

    	float array_tmp = array[i];
        array[i] = array[j];
        array[j] = array_tmp;
        
        if(index != null){
        	int index_tmp = index[i];
	        index[i] = index[j];
	        index[j] = index_tmp;
        }
    }
    
    /**
     * Only the references are exchanged.
     */
    protected static void swap(String[] array, int[] index, int i, int j){

    	String array_tmp = array[i];
        array[i] = array[j];
        array[j] = array_tmp;
        
        if(index != null){
        	int index_tmp = index[i];
	        index[i] = index[j];
	        index[j] = index_tmp;
        }
    }
}
