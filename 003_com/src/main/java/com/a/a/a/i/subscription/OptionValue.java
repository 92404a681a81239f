package com.a.a.a.i.subscription;

/**
 * The value of one licence-dialog option.
 */
public class OptionValue {
}
