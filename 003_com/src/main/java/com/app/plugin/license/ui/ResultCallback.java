/*
 * Receives a Channel result through its single method, so a lambda can implement it.
 */
package com.app.plugin.license.ui;

import com.app.plugin.license.Channel;

interface ResultCallback {

    void onResult(Channel result);
}
