package ixvevo.plots.io.eps;

public class EpsException extends RuntimeException {

	public EpsException(String msg) {
		super(msg);
	}
	
}
