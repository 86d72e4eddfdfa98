// Stand-in for the IM SDK's result callback (com.norletia.im): answers on the main thread.
package com.norletia.im.core.listener;

import com.norletia.im.util.ABCErrorCode;

public interface ABCResultCallback<T> {
    void onSuccess(T t);

    void onError(ABCErrorCode errorCode);
}
