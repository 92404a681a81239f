package com.intellij.ide.remote;

/** Refusal of a ticket licence that the licence server no longer accepts. */
public class TicketLicense extends CodeWithMeException {
}
