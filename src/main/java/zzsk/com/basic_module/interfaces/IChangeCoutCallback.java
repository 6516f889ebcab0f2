/*
 * Single-method callback that hands an int count to its implementer.
 */
package zzsk.com.basic_module.interfaces;

public interface IChangeCoutCallback {
    public void change(int count);
}
