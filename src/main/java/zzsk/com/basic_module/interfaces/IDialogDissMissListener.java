/*
 * Callback that reports a dialog's dismissal together with a boolean flag.
 */
package zzsk.com.basic_module.interfaces;

/**
 * 弹窗显示/消失回调
 */
public interface IDialogDissMissListener {
    void dismissState(boolean isInterrupt);
}
