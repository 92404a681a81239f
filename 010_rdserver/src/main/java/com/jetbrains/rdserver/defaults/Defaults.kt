/*
 * Declares a memberless class that only its own code can instantiate.
 */
package com.jetbrains.rdserver.defaults

public class Defaults private constructor()
