// Stand-in for the Weex SDK's WXSDKEngine, which no registry here serves: only the module base class
// that CustomerWXModule extends. The host hands a module its page before calling it.
package com.taobao.weex;

public class WXSDKEngine {

    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        /** Called by the host when the page goes away. */
        public abstract void destroy();
    }
}
