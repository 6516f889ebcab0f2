/*
 * Holds a shared string constant, the currency sign shown before amounts.
 */
package zzsk.com.basic_module.utils;

/**
 * 常用符号
 */
public class SymbolHelp {
    public static final String rmb = "¥";
}
