/*
 * Holds a single Key_Buttons int, which can be set but has no getter in this class.
 */
package telmeno.dal;

public class BeanSpecialOnlyBs {
	private int Key_Buttons;
	public void setKey_Buttons(int key_Buttons) {Key_Buttons = key_Buttons;	}
}
