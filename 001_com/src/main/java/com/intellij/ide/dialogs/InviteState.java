package com.intellij.ide.dialogs;

/** The state of an invite-link card (session started, link shown), kept by the card and read by reflective keys. */
public class InviteState {
}
