package com.jetbrains.v.v;

/** One signed-in account, as the login panel and the account info show it. */
public class vZ {
}
