package com.intellij.ide.remote;

/** Refusal of a trial licence that cannot be used. */
public class TrialLicense extends CodeWithMeException {
}
