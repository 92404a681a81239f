package com.plugin.common.core.jsonbind;

/** A request to the account service could not be made. */
public class RequestException extends Exception {
}
