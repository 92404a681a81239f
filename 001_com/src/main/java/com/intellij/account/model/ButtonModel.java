package com.intellij.account.model;

/** A model object handed to the account and session code; its members are reached by reflective keys. */
public interface ButtonModel {
}
