package com.app.plugin.license.ui;

import com.app.ide.plugin.Channel;
import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-ins licensed alongside the product, as the licence code records them. It holds none until the licence
 * code adds them; it never answers "licensed" by itself.
 */
public final class LicenseGuard {
    /** The chooser's entry for the licensed plug-ins. */
    static final Channel license = new Channel() {
        @Override
        public String getId() {
            return "licensed-plugins";
        }

        @Override
        public String getName() {
            return "Licensed plug-ins";
        }

        @Override
        public String getValue() {
            return getId();
        }

        /** The licensed plug-ins take no licence of their own: the product's covers them. */
        @Override
        public boolean isClosed() {
            return false;
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public String toString() {
            return getName();
        }
    };

    private static final List<IdeaPluginDescriptor> licensed = new CopyOnWriteArrayList<>();

    private LicenseGuard() {
    }

    /** Records a plug-in the licence covers (called by the licence code only). */
    static void add(IdeaPluginDescriptor plugin) {
        if (plugin != null && !licensed.contains(plugin)) {
            licensed.add(plugin);
        }
    }

    /** Whether the channel is the licensed plug-ins' entry, which the product's own licence covers. */
    public static boolean isDefaultLicense(com.app.plugin.license.Channel channel) {
        return license.getId().equals(channel.getId());
    }

    /** The plug-ins the licence code recorded: a copy, empty unless it added some. */
    static List<IdeaPluginDescriptor> getLicensedPlugins() {
        return new ArrayList<>(licensed);
    }
}
