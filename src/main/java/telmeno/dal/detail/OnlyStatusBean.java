/*
 * Wraps the single int status that some responses return alone; setStatus returns this for
 * chaining.
 */
package telmeno.dal.detail;

/** 仅仅有个status的bean , 有的接口返回结果 , 只有个status */
public class OnlyStatusBean {
    private int status;

    public int getStatus () {
        return status ;
    }

    public OnlyStatusBean setStatus (int status) {
        this.status = status ;
        return this;
    }
}
