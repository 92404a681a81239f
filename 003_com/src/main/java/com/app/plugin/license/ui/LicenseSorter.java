package com.app.plugin.license.ui;

/** The order of the licence list, handed with its source to the list's look-up. */
final class LicenseSorter {
}
