// Stand-in for the Weex SDK's callback that carries a module's reply back to the page's JS.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
