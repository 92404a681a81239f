package com.plugin.core.impl.model;

/** A card's notice that its contents changed; the dialog passes it on as it is. */
public final class PanelUpdate {
}
