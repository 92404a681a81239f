package com.app.client.core.model;

/** A parsed access token. */
public interface TokenInfo {
}
