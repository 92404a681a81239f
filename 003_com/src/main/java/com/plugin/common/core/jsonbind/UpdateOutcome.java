package com.plugin.common.core.jsonbind;

import com.a.a.a.jsonbind.ConfigResult;

import java.util.concurrent.Callable;

/** A named request to the account service: builds the call that answers the given data. */
public interface UpdateOutcome<T> {
    String getName();

    boolean isValid();

    Callable<ConfigResult<T>> request(String data) throws RequestException;
}
