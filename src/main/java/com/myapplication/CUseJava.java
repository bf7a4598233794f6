package com.myapplication;

import app.diag.decode.Logger;

public class CUseJava {

	/**
	 * The wait below ends only when this reads 2.
	 */
	public static volatile int messageC;

	// waits until messageC becomes 2, the timeout runs out or the device state is no longer active
	public static  void OCK_GetMessage(int timeout) {
		if(DeviceState.active == false) {
			return;
		}

		// Each count is one sleep of at least 1 ms; zero or negative means no limit.
		if(timeout > 0) {
			// timeout being used
			while (messageC != 2 && timeout > 0) {
				if(DeviceState.active == false) {
					break;
				}
				timeout--;
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Logger.printWarning("InterruptedException");
				}
			}
		} else {
			// timeout not being used
			while (messageC != 2) {
				if(DeviceState.active == false) {
					break;
				}
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Logger.printWarning("InterruptedException");
				}
			}
		}
	}
	public static synchronized void OCK_SendMessage(int num) {
		messageC=num;
	}
}
