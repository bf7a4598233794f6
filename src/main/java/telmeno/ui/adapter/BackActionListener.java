/*
 * Contract for components that handle a back action themselves.
 */
package telmeno.ui.adapter;

public interface BackActionListener {
    void handleBack();
}
