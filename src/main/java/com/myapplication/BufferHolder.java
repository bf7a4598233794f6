/*
 * Holds two byte arrays, first and second, each through a setter that stores the given array
 * reference and a getter that returns that same reference.
 */
package com.myapplication;

public class BufferHolder {


	private byte[] first;

	private byte[] second;

	public void setSecondBuffer(byte[] second) {
		this.second=second;
	}


	public byte[] getSecondBuffer() {
		return second;
	}

	public void setFirstBuffer(byte[] first) {
		this.first=first;
	}


	public byte[] getFirstBuffer() {
		return first;
	}
	public void setCount(int count) {

	}

	public void writeByte(byte value) {


	}

	public void setEnabled(boolean enabled) {

	}

	public void setMode(int mode) {

	}
	
	

}
