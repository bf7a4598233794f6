/*
 * Holds one static flag that every class in the process shares; it starts false.
 */
package com.myapplication;

/**
 * Whether the device link is active; CUseJava's waits end when it is false.
 */
public class DeviceState {
    public static boolean active;
}
