package com.lorroria.bean.goods;

import java.io.Serializable;

/**传递筛选条件*/
public class BaseInfo implements Serializable{
}
