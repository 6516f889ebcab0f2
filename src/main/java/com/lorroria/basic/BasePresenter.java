package com.lorroria.basic;

/**
 * 所有 Presenter 的父类
 */
public class BasePresenter {
}
