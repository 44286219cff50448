package com.xm.ark.base.net;

/**
 * 通用请求回调
 *
 * @param <T> 请求成功时的数据
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String reason);
}
