package com.app.core.license;

/** A licensing client that serves more than one product. */
public interface ExtendedClient {
}
