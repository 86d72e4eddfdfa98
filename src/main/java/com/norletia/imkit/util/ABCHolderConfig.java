package com.norletia.imkit.util;

import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.plug.provider.ABCUnDefineProvider;
import com.norletia.imkit.plug.provider.IMessageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered providers, each tied to its content class by @ABCProvider.
 */
public class ABCHolderConfig {
    private final List<Class<? extends IMessageProvider>> providers = new ArrayList<>();

    public void registerViewType(Class<? extends IMessageProvider> iClazz) {
        if (!providers.contains(iClazz)) {
            providers.add(iClazz);
        }
    }

    /** The index of the provider for the content (or for a type it extends), or -1 for the fallback. */
    public int indexOf(ABCMessageContent content) {
        for (int i = 0; i < providers.size(); i++) {
            ABCProvider ann = providers.get(i).getAnnotation(ABCProvider.class);
            if (ann != null && content != null && ann.messageContent().isAssignableFrom(content.getClass())) {
                return i;
            }
        }
        return -1;
    }

    public IMessageProvider newProvider(int index) {
        try {
            return index < 0 ? new ABCUnDefineProvider() : providers.get(index).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
