/*
 * load() has an empty body, so TelmenoManager.init's call to it changes nothing.
 */
package telmeno.config;

public class SdkConfig {
    public void load() {

    }
}
