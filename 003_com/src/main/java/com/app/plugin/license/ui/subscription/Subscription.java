package com.app.plugin.license.ui.subscription;

import com.a.a.a.i.subscription.FlowHandle;

/** The licence dialog's name for a handle that undoes a registration. */
@FunctionalInterface
public interface Subscription extends FlowHandle {
}
