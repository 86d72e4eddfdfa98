/*
 * Lazily created singleton around one static ABCHolderConfig; registerProvider adds message
 * provider classes to that config, and getViewConfig hands the same object back.
 */
package com.norletia.imkit;

import com.norletia.imkit.plug.provider.IMessageProvider;
import com.norletia.imkit.util.ABCHolderConfig;

public class ABCUiKit {

    /**
     * Static, so registrations made before getInstance is first called are kept.
     */
    static ABCHolderConfig config = new ABCHolderConfig();


    static class ABCIMKitHolder {
        static final ABCUiKit instance = new ABCUiKit();
    }


    public static ABCUiKit getInstance() {
        return ABCIMKitHolder.instance;
    }


    public ABCHolderConfig getViewConfig() {
        return config;
    }

    public static void registerProvider(Class<? extends IMessageProvider> iClazz) {
        config.registerViewType(iClazz);
    }

    private ABCUiKit() {
    }


}
